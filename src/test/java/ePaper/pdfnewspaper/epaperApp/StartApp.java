/*
 * Walks the app's startup chain under Robolectric: each activity is run, given three seconds, and
 * replaced by the activity it started if it is finishing; the last screen's shown texts are
 * printed and its view tree is drawn to a PNG.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): launches MainActivity under Robolectric
 * against the stand-in server, follows the activity it hands on to, prints the texts on screen and
 * saves target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("gujaratisamachar.pdfnewspaper.gujaratinews", MainActivity.class.getName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // waitFor gets a condition that turns true only after this wall-clock deadline, so
            // each screen has three seconds to settle.
            long settle = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > settle);
            // The hand-off is followed only when the activity is finishing; getNextStartedActivity
            // gives null when it started nothing, which ends the loop.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
