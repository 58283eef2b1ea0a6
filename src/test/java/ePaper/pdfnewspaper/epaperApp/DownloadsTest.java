/*
 * Exercises the downloads screens against a Daily_News_paper folder seeded with one large PDF name
 * and one empty APK. It covers the grid activity with its open, share and long-press menu paths,
 * and the slide-page fragment, whose page 0 lists files with media lengths and whose page 1 is a
 * grid. A shadow media scanner hands back MediaStore Uris so sharing can complete. Storage is
 * granted before each test so the activities can read the shared folder.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import ePaper.pdfnewspaper.epaperApp.movie.SlidePageSupportFragment;

public class DownloadsTest extends AppTestBase {
    /** The host's media scanner, which Robolectric's never answers: it reports each path with a MediaStore Uri. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScannerHost {
        /**
         * Never cleared here, so callers read only its last entry rather than relying on its size.
         */
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(path);
                // Each path gets the Files Uri on the external volume with an id equal to the
                // count so far, for example 1 for the first scan. Its authority is media, which
                // the share test checks.
                callback.onScanCompleted(path, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), scanned.size()));
            }
        }
    }

    @Before
    public void grantStorage() {
        // Runs before each test so every test starts with storage permission and with FileProvider
        // roots that point at this test's storage.
        DownloadHost.grantStorage();
    }

    /** A 1.5 MB PDF name and a small APK in Daily_News_paper; the names in the reverse of the folder's listing. */
    private static List<String> downloads() throws Exception {
        File folder = FullPdfTest.shared("");
        folder.mkdirs();
        // setLength makes a file of 1536 × 1024 = 1,572,864 bytes without writing data, which the
        // size column shows as 1.5MB. The APK is created empty and shows 0.0MB.
        try (RandomAccessFile pdf = new RandomAccessFile(new File(folder, "Market Watch_magazine_and_book601.pdf"), "rw")) {
            pdf.setLength(1536 * 1024);
        }
        assertTrue(new File(folder, "reader_plugin.apk").createNewFile());
        // The expected on-screen order is the reverse of File.list for this folder, so the test
        // builds it from the same listing instead of hard-coding the names.
        List<String> names = new ArrayList<>(Arrays.asList(folder.list()));
        Collections.reverse(names);
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View rowOf(ViewGroup list, String name) {
        // Finds a row by its name text rather than by position; the full order is checked
        // separately.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), R.id.video_Name).equals(name)) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    @Test
    @Config(shadows = MediaScannerHost.class)
    public void downloadsListTheFolderAndOpenOrShareAFile() throws Exception {
        List<String> names = downloads();
        Downloed_list activity = Robolectric.buildActivity(Downloed_list.class).setup().get();
        GridView grid = activity.findViewById(R.id.video);
        // Rows are bound asynchronously, so the test waits until both rows are laid out before
        // reading them.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals(names, Arrays.asList(text(grid.getChildAt(0), R.id.video_Name), text(grid.getChildAt(1), R.id.video_Name)));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        View pdf = rowOf(grid, "Market Watch_magazine_and_book601.pdf");
        View apk = rowOf(grid, "reader_plugin.apk");
        assertEquals("1.5MB", text(pdf, R.id.video_Size));
        assertEquals("0.0MB", text(apk, R.id.video_Size));
        // getCreatedFromResId tells which drawable resource each icon came from: the pdf icon for
        // the .pdf row and the apk icon for the .apk row.
        assertEquals(R.drawable.pdf, shadowOf(((ImageView) pdf.findViewById(R.id.video_Image1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.apk, shadowOf(((ImageView) apk.findViewById(R.id.video_Image1)).getDrawable()).getCreatedFromResId());

        // Tapping a row starts PDFViewActivity_ with the file's absolute path in pdf_name.
        pdf.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(FullPdfTest.shared("Market Watch_magazine_and_book601.pdf").getAbsolutePath(), open.getStringExtra("pdf_name"));

        apk.findViewById(R.id.more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Drives the popup's Share item directly through its listener. Sharing scans the file
        // first, so the last scanned path must be the APK. The chooser then wraps an ACTION_SEND
        // whose stream is the Uri the scanner shadow returned.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_share));
        assertEquals(FullPdfTest.shared("reader_plugin.apk").getAbsolutePath(), MediaScannerHost.scanned.get(MediaScannerHost.scanned.size() - 1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("reader_plugin.apk", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("media", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void missingFolderShowsNoDataAndALongPressOpensTheMenu() throws Exception {
        // With no Daily_News_paper folder yet, the screen shows no_data and its adapter is empty.
        Downloed_list empty = Robolectric.buildActivity(Downloed_list.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());
        assertEquals(0, ((GridView) empty.findViewById(R.id.video)).getAdapter().getCount());

        downloads();
        Downloed_list activity = Robolectric.buildActivity(Downloed_list.class).setup().get();
        GridView grid = activity.findViewById(R.id.video);
        waitFor(() -> grid.getChildCount() == 2);
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        View apk = rowOf(grid, "reader_plugin.apk");
        // A long press is produced by holding the touch down for one second of looper time, past
        // the long-press timeout, before lifting. The popup must be a new one, and no activity may
        // start, which shows the long press did not also count as a tap.
        apk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        apk.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup != before && shadowOf(popup).isShowing());
        assertEquals("Share", popup.getMenu().findItem(R.id.action_share).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagerPageZeroListsTheDownloadsAndPageOneIsTheGrid() throws Exception {
        List<String> names = downloads();
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created, so the one that read the PDF can be found afterwards
        // and its final state checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource pdf = DataSource.toDataSource(FullPdfTest.shared("Market Watch_magazine_and_book601.pdf").getAbsolutePath());
        // Registers a 125000 ms duration for the PDF path, which the length column shows as 2 min,
        // 5 sec (125 s = 2 × 60 + 5). The APK has no media info and gets an empty length.
        ShadowMediaPlayer.addMediaInfo(pdf, new ShadowMediaPlayer.MediaInfo(125000, 0));
        // Runs AsyncTasks inline on the caller, so the fragment's background work finishes within
        // the waits below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A bare AppCompatActivity hosts the fragment so it can be tested on its own.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        SlidePageSupportFragment list = new SlidePageSupportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ListView rows = list.getView().findViewById(R.id.video);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(names, Arrays.asList(text(rows.getChildAt(0), R.id.video_Name), text(rows.getChildAt(1), R.id.video_Name)));
        assertEquals("1.5MB", text(rowOf(rows, "Market Watch_magazine_and_book601.pdf"), R.id.video_Size));
        assertEquals("2 min, 5 sec", text(rowOf(rows, "Market Watch_magazine_and_book601.pdf"), R.id.video_Length));
        assertEquals("", text(rowOf(rows, "reader_plugin.apk"), R.id.video_Length));
        MediaPlayer read = players.stream().filter(player -> pdf.equals(shadowOf(player).getDataSource())).findFirst().get();
        // The player used to read the length must be released afterwards, which leaves it in the
        // END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(read).getState());

        SlidePageSupportFragment grid = new SlidePageSupportFragment();
        // Page 1 puts a GridView as the root's first child, in place of the page-0 list.
        grid.setPageNumber(1);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, grid).commitNow();
        assertTrue(((ViewGroup) grid.getView()).getChildAt(0) instanceof GridView);
        // After recreate, the restored fragment must still build the grid, so the page number has
        // to survive recreation and not only the first creation.
        controller.recreate();
        View page = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        assertTrue(((ViewGroup) page).getChildAt(0) instanceof GridView);
    }
}
