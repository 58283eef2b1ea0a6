/*
 * Shows a list of Book_category rows as cards, each with its name and a Glide-loaded image, and
 * opens Book_category_Activity for the tapped row. RecyclerView calls onCreateViewHolder to
 * inflate a card and then onBindViewHolder to fill it and attach its click listener. The list
 * passed to the constructor is read directly, so getItemCount and binding always reflect what that
 * list currently holds.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ePaper.pdfnewspaper.epaperApp.Book_Activity;
import ePaper.pdfnewspaper.epaperApp.Book_category_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.Book_category;
import ePaper.pdfnewspaper.epaperApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Book_category_Adapter extends RecyclerView.Adapter<Book_category_Adapter.RecyclerViewHolders> {

    private List<Book_category> book_category;
    private Context context;
    String channel_id;
    private ProgressDialog mProgressDialog;

    private String status;
    /**
     * The context is the Book_Activity passed in, and it serves both as the Glide scope and as the
     * starter of the next activity.
     */
    public Book_category_Adapter(List<Book_category> book_category1, Book_Activity activity) {
        this.book_category= book_category1;
        this.context = activity;
    }

    @Override
    public Book_category_Adapter.RecyclerViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null root drops the layout's own root parameters, so the next two lines
        // give the card full width and content height.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_magazine_category, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(lp);
        return new Book_category_Adapter.RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final Book_category_Adapter.RecyclerViewHolders holder, final int position) {
        holder.tv_m_name.setText(book_category.get(position).getCategory_name());

                         Log.e("image", "onBindViewHolder: "+book_category.get(position).getImage() );
                           // getImage() must not be null. An empty value skips Glide and puts
                           // back the layout's placeholder.
                           if (book_category.get(position).getImage().length()>0 ){

                            Glide.with(context).load(book_category.get(position).getImage()).into(holder.iv_magazine);}
                           else {
                            // Clearing cancels any load still pending on a recycled card, so an
                            // older image cannot land on top of the placeholder set next.
                            Glide.with(context).clear(holder.iv_magazine);
                            holder.iv_magazine.setImageResource(R.drawable.newspaper_thumnail);
                           }


                holder.ll_magazine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Book_category_Activity.class);
                        // The extras carry the row's id and name under the keys "magazine_id" and
                        // "magazin_category_name", spelled as written, so any reader of this
                        // intent must use the same strings.
                        intent.putExtra("magazine_id",book_category.get(position).getId());
                        intent.putExtra("magazin_category_name",book_category.get(position).getCategory_name());
                        context.startActivity(intent);
                    }
                });

    }


    @Override
    public int getItemCount() {
        return this.book_category.size();
    }

    /**
     * Treats timestamp as seconds since the epoch, multiplies by 1000 for milliseconds and formats
     * hour and minute on a 12-hour clock in the device time zone; for example 90 becomes 90000 ms,
     * which in UTC prints "12:01". Any exception returns "".
     */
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

    /**
     * Looks up the name, image and clickable container views once, when the card is inflated, so
     * binding reuses them without further searches.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView tv_m_name;
        private ImageView iv_magazine;
        private LinearLayout ll_magazine;
        private final Context context;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            context = itemView.getContext();

            tv_m_name = (TextView) itemView.findViewById(R.id.tv_m_name);

            iv_magazine = (ImageView) itemView.findViewById(R.id.iv_magazine);

            ll_magazine=(LinearLayout) itemView.findViewById(R.id.ll_magazine);

        }



    }
}
