/*
 * Shows one magazine item passed in through intent extras (title, date and cover image), downloads
 * its PDF once through the system DownloadManager, and then offers buttons that open it in
 * PDFViewActivity_ or share it. onResume chooses the path. If the PDF already sits in the shared
 * Daily_News_paper folder, it wires the buttons at once. If no download id is stored yet, it
 * enqueues a download and saves the id in default SharedPreferences under DL_ID. Otherwise it asks
 * queryDownloadStatus for the state. A completion receiver, registered in onResume and
 * unregistered in onPause, also calls queryDownloadStatus, which moves the finished file into the
 * shared folder and wires the buttons.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;

import ePaper.pdfnewspaper.epaperApp.Utils.MergeFilesListener;
import ePaper.pdfnewspaper.epaperApp.Utils.PercentageCropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Magazine_detail_Activity extends AppCompatActivity implements MergeFilesListener {

    /**
     * Emptied by resetValues; it is created empty in onCreate so that callback never meets null.
     */
    private ArrayList<String> mFilePaths;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences mSharedPrefs;
    /**
     * Taken from the "storage_location" preference, falling back to getDefaultStorageLocation when
     * the key is absent.
     */
    private String mHomePath;
    private String mPassword;
    private boolean mPasswordProtected = false;

    /**
     * Filled from intent extras in onCreate. id1 and name1 build every file name as name1 +
     * "_magazine_and_book" + id1 + ".pdf", so name1 "Weekly" and id1 "42" give
     * "Weekly_magazine_and_book42.pdf".
     */
    private String id1, name1, pdf1, cover_photo1, create_date1,desciptoin,extra1;
    private TextView textview_title,  tv_size, tv_detial, tv_size1;

    PercentageCropImageView imgThunmbnail;
    AdView adview;
    private LinearLayout ll_share;
    /**
     * DL_ID is the preference key holding this item's DownloadManager id. pdfPath is the file the
     * share button hands out, set once the PDF's location is known.
     */
    private String DL_ID, pdfPath;
    private DownloadManager dm;
    Cursor cursor;
    private SharedPreferences prefs;
    private LottieAnimationView animationView, animationView1;

    FrameLayout ll_pleasewait;
    LinearLayout ll_openpdf;

    InterstitialAd mInterstitialAd;
    NativeAd nativeAd;



    /**
     * Reads the extras, binds views, starts the banner ad, loads the cover and starts the two
     * looping wait animations; the download itself is left to onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_magazine_detail);

        mFilePaths = new ArrayList<>();


        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mHomePath = mSharedPrefs.getString("storage_location", getDefaultStorageLocation());

        textview_title = (TextView) findViewById(R.id.textview_title);
        tv_detial = (TextView) findViewById(R.id.tv_detial);
        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_size1 = (TextView) findViewById(R.id.tv_size1);

        ll_pleasewait = (FrameLayout) findViewById(R.id.ll_pleasewait);
        ll_openpdf = (LinearLayout) findViewById(R.id.ll_openpdf);

        imgThunmbnail = (PercentageCropImageView) findViewById(R.id.imgThunmbnail);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);

        Intent intent = getIntent();

        id1 = intent.getStringExtra("id1");
        name1 = intent.getStringExtra("name1");
        Log.e("Channel_id1", "onCreate: " + name1);
        pdf1 = intent.getStringExtra("pdf1");
        cover_photo1 = intent.getStringExtra("cover_photo1");
        create_date1 = intent.getStringExtra("create_date1");
        desciptoin = intent.getStringExtra("desciptoin");


        Log.e("12346665", "onCreate: " + id1);
        Log.e("12346665", "onCreate: " + pdf1);

        // One key per item, so id1 "42" gives key "d42", and downloads of different items never
        // overwrite each other's stored id.
        DL_ID = "d" + id1;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        adview =    new AdView(this, getString(R.string.Bannerplacement_id),                 com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // The banner is attached to banner_container before loadAd so it has a place to render
        // once loaded.
        adContainer.addView(adview);
        adview.loadAd();


        textview_title.setText(name1);
        // create_date1 must be a decimal count of seconds; Long.parseLong throws
        // NumberFormatException on null or non-numeric text, and that happens here, outside
        // getDateCurrentTimeZone1's own try.
        tv_size1.setText(getDateCurrentTimeZone1(Long.parseLong(create_date1)));

        imgThunmbnail.setCropYCenterOffsetPct(0F);


        // setTransitionName exists only from API 21 (Lollipop), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgThunmbnail.setTransitionName("profile");
            textview_title.setTransitionName("text");
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.newspaper_thumnail);


        // Glide is given the application context, so the load is not bound to this activity's
        // lifecycle; newspaper_thumnail is shown while cover_photo1 loads.
        Glide.with(getApplicationContext()).load(cover_photo1).apply(requestOptions).into(this.imgThunmbnail);


        // FOR CHECK ANIMATION
        animationView = (LottieAnimationView) findViewById(R.id.lottieAnimationView9);
        // playAnimation starts the Lottie view, and startCheckAnimation then drives its progress
        // from a repeating ValueAnimator.
        animationView.playAnimation();
        startCheckAnimation();

        animationView1 = (LottieAnimationView) findViewById(R.id.lottieAnimationView91);
        animationView1.playAnimation();
        startCheckAnimation1();

    }

    /**
     * Three cases, checked in order: the file is already in the shared folder, no download has
     * been started for this item, or a download id is stored and its state must be read back.
     */
    @Override
    public void onResume() {
        super.onResume();


        File storageDir = Environment.getExternalStorageDirectory();

        // Shared location: external storage root + "/Daily_News_paper/" + the item's file name.
        // queryDownloadStatus moves finished downloads to this same path.
        File file = new File(storageDir.getAbsolutePath() + "/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf");

        if (!file.exists()) {
            // No stored id means no download was started, or queryDownloadStatus removed the id
            // after a failure.
            if (!prefs.contains(DL_ID)) {
                // An empty pdf1 skips the enqueue entirely, leaving the please-wait panel showing.
                if (!pdf1.equals("")) {

                    Uri uri = Uri.parse(pdf1);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


                    Log.e("111111111", "onResume: " + Environment.getExternalStorageDirectory());

                    // The download lands in the app-specific external files dir, not the shared
                    // folder; queryDownloadStatus renames it across once it succeeds.
                    request.setDestinationInExternalFilesDir(this, "/Daily_News_paper/", name1 + "_magazine_and_book" + id1 + ".pdf");
                    request.setAllowedOverRoaming(false);


                    // enqueue returns the id used by every later query. commit writes it
                    // synchronously, so it is stored before a completion broadcast can make
                    // queryDownloadStatus read it back.
                    long downloadId = dm.enqueue(request);
                    prefs.edit().putLong(DL_ID, downloadId).commit();
                }
            } else {
                // An id is stored but the shared file is missing: the download may still be
                // running, may be finished but not yet moved, or may have failed.
                // queryDownloadStatus tells these apart.
                queryDownloadStatus();
            }

        } else {
            // The PDF is already local, so the wait panel is hidden and the open and share buttons
            // are shown and wired.
            pdfPath = file.getAbsolutePath();

            ll_openpdf.setVisibility(View.VISIBLE);
            ll_pleasewait.setVisibility(View.GONE);
            ll_share.setVisibility(View.VISIBLE);


            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("application/pdf");
                    // getUriForFile throws IllegalArgumentException unless the authority matches a
                    // provider declared in the manifest and the file lies inside that provider's
                    // configured paths.
                    share.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(Magazine_detail_Activity.this, "gujaratisamachar.pdfnewspaper.gujaratinews.provider",
                                    new File(pdfPath)));
                    startActivity(share);

                }
            });

            ll_openpdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File storageDir = Environment.getExternalStorageDirectory();

                    // "pdf_name" carries the full path of the shared-folder PDF, and
                    // "direcory_path" is built from pdf1. finish() keeps Back from returning to
                    // this screen.
                    Intent intent = new Intent(Magazine_detail_Activity.this, PDFViewActivity_.class);
                    intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf");
                    intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdf1);
                    startActivity(intent);
                    finish();

                }
            });

        }
        // Registered on every resume and paired with the unregister in onPause, so completions are
        // heard only while this screen is in the foreground.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * The receiver ignores which download finished and re-queries the id stored under DL_ID, so
     * any completion broadcast leads to a check of this item.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("idddd1111", "onReceive: " + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            queryDownloadStatus();
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // A download that completes while paused is not heard here; the next onResume catches it
        // through queryDownloadStatus, because the id is still stored.
        unregisterReceiver(receiver);
    }

    /**
     * timestamp is in seconds and is multiplied by 1000 for Calendar, so 1,000 s becomes 1,000,000
     * ms. The result is formatted as dd/MM/yyyy in the default time zone, and any exception yields
     * "".
     */
    public String getDateCurrentTimeZone1(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date currenTimeZone = calendar.getTime();
            return new SimpleDateFormat("dd/MM/yyyy").format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Looks up the stored id, which is 0 if the key is missing. When the cursor has no row, none
     * of the branches run and the cursor is only closed.
     */
    private void queryDownloadStatus() {
        Log.e("idddd22222", "queryDownloadStatus: " + prefs.getLong(DL_ID, 0));
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(prefs.getLong(DL_ID, 0));
        cursor = dm.query(query);
        Log.e("idddddddd", "queryDownloadStatus: " + query);

        if (cursor.moveToFirst()) {

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            Log.e("DM Sample", "Status Check: " + status);

            // Still in progress: the cursor is closed and nothing changes; the completion receiver
            // will call back here later.
            if (status == DownloadManager.STATUS_PAUSED || status ==
                    DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING) {
                cursor.close();
                return;

            } else if (status == DownloadManager.STATUS_SUCCESSFUL) {

                // The permission check can open the system request dialog and return false; the
                // move below runs in either case.
                if (isStoragePermissionGranted()) {
                    String path = Environment.getExternalStorageDirectory() + "/Daily_News_paper";
                    File folder = new File(path);

                    if (!folder.exists()) {
                        // mkdir creates only the last directory level, which is enough because the
                        // external storage root already exists.
                        boolean success = folder.mkdir();
                        if (!success) {
                            Toast.makeText(this, path + " can't be created.", Toast.LENGTH_SHORT).cancel();
                        } else {
                            Toast.makeText(this, path + " can be created.", Toast.LENGTH_SHORT).cancel();
                        }
                    } else {
                        Toast.makeText(this, path + " already exits.", Toast.LENGTH_SHORT).cancel();
                    }

                } else {
                    String imagePath = Environment.getExternalStorageDirectory() + "/Daily_News_paper";
                }


                // Move the download from the app's files dir to the shared folder
                File from = new File(getExternalFilesDir("/Daily_News_paper/"), name1 + "_magazine_and_book" + id1 + ".pdf");
                File to = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf");
                // renameTo returns false on failure and the result is not read here; the movedFile
                // check below decides which path the buttons use.
                from.renameTo(to);
                File storageDir = Environment.getExternalStorageDirectory();

                File movedFile = new File(storageDir.getAbsolutePath() + "/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf");
                // Moved: the buttons point at the shared-folder copy. Not moved: the else branch
                // points them at the file still in the app-specific dir.
                if (movedFile.exists()) {

                    pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf";

                    ll_openpdf.setVisibility(View.VISIBLE);
                    ll_pleasewait.setVisibility(View.GONE);
                    ll_share.setVisibility(View.VISIBLE);


                    ll_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.setType("application/pdf");
                            share.putExtra(Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(Magazine_detail_Activity.this, "gujaratisamachar.pdfnewspaper.gujaratinews.provider",
                                            new File(pdfPath)));
                            startActivity(share);

                        }
                    });


                    ll_openpdf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            try {
                                // The downloaded file is opened by its DownloadManager id and the
                                // stream is closed at once. FileNotFoundException is an
                                // IOException, so a missing download is caught here.
                                ParcelFileDescriptor descriptor = dm.openDownloadedFile(prefs.getLong(DL_ID, 0));
                                FileInputStream fis = new ParcelFileDescriptor
                                        .AutoCloseInputStream(descriptor);
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File storageDir = Environment.getExternalStorageDirectory();

                            Intent intent = new Intent(Magazine_detail_Activity.this, PDFViewActivity_.class);
                            intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf");
                            intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdf1);
                            startActivity(intent);
                            finish();

                        }
                    });
                } else {

                    // Fallback path: the location the download was written to, under the package's
                    // Android/data files dir.
                    pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf";


                    ll_openpdf.setVisibility(View.VISIBLE);
                    ll_pleasewait.setVisibility(View.GONE);
                    ll_share.setVisibility(View.VISIBLE);


                    ll_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.setType("application/pdf");
                            share.putExtra(Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(Magazine_detail_Activity.this, "gujaratisamachar.pdfnewspaper.gujaratinews.provider",
                                            new File(pdfPath)));
                            startActivity(share);

                        }
                    });


                    ll_openpdf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            try {
                                ParcelFileDescriptor descriptor = dm.openDownloadedFile(prefs.getLong(DL_ID, 0));
                                FileInputStream fis = new ParcelFileDescriptor
                                        .AutoCloseInputStream(descriptor);
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File storageDir = Environment.getExternalStorageDirectory();

                            Intent intent = new Intent(Magazine_detail_Activity.this, PDFViewActivity_.class);
                            // Unlike the other open buttons, "pdf_name" here names the copy in the
                            // app-specific dir, matching pdfPath in this branch.
                            intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + name1 + "_magazine_and_book" + id1 + ".pdf");
                            intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdf1);
                            startActivity(intent);
                            finish();

                        }
                    });
                }

            } else if (status == DownloadManager.STATUS_FAILED) {
                // The failed entry is removed from DownloadManager first, while its id is still
                // readable from prefs.
                dm.remove(prefs.getLong(DL_ID, 0));
                // Only this item's DL_ID is removed. With it gone, the next onResume enqueues the
                // download again.
                prefs.edit().remove(DL_ID).commit();


            }
        }
        cursor.close();
    }


    private void startCheckAnimation() {
        // Runs 0 to 1 over 1500 ms and repeats forever; each frame copies the animated value into
        // the Lottie view's progress.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                animationView.setProgress((Float) valueAnimator.getAnimatedValue());
            }
        });

        anim.setRepeatCount(ValueAnimator.INFINITE);

        // The loop starts only when the view's progress is exactly 0. Otherwise the view is just
        // rewound to 0, and this animator is dropped without running.
        if (animationView.getProgress() == 0f) {
            anim.start();
        } else {
            animationView.setProgress(0f);
        }
    }


    /**
     * Same loop as startCheckAnimation, but for animationView1.
     */
    private void startCheckAnimation1() {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                animationView1.setProgress((Float) valueAnimator.getAnimatedValue());
            }
        });

        anim.setRepeatCount(ValueAnimator.INFINITE);

        if (animationView1.getProgress() == 0f) {
            anim.start();
        } else {
            animationView1.setProgress(0f);
        }
    }

    /**
     * mInterstitialAd must already be created before this is called. The listener shows the ad as
     * soon as onAdLoaded fires, so loading and showing happen in one step.
     */
    public void loadInterstitialAd() {


        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

                mInterstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        mInterstitialAd.loadAd();


    }


    @Override
    public void mergeStarted() {

    }

    @Override
    public void resetValues(boolean resetEditText, String extra) {
        // Clear the file paths.
        mFilePaths.clear();

    }


    /**
     * Static, with a trailing slash; used as the default for the "storage_location" preference.
     */
    public static String getDefaultStorageLocation() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Daily_News_paper/";
    }


    /**
     * Shows a non-cancellable dialog with a wait panel for 5000 ms, then swaps in a done panel
     * whose click opens PDFViewActivity_ at Daily_News_paper/Magazine + id1 + ".pdf".
     */
    public void passwordreset() {

        View custom_layout = getLayoutInflater().inflate(R.layout.layout_custom_dilog, null);

        // The fullscreen flag is added to this activity's window, not to the dialog's window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // animationView is reassigned to the dialog's Lottie view, so the startCheckAnimation call
        // below drives that view rather than the one from onCreate.
        animationView = (LottieAnimationView) custom_layout.findViewById(R.id.lottieAnimationView1);
        final LinearLayout doneeee, pleasewitttt;
        doneeee = (LinearLayout) custom_layout.findViewById(R.id.doneeee);
        pleasewitttt = (LinearLayout) custom_layout.findViewById(R.id.pleasewitttt);
        pleasewitttt.setVisibility(View.VISIBLE);
        doneeee.setVisibility(View.INVISIBLE);
        //for check animation
        animationView.playAnimation();
        startCheckAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(custom_layout);
        builder.setCancelable(false);


        // The Handler binds to the calling thread's looper, so the delayed runnable runs on the UI
        // thread when this is called from there.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                pleasewitttt.setVisibility(View.INVISIBLE);
                doneeee.setVisibility(View.VISIBLE);


                doneeee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The stream wraps the descriptor for the stored DL_ID; a missing
                            // download throws FileNotFoundException, which is caught and printed
                            // before the viewer is still launched.
                            ParcelFileDescriptor descriptor = dm.openDownloadedFile(prefs.getLong(DL_ID, 0));
                            FileInputStream fis = new ParcelFileDescriptor
                                    .AutoCloseInputStream(descriptor);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        File storageDir = Environment.getExternalStorageDirectory();

                        Intent intent = new Intent(Magazine_detail_Activity.this, PDFViewActivity_.class);
                        intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Daily_News_paper/Magazine" + id1 + ".pdf");
                        intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdf1);
                        startActivity(intent);
                        finish();


                    }
                });


            }
        }, 5000);
        // The dialog field is assigned here, so it is set only after passwordreset has run.
        dialog = builder.create();
        // The transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

    }

    AlertDialog dialog;

    /**
     * From API 23 (M) on, write access is checked at runtime. When it is missing, a request with
     * code 1 is started and false is returned at once, because the user's answer arrives later.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }



}
