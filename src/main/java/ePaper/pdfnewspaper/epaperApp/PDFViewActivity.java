package ePaper.pdfnewspaper.epaperApp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.File;

/**
 * Shows every page of the PDF file at the extra "pdf_name" as an image, one under the other.
 * AndroidAnnotations generates the PDFViewActivity_ subclass that callers start and the manifest
 * declares. A file that cannot be read as a PDF shows tv_message and no pages.
 */
@EActivity(R.layout.activity_pdfview)
public class PDFViewActivity extends AppCompatActivity {
    @Extra("pdf_name")
    String pdfName;
    @ViewById
    LinearLayout ll_pages;
    @ViewById
    TextView tv_message;

    /**
     * Renders on a background thread, each page at the screen's width, and hands each bitmap to
     * the main thread as soon as it is drawn.
     */
    @AfterViews
    void renderPages() {
        PDFBoxResourceLoader.init(getApplicationContext());
        final int width = getResources().getDisplayMetrics().widthPixels;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (PDDocument document = PDDocument.load(new File(pdfName))) {
                    PDFRenderer renderer = new PDFRenderer(document);
                    for (int i = 0; i < document.getNumberOfPages(); i++) {
                        final Bitmap page = renderer.renderImage(i, width / document.getPage(i).getCropBox().getWidth());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageView imageView = new ImageView(PDFViewActivity.this);
                                imageView.setAdjustViewBounds(true);
                                imageView.setImageBitmap(page);
                                ll_pages.addView(imageView);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A missing path, an unreadable file or one that is not a PDF.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_message.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }).start();
    }
}
