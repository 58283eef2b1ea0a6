/*
 * Holds one mutable news_pdf_link string, null until set; the constructor's boolean argument is
 * not stored.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Pdf_list {


    public Pdf_list(boolean iseditable) {
    }
    public String getNews_pdf_link() {
        return news_pdf_link;
    }

    public void setNews_pdf_link(String news_pdf_link) {
        this.news_pdf_link = news_pdf_link;
    }

    private String news_pdf_link;


}
