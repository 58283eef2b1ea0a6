/*
 * Pairs a thumbnail string with a pdf_img array of strings. The setter keeps the caller's array
 * itself, so later changes to that array show through getPdf_img.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class News_list1 {

    public News_list1(boolean iseditable) {
    }

    public String getNews_thumb() {
        return news_thumb;
    }

    public void setNews_thumb(String news_thumb) {
        this.news_thumb = news_thumb;
    }

    String news_thumb;

    private String[] pdf_img;


    public String[] getPdf_img() {
        return pdf_img;
    }

    public void setPdf_img(String[] pdf_img) {
        this.pdf_img = pdf_img;
    }

}
