package ePaper.pdfnewspaper.epaperApp.Utils;

import java.net.URL;

public class Utils {

    /**
     * The last segment of the URL's path, e.g. "b.pdf" for "http://host/a/b.pdf?x=1"; "" when the
     * path ends with "/".
     */
    public static String getFileNameFromUrl(URL url) {
        String path = url.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
