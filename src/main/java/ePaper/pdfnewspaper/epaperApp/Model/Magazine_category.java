/*
 * Holds one magazine category as three strings (id, display name and image value), each with a
 * plain getter and setter; all three stay null until set.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Magazine_category {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String id;
    private String category_name;
    private String image;
}
