/*
 * Lists language categories as tappable rows and gives each known language its own background
 * colour. onBindViewHolder sets the row's name, picks the colour by an exact match on that name,
 * and wires the row to report its position to the listener registered through setEventListener.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;

import ePaper.pdfnewspaper.epaperApp.Model.Langauge_category;
import ePaper.pdfnewspaper.epaperApp.R;

import java.util.List;

public class category_list_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Langauge_category> language_category;
    LayoutInflater inflater;
    /**
     * Callback through which the host learns which row was tapped; it receives the position
     * captured when the row was bound.
     */
    public interface EventListener{
        void onItemViewClick(int position);
    }
    EventListener mEventListener;
    Context mContext1;

    NativeAdsManager nativeAdsManager;
    public category_list_adapter(Context context,List<Langauge_category> language_category) {
        this.language_category = language_category;
        mContext1 = context;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching keeps the layout's own size parameters,
        // and RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.category_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final  MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tv_m_name.setText(language_category.get(position).getCategory_name11());
        String category_name = language_category.get(position).getCategory_name11();
        Log.e( "category_name", "onBindViewHolder: "+category_name );

        // Only these eight exact strings get a colour. Any other name sets nothing, so the row
        // keeps the layout's background or the one left by its earlier binding.
        if (category_name.equals("English")){
            myHolder.category_click.setBackgroundResource( R.color.a1 );

        }else if (category_name.equals("ગુજરાતી")){
            myHolder.category_click.setBackgroundResource( R.color.a2 );

        }else if (category_name.equals("हिन्दी")){
            myHolder.category_click.setBackgroundResource( R.color.a3 );

        }else if (category_name.equals("ਪੰਜਾਬੀ")){
            myHolder.category_click.setBackgroundResource( R.color.a4 );

        }else if (category_name.equals("தமிழ்")){
            myHolder.category_click.setBackgroundResource( R.color.a5 );

        }
        else if (category_name.equals("తెలుగు")){
            myHolder.category_click.setBackgroundResource( R.color.a6 );

        }else if (category_name.equals("मराठी")){
            myHolder.category_click.setBackgroundResource( R.color.a7 );

        }else if (category_name.equals("اردو")){
            myHolder.category_click.setBackgroundResource( R.color.a8 );

        }


        myHolder.category_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if(mEventListener != null) {
                    mEventListener.onItemViewClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, which is held rather than
        // copied.
        return language_category.size();
    }

    /**
     * Can be called before or after binding, since each click reads this field at tap time.
     */
    public void setEventListener(EventListener eventListener){
        this.mEventListener = eventListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_m_name;
        LinearLayout category_click;

        public MyViewHolder(View view) {
            super( view );
            tv_m_name = (TextView) view.findViewById(R.id.tv_m_name);
            category_click = view.findViewById(R.id.category_click);
        }

    }



}
