/*
 * Callbacks for PDF creation: a start signal, then a success flag and output path.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

public interface OnPDFCreatedInterface {
    public void onPDFCreationStarted();

    public void onPDFCreated(boolean success, String pdfPath);
}
