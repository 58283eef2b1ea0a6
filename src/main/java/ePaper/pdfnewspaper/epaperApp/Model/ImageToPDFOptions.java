package ePaper.pdfnewspaper.epaperApp.Model;

/**
 * Options for turning images into a PDF: border width, compression quality (as text), page size
 * name, password and watermark flags, and the four page margins.
 */
public class ImageToPDFOptions {

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setQualityString(String qualityString) {
        this.qualityString = qualityString;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        this.watermarkAdded = watermarkAdded;
    }

    public void setMargins(int marginTop, int marginBottom, int marginRight, int marginLeft) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.marginRight = marginRight;
        this.marginLeft = marginLeft;
    }

    private int borderWidth;
    private String qualityString;
    private String pageSize;
    private boolean passwordProtected;
    private boolean watermarkAdded;
    private int marginTop;
    private int marginBottom;
    private int marginRight;
    private int marginLeft;
}
