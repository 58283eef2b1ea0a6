/*
 * Shows magazine or book entries as cards with a name, a cover image and a "read" marker that is
 * visible only when a matching PDF exists in external storage. Binding reads each item from the
 * list by position. The same position is read again when the card is tapped. A tap starts loading
 * an interstitial ad and then opens the detail screen with a shared-element transition on the
 * cover and title views. The ad is held in one field shared by all taps, and loadInterstitialAd
 * depends on that field having just been set.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ePaper.pdfnewspaper.epaperApp.Magazine_detail_Activity;
import ePaper.pdfnewspaper.epaperApp.Magazine_sub_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.Magazine_subcategory;
import ePaper.pdfnewspaper.epaperApp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Magazine_subcategory_Adapter extends RecyclerView.Adapter<Magazine_subcategory_Adapter.RecyclerViewHolders> {

    /**
     * Held by reference, not copied, so getItemCount and every bind see later changes to the
     * caller's list; those changes still need a notify call to reach the screen.
     */
    private List<Magazine_subcategory> magazine_subcategory;
    /**
     * The Magazine_sub_Activity given to the constructor; Glide, the string lookup and the
     * Activity cast in openActivityVdMultipleViews all use it.
     */
    private Context context;
    String channel_id;
    private ProgressDialog mProgressDialog;
    private String status;
    /**
     * The most recently created interstitial; each tap replaces it, so at most one ad object is
     * live here.
     */
    InterstitialAd mInterstitialAd;

    public  Magazine_subcategory_Adapter(List<Magazine_subcategory> magazine_details_models, Magazine_sub_Activity sub_category_activity) {
        this.magazine_subcategory = magazine_details_models;
        this.context = sub_category_activity;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's own root layout params are not
        // applied against the RecyclerView.
        View magazine_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_book_mag, null);
        return new RecyclerViewHolders(magazine_view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holders, final int position) {
        holders.tv_m_name.setText(magazine_subcategory.get(position).getName());

        Log.e("image", "onBindViewHolder: "+magazine_subcategory.get(position).getCover_photo() );

        // An empty cover URL skips the Glide load and puts back the layout's placeholder.
        if (magazine_subcategory.get(position).getCover_photo().length() > 0) {
            Glide.with(context).load(magazine_subcategory.get(position).getCover_photo())
                    .into(holders.iv_magazine);
        } else {
            // Clearing cancels any load still pending on a recycled holder, so an earlier item's
            // cover cannot land on top of the placeholder.
            Glide.with(context).clear(holders.iv_magazine);
            holders.iv_magazine.setImageResource(R.drawable.newspaper_thumnail);
        }

        // Show the "read" marker when this item's PDF was already downloaded
        File folder = Environment.getExternalStorageDirectory();
        // The name and id together form the file name: name "Weekly" with id "7" gives
        // Daily_News_paper/Weekly_magazine_and_book7.pdf under the external storage root. A
        // different name or id gives a different path, and the marker then stays hidden.
        File file = new File(folder.getAbsolutePath() + "/Daily_News_paper/"+ magazine_subcategory.get(position).getName() +"_magazine_and_book"+ magazine_subcategory.get(position).getId()+".pdf");
        if (file.exists()){

            holders.ll_rad_icon.setVisibility(View.VISIBLE);

        } else {
            // Holders are recycled, so the marker has to be hidden explicitly or it would carry
            // over from an earlier item.
            holders.ll_rad_icon.setVisibility(View.GONE);
        }


        holders.ll_magazine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new ad object is created on every tap. Loading is asynchronous, so the detail
                // screen starts first and the ad shows over it once loaded. The previous one is
                // destroyed first.
                if (mInterstitialAd != null) mInterstitialAd.destroy();
                mInterstitialAd = new InterstitialAd(context, context.getString(R.string.interstial_id));
                loadInterstitialAd();
                // Uses the position captured when the row was bound; if the list changes without a
                // rebind, this reads a different entry or goes out of range.
                String id = magazine_subcategory.get(position).getId();
                String name = magazine_subcategory.get(position).getName();
                String pdf = magazine_subcategory.get(position).getPdf();
                String img = magazine_subcategory.get(position).getCover_photo();
                String date = magazine_subcategory.get(position).getCreated_date();
                String desciptoin = magazine_subcategory.get(position).getDescriptions();
                // The holder's own image and title views become the shared elements for the
                // transition.
                openActivityVdMultipleViews(context, holders.iv_magazine, holders.tv_m_name, id, name, pdf, img, date, desciptoin);

            }
        });

    }

    @Override
    public int getItemCount() {
        return this.magazine_subcategory.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView tv_m_name;
        private RelativeLayout ll_magazine;
        private ImageView iv_magazine;
        private final Context context;
        LinearLayout ll_rad_icon;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_m_name = (TextView) itemView.findViewById(R.id.tv_m_name);
            iv_magazine = (ImageView) itemView.findViewById(R.id.iv_magazine);
            ll_magazine = (RelativeLayout) itemView.findViewById(R.id.ll_magazine);
            ll_rad_icon = (LinearLayout) itemView.findViewById(R.id.ll_rad_icon);

        }
    }
    /**
     * Treats the timestamp as seconds and formats it in the default time zone as a 12-hour "hh:mm"
     * with no AM/PM. For example, 3600 in a UTC zone gives "01:00". Any exception returns "".
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000L);
            Date currenTimeZone = calendar.getTime();
            return new SimpleDateFormat("hh:mm").format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * Packs the item's fields as string extras. Whatever screen reads them has to use exactly
     * these key strings, including "desciptoin".
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void openActivityVdMultipleViews(Context context, ImageView m_image, TextView m_title, String id, String name, String pdf, String cover_photo, String created_date, String descriptoin) {
        Intent i = new Intent(context, Magazine_detail_Activity.class);
        i.putExtra("id1", id);
        i.putExtra("name1", name);
        i.putExtra("pdf1", pdf);
        i.putExtra("cover_photo1", cover_photo);
        i.putExtra("create_date1", created_date);
        i.putExtra("desciptoin", descriptoin);

        // Scene transitions pair views by transition name, so the detail screen's matching views
        // need the names "profile" and "text" for the animation to link them.
        Pair<View, String> p1 = Pair.create((View) m_image, "profile");
        Pair<View, String> p2 = Pair.create((View) m_title, "text");


        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation((Activity) context, p1, p2);
        ActivityCompat.startActivity(context, i, options.toBundle());
    }

    /**
     * Requires mInterstitialAd to be set first. The listener acts only in onAdLoaded, where it
     * shows the ad as soon as it arrives. Errors and the other callbacks do nothing, so a failed
     * load simply shows no ad.
     */
    public void loadInterstitialAd() {
        mInterstitialAd.setAdListener(new InterstitialAdListener() {

            // Implement all the callbacks from the InterstitialAdListener interface

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onError(Ad ad, AdError error) {


            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // The listener is attached before loading starts, so the loaded callback cannot be missed.
        mInterstitialAd.loadAd();
    }
}
