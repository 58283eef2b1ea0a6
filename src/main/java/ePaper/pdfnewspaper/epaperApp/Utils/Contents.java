/*
 * Collects the server base address, the endpoint names appended to it and the local folder for
 * downloaded files, all as static constants computed when the class loads.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

import android.os.Environment;

public class Contents
{
    /**
     * Endpoint names below are appended to this base. Because it ends in a slash, Base_url +
     * Channel_list gives ".../Services/list_channel". The system property "base_url" overrides it
     * (read once, when the class loads).
     */
    public static final String Base_url = System.getProperty("base_url", "http://newsapi.example/dailynewspaper/api/api/Services/");
    /**
     * Each value from here down is a relative endpoint name, not a full address; with the default
     * base, Base_url + Version ends in .../Services/version.
     */
    public static final String Version= "version";
    public static final String list_states = "list_states";
    public static final String Channel_list= "list_channel";
    public static final String Channel_subscrive = "subscription";
    public static final String Channel_subscrive_list = "list_subscriptions";
    public static final String Add_Channle = "Add_channel";
    public static final String Channel_delete = "delete_channel";
    public static final String broadcast = "broadcast";
    public static final String list_book_magazine = "list_book_magazine";
    public static final String list_sub_category = "list_sub_category";
    public static final String list_magazine_category = "list_magazine_category";
    public static final String list_book_category = "list_book_category";
    public static final String listing_details = "listing_details";
    public static final String Channel_news_list = "list_news";
    public static final String list_state_channel = "list_state_channel";
    public static final String list_news_feed = "list_news_feed";


    /**
     * Computed once at class load from the external storage root and ending in a slash, so
     * FUN_IMAGE + "a.pdf" is a complete path in the same Daily_News_paper folder the list adapter
     * uses.
     */
    public static final String FUN_IMAGE = Environment.getExternalStorageDirectory() +"/Daily_News_paper/";
}
