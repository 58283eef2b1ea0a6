/*
 * Mixes news posts with ad slots in one list. Every fifth position after 0 is an ad row.
 * getItemCount adds those slots to the post count, and getRealPosition maps a post row back to its
 * index in the post list. These three rely on the same spacing and must change together. Ad rows
 * are inflated from the native ad layout but left unbound. Post rows show a headline, a tag and an
 * image, and a tap on the image opens the detail screen with those fields.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import de.hdodenhof.circleimageview.CircleImageView;

import ePaper.pdfnewspaper.epaperApp.Model.News_feed_model;
import ePaper.pdfnewspaper.epaperApp.News_feed_Detail;
import ePaper.pdfnewspaper.epaperApp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class News_feed_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; row count and binding both read it directly.
     */
    private List<News_feed_model> mPostItems;
    private List<NativeAd> mAdItems;
    private Activity mActivity;
    private NativeAdsManager mNativeAdsManager;

    private static final int LIST_AD_DELTA = 3;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * The spacing used by getItemViewType, getItemCount and getRealPosition.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;


    public News_feed_adapter(Activity activity, List<News_feed_model> postItems, NativeAdsManager adsManager) {
        mNativeAdsManager = adsManager;
        mPostItems = postItems;
        mAdItems = new ArrayList<>();
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_unit, parent, false);

            return new AdHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_news_feed, parent, false);
        return new PostHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a post. Positions 5, 10, 15 and so on are ads.
        if (position > 0 && position % AD_DISPLAY_FREQUENCY == 0) {
            return AD_TYPE;
        }

        return POST_TYPE;
    }

    @Override
    public int getItemCount() {
        int adCount = 0;
        // Ads are counted only when there are more than five posts, one before each further run of
        // four. 5 posts give 5 rows, 6 give 7, 12 give 14 with ads at 5 and 10, and 18 give 22.
        if (mPostItems.size() > 0 && mPostItems.size() > AD_DISPLAY_FREQUENCY) {
            adCount = (mPostItems.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
        }
        return mPostItems.size() + adCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Ad slots are left unbound; only post rows get content
        if (holder.getItemViewType() != AD_TYPE) {
            PostHolder postHolder = (PostHolder) holder;
            // For example, position 7 maps to post 6, because one ad slot (5) comes before it.
            final News_feed_model postItem = mPostItems.get(getRealPosition(position));

            postHolder.card_title.setText(postItem.getHeadline());
            postHolder.card_subtitle.setText(postItem.getTag());

            // A gray placeholder shows while the image loads, and white shows if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.color.white)
                    .placeholder(R.color.ll_gray);

            Glide.with(mActivity)
                    .load(postItem.getMedia())
                    .apply(requestOptions)
                    .into(postHolder.card_image);


            // Only the image is clickable. The listener captures this row's post object, not its
            // position, so the tap opens the post that was bound to the row.
            postHolder.card_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String card_title = postItem.getHeadline();
                    String card_subtitle = postItem.getTag();
                    String card_detail =postItem.getDescriptions();
                    String img =postItem.getMedia();

                    // Any reader of these extras has to use the same key strings.
                    Intent i = new Intent(mActivity, News_feed_Detail.class);
                    i.putExtra("card_title", card_title);
                    i.putExtra("card_subtitle", card_subtitle);
                    i.putExtra("card_detail", card_detail);
                    i.putExtra("card_img", img);
                    mActivity.startActivity(i);
                }
            });

        }
    }
    /**
     * Treats the timestamp as seconds and formats it in the default zone as a 12-hour "hh:mm" with
     * no AM/PM. Any exception returns "".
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
     * Binds only the title, subtitle and image views.
     */
    private static class PostHolder extends RecyclerView.ViewHolder {
        public TextView card_title;
        public TextView card_subtitle;
        CircleImageView profile_image;
        ImageView card_image;
        LinearLayout ll_category;

        PostHolder(View itemView) {
            super(itemView);

            card_title = itemView.findViewById(R.id.card_title);
            card_subtitle = itemView.findViewById(R.id.card_subtitle);
            card_image = itemView.findViewById(R.id.card_image);

        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {

        TextView tvAdTitle;
        TextView tvAdSponsoredLabel;
        MediaView mvAdMedia;
        Button btnAdCallToAction;
        TextView tvAdBody;
        AdIconView ivAdIcon;
        TextView tvAdSocialContext;
        LinearLayout adChoicesContainer;

        AdHolder(View itemView) {
            super(itemView);



        }
    }
    // Maps an adapter position to its post index by skipping the ad slots before it
    private int getRealPosition(int position) {
        // Position 11 gives 11 - 2 = 9, skipping the ads at 5 and 10. Only post positions should
        // come here; an ad position such as 5 would map to 4 and repeat that post.
        return position - position / AD_DISPLAY_FREQUENCY;
    }

}
