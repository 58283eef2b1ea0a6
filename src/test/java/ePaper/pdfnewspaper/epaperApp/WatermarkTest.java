/*
 * Builds a three-page A4 PDF with iText and a WatermarkPageEvent on the writer, then parses each
 * page and checks it holds the watermark text once, centred and rotated 45 degrees. The font,
 * size, style and colour are set but not checked.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.LineSegment;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.itextpdf.text.pdf.parser.Vector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ePaper.pdfnewspaper.epaperApp.Utils.Watermark;
import ePaper.pdfnewspaper.epaperApp.Utils.WatermarkPageEvent;

public class WatermarkTest {

    @Test
    public void everyPageCarriesTheWatermarkCentredAndRotated() throws Exception {
        Watermark watermark = new Watermark();
        watermark.setWatermarkText("DAILY NEWS PAPER");
        watermark.setRotationAngle(45);
        watermark.setFontFamily(Font.FontFamily.HELVETICA);
        watermark.setTextSize(40);
        watermark.setFontStyle(Font.BOLD);
        watermark.setTextColor(BaseColor.LIGHT_GRAY);
        WatermarkPageEvent event = new WatermarkPageEvent();
        event.setWatermark(watermark);

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document(PageSize.A4);
        PdfWriter.getInstance(document, pdf).setPageEvent(event);
        document.open();
        for (int page = 1; page <= 3; page++) {
            // iText ignores newPage on a page that is still empty, so the first call adds no blank
            // page; the page count check below confirms three.
            document.newPage();
            document.add(new Paragraph("Page " + page));
        }
        document.close();

        PdfReader reader = new PdfReader(pdf.toByteArray());
        assertEquals(3, reader.getNumberOfPages());
        for (int page = 1; page <= 3; page++) {
            List<LineSegment> marks = new ArrayList<>();
            new PdfReaderContentParser(reader).processContent(page, new RenderListener() {
                public void renderText(TextRenderInfo info) {
                    // Only a text chunk exactly equal to the watermark matches, so the watermark
                    // must be drawn as a single string.
                    if (info.getText().equals("DAILY NEWS PAPER")) marks.add(info.getBaseline());
                }
                // RenderListener requires these callbacks; text blocks and images are not needed
                // here.
                public void beginTextBlock() {}
                public void endTextBlock() {}
                public void renderImage(ImageRenderInfo info) {}
            });
            assertEquals(1, marks.size());
            Vector start = marks.get(0).getStartPoint();
            Vector end = marks.get(0).getEndPoint();
            // A4 is 595 by 842 points, so the baseline's midpoint must sit at the page centre
            // (297.5, 421) within half a point.
            assertEquals(297.5, (start.get(Vector.I1) + end.get(Vector.I1)) / 2, 0.5);
            assertEquals(421, (start.get(Vector.I2) + end.get(Vector.I2)) / 2, 0.5);
            // atan2 of the baseline's rise over its run gives its direction; equal rise and run,
            // as in a 45-degree rotation, give 45.
            assertEquals(45, Math.toDegrees(Math.atan2(end.get(Vector.I2) - start.get(Vector.I2), end.get(Vector.I1) - start.get(Vector.I1))), 0.5);
        }
    }
}
