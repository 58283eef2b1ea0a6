/*
 * Stamps a watermark phrase on each PDF page as iText finishes it. setWatermark builds the styled
 * phrase from a Watermark, and onEndPage draws that phrase at the page's center using the
 * watermark's rotation angle.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class WatermarkPageEvent extends PdfPageEventHelper {

    private Phrase mPhrase;
    private Watermark mWatermark;

    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        final PdfContentByte pdfContentByte = writer.getDirectContent();

        // These are the midpoints of the page box, so the rotated text is centered on every page
        // whatever its size.
        float x = (document.getPageSize().getLeft() + document.getPageSize().getRight()) / 2;
        float y = (document.getPageSize().getTop() + document.getPageSize().getBottom()) / 2;

        ColumnText.showTextAligned(pdfContentByte, Element.ALIGN_CENTER, mPhrase, x, y, mWatermark.getRotationAngle());

    }

    public Watermark getWatermark() {
        return mWatermark;
    }

    /**
     * Must be called before the first page ends, because onEndPage reads both fields.
     */
    public void setWatermark(Watermark watermark) {
        mWatermark = watermark;

        mPhrase = new Phrase(mWatermark.getWatermarkText(), new Font(mWatermark.getFontFamily(),
                mWatermark.getTextSize(), mWatermark.getFontStyle(), mWatermark.getTextColor()));
    }
}
