/*
 * Checks the page-image reader, the single image viewer and TopCropImage scaling. open builds
 * Image_pdf_load_Activity for a reference id. pages indexes the pager's attached children by their
 * number label, and loaded counts a page as done once its image view has a drawable, its progress
 * is gone and its wait text is invisible. The failure test renames issue 507's first page and
 * expects that page to end its progress the same way.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.ExtendedViewPager;
import ePaper.pdfnewspaper.epaperApp.Utils.TopCropImage;
import ePaper.pdfnewspaper.epaperApp.Utils.TouchImageView;

public class PagesAndImagesTest extends AppTestBase {
    private static Image_pdf_load_Activity open(String reference) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image_pdf_load_Activity.class).putExtra("Reffrance_id", reference);
        return Robolectric.buildActivity(Image_pdf_load_Activity.class, intent).setup().get();
    }

    /** The pager's page views by their number label. */
    private static Map<String, View> pages(ExtendedViewPager pager) {
        // Only children with a tv_number are kept. A ViewPager keeps the pages beside the current
        // one attached, so both pages of a two-page issue appear.
        Map<String, View> pages = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView number = page.findViewById(R.id.tv_number);
            if (number != null) pages.put(number.getText().toString(), page);
        }
        return pages;
    }

    private static boolean loaded(View page) {
        // A failed page must also meet all three conditions; the failure test relies on that.
        return ((ImageView) page.findViewById(R.id.image)).getDrawable() != null
                && page.findViewById(R.id.progress).getVisibility() == View.GONE
                && page.findViewById(R.id.please_wait).getVisibility() == View.INVISIBLE;
    }

    @Test
    public void pageImagePaperShowsNumberedZoomablePages() {
        Image_pdf_load_Activity activity = open("502");
        // The intro panel shows on the first open and ll_ok hides it. Opening another issue
        // afterwards must keep it hidden, so the dismissal outlives the activity.
        View intro = activity.findViewById(R.id.ll_intronction);
        assertEquals(View.VISIBLE, intro.getVisibility());
        ExtendedViewPager pager = activity.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pages(pager).size() == 2);
        assertEquals(2, pager.getAdapter().getCount());
        Map<String, View> pages = pages(pager);
        // Pages zoom because their image view is a TouchImageView.
        assertTrue(pages.get("1").findViewById(R.id.image) instanceof TouchImageView);
        waitFor(() -> loaded(pages.get("1")) && loaded(pages.get("2")));

        activity.findViewById(R.id.ll_ok).performClick();
        assertEquals(View.GONE, intro.getVisibility());
        assertEquals(View.GONE, open("507").findViewById(R.id.ll_intronction).getVisibility());
    }

    @Test
    public void aPageThatFailsEndsItsProgress() throws Exception {
        StandIn.withData(data -> {
            JSONArray issues = data.getJSONArray("issues");
            for (int i = 0; i < issues.length(); i++) {
                JSONObject issue = issues.getJSONObject(i);
                // Index 0 of the pages array is the page labelled 1, which is why that page is the
                // one expected to fail.
                if (issue.getString("news_id").equals("507")) issue.getJSONArray("pages").put(0, "page_507_missing.png");
            }
        }, () -> {
            ExtendedViewPager pager = open("507").findViewById(R.id.pager);
            waitFor(() -> pager.getAdapter() != null && pages(pager).size() == 2);
            View failed = pages(pager).get("1");
            waitFor(() -> loaded(pages(pager).get("2")) && loaded(failed));
        });
    }

    @Test
    public void imageViewShowsTheImageAndBackCloses() {
        // The image URL is built from the base URL by replacing the /Services/ segment with the
        // file path.
        String url = Contents.Base_url.replace("/Services/", "/files/photo_504.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Img_view_Activity.class).putExtra("img_url", url);
        Img_view_Activity activity = Robolectric.buildActivity(Img_view_Activity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.iv_show_img);
        waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topCropImageScalesEvenlyToTheSizeItIsGiven() {
        TopCropImage image = new TopCropImage(RuntimeEnvironment.getApplication());
        // The first layout happens with no bitmap set and must not fail.
        image.layout(0, 0, 100, 100); // before any image is set
        image.setImageBitmap(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888));
        image.layout(0, 0, 50, 50);
        // A 100x300 bitmap in a 50x50 view is scaled by 50/100 = 0.5 on both axes, so point (100,
        // 150) maps to (50, 75). The equal factors show the aspect ratio is kept, and the zero
        // offsets show the top-left corner stays put.
        float[] point = {100, 150};
        image.getImageMatrix().mapPoints(point);
        assertEquals(50f, point[0], 0.01f);
        assertEquals(75f, point[1], 0.01f);
    }
}
