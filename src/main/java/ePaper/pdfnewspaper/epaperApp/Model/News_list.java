/*
 * Carries one news entry as plain strings: channel name and id, news id, name, message, image,
 * thumbnail, created date, PDF fields with size and status, APK name, value and size, and a
 * reference id. Every getter returns its field unchanged and every setter overwrites it with no
 * check, so null and empty values pass straight through.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class News_list {


    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getPdf_status() {
        return pdf_status;
    }

    public void setPdf_status(String pdf_status) {
        this.pdf_status = pdf_status;
    }

    public String getTv_c_date11() {
        return tv_c_date11;
    }

    public void setTv_c_date11(String tv_c_date11) {
        this.tv_c_date11 = tv_c_date11;
    }

    /**
     * Dates and sizes are kept as text; nothing here parses or compares them, so their format is
     * whatever the setter was given.
     */
    private String channel_name;
    private String pdf_status;
    private String tv_c_date11;
    /**
     * Unlike the other fields, apk_size has package access, so code in this package can read or
     * write it without going through getApk_size or setApk_size.
     */
    String apk_size;


    public String getNews_pdf() {
        return news_pdf;
    }

    public void setNews_pdf(String news_pdf) {
        this.news_pdf = news_pdf;
    }

    private String news_pdf;

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    private String reference_id;

    private String news_id;
    private String channel_id;
    private String message;
    private  String news_image;
    private  String news_thumb;
    private String created_date;
    private String news_name;
    private String pdf_size;

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    private String apk_name;
    private String news_apk;

    public String getApk_size() {
        return apk_size;
    }

    public void setApk_size(String apk_size) {
        this.apk_size = apk_size;
    }

    /**
     * The boolean argument has no effect; a new object has every field null until its setters run.
     */
    public News_list(boolean iseditable) {
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getNews_image() {
        return news_image;
    }

    public void setNews_image(String news_image) {
        this.news_image = news_image;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }


    public String getNews_name() {
        return news_name;
    }

    public void setNews_name(String news_name) {
        this.news_name = news_name;
    }


    public String getPdf_size() {
        return pdf_size;
    }

    public void setPdf_size(String pdf_size) {
        this.pdf_size = pdf_size;
    }

    public String getNews_thumb() {
        return news_thumb;
    }

    public void setNews_thumb(String news_thumb) {
        this.news_thumb = news_thumb;
    }

    public String getNews_apk() {
        return news_apk;
    }

    public void setNews_apk(String news_apk) {
        this.news_apk = news_apk;
    }

}
