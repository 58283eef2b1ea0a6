package ePaper.pdfnewspaper.epaperApp.movie;

import android.view.View;
import android.view.WindowManager;

/**
 * The floating view and the window manager it was added to, kept so another screen can remove
 * it. Downloed_list removes it when created; while nothing has been shown both stay null, and
 * Downloed_list catches the resulting NullPointerException.
 */
public class FloatingView {

    public static WindowManager windowManager;
    public static View view;
}
