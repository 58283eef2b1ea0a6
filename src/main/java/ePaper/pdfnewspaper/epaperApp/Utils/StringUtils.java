package ePaper.pdfnewspaper.epaperApp.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class StringUtils {
    /**
     * Whitespace-only text counts as empty, as does null.
     */
    public static boolean isEmpty(CharSequence cs) {
        if (cs == null || cs.toString().trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * The exact negation of isEmpty: null and whitespace-only text give false.
     */
    public static boolean isNotEmpty(CharSequence cs) {
        if (cs == null || cs.toString().trim().equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard for the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A bare View is used only to obtain a token when nothing has focus.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
