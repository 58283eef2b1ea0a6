/*
 * Covers the full-paper screen reached from a channel's paper list. The screen shows title, size,
 * date and thumbnail, and enqueues one DownloadManager request into app-specific storage; on
 * completion it moves the file to the shared Daily_News_paper folder and offers open and share.
 * DownloadHost plays the download service's part, so each test inspects the request, finishes it
 * with success or failure, then checks the screen. A failed request is enqueued again on resume,
 * and an already saved paper opens without a new request.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FullPdfTest extends AppTestBase {
    @Before
    public void grantStorage() {
        DownloadHost.grantStorage();
    }

    /** Detail_Activity of channel 101, its "Morning Edition" row tapped: the intent it starts. */
    static Intent fullPdfIntent() {
        // Builds channel 101's paper list with the channel id and name extras; the name later
        // appears in the saved file's name.
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), Detail_Activity.class)
                .putExtra("channel_idd", "101").putExtra("channel_namee", "Ahmedabad Morning Post");
        Detail_Activity detail = Robolectric.buildActivity(Detail_Activity.class, channel).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_channel_list);
        View[] row = new View[1];
        // The list fills asynchronously and only a shown tv_pdf_name counts, so the wait keeps
        // scanning children until a visible Morning Edition row exists. The one-element array lets
        // the lambda hand that row out.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_pdf_name);
                if (name.isShown() && name.getText().toString().equals("Morning Edition")) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.ll_open_pdf).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailActivity_full_pdf.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The public folder the app saves papers into, also used by DownloadsTest to seed files.
     */
    static File shared(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Daily_News_paper/" + name);
    }

    @Test
    public void fullPdfDownloadsOnceThenOpensAndShares() throws Exception {
        Intent intent = fullPdfIntent();
        ActivityController<DetailActivity_full_pdf> controller = Robolectric.buildActivity(DetailActivity_full_pdf.class, intent).setup();
        DetailActivity_full_pdf activity = controller.get();
        // created_date holds seconds since the epoch, so it is multiplied by 1000 for Date; the
        // screen must show it formatted as dd/MM/yyyy.
        long created = Long.parseLong(intent.getStringExtra("created_date")) * 1000;
        assertEquals("Morning Edition", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        assertEquals("1.3 KB", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(created)),
                ((TextView) activity.findViewById(R.id.tv_size1)).getText().toString());
        ImageView thumbnail = activity.findViewById(R.id.imgThunmbnail);
        // The thumbnail starts as the newspaper_thumnail placeholder, and the wait lasts until a
        // bitmap from another source replaces it.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.newspaper_thumnail);

        long id = DownloadHost.onlyRequest();
        // Pausing and resuming must not enqueue a second request while the first is still pending.
        controller.pause().resume();
        assertEquals(1, DownloadHost.downloads().getRequestCount());
        // The file name joins the title, the channel name, the date as dd_MM_yyyy and a fixed
        // 501.pdf tail, so the same paper on different dates gets different names.
        String name = "Morning EditionAhmedabad Morning Post" + new SimpleDateFormat("dd_MM_yyyy").format(new Date(created)) + "501.pdf";
        assertEquals(intent.getStringExtra("news_pdf"), shadowOf(DownloadHost.downloads().getRequest(id)).getUri().toString());
        // The request writes to the app's own external files dir; the file reaches the shared
        // folder only after completion.
        assertEquals(new File(activity.getExternalFilesDir("Daily_News_paper"), name), DownloadHost.destination(id));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pleasewait).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_openpdf).getVisibility());

        DownloadHost.finish(id, true);
        assertTrue(shared(name).isFile());
        // After success the file is moved, not copied: it exists in the shared folder and no
        // longer at the request's destination.
        assertFalse(DownloadHost.destination(id).exists());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pleasewait).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share).getVisibility());

        activity.findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing goes through a content Uri from the app's FileProvider rather than through a
        // file path.
        assertEquals("content", stream.getScheme());
        assertEquals("gujaratisamachar.pdfnewspaper.gujaratinews.provider", stream.getAuthority());

        activity.findViewById(R.id.ll_openpdf).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(shared(name).getAbsolutePath(), open.getStringExtra("pdf_name"));
    }

    @Test
    public void failedDownloadIsEnqueuedAgainAndADownloadedPaperOpensAtOnce() throws Exception {
        Intent intent = fullPdfIntent();
        ActivityController<DetailActivity_full_pdf> controller = Robolectric.buildActivity(DetailActivity_full_pdf.class, intent).setup();
        long failed = DownloadHost.onlyRequest();
        DownloadHost.finish(failed, false);
        // A failed request is removed from DownloadManager, so nothing is pending until the next
        // resume enqueues a fresh request with a new id.
        assertEquals(0, DownloadHost.downloads().getRequestCount());
        controller.pause().resume();
        long again = DownloadHost.onlyRequest();
        assertNotEquals(failed, again);
        DownloadHost.finish(again, true);
        // Destroying the first activity before reopening makes the second screen decide from the
        // saved file alone.
        controller.pause().stop().destroy();

        DetailActivity_full_pdf reopened = Robolectric.buildActivity(DetailActivity_full_pdf.class, intent).setup().get();
        assertEquals(View.GONE, reopened.findViewById(R.id.ll_pleasewait).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.ll_openpdf).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.ll_share).getVisibility());
        // The reopened screen finds the paper in the shared folder and shows open and share at
        // once without enqueuing anything, so the count stays at the one earlier request.
        assertEquals(1, DownloadHost.downloads().getRequestCount());
        reopened.findViewById(R.id.ll_share).performClick();
        Uri stream = shadowOf(reopened).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("gujaratisamachar.pdfnewspaper.gujaratinews.provider", stream.getAuthority());
    }
}
