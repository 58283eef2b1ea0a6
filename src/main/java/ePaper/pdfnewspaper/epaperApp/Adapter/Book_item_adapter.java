/*
 * Lists Book_item entries as cards with name and cover, and marks each card whose PDF already
 * exists on external storage. A tap starts loading an interstitial ad and at once opens
 * Magazine_detail_Activity with the item's fields as extras and a shared-element transition for
 * cover and title. The single mInterstitialAd field is shared by all cards: each tap destroys the
 * previous ad and builds a new one, and loadInterstitialAd shows whichever ad finishes loading.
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

import ePaper.pdfnewspaper.epaperApp.Book_item_Activity;
import ePaper.pdfnewspaper.epaperApp.Magazine_detail_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.Book_item;
import ePaper.pdfnewspaper.epaperApp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Book_item_adapter extends RecyclerView.Adapter<Book_item_adapter.RecyclerViewHolders> {

    private List<Book_item> book_item;
    private Context context;
    String channel_id;
    private ProgressDialog mProgressDialog;

    /**
     * Holds the ad from the latest tap only; it stays null until the first tap.
     */
    InterstitialAd mInterstitialAd;

    private String status;
    /**
     * Because the constructor takes a Book_item_Activity, context is always an Activity, which the
     * cast in openActivityVdMultipleViews relies on.
     */
    public Book_item_adapter(List<Book_item> book_item1, Book_item_Activity activity) {
        this.book_item= book_item1;
        this.context = activity;
    }

    @Override
    public Book_item_adapter.RecyclerViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null root the layout's own sizing is lost, so the card is given full width and
        // content height just below.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_book_mag, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(lp);
        return new Book_item_adapter.RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final Book_item_adapter.RecyclerViewHolders holder, final int position) {
        holder.tv_m_name.setText(book_item.get(position).getName());

                         Log.e("image", "onBindViewHolder: "+book_item.get(position).getCover_photo() );
                           // getCover_photo() must not be null. An empty value skips Glide and
                           // puts back the layout's placeholder.
                           if (book_item.get(position).getCover_photo().length()>0 ){

                            Glide.with(context).load(book_item.get(position).getCover_photo()).into(holder.iv_magazine);}
                           else {
                            // Cancels a pending load on a recycled card so that it cannot replace
                            // the placeholder set on the next line.
                            Glide.with(context).clear(holder.iv_magazine);
                            holder.iv_magazine.setImageResource(R.drawable.newspaper_thumnail);
                           }
        // mark items whose pdf has already been downloaded
        File storageDir = Environment.getExternalStorageDirectory();
        // The path joins the external storage root, the Daily_News_paper folder, the item name,
        // the "_magazine_and_book" suffix and the id; for name "Tech" and id "7" it checks
        // .../Daily_News_paper/Tech_magazine_and_book7.pdf. Both name and id are part of the file
        // name, so a change to either makes the card look not downloaded.
        File pdfFile = new File(storageDir.getAbsolutePath() +"/Daily_News_paper/" + book_item.get(position).getName()+"_magazine_and_book" + book_item.get(position).getId() + ".pdf");
        if (pdfFile.exists()) {
            holder.ll_rad_icon.setVisibility(View.VISIBLE);
        } else {
            // Setting visibility in both branches means a recycled card never keeps the icon of
            // the item it showed before.
            holder.ll_rad_icon.setVisibility(View.GONE);
        }
                holder.ll_magazine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old ad is destroyed before the field is overwritten, since its only
                        // reference is about to be lost.
                        if (mInterstitialAd != null) mInterstitialAd.destroy();
                        mInterstitialAd = new InterstitialAd(context,context.getString(R.string.interstial_id));
                        // The load is asynchronous; the detail screen opens just below without
                        // waiting, and the listener shows the ad whenever it finishes loading.
                        loadInterstitialAd();


                        String id1 = book_item.get(position).getId();
                        String name1 = book_item.get(position).getName();
                        String pdf1 = book_item.get(position).getPdf();
                        String cover_photo1 = book_item.get(position).getCover_photo();
                        String create_date1 = book_item.get(position).getCreated_date();
                        String desciptoin= book_item.get(position).getDescriptions();
                        openActivityVdMultipleViews(context,holder.iv_magazine,holder.tv_m_name,
                                id1,name1,pdf1,cover_photo1,create_date1,desciptoin);



                    }
                });

    }


    @Override
    public int getItemCount() {
        return this.book_item.size();
    }

    public String getDateCurrentTimeZone(long timestamp) {
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date currenTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            return  sdf.format(currenTimeZone);
        }catch (Exception e) {
        }
        return "";
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView tv_m_name;
        private ImageView iv_magazine;
        LinearLayout ll_rad_icon;
        private RelativeLayout ll_magazine;
        private final Context context;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            context = itemView.getContext();

            tv_m_name = (TextView) itemView.findViewById(R.id.tv_m_name);

            iv_magazine = (ImageView) itemView.findViewById(R.id.iv_magazine);

            ll_magazine=(RelativeLayout) itemView.findViewById(R.id.ll_magazine);

            ll_rad_icon=(LinearLayout) itemView.findViewById(R.id.ll_rad_icon);

        }



    }
    /**
     * Passes each field as a string extra under its own key and starts the detail activity with a
     * scene transition that pairs the cover image with the name "profile" and the title with
     * "text".
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void openActivityVdMultipleViews(Context context, ImageView artistImage,TextView artistName,
                                             String id1, String name1, String pdf1, String cover_photo1, String create_date1,String desciptoin) {
        Intent intent = new Intent(context, Magazine_detail_Activity.class);
        intent.putExtra("id1", id1);
        intent.putExtra("name1", name1);
        intent.putExtra("pdf1", pdf1);
        intent.putExtra("cover_photo1", cover_photo1);
        intent.putExtra("create_date1", create_date1);
        intent.putExtra("desciptoin", desciptoin);
        Pair<View, String> pair1 = Pair.create((View) artistImage, "profile");
        Pair<View, String> pair2 = Pair.create((View) artistName, "text");
        ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.
                makeSceneTransitionAnimation(((Activity) context), pair1, pair2).toBundle());
    }

    /**
     * Sets a listener whose only action is to show the ad once it has loaded, then starts the
     * load. mInterstitialAd must already be assigned, as onClick does just before calling this;
     * errors are ignored, so a failed load simply shows nothing.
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
                ((InterstitialAd) ad).show();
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
