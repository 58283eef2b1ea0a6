/*
 * Shows one newspaper edition passed in by intent extras (title, size, date and thumbnail),
 * downloads its PDF through DownloadManager, and once the file is on disk reveals buttons that
 * share it or open it in PDFViewActivity_. onCreate reads the extras and builds the target path.
 * onResume then does one of three things: it finds the file already in the Daily_News_paper folder
 * of external storage, enqueues a download whose id it saves in default SharedPreferences under
 * the key DL_ID, or asks queryDownloadStatus about a download saved earlier. A receiver registered
 * in onResume and removed in onPause calls queryDownloadStatus on each download-complete
 * broadcast; on success that method moves the file out of the app-specific external files folder
 * and wires the buttons. The other methods load ads, request storage permissions, and write
 * grayscale JPEG copies of the image paths held in the static mStrings list.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ePaper.pdfnewspaper.epaperApp.Model.ImageToPDFOptions;
import ePaper.pdfnewspaper.epaperApp.Model.Pdf_list;
import ePaper.pdfnewspaper.epaperApp.Utils.MergeFilesListener;
import ePaper.pdfnewspaper.epaperApp.Utils.PercentageCropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.wasabeef.picasso.transformations.GrayscaleTransformation;

/**
 * Also acts as a MergeFilesListener: resetValues clears mFilePaths and mergeStarted does nothing.
 */
public class DetailActivity_full_pdf extends AppCompatActivity implements MergeFilesListener {

    /**
     * Emptied by resetValues; no method shown here adds to it.
     */
    private ArrayList<String> mFilePaths;
    private boolean mPasswordProtected = false;
    /**
     * Default SharedPreferences, read by resetValues1 for the PDF option defaults.
     */
    private SharedPreferences mSharedPreferences;
    private ImageToPDFOptions mPdfOptions;
    /**
     * The same default SharedPreferences file as mSharedPreferences and prefs; onCreate reads
     * storage_location from it.
     */
    private SharedPreferences mSharedPrefs;
    /**
     * The storage_location preference, or getDefaultStorageLocation when that key is absent.
     */
    private String mHomePath;
    private String mImageScaleType;
    private String mPageNumStyle;
    private String mPassword;
    String pdfpaths[];
    /**
     * The AdMob interstitial created in onCreate. Its listener shows it as soon as it loads.
     */
    com.google.android.gms.ads.InterstitialAd mAdMobInterstitialAd;
    NativeAd nativeAd;
    /**
     * Cursor from the latest DownloadManager query. queryDownloadStatus overwrites it on each call
     * and closes it before returning.
     */
    Cursor c;
    AdView adview;
    /**
     * statusTotal grows on every status query that finds a row (see queryDownloadStatus); it is
     * only logged.
     */
    int statusTotal,spareCounter;
    String extension;
    String check_pdf_path,common_str;
    ArrayList<String> list;

    /**
     * Static, so every instance of this activity shares the same list of image file paths.
     * saveCurrentImageInGrayscale removes entries from it, getTarget appends the grayscale copies,
     * and resetValues1 clears it.
     */
    public static ArrayList<String> mStrings = new ArrayList<>();

    PercentageCropImageView imgThunmbnail;
    ArrayList<Pdf_list> pdf_list = new ArrayList<>();

    /**
     * Starts as the shared-storage path built in onCreate. queryDownloadStatus repoints it at the
     * app-specific copy when the move fails. The share handlers read it at click time, so they
     * pick up whichever value is current.
     */
    private String pdfPath = null;
    private TextView textview_title, tv_size, tv_size1, counter1;
    /**
     * Built once in onCreate. It is not cancelable by back or outside touch; its single Done
     * button cancels it.
     */
    private AlertDialog alertDialog;
    LinearLayout ll_share;
    private LinearLayout ll_counter;
    FrameLayout ll_pleasewait;
    LinearLayout ll_openpdf;

