/*
 * Holds watermark settings as six private fields, each behind a plain getter and setter with no
 * checks or defaults, so an unset text, font family or colour reads as null and an unset angle,
 * size or style reads as 0.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

/**
 * Text watermark settings read by WatermarkPageEvent: the text, its rotation in degrees, and the
 * iText font family, size, style and colour.
 */
public class Watermark {

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public Font.FontFamily getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(Font.FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public BaseColor getTextColor() {
        return textColor;
    }

    public void setTextColor(BaseColor textColor) {
        this.textColor = textColor;
    }

    /**
     * Each setter keeps the reference it is given, so the string or BaseColor passed in is the
     * same object the getters later return.
     */
    private String watermarkText;
    private int rotationAngle;
    private Font.FontFamily fontFamily;
    private int textSize;
    private int fontStyle;
    private BaseColor textColor;
}
