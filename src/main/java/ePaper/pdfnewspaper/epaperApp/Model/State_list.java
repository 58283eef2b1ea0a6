/*
 * Holds one state as its id and name, both strings read and written through plain accessors and
 * null until set.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class State_list {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    private String id;
    private String state_name;
}