    private static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";
    private DownloadManager dm;
    /**
     * DL_ID is a copy of Reffrance_id. It serves as the preferences key for this paper's
     * DownloadManager id, so each reference id tracks its own download.
     */
    private String DL_ID,Reffrance_id;

    /**
     * Holds the saved download ids: the key is DL_ID and the value is the long id that
     * DownloadManager.enqueue returned.
     */
    private SharedPreferences prefs;
    private TextView download;

    private LottieAnimationView animationView;
    private LottieAnimationView animationView1;
    private InterstitialAd interstitialAd;
    private boolean mOpenSelectImages = false;

    String unusedText1, unusedText2, unusedText3, unusedText4, unusedText5, unusedText6, unusedText7, unusedText8, unusedText9, unusedText10, unusedText11, unusedText12, unusedText13, unusedText14, unusedText15, unusedText16, unusedText17, unusedText18, unusedText19, unusedText20,
            unusedText21, unusedText22, unusedText23, unusedText24, unusedText25, unusedText26, unusedText27, unusedText28, unusedText29, unusedText30, unusedText31, unusedText32, unusedText33, unusedText34, unusedText35, unusedText36, unusedText37, unusedText38, unusedText39, unusedText40;


    private String news_pdf,Channel_id1;
    private String news_thumb;
    private String news_name;
    private String created_date;
    private String pdf_name1;
    private String pdf_size;
    private String pdfUrl;
    private String channel_name1;
    private String status;
    String pdf_naamme;
    String pdfO1;
    private String news_pdf_link;
    String delet_pdf_path;
    private String fileDate;
    AlertDialog dialog;
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT = 1;
    public int counter = 15;
    public int counter11 = 10;
    public int counterr = 30;
    public int counterr1 = 10;

    int numberOfFiles;


