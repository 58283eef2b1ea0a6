/*
 * Holds one sub-channel as four strings: id, name, creation date and image value. Id, name and
 * image have getters, while created_date is only written through its setter. The boolean
 * constructor argument changes nothing.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Sub_Channel_list {

    /**
     * The flag is ignored; every field stays null until its setter runs.
     */
    public Sub_Channel_list(boolean iseditable) {
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getChannel_img() {
        return channel_img;
    }

    public void setChannel_img(String channel_img) {
        this.channel_img = channel_img;
    }

    private String channel_id;
    private String channel_name;
    private String created_date;
    /**
     * Stored as given; no image is loaded or checked here.
     */
    private String channel_img;
}
