/*
 * Holds one channel as four strings (id, name, state name and subscription flag), each with a
 * plain getter and setter and no validation or conversion between them.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Channel_list {

    /**
     * The flag is ignored; every field stays null until its setter runs.
     */
    public Channel_list(boolean iseditable) {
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

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    private String channel_id;
    private String channel_name;
    private String state_name;
    /**
     * Kept as text, not a boolean, so callers compare whatever string the setter stored; it is
     * null until set.
     */
    private String is_subscribe;
}