    /**
     * Reads the extras, fills in the views and builds pdfPath. created_date must be a decimal
     * count of seconds. Long.parseLong throws NumberFormatException on a null or non-numeric
     * extra, and that aborts creation. The download itself starts in onResume, which runs after
     * onCreate, so dm and prefs must be set here before it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail);
        mFilePaths = new ArrayList<>();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If no storage_location has been saved, getDefaultStorageLocation supplies the shared
        // Daily_News_paper folder.
        mHomePath = mSharedPrefs.getString("storage_location",
                getDefaultStorageLocation());
        mAdMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        mAdMobInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));

        // The request lists two hashed device ids as test devices; those devices receive test ads
        // instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("4DDECCDA95CDEADBAA3C50C7B72A3795").build();
        mAdMobInterstitialAd.loadAd(adRequest);

        // No separate show call is made: the ad is shown the moment it finishes loading, through
        // showInterstitialAd, which first checks isLoaded.
        mAdMobInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                DetailActivity_full_pdf.this.showInterstitialAd();
            }

        });

        imgThunmbnail = findViewById(R.id.imgThunmbnail);
        textview_title = findViewById(R.id.textview_title);
        tv_size = findViewById(R.id.tv_size);
        tv_size1 = findViewById(R.id.tv_size1);
        ll_share = findViewById(R.id.ll_share);
        ll_pleasewait = findViewById(R.id.ll_pleasewait);
        ll_openpdf = findViewById(R.id.ll_openpdf);
        counter1 = findViewById(R.id.counter);
        ll_counter = findViewById(R.id.ll_counter);
        download = findViewById(R.id.download);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Status Alert!")
                .setMessage("Please first download pdf..")
                .setCancelable(false)
                .setNegativeButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = builder.create();

        Intent intent = getIntent();
        Channel_id1 = intent.getStringExtra("Channel_id");
        Reffrance_id = intent.getStringExtra("Reffrance_id");
        Log.e("Channel_id1", "onCreate: " + Channel_id1);
        pdf_size = intent.getStringExtra("pdf_size");
        // pdfUrl comes from the news_pdf extra. onResume calls pdfUrl.equals on it, so a missing
        // extra fails there with a NullPointerException.
        pdfUrl = intent.getStringExtra("news_pdf");
        news_thumb = intent.getStringExtra("news_thumb");
        created_date = intent.getStringExtra("created_date");
        news_name = intent.getStringExtra("news_name");
        channel_name1 = intent.getStringExtra("channel_name1");

        Log.e("12346665", "onCreate: " + news_thumb);

        textview_title.setText(news_name);

        tv_size.setText(pdf_size);
        // Both helpers multiply the seconds by 1000. The visible date uses dd/MM/yyyy; fileDate
        // uses dd_MM_yyyy and goes into the file name. Either helper returns "" if formatting
        // throws.
        tv_size1.setText(getDateCurrentTimeZone1(Long.parseLong(created_date)));
        fileDate = getDateCurrentTimeZone2(Long.parseLong(created_date));

        imgThunmbnail.setCropYCenterOffsetPct(0);
        // The boolean result is not checked, so the download in onResume goes ahead whether or not
        // the permissions are granted yet.
        getRuntimePermissions(false);
        // Shows the newspaper_thumnail drawable until the thumbnail URL finishes loading, and also
        // when news_thumb is null.
        Glide.with(getApplicationContext())
                .load(news_thumb)
                .apply(new RequestOptions().placeholder(R.drawable.newspaper_thumnail))
                .into(imgThunmbnail);

        // setTransitionName exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgThunmbnail.setTransitionName("profile");
            textview_title.setTransitionName("text");
        }

        // The file name is news_name + channel_name1 + fileDate + Reffrance_id + ".pdf" with '/'
        // mapped to '_'. For example "News" + "Ch" + fileDate + "42" gives "NewsCh<fileDate>42.pdf".
        // The same expression is rebuilt in onResume, queryDownloadStatus and the open handlers,
        // and every copy must stay identical or lookups miss the downloaded file. A null extra is
        // concatenated as the text "null".
        pdfPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Daily_News_paper/"
                + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf");
        Log.e("videoselectedpath", "onCreate: " + pdfPath);

        // A 50dp-high banner from the com.facebook.ads AdView, added to banner_container and
        // loaded right away.
        adview = new AdView(this, getString(R.string.Bannerplacement_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);
        banner_container.addView(adview);
        adview.loadAd();

        animationView = findViewById(R.id.lottieAnimationView9);

        // playAnimation is called first, so startCheckAnimation's progress check sees the state
        // right after playback starts.
        animationView.playAnimation();

        // Start the animation
        startCheckAnimation();

        animationView1 = findViewById(R.id.lottieAnimationView91);

        animationView1.playAnimation();

        // Start the animation
        startCheckAnimation1();

        // DL_ID must be set before onResume, which uses it as the preferences key.
        DL_ID = Reffrance_id;

        final File file1 = new File(Environment.getExternalStorageDirectory() + "/Daily_News_paper1");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // onResume and queryDownloadStatus use dm; it has to be assigned before the first
        // onResume.
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    /**
     * Fires for every ACTION_DOWNLOAD_COMPLETE broadcast the activity receives. The id in the
     * broadcast is only logged; queryDownloadStatus looks up the id stored under DL_ID. So any
     * completed download re-checks this paper's status.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_DOWNLOAD_ID falls back to -1 when the broadcast has no id.
            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.e("idddd1111", "onReceive: " + downloadID);
            queryDownloadStatus();
        }
    };

    /**
     * The branches run in this order. If the file exists at the shared path, the open and share
     * buttons appear at once. If no id is saved yet, a new download is enqueued. If an id is
     * saved, its status is queried, which covers a download that finished while the activity was
     * paused. The receiver registered at the end is paired with the unregister in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("devlog", "onResume: " + news_name + channel_name1 + fileDate);
        File storageDir = Environment.getExternalStorageDirectory();

        // Same file name as pdfPath; this rebuild must match it character for character.
        File pdfFile = new File(storageDir.getAbsolutePath() + "/Daily_News_paper/" + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
        if (!pdfFile.exists()) {
            if (!prefs.contains(DL_ID)) {
                // An empty URL enqueues nothing and saves no id, so the please-wait view stays up
                // and the next resume tries again.
                if (!pdfUrl.equals("")) {
                    Uri Download_Uri = Uri.parse(pdfUrl);
                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                    // Wi-Fi or mobile data are allowed. setAllowedOverRoaming(false) below rules
                    // out roaming.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    Log.e("111111111", "onResume: " + Environment.getExternalStorageDirectory());
                    // The download goes to the app-specific external files folder under
                    // Daily_News_paper. queryDownloadStatus later looks for the same name there
                    // through getExternalFilesDir before moving it.
                    request.setDestinationInExternalFilesDir(DetailActivity_full_pdf.this, "/Daily_News_paper/", toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
                    request.setAllowedOverRoaming(false);
                    long downloadId = dm.enqueue(request);
                    // commit writes synchronously, so the id is on disk and prefs.contains(DL_ID)
                    // sees it on the next resume. That stops a second download of the same paper
                    // from being enqueued.
                    prefs.edit().putLong(DL_ID, downloadId).commit();
                }
            } else {
                queryDownloadStatus();
            }
        } else {

            // The file is already in the shared folder, so the wait view is hidden and both
            // actions are enabled without touching DownloadManager.
            ll_openpdf.setVisibility(View.VISIBLE);
            ll_pleasewait.setVisibility(View.GONE);
            ll_share.setVisibility(View.VISIBLE);
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie under a path that provider exposes; otherwise getUriForFile
                    // throws IllegalArgumentException.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            DetailActivity_full_pdf.this,
                            "gujaratisamachar.pdfnewspaper.gujaratinews.provider",
                            new File(pdfPath)));
                    // Without this flag the receiving app cannot read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                }
            });

            ll_openpdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File storageDir = Environment.getExternalStorageDirectory();

                    // pdf_name carries the full path of the shared copy. finish() removes this
                    // screen, so Back from the viewer skips it.
                    Intent intent = new Intent(DetailActivity_full_pdf.this, PDFViewActivity_.class);
                    intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Daily_News_paper/" + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
                    // direcory_path is the app-specific Daily_News_paper folder followed by pdfUrl
                    // exactly as it arrived in the extra.
                    intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdfUrl);
                    startActivity(intent);
                    finish();

                }
            });
        }
        // Registered on every resume so completion broadcasts reach this activity while it is in
        // the foreground; onPause unregisters it.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }
    /**
     * Looks up the saved download id; 0 is used when none is stored. If DownloadManager has no row
     * for that id, for example after it was removed, nothing changes and the wait view stays. The
     * status decides what happens: waiting states do nothing, success moves the file and enables
     * the buttons, and failure clears the download.
     */
    private void queryDownloadStatus() {
        Log.e("idddd22222", "queryDownloadStatus: " + prefs.getLong(DL_ID, 0));
        DownloadManager.Query q = new DownloadManager.Query();
        // The filter limits the cursor to at most one row, the download saved for this paper.
        q.setFilterById(prefs.getLong(DL_ID, 0));
        c = dm.query(q);
        Log.e("idddddddd", "queryDownloadStatus: " + q);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            Log.e("DM Sample", "Status Check: " + status);
            // DownloadManager's status constants are PENDING 1, RUNNING 2, PAUSED 4, SUCCESSFUL 8
            // and FAILED 16. SUCCESSFUL, RUNNING and PAUSED are counted as 1, and PENDING adds its
            // own value of 1, so each of these adds 1. FAILED adds 16. For example, queries that
            // see RUNNING, RUNNING and then SUCCESSFUL leave statusTotal at 3.
            int statusIncrement = status;
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
                statusIncrement = 1;
            }
            statusTotal += statusIncrement;
            Log.e("i22222", "queryDownloadStatus: " + statusTotal);
            // Pending, running and paused do nothing here; a later completion broadcast or resume
            // queries again.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // If permission is missing, isStoragePermissionGranted requests it and returns
                    // false, and the folder is not created on this pass.
                    if (isStoragePermissionGranted()) {
                        String direct_path = Environment.getExternalStorageDirectory() + "/Daily_News_paper";
                        final File directory = new File(direct_path);
                        if (!directory.exists()) {
                            // mkdir creates only the last folder, directly under the external
                            // storage root. Each toast here is cancelled right after it is made,
                            // so none appears.
                            if (directory.mkdir()) {
                                Toast.makeText(DetailActivity_full_pdf.this, direct_path + " can be created.", Toast.LENGTH_SHORT).cancel();
                            } else {
                                Toast.makeText(DetailActivity_full_pdf.this, direct_path + " can't be created.", Toast.LENGTH_SHORT).cancel();
                            }
                        } else {
                            Toast.makeText(DetailActivity_full_pdf.this, direct_path + " already exits.", Toast.LENGTH_SHORT).cancel();
                        }
                    } else {
                        String direct_path = Environment.getExternalStorageDirectory() + "/Daily_News_paper";
                    }

