/*
 * Holds one book as six strings, each set by Book_item_Activity from the reply key of the same
 * name. The filled list goes to Book_item_adapter.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Book_item {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    /**
     * Every field is a plain String set as given. created_date, pdf and cover_photo keep the
     * server's text unchanged, and nothing is parsed or checked when set.
     */
    private String id;
    private String name;
    private String cover_photo;
    private String descriptions;
    private String created_date;
    private String pdf;
}
