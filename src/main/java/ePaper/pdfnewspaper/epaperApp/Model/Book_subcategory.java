/*
 * Holds one book subcategory as four strings: its own id, the id of the category it sits under,
 * its name and a cover photo value. Each field is read and written through a plain getter and
 * setter pair with no checks or derived values, so a field is null until its setter runs.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Book_subcategory {

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    private String category_id;
    private String sub_category_id;
    private String sub_category_name;
    private String cover_photo;
}
