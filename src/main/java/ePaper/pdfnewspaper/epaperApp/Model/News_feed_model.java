/*
 * Holds one news feed post as six strings: id, headline, tag, media, description text and creation
 * date. Headline, tag, media and descriptions can be read back through getters, while id and
 * created_date are only written through setters. The boolean constructor argument has no effect,
 * so each field stays null until set.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class News_feed_model {

    /**
     * The flag is ignored; every field stays null until its setter runs.
     */
    public News_feed_model(boolean iseditable) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    private String id;
    private String headline;
    private String tag;
    private String media;
    private String descriptions;
    /**
     * Plain text as given; no parsing into a date happens here.
     */
    private String created_date;
}
