/*
 * Drives Detail_Activity, opened with a channel id and name, against the news server's data and
 * checks each row kind (pdf, page images, message, image, apk), what tapping each one starts, the
 * apk download, empty and failed replies, and reloading by a picked date. Each test opens the
 * screen through open, waits for its rows with rows or waitFor, and then reads the bound row views
 * directly.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A very tall screen lets the RecyclerView lay out every row at once, so getChildAt(i) finds row i
 * and child counts match item counts.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class ChannelPapersTest extends AppTestBase {
    /**
     * setup() takes the activity through create, start and resume, which starts the issue request
     * for the channel in the extras.
     */
    private static Detail_Activity open(String channel, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail_Activity.class)
                .putExtra("channel_idd", channel).putExtra("channel_namee", name);
        return Robolectric.buildActivity(Detail_Activity.class, intent).setup().get();
    }

    /**
     * Waits until the adapter holds count items and all of them are laid out as children, because
     * Volley answers off the main thread.
     */
    private static RecyclerView rows(Detail_Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_channel_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String day(int daysAgo, String pattern) {
        return at(daysAgo, 0, 0, pattern);
    }

    /**
     * The date daysAgo days back at hour:minute; seconds are left as they are because the patterns
     * used never show them, e.g. at(0, 6, 0, "dd/MM/yyyy hh:mm a") is today at 06:00 AM.
     */
    private static String at(int daysAgo, int hour, int minute, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void todaysIssuesShowAsTheirRows() throws Exception {
        // An empty file named from the issue name, channel name, today's date in dd_MM_yyyy and
        // issue id 501 makes the first row count as downloaded, which is why ll_when_download11
        // shows for it but not for the second row.
        File folder = new File(Environment.getExternalStorageDirectory(), "Daily_News_paper");
        folder.mkdirs();
        new File(folder, "Morning EditionAhmedabad Morning Post" + day(0, "dd_MM_yyyy") + "501.pdf").createNewFile();
        Detail_Activity activity = open("101", "Ahmedabad Morning Post");
        assertEquals("Ahmedabad Morning Post", ((TextView) activity.findViewById(R.id.tv_supports)).getText().toString());
        RecyclerView list = rows(activity, 5);

        View pdf = list.getChildAt(0);
        assertTrue(shown(pdf, R.id.ll_pdf));
        assertEquals("Morning Edition", text(pdf, R.id.tv_pdf_name));
        assertEquals(at(0, 6, 0, "dd/MM/yyyy hh:mm a"), text(pdf, R.id.tv_time));
        assertTrue(shown(pdf, R.id.ll_when_download11));
        // The thumbnail arrives through Glide on its own thread, so the check is repeated until
        // the image is set.
        waitFor(() -> StandIn.showsLoadedImage(pdf.findViewById(R.id.ll_open_pdf1)));
        View pages = list.getChildAt(1);
        assertEquals("City Supplement", text(pages, R.id.tv_pdf_name));
        assertFalse(shown(pages, R.id.ll_when_download11));

        View message = list.getChildAt(2);
        assertTrue(shown(message, R.id.ll_mesage));
        assertFalse(shown(message, R.id.ll_pdf));
        assertEquals("Water supply in the old city will be off on Sunday from 9 am to 1 pm.", text(message, R.id.tv_message));
        assertEquals(at(0, 8, 15, "dd/MM/yyyy hh:mm a"), text(message, R.id.tv_mess_date12));
        message.findViewById(R.id.iv_copy).performClick();
        // Runs main-looper work due within the next second, so whatever the copy click queued has
        // run before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Water supply in the old city will be off on Sunday from 9 am to 1 pm.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View image = list.getChildAt(3);
        assertTrue(shown(image, R.id.ll_img));
        image.findViewById(R.id.ll_img).performClick();
        // getNextStartedActivity hands back and removes the most recent started intent, so each
        // later call sees only newer starts.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Img_view_Activity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("img_url").endsWith("/files/photo_504.png"));

        View apk = list.getChildAt(4);
        assertTrue(shown(apk, R.id.ll_apk));
        assertEquals("reader_plugin.apk", text(apk, R.id.tv_apkname));
        // The size text "183 B" matches the 183-byte file the download test later finds on disk.
        assertEquals("183 B", text(apk, R.id.tv_apk_size));
    }

    @Test
    public void pdfRowsOpenTheReaderTheirStatusNames() {
        Detail_Activity activity = open("101", "Ahmedabad Morning Post");
        RecyclerView list = rows(activity, 5);

        list.getChildAt(0).findViewById(R.id.ll_open_pdf).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity_full_pdf.class.getName(), full.getComponent().getClassName());
        // Both Channel_id and Reffrance_id carry the issue id 501, not the channel id 101.
        assertEquals("501", full.getStringExtra("Channel_id"));
        assertEquals("501", full.getStringExtra("Reffrance_id"));
        assertEquals("Morning Edition", full.getStringExtra("news_name"));
        assertEquals("1.3 KB", full.getStringExtra("pdf_size"));
        assertEquals("Ahmedabad Morning Post", full.getStringExtra("channel_name1"));
        assertTrue(full.getStringExtra("news_pdf").endsWith("/files/edition_501.pdf"));
        assertTrue(full.getStringExtra("news_thumb").endsWith("/files/thumb_501.png"));

        // The second row holds page images, so the same tap opens Image_pdf_load_Activity instead
        // of the full pdf reader.
        list.getChildAt(1).findViewById(R.id.ll_open_pdf).performClick();
        Intent pages = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_pdf_load_Activity.class.getName(), pages.getComponent().getClassName());
        assertEquals("502", pages.getStringExtra("Reffrance_id"));
    }

    @Test
    public void apkRowDownloadsIntoTheFolderThenInstallsItsOwnFile() throws Exception {
        // Storage access is granted first so the download can write into the Daily_News_paper
        // folder.
        DownloadHost.grantStorage();
        // Adds issue 509 at 11:00 today whose apk, gone.apk, the sixth row then fails to download;
        // the checks at its end require that failure to be quiet.
        StandIn.withData(data -> data.getJSONArray("issues").put(new JSONObject().put("news_id", "509").put("channel_id", "101")
                .put("days_ago", 0).put("time", "11:00").put("news_apk", "gone.apk").put("apk_name", "gone.apk").put("apk_size", "1 KB")), () -> {
            Detail_Activity activity = open("101", "Ahmedabad Morning Post");
            RecyclerView list = rows(activity, 6);
            View apk = list.getChildAt(4);
            assertTrue(shown(apk, R.id.ll_downloedapk));
            apk.findViewById(R.id.ll_downloedapk).performClick();
            waitFor(() -> shown(apk, R.id.ll_downloedapk11));
            assertFalse(shown(apk, R.id.ll_downloedapk));
            // The download is saved under the apk_name, reader_plugin.apk, inside
            // Daily_News_paper.
            File file = new File(Environment.getExternalStorageDirectory(), "Daily_News_paper/reader_plugin.apk");
            assertEquals(183, file.length());

            apk.findViewById(R.id.ll_apk).performClick();
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            // The install intent points at the downloaded file through a content URI of the app's
            // file provider, with read permission granted, and not at a file path.
            assertEquals("content://gujaratisamachar.pdfnewspaper.gujaratinews.provider/external_files/Daily_News_paper/reader_plugin.apk", install.getDataString());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

            View missing = list.getChildAt(5);
            int toasts = ShadowToast.shownToastCount();
            missing.findViewById(R.id.ll_downloedapk).performClick();
            // When the progress bar goes away the failed download has ended: the download button
            // is back, the downloaded marker stays hidden and no toast was added.
            waitFor(() -> !shown(missing, R.id.progressBarapk));
            assertTrue(shown(missing, R.id.ll_downloedapk));
            assertFalse(shown(missing, R.id.ll_downloedapk11));
            assertEquals(toasts, ShadowToast.shownToastCount());
        });
    }

    @Test
    public void aDayWithoutIssuesShowsTheEmptyView() {
        // Channel 102 has no issues for today, so the list stays empty and the no-data view
        // appears.
        Detail_Activity activity = open("102", "Gujarat Prabhat");
        View noData = activity.findViewById(R.id.no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_channel_list)).getAdapter().getItemCount());
    }

    @Test
    public void anUnreadableOrFailedReplyEndsTheLoading() throws Exception {
        // An HTML body where JSON is expected must still end loading: the empty view shows and the
        // loader hides.
        StandIn.withData(data -> data.put("replies", new JSONObject().put("list_news", "<html>Service Unavailable</html>")), () -> {
            Detail_Activity activity = open("101", "Ahmedabad Morning Post");
            waitFor(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());
        });
        // A string where an issue record belongs leads to a Volley ServerError, and the toast
        // shows that error's text, which is its class name because it has no message.
        StandIn.withData(data -> data.put("issues", new JSONArray().put("not a record")), () -> {
            Detail_Activity activity = open("101", "Ahmedabad Morning Post");
            waitFor(() -> activity.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
            assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void pickedDateReloadsThatDaysIssues() {
        Detail_Activity activity = open("101", "Ahmedabad Morning Post");
        rows(activity, 5);
        // While today's issues are shown the calendar button is disabled.
        assertFalse(activity.findViewById(R.id.ll_calander).isEnabled());

        activity.datepicker();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The dialog's date-set listener is called directly, as a user picking yesterday would do.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(null, yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        TextView date = activity.findViewById(R.id.tv_c_date);
        // A day other than today is shown as dd-MM-yyyy, while today is shown as "Today".
        assertEquals(day(1, "dd-MM-yyyy"), date.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_channel_list);
        // Matching the third row's message text as well ties the three rows to yesterday's reply
        // rather than to rows still left from today.
        waitFor(() -> list.getChildCount() == 3
                && "Tomorrow's edition carries a four-page election supplement.".equals(text(list.getChildAt(2), R.id.tv_message)));
        assertTrue(shown(list.getChildAt(0), R.id.ll_pdf));

        Calendar today = Calendar.getInstance();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(null, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Picking today again resets the label and reloads today's five rows.
        assertEquals("Today", date.getText().toString());
        rows(activity, 5);
    }
}