                    // The downloaded file sits in the app-specific folder under the same name that
                    // onResume gave DownloadManager.
                    File downloadedFile = new File(getExternalFilesDir("/Daily_News_paper/"), toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
                    // renameTo returns false when it cannot move the file, and that result is not
                    // checked. The existence test below decides which copy the buttons use.
                    downloadedFile.renameTo(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Daily_News_paper/" + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf")));

                    File storageDir = Environment.getExternalStorageDirectory();

                    File pdfFile = new File(storageDir.getAbsolutePath() + "/Daily_News_paper/" + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
                    // The move worked: the buttons use the shared path, which pdfPath already
                    // holds.
                    if (pdfFile.exists()) {
                        ll_openpdf.setVisibility(View.VISIBLE);
                        ll_pleasewait.setVisibility(View.GONE);
                        ll_share.setVisibility(View.VISIBLE);
                        ll_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                        DetailActivity_full_pdf.this,
                                        "gujaratisamachar.pdfnewspaper.gujaratinews.provider",
                                        new File(pdfPath)));
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(shareIntent);
                            }
                        });

                        ll_openpdf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Opening and closing the downloaded file through
                                    // DownloadManager throws FileNotFoundException, an
                                    // IOException, when the id is unknown. That exception is
                                    // logged and the viewer still opens.
                                    ParcelFileDescriptor file = dm.openDownloadedFile(prefs.getLong(DL_ID, 0));
                                    new ParcelFileDescriptor.AutoCloseInputStream(file).close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                File storageDir = Environment.getExternalStorageDirectory();
                                Intent intent = new Intent(DetailActivity_full_pdf.this, PDFViewActivity_.class);
                                intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Daily_News_paper/" + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
                                intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdfUrl);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // The file stayed in the app-specific folder, so pdfPath is repointed
                        // there and the share button sends that copy.
                        pdfPath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/"
                                + toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf");

                        ll_openpdf.setVisibility(View.VISIBLE);
                        ll_pleasewait.setVisibility(View.GONE);
                        ll_share.setVisibility(View.VISIBLE);
                        ll_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                        DetailActivity_full_pdf.this,
                                        "gujaratisamachar.pdfnewspaper.gujaratinews.provider",
                                        new File(pdfPath)));
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(shareIntent);
                            }
                        });

                        ll_openpdf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    ParcelFileDescriptor file = dm.openDownloadedFile(prefs.getLong(DL_ID, 0));
                                    new ParcelFileDescriptor.AutoCloseInputStream(file).close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                File storageDir = Environment.getExternalStorageDirectory();
                                Intent intent = new Intent(DetailActivity_full_pdf.this, PDFViewActivity_.class);
                                // This copy is opened from the app-specific folder, since the move
                                // to shared storage did not happen.
                                intent.putExtra("pdf_name", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" +
                                        toFileName(news_name + channel_name1 + fileDate + Reffrance_id + ".pdf"));
                                intent.putExtra("direcory_path", storageDir.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/" + pdfUrl);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                    break;
                case DownloadManager.STATUS_FAILED:
                    // A failed download is removed along with this paper's DL_ID, so the next
                    // onResume enqueues this paper again.
                    dm.remove(prefs.getLong(DL_ID, 0));
                    prefs.edit().remove(DL_ID).commit();
                    break;
            }
        }
        // Closed on every path, including when moveToFirst finds no row.
        c.close();
    }
    /**
     * Deletes a file, or a folder together with everything inside it. For a file child,
     * child.delete() removes it. For a non-empty folder child, that first delete returns false;
     * the recursive call then empties it and deletes it at the end.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                child.delete();
                DeleteRecursive(child);
            }

        fileOrDirectory.delete();
    }

    /**
     * Runs a repeating ValueAnimator from 0 to 1 over 1500 ms, with each frame copied into the
     * Lottie view's progress. The animator starts only if the view's progress is exactly 0.
     * Otherwise the progress is reset to 0 and no animator starts.
     */
    private void startCheckAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        // INFINITE repeats until the animator is cancelled; no cancel is made here.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        if (animationView.getProgress() == 0f) {
            valueAnimator.start();
        } else {
            animationView.setProgress(0f);
        }
    }

    /**
     * Same as startCheckAnimation but drives animationView1.
     */
    private void startCheckAnimation1() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView1.setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        if (animationView1.getProgress() == 0f) {
            valueAnimator.start();
        } else {
            animationView1.setProgress(0f);
        }
    }

    /**
     * Converts seconds to milliseconds and formats the result in the device's default time zone as
     * dd/MM/yyyy. Any exception returns "". A timestamp above roughly 9.2e15 seconds wraps around
     * in the multiplication instead of failing.
     */
    public String getDateCurrentTimeZone1(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same conversion as getDateCurrentTimeZone1, but with underscores. The result goes into the
     * PDF file name, so the name depends on the device's time zone: the same created_date can
     * produce different names in different zones.
     */
    public String getDateCurrentTimeZone2(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date date = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy");
            return sdf.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Only mFilePaths is cleared; isMerged and message are ignored.
     */
    @Override
    public void resetValues(boolean isMerged, String message) {
        this.mFilePaths.clear();
    }

    /**
     * Replaces every '/' with '_' so the concatenated title cannot open sub-folders; all other
     * characters stay. For example, "A/B.pdf" becomes "A_B.pdf". Callers pass a concatenation,
     * which in Java is never null.
     */
    private static String toFileName(String name) {
        return name.replace('/', '_');
    }

    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    public static String getDefaultStorageLocation() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Daily_News_paper/";

    }

    /**
     * Does nothing when the path does not exist. exec starts rm in a separate process and does not
     * wait for it, so the method can return before the deletion finishes. An IOException from exec
     * is silently dropped.
     */
    public static void deleteFiles(String file_name) {

        File file = new File(file_name);

        if (file.exists()) {

            // Path passed as a single argument so spaces can't split it into extra targets
            String[] deleteCmd = {"rm", "-r", file_name};
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(deleteCmd);
            } catch (IOException e) {
            }

        }


    }

    /**
     * Waits for MediaScannerConnection to index the file, then shares the content URI it returns.
     * That URI can be null when the scan fails, and the share intent is sent either way.
     */
    public void shareVideo(final String Title, String fileLocation) {

        MediaScannerConnection.scanFile(this, new String[]{fileLocation}, null, new MediaScannerConnection.OnScanCompletedListener() {

            public void onScanCompleted(String path, Uri uri) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("pdf/*");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, Title);

                shareIntent.putExtra(Intent.EXTRA_TITLE, Title);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                shareIntent.putExtra(Intent.EXTRA_TEXT, "To read more paper please download Daily_News_paper app https://play.google.com/store/apps/details?id=gujaratisamachar.pdfnewspaper.gujaratinews");

                // With this flag the started activity is cleared when the task is reset.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.sharevideo)));

            }

        });

    }

    /**
     * Writes a grayscale JPEG copy of every image path in mStrings into the PDFfilter folder on
     * external storage. Each path is removed as its load is queued. getTarget adds the new file's
     * path back once the bitmap is written, so the list ends up holding the grayscale copies
     * instead of the originals.
     */
    private void saveCurrentImageInGrayscale() {
        try {
            File filterDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFfilter");
            filterDir.mkdirs();

            final Picasso picasso = Picasso.with(this);
            final GrayscaleTransformation gpuImageGrayscaleFilter = new GrayscaleTransformation();


            // The loop runs backwards so that remove(i) shifts only entries already visited.
            for (int i = mStrings.size() - 1; i >= 0; i--) {
                // The name comes from the filter_file_name format resource, filled with the
                // current time in milliseconds and "grayscale".
                String fileName = filterDir + "/" + String.format(getString(R.string.filter_file_name),
                        String.valueOf(System.currentTimeMillis()), "grayscale");


                // Picasso loads asynchronously; the file is written later in the target's
                // onBitmapLoaded.
                picasso.load(new File(mStrings.get(i)))
                        .transform(gpuImageGrayscaleFilter)
                        .into(getTarget(fileName));
                mStrings.remove(i);
            }


        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        }
    }

    /**
     * Returns a Picasso Target that saves the loaded bitmap to filePath as a JPEG at quality 100.
     * A failed load does nothing, and a failed write is logged without adding the path.
     */
    private Target getTarget(final String filePath) {
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {


                File file = new File(filePath);
                try {
                    // createNewFile returns false if the file already exists; FileOutputStream
                    // then overwrites it.
                    file.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                    ostream.flush();
                    ostream.close();

                    // The path is added only after the write completes, so mStrings never holds a
                    // path whose file was not written.
                    mStrings.add(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    /**
     * Builds a fresh ImageToPDFOptions from the saved preferences. The defaults are border 0,
     * compression 40 (stored as the string "40"), page size "A4" and scale type
     * maintain_aspect_ratio; there is no password or watermark, margins are zero and the
     * page-number style is cleared. It also clears the shared mStrings list.
     */
    private void resetValues1() {
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(mSharedPreferences.getInt("Image_border_text", 0));
        int def = mSharedPreferences.getInt("DefaultCompression", 40);
        mPdfOptions.setQualityString(Integer.toString(def));
        mPdfOptions.setPageSize(mSharedPreferences.getString("DefaultPageSize", "A4"));
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        mStrings.clear();
        mImageScaleType = mSharedPreferences.getString("image_scale_type",
                "maintain_aspect_ratio");
        mPdfOptions.setMargins(0, 0, 0, 0);
        mPageNumStyle = null;
    }

    /**
     * On API 23 and up, if any of the three permissions is missing, all three are requested in one
     * dialog and false is returned. Below API 23, or when all three are already granted, it
     * returns true. The request is asynchronous, so a false result means the permissions are not
     * held yet, not that they were refused.
     */
    private boolean getRuntimePermissions(boolean openSelectImages) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED)) {
            // Kept so that a permission result, once it arrives, can tell whether image selection
            // was asked for.
            mOpenSelectImages = openSelectImages;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
            return false;
        }
        return true;
    }

    /**
     * Releases the com.facebook.ads interstitial if one is held and drops the reference before the
     * activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void mergeStarted() {

    }

    /**
     * Hides the wait view right away when pdfO1 is non-empty. Otherwise it shows Please_Wait and
     * reveals the open button after a delay: 10 s for a pdf or PDF extension, 30 s for any other.
     * pdfO1 and extension must be non-null before this call. The no-argument Handler posts to the
     * calling thread's looper, so this must run on a thread with a looper, such as the main
     * thread.
     */
    public void process() {

        try {
            // A FileNotFoundException from an unknown download id is logged, and the method
            // carries on.
            ParcelFileDescriptor file = dm.openDownloadedFile(prefs.getLong(DL_ID, 0));
            new ParcelFileDescriptor.AutoCloseInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        File storageDir = Environment.getExternalStorageDirectory();
        // This check looks for Daily_News_paper + Reffrance_id + ".pdf" in the shared folder and
        // enables sharing only if that file exists.
        File pdfFile = new File(storageDir.getAbsolutePath() + "/Daily_News_paper/" + toFileName("Daily_News_paper" + Reffrance_id + ".pdf"));
        if (pdfFile.exists()) {
            ll_share.setVisibility(View.VISIBLE);
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pdfPath)));
                    share.setType("application/pdf");
                    startActivity(share);
                }
            });
        }

        Log.e("xxxx", "queryDownloadStatus: " + extension);
        if (!pdfO1.equals("")) {
            Log.e("devlog", "run: 5");
            ll_openpdf.setVisibility(View.VISIBLE);
            ll_pleasewait.setVisibility(View.GONE);
        } else {
            download.setText(getString(R.string.Please_Wait));
            // The extension test is case-sensitive for exactly "pdf" and "PDF"; a mixed-case value
            // such as "Pdf" takes the 30-second branch.
            if (extension.equals("pdf") || extension.equals("PDF")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("devlog", "run: 6");
                        ll_openpdf.setVisibility(View.VISIBLE);
                        ll_pleasewait.setVisibility(View.GONE);
                    }
                }, 10000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("devlog", "run: 7");
                        ll_openpdf.setVisibility(View.VISIBLE);
                        ll_pleasewait.setVisibility(View.GONE);
                    }
                }, 30000);
            }
        }
    }

    /**
     * mInterstitialAd must already be assigned, because both setAdListener and loadAd are called
     * on it. The ad is shown from onAdLoaded; the other callbacks do nothing.
     */
    public void loadInterstitialAd() {
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The check guards against the field having been cleared, or the ad not being
                // ready, by the time the callback runs.
                if (mInterstitialAd == null || !mInterstitialAd.isAdLoaded()) {
                    return;
                }
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * Below API 23 this returns true. From API 23 it returns true if write-storage permission is
     * held. Otherwise it starts the permission request, which is asynchronous, and returns false
     * at once; callers must check again later.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Uses the same request code as getRuntimePermissions, so one result handler would
                // receive both requests.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Used by loadInterstitialAd; onDestroy releases the separate interstitialAd field.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Assigned in googleads; loadRewardedVideoAd needs it set first.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Initializes Mobile Ads with the google_app_id1 resource and takes the shared rewarded-video
     * instance. It attaches a listener that shows the video as soon as it loads, then loads it.
     * The listener must be set before loadRewardedVideoAd, or the load callback has nothing to
     * show the ad.
     */
    private void googleads() {
        MobileAds.initialize(this, getString(R.string.google_app_id1));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        // This comes after setRewardedVideoAdListener so that onRewardedVideoAdLoaded reaches the
        // listener.
        loadRewardedVideoAd();

    }

    /**
     * Loads the ad unit named by the google_reward resource with a plain AdRequest, without the
     * test-device entries used in onCreate.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.google_reward), new AdRequest.Builder().build());
    }

    /**
     * show is called only when isLoaded reports a ready ad, so an early call does nothing.
     */
    private void showInterstitialAd() {

        if (mAdMobInterstitialAd.isLoaded()) {
            mAdMobInterstitialAd.show();
        }
    }
}
