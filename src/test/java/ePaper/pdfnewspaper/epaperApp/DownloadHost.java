package ePaper.pdfnewspaper.epaperApp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a download, which Robolectric's DownloadManager leaves undone: fetch the
 * request's URL into its destination, report the status and broadcast ACTION_DOWNLOAD_COMPLETE.
 */
final class DownloadHost {
    private DownloadHost() {
    }

    /**
     * Grants storage as the user would, and drops FileProvider's static cache of roots, which
     * would still name an earlier test's storage folder.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    static ShadowDownloadManager downloads() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The id of the only request enqueued so far. */
    static long onlyRequest() {
        Context app = RuntimeEnvironment.getApplication();
        try (Cursor all = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query())) {
            if (all.getCount() != 1 || !all.moveToFirst()) throw new AssertionError("requests: " + all.getCount());
            return all.getLong(all.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
    }

    static File destination(long id) {
        return new File(shadowOf(downloads().getRequest(id)).getDestination().getPath());
    }

    static void finish(long id, boolean ok) throws Exception {
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(id));
        if (ok) {
            File to = destination(id);
            to.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        request.setStatus(ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
