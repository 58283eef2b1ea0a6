/*
 * Lists the files in a Daily_News_paper folder on external storage in a grid, and shows a no-data
 * view when that folder is missing or empty. It also runs a banner ad and an interstitial ad that
 * shows itself as soon as it loads. onCreate finds the views first because createData depends on
 * them: it uses no_data directly and fills listVideo before adapter() binds that list to the grid.
 * The Facebook ad views are created in onCreate and destroyed in onDestroy.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.app.ActionBar;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

import ePaper.pdfnewspaper.epaperApp.Adapter.ViewPagerAdapter;
import ePaper.pdfnewspaper.epaperApp.Model.VideoArrayAdapter;
import ePaper.pdfnewspaper.epaperApp.Model.VideoList;
import ePaper.pdfnewspaper.epaperApp.movie.FloatingView;

import java.io.File;
import java.util.ArrayList;

public class Downloed_list extends AppCompatActivity {
    private ActionBar myActionBar;
    ArrayList<VideoList> listVideo = new ArrayList<>();
    VideoArrayAdapter adapter;
    GridView listView;
    ViewPagerAdapter viewPagerAdapter;
    TextView tv_downloed,tv_download_file;
    private AdView adView,g_adView;
    LinearLayout no_data,ll_back;
    private RelativeLayout layout_ads_main_screen;
    private AdView mAdMobAdView;
    SwipeRefreshLayout swipelayout;
    com.facebook.ads.AdView adview;
    InterstitialAd mInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloed);
        listView = findViewById(R.id.video);

        swipelayout=findViewById(R.id.swipeRefreshLayout);
        ll_back=findViewById(R.id.ll_back);
        tv_download_file=findViewById(R.id.tv_download_file);
        no_data=findViewById(R.id.no_data);
        tv_download_file.setVisibility(View.VISIBLE);


        // The interstitial is created here, and loadInterstitialAd then attaches the listener and
        // starts the load, so the listener is in place before any callback can fire.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.interstial_id));
        loadInterstitialAd();



        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swipelayout.setRefreshing(false);
        adview = new com.facebook.ads.AdView(this, getString(R.string.Bannerplacement_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adview);

        // Request an ad
        adview.loadAd();


       // createData needs listView and no_data assigned, so it must stay after the findViewById
       // calls above.
       createData();

        // The floating view is held in static fields of FloatingView. If it was never created or
        // is not attached, the exception is only logged, so this screen still opens.
        try {
            // Remove the floating view if it is showing
            FloatingView.windowManager.removeView(FloatingView.view);

        } catch (IllegalArgumentException | NullPointerException e) {
            Log.e("error", e.toString());
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getApplicationContext());

    }


    public void adapter() {
        // define an adapter
        adapter = new VideoArrayAdapter(this, R.layout.custome_list_video, listVideo);
        listView.setAdapter(adapter);

    }


    /**
     * Builds one VideoList entry per file in the folder and then binds the list to the grid, even
     * when it is empty.
     */
    public void createData() {
        File folder = new File(Environment.getExternalStorageDirectory(), "/Daily_News_paper/");

        // list() returns null when the path does not exist or is not a directory, so this one test
        // covers a missing folder as well as an empty one.
        if(folder.list()==null || folder.list().length==0){
            no_data.setVisibility(View.VISIBLE);
        }

        if (folder.isDirectory()) {
            File[] files = folder.listFiles();

            // listFiles() can also return null, and the empty array makes the loop skip instead of
            // throwing.
            for (File file : files != null ? files : new File[0]) {
                VideoList videoList = new VideoList();
                videoList.setVideo_uri(Uri.parse(file.getAbsolutePath()));
                videoList.setVideo_name(file.getName());
                // The size is kept in hundredths of a megabyte through integer division, which
                // truncates. For example, 1,500,000 bytes times 100 is 150,000,000; dividing by
                // 1024 gives 146,484, and dividing again gives 143, so the label below reads
                // 1.43MB.
                double size = Math.round((file.length()*100)/1024/1024);
                videoList.setVideo_size(size/100+"MB");
                videoList.setMore(R.drawable.ic_more);
                // Each entry is inserted at index 0, so the grid shows the files in the reverse of
                // listFiles() order.
                listVideo.add(0,videoList);
            }
        }
        adapter();
    }

    @Override
    public void onDestroy() {
        if (adview != null) {
            adview.destroy();
        }
        mInterstitialAd.destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only onAdLoaded does anything: it shows the ad at once, so the interstitial appears whenever
     * the load finishes. Errors are ignored and no retry is made.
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
                mInterstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        mInterstitialAd.loadAd();
    }
}
