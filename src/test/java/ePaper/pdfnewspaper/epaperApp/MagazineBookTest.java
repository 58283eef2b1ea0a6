/*
 * Drives the magazine and book screens end to end under Robolectric. Each test builds an activity,
 * reads the rows its RecyclerView binds, taps a row, checks the intent that the shadow records,
 * and feeds that intent to the next activity. The detail screen's download is followed through
 * DownloadHost, whose request id ties the queued request to its destination and to the finish call
 * that ends it. Files made with FullPdfTest.shared before a list is built mark issues already on
 * disk, so rows can be checked for the read mark and the detail screen for skipping the download.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MagazineBookTest extends AppTestBase {
    /**
     * Runs before each test, so DownloadHost's storage grant is in place before any activity is
     * built.
     */
    @Before
    public void grantStorage() {
        DownloadHost.grantStorage();
    }

    /**
     * Hands waitFor the condition that exactly count children are attached, then reads the name
     * label of each child in order. It therefore sees only rows the list has laid out.
     */
    private static List<String> names(RecyclerView list, int count) {
        waitFor(() -> list.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_m_name)).getText().toString());
        return names;
    }

    /**
     * Clicks the row's ll_magazine view and returns the intent that the click started, asserting
     * it targets the expected class. getNextStartedActivity consumes the recorded start, so each
     * tap reads its own.
     */
    private static Intent tap(Activity activity, RecyclerView list, int row, Class<?> next) {
        list.getChildAt(row).findViewById(R.id.ll_magazine).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Binds the holder attached at child index row to the data at adapter position and returns the
     * mark's visibility. A holder that showed the mark must hide it when rebound to an unmarked
     * item, so the adapter has to set the mark both ways on every bind. Raw types let the wildcard
     * adapter accept the holder.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static int markOnceRebound(RecyclerView list, int row, int position) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(row));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.ll_rad_icon).getVisibility();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void magazineCategoryListsItsMagazinesAndOneDownloadsOpensAndShares() throws Exception {
        Magazine_Activity magazines = Robolectric.buildActivity(Magazine_Activity.class).setup().get();
        RecyclerView categories = magazines.findViewById(R.id.rv_magazine_list);
        assertEquals(Arrays.asList("Business", "Travel"), names(categories, 2));
        // The Business row's intent is what the sub-list is built from.
        Intent category = tap(magazines, categories, 0, Magazine_sub_Activity.class);

        // The file is created before the sub-list is built, and that is what marks Market Watch.
        // Its name joins title, suffix and id: "Market Watch" + "_magazine_and_book" + "601" +
        // ".pdf".
        File read = FullPdfTest.shared("Market Watch_magazine_and_book601.pdf");
        read.getParentFile().mkdirs();
        assertTrue(read.createNewFile());
        Magazine_sub_Activity sub = Robolectric.buildActivity(Magazine_sub_Activity.class, category).setup().get();
        RecyclerView items = sub.findViewById(R.id.rv_magazine_sub_list);
        assertEquals(Arrays.asList("Market Watch", "Small Business Today"), names(items, 2));
        assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.ll_rad_icon).getVisibility());
        assertEquals(View.GONE, items.getChildAt(1).findViewById(R.id.ll_rad_icon).getVisibility());
        // Rebinding row 0's holder, which showed the mark for Market Watch, to position 1 (Small
        // Business Today, no file on disk) must hide the mark.
        assertEquals(View.GONE, markOnceRebound(items, 0, 1));

        Intent item = tap(sub, items, 1, Magazine_detail_Activity.class);
        assertEquals("602", item.getStringExtra("id1"));
        assertEquals("Small Business Today", item.getStringExtra("name1"));
        assertTrue(item.getStringExtra("pdf1").endsWith("/files/item_602.pdf"));
        assertTrue(item.getStringExtra("cover_photo1").endsWith("/files/cover_602.png"));
        ActivityController<Magazine_detail_Activity> controller = Robolectric.buildActivity(Magazine_detail_Activity.class, item).setup();
        Magazine_detail_Activity detail = controller.get();
        assertEquals("Small Business Today", ((TextView) detail.findViewById(R.id.textview_title)).getText().toString());
        // create_date1 holds seconds, so it is multiplied by 1000 for Date and formatted as
        // dd/MM/yyyy in the default zone; the screen must show the same text.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(Long.parseLong(item.getStringExtra("create_date1")) * 1000)),
                ((TextView) detail.findViewById(R.id.tv_size1)).getText().toString());

        String name = "Small Business Today_magazine_and_book602.pdf";
        // Opening the detail screen for an item with no file on disk queues a download, and its id
        // is kept for the checks below.
        long id = DownloadHost.onlyRequest();
        // Pausing and resuming must not queue a second request for the same item, hence the count
        // of 1.
        controller.pause().resume();
        assertEquals(1, DownloadHost.downloads().getRequestCount());
        assertEquals(item.getStringExtra("pdf1"), shadowOf(DownloadHost.downloads().getRequest(id)).getUri().toString());
        // The destination is the app's external Daily_News_paper directory, under the same title,
        // suffix and id name that the read mark looks for.
        assertEquals(new File(detail.getExternalFilesDir("Daily_News_paper"), name), DownloadHost.destination(id));
        // The open button stays hidden while the download is pending.
        assertEquals(View.GONE, visibility(detail, R.id.ll_openpdf));

        // A successful finish must place the file, hide the wait panel and reveal share.
        DownloadHost.finish(id, true);
        assertTrue(FullPdfTest.shared(name).isFile());
        assertEquals(View.GONE, visibility(detail, R.id.ll_pleasewait));
        assertEquals(View.VISIBLE, visibility(detail, R.id.ll_share));
        detail.findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared file is passed as a content URI under a provider authority, not as a file
        // path.
        assertEquals("gujaratisamachar.pdfnewspaper.gujaratinews.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        detail.findViewById(R.id.ll_openpdf).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(PDFViewActivity_.class.getName(), open.getComponent().getClassName());
        // pdf_name carries the absolute path of the downloaded file.
        assertEquals(FullPdfTest.shared(name).getAbsolutePath(), open.getStringExtra("pdf_name"));
    }

    @Test
    public void bookCategoryOpensSubCategoriesThenBooksThenTheBooksDownloadWhoseFailureKeepsOtherDownloads() throws Exception {
        // Books go one level deeper than magazines (category, sub-category, then items), and the
        // item row opens the same detail screen that magazines use.
        Book_Activity books = Robolectric.buildActivity(Book_Activity.class).setup().get();
        RecyclerView categories = books.findViewById(R.id.rv_book_list);
        assertEquals(Arrays.asList("Fiction", "History"), names(categories, 2));
        Intent category = tap(books, categories, 0, Book_category_Activity.class);

        Book_category_Activity subs = Robolectric.buildActivity(Book_category_Activity.class, category).setup().get();
        RecyclerView subList = subs.findViewById(R.id.rv_book_category_list);
        assertEquals(Arrays.asList("Short Stories", "Novels"), names(subList, 2));
        Intent sub = tap(subs, subList, 0, Book_item_Activity.class);

        Book_item_Activity items = Robolectric.buildActivity(Book_item_Activity.class, sub).setup().get();
        RecyclerView itemList = items.findViewById(R.id.rv_book_item_list);
        assertEquals(Arrays.asList("The River Stories"), names(itemList, 1));
        Intent book = tap(items, itemList, 0, Magazine_detail_Activity.class);
        assertEquals("611", book.getStringExtra("id1"));
        assertEquals("The River Stories", book.getStringExtra("name1"));

        Magazine_detail_Activity detail = Robolectric.buildActivity(Magazine_detail_Activity.class, book).setup().get();
        long id = DownloadHost.onlyRequest();
        assertTrue(shadowOf(DownloadHost.downloads().getRequest(id)).getUri().toString().endsWith("/files/item_611.pdf"));
        assertEquals(new File(detail.getExternalFilesDir("Daily_News_paper"), "The River Stories_magazine_and_book611.pdf"), DownloadHost.destination(id));

        // A second detail screen for item 612 is built before the first download fails. After the
        // failure and its resume, one request must remain, so the failure neither clears that
        // screen's download nor makes the resume queue another.
        ActivityController<Magazine_detail_Activity> other = Robolectric.buildActivity(Magazine_detail_Activity.class, new Intent(book).putExtra("id1", "612")).setup();
        DownloadHost.finish(id, false);
        other.pause().resume();
        assertEquals(1, DownloadHost.downloads().getRequestCount());
    }

    @Test
    public void emptySubCategoryShowsNoDataAndADownloadedBookIsMarkedAndOpensAtOnce() throws Exception {
        // Sub-category 42 of book category 4 has no items, so no_data must become visible.
        Intent modern = new Intent().putExtra("book_id", "4").putExtra("book_sub_id", "42").putExtra("book_subcategory_name", "Modern");
        Book_item_Activity empty = Robolectric.buildActivity(Book_item_Activity.class, modern).setup().get();
        waitFor(() -> visibility(empty, R.id.no_data) == View.VISIBLE);

        // Item 613 is put on disk first, so its row is marked and its detail screen must queue no
        // download and show share at once.
        File read = FullPdfTest.shared("Cities of the Indus_magazine_and_book613.pdf");
        read.getParentFile().mkdirs();
        assertTrue(read.createNewFile());
        Intent ancient = new Intent().putExtra("book_id", "4").putExtra("book_sub_id", "41").putExtra("book_subcategory_name", "Ancient");
        Book_item_Activity items = Robolectric.buildActivity(Book_item_Activity.class, ancient).setup().get();
        RecyclerView itemList = items.findViewById(R.id.rv_book_item_list);
        assertEquals(Arrays.asList("Cities of the Indus"), names(itemList, 1));
        assertEquals(View.GONE, visibility(items, R.id.no_data));
        assertEquals(View.VISIBLE, itemList.getChildAt(0).findViewById(R.id.ll_rad_icon).getVisibility());

        Magazine_detail_Activity detail = Robolectric.buildActivity(Magazine_detail_Activity.class,
                tap(items, itemList, 0, Magazine_detail_Activity.class)).setup().get();
        assertEquals(0, DownloadHost.downloads().getRequestCount());
        assertEquals(View.GONE, visibility(detail, R.id.ll_pleasewait));
        assertEquals(View.VISIBLE, visibility(detail, R.id.ll_share));
        detail.findViewById(R.id.ll_openpdf).performClick();
        assertEquals(read.getAbsolutePath(), shadowOf(detail).getNextStartedActivity().getStringExtra("pdf_name"));
        // After the file is deleted, rebinding the same holder to the same position must hide the
        // mark, so the file check runs on every bind.
        assertTrue(read.delete());
        assertEquals(View.GONE, markOnceRebound(itemList, 0, 0));
    }
}
