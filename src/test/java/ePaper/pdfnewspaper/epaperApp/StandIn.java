package ePaper.pdfnewspaper.epaperApp;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;

import ePaper.pdfnewspaper.epaperApp.Utils.Contents;

/** The stand-in server as tests reach it: a reply read directly, or a run on an edited copy of its data. */
final class StandIn {
    private StandIn() {
    }

    static String post(String endpoint, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Contents.Base_url + endpoint).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the view shows a drawable loaded from a file (Glide's), not one of the app's resources. */
    static boolean showsLoadedImage(ImageView view) {
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    interface Edit {
        void apply(JSONObject data) throws Exception;
    }

    /** Runs body while the server answers from a copy of news.json that change has edited. */
    static void withData(Edit change, Runnable body) throws Exception {
        JSONObject data;
        try (InputStream in = StandIn.class.getResourceAsStream("/news.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        change.apply(data);
        Path copy = Files.createTempFile("news", ".json");
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("news_data", copy.toString());
        try {
            body.run();
        } finally {
            System.clearProperty("news_data");
            Files.delete(copy);
        }
    }
}
