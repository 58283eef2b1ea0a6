package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ePaper.pdfnewspaper.epaperApp.stubs.NewsServer;

/**
 * Starts the stand-in news server once per JVM and points Contents.Base_url at it (the "base_url"
 * property is read when Contents loads, so it is set before any app class runs).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        if (System.getProperty("base_url") == null) {
            try {
                System.setProperty("base_url", NewsServer.start().baseUrl());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Android creates the manifest's FirebaseInitProvider when the process starts, and it makes the
     * default FirebaseApp; Robolectric creates no declared provider, so each test (a fresh process
     * with a new Application) does it here.
     */
    @Before
    public void startFirebaseLikeTheProcessStart() {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "gujaratisamachar.pdfnewspaper.gujaratinews.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds; Volley and Glide answer from their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for a second, so replies still on their way arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
