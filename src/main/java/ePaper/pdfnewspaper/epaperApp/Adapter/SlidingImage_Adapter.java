/*
 * Feeds a ViewPager with one zoomable page image per entry. Each page carries its 1-based page
 * number, and a GlideImageLoader drives the progress bar and the wait text. instantiateItem adds
 * each page's root view to the container and returns it as the page key. destroyItem removes that
 * same view. Nothing is saved or restored for the adapter itself.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import ePaper.pdfnewspaper.epaperApp.GlideImageLoader;
import ePaper.pdfnewspaper.epaperApp.Model.Pdf_img;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Utils.TouchImageView;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Pdf_img> pdf_img;
    /**
     * Together with the two TextViews below, this field is overwritten on every instantiateItem,
     * so it points at the most recently created page, not the current one.
     */
    ProgressBar progressBar;
    private TextView please_wait;
    private TextView tv_number;
    RequestOptions requestOptions = new RequestOptions();

    public SlidingImage_Adapter(Context context, List<Pdf_img> pdf_img) {
        this.context = context;
        this.pdf_img = pdf_img;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return pdf_img.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.image);
        progressBar = (ProgressBar) imageLayout.findViewById(R.id.progress);
        please_wait = (TextView) imageLayout.findViewById(R.id.please_wait);

        tv_number = (TextView) imageLayout.findViewById(R.id.tv_number);

        Log.e("11111111", "instantiateItem: "+position );

        pdf_img.get(position).getImg().length();

        // Page numbers are 1-based: position 0 shows "1".
        tv_number.setText(String.valueOf(position + 1));

        // Disallowing hardware bitmaps keeps the image in a config whose pixels can be read and
        // drawn on a software canvas. HIGH priority puts these loads ahead of normal ones.
        RequestOptions options = new RequestOptions()
                .disallowHardwareConfig()
                .placeholder(R.color.white)
                .error(R.color.white)
                .priority(Priority.HIGH);
        GlideImageLoader imageLoader = new GlideImageLoader(imageView, progressBar,please_wait);
        imageLoader.load(pdf_img.get(position).getImg(), options);


        // Index 0 puts the new page first among the container's children; the pager positions
        // pages itself.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager gets no adapter state to keep.
        return null;
    }

}
