package ePaper.pdfnewspaper.epaperApp.Model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One downloaded file in the downloads list. more is the drawable id of the row's menu icon;
 * video_length and video_image stay null until the thumbnail pass fills them.
 */
public class VideoList {

    public Uri getVideo_uri() {
        return video_uri;
    }

    public void setVideo_uri(Uri video_uri) {
        this.video_uri = video_uri;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public void setVideo_image(Bitmap video_image) {
        this.video_image = video_image;
    }

    private Uri video_uri;
    private String video_name;
    private String video_size;
    private String video_length;
    private int more;
    private Bitmap video_image;
}
