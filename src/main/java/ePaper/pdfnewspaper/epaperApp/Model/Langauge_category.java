/*
 * Holds one category_name11 string and a static table of eight display strings, the first
 * "English", the rest in non-Latin scripts.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

public class Langauge_category {
    String category_name11;

    public Langauge_category(boolean iseditable) {
    }

    /**
     * Static and not final, so every caller shares this one array and any element write is seen
     * everywhere.
     */
    public static String[] nameArray =
            {
                    "English",
                    "ગુજરાતી",
                    "हिन्दी",
                    "ਪੰਜਾਬੀ",
                    "தமிழ்",
                    "తెలుగు",
                    "मराठी",
                    "اردو"};

    public String getCategory_name11() {
        return category_name11;
    }

    public void setCategory_name11(String category_name11) {
        this.category_name11 = category_name11;
    }
}
