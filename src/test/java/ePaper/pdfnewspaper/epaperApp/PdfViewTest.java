/*
 * Tests the PDF viewer screen with real rendering: a two-page PDF fetched from the test server
 * must give two non-blank page images and a hidden message, while a text file named .pdf must show
 * the message and no pages.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes bitmaps hold real pixels, so getPixel in drawn reads what the viewer
 * actually rendered.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewTest extends AppTestBase {
    /**
     * Starts the viewer on a file path passed in the pdf_name extra; setup runs the activity
     * through create, start and resume.
     */
    private static PDFViewActivity_ open(File file) {
        Intent intent = new Intent().putExtra("pdf_name", file.getAbsolutePath());
        return Robolectric.buildActivity(PDFViewActivity_.class, intent).setup().get();
    }

    /**
     * Samples every second pixel in each direction and stops at the first one that is not pure
     * white; an all-white or empty bitmap gives false.
     */
    private static boolean drawn(Bitmap page) {
        for (int y = 0; y < page.getHeight(); y += 2) {
            for (int x = 0; x < page.getWidth(); x += 2) if (page.getPixel(x, y) != Color.WHITE) return true;
        }
        return false;
    }

    @Test
    public void everyPageOfThePdfIsDrawn() throws Exception {
        File pdf = FullPdfTest.shared("item_601.pdf");
        pdf.getParentFile().mkdirs();
        // base_url ends in /Services/, so ../files/ resolves to the /files/ folder on the same
        // host.
        try (InputStream in = new URL(new URL(System.getProperty("base_url")), "../files/item_601.pdf").openStream()) {
            Files.copy(in, pdf.toPath());
        }
        PDFViewActivity_ activity = open(pdf);
        LinearLayout pages = activity.findViewById(R.id.ll_pages);
        waitFor(() -> pages.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Each child must be an ImageView holding a BitmapDrawable, or the casts fail.
            Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(i)).getDrawable()).getBitmap();
            assertTrue("page " + (i + 1) + " is blank", drawn(page));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.tv_message).getVisibility());
    }

    @Test
    public void aFileThatIsNotAPdfShowsTheMessageAndNoPages() throws Exception {
        File text = FullPdfTest.shared("notes.pdf");
        text.getParentFile().mkdirs();
        Files.writeString(text.toPath(), "not a pdf");
        PDFViewActivity_ activity = open(text);
        waitFor(() -> activity.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_pages)).getChildCount());
    }
}
