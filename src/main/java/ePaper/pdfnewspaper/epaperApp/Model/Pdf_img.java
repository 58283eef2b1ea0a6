/*
 * Holds a single mutable img string; the constructor's boolean argument is not stored.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Pdf_img {

    public Pdf_img(boolean iseditable) {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    private String img;


}
