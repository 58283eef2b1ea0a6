/*
 * A fragment that fetches a list of news posts for one numbered language code and shows them in a
 * vertical list, with a horizontal row of categories above it. The code comes from the saved
 * preference at start-up and is replaced when a category is tapped. A pull-to-refresh or a tap
 * clears the shared list and calls callApi again. callApi posts the code, parses the reply's data
 * array into models and records the reply status. After a one-second placeholder it calls
 * loadCards, which attaches the adapter and shows the empty-state view unless the status is "1".
 */
package ePaper.pdfnewspaper.epaperApp.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ePaper.pdfnewspaper.epaperApp.Adapter.News_feed_adapter;
import ePaper.pdfnewspaper.epaperApp.Adapter.category_list_adapter;
import ePaper.pdfnewspaper.epaperApp.Model.Langauge_category;
import ePaper.pdfnewspaper.epaperApp.Model.News_feed_model;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the native-ads listener so the manager built in onCreateView can report back to this
 * fragment.
 */
public class News_feed extends Fragment implements NativeAdsManager.Listener {
    /**
     * The one list that both the parser in callApi fills and News_feed_adapter displays. The
     * refresh and category paths clear it before refetching, so a new reply replaces the old posts
     * rather than adding to them.
     */
    List<News_feed_model> news_feed = new ArrayList<>();
    private News_feed_adapter mAdapter;
    private ShimmerRecyclerView shimmerRecycler;
    private SwipeRefreshLayout swipelayout;
    /**
     * status holds the latest reply's status and is read later by loadCards; lan is the language
     * code sent as the request parameter.
     */
    private  String status ,id, headline,tag,media,descriptions,en,lan,created_date;
    private FloatingActionButton mFloatingActionButton;
    private NativeAdsManager mNativeAdsManager;
    View view;
    private int offset=0;
    RecyclerView recyclerView11;
    category_list_adapter mAdapter11;
    private LinearLayout no_data;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager11;
    List<Langauge_category> language_category=new ArrayList<>();
    /**
     * The most recent feed request, kept so the next call can cancel it.
     */
    private StringRequest feedRequest;
    public News_feed(){
    }

@Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

}
@Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.fragment_news_feed,null);

      // One unselected entry per name in nameArray, in array order; the click handler below relies
      // on that order to map a position to a code.
      language_category = new ArrayList<>();
     for (int i = 0; i < Langauge_category.nameArray.length; i++) {
         Langauge_category langauge_category = new Langauge_category(false);
         langauge_category.setCategory_name11(Langauge_category.nameArray[i]);
         language_category.add(langauge_category);
     }

     // The saved "en" value picks the code, for example "hhi" gives lan "2". A missing or unlisted
     // value falls to "1".
     SharedPreferences preferences = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
     en = preferences.getString("en", "");
     Log.e("enqqqqqq", "loadLocale:" + en);
     if (en.equals("ggj")) {
         lan= "3";
     }
     else if (en.equals("hhi")){
         lan= "2";
     }else if (en.equals("mrt")){
         lan= "8";
     }else if (en.equals("pan")){
         lan= "5";
     }else if (en.equals("tlg")){
         lan= "7";
     }else if (en.equals("ttm")){
         lan= "6";
     }else if (en.equals("urd")){
         lan= "4";
     }else  {
         lan= "1";
     }

     // instantiate Native Ads Manager

     String placementId = getString(R.string.native_ad);
     // Asks for five native ads. The same manager is later handed to the feed adapter.
     mNativeAdsManager = new NativeAdsManager(getActivity(), placementId, 5);
     mNativeAdsManager.loadAds();
     mNativeAdsManager.setListener(this);


     recyclerView11 = (RecyclerView)view.findViewById(R.id.recyclerView11);
     shimmerRecycler = (ShimmerRecyclerView)view.findViewById(R.id.shimmer_recycler_view);
     mFloatingActionButton = (FloatingActionButton)view.findViewById(R.id.floating_action_button);
     swipelayout = (SwipeRefreshLayout)view.findViewById(R.id.swipelayout);
     no_data = (LinearLayout)view.findViewById(R.id.no_data);

     swipelayout.setRefreshing(false);
     swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
             // A refresh empties the list, hides the empty-state view and shows placeholder rows
             // until the new reply is handled.
             news_feed.clear();
             swipelayout.setRefreshing(true);
             no_data.setVisibility(View.GONE);
             shimmerRecycler.showShimmerAdapter();

             callApi();
         }
     });
     mLayoutManager11 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
     recyclerView11.setLayoutManager(mLayoutManager11);
     recyclerView11.setItemAnimator(new DefaultItemAnimator());
     mAdapter11 = new category_list_adapter(getContext(),language_category);
     recyclerView11.setAdapter(mAdapter11);
     mAdapter11.setEventListener(new category_list_adapter.EventListener() {
         @Override
         public void onItemViewClick(int position) {
             // Maps the tapped position to a code, for example position 2 gives "2" and position 7
             // gives "4". A position outside 0 to 7 leaves lan unchanged, so the last language is
             // fetched again.
             if(position==0)
             {lan="1";}
             else if(position==1)
             {lan="3";}
             else if(position==2)
             {lan="2";}
             else if(position==3)
             {lan="5";}
             else if(position==4)
             {lan="6";}
             else if(position==5)
             {lan="7";}
             else if(position==6)
             {lan="8";}
             else if(position==7)
             {lan="4";}

             news_feed.clear();
             swipelayout.setRefreshing(true);
             no_data.setVisibility(View.GONE);
             shimmerRecycler.showShimmerAdapter();
             callApi();
         }
     });
     // The first fetch runs as soon as the views are wired, using the code taken from the
     // preference.
     callApi();

return view;
 }

    /**
     * Builds a form POST to the news-feed endpoint carrying lan, sends it, and does all screen
     * updates in the response and error listeners. It turns the swipe spinner off straight away,
     * so the shimmer placeholder is what shows loading.
     */
    private void callApi() {
        swipelayout.setRefreshing(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Contents.Base_url + Contents.list_news_feed, new Response.Listener<String  > () {
            @Override
            public void onResponse(String response) {
                // The user left before the reply came: there is no screen to fill.
                if (getContext() == null) {
                    return;
                }
                Log.e("Response", response);
                // A body that is not JSON leaves this empty, read as a reply with no status.
                JSONObject reply = new JSONObject();
                try {
                    reply = new JSONObject(response);
                    // getJSONArray throws when "data" is absent. The catch then skips the loop,
                    // but reply is already parsed, so its status is still read below.
                    JSONArray jsonArray = reply.getJSONArray("data");
                    Log.e("Notification", "onResponse: " + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject postData = jsonArray.getJSONObject(i);
                        // getString throws when any field is missing. That ends the loop, and the
                        // posts added before the faulty entry stay in news_feed.
                        id = postData.getString("id");
                        headline = postData.getString("headline");
                        tag = postData.getString("tag");
                        media = postData.getString("media");
                        descriptions = postData.getString("descriptions");
                        created_date = postData.getString("created_date");
                        News_feed_model post = new News_feed_model(false);
                        post.setId(id);
                        post.setHeadline(headline);
                        post.setTag(tag);
                        post.setMedia(media);
                        post.setCreated_date(created_date);
                        post.setDescriptions(descriptions);
                        news_feed.add(post);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Placeholder rows stay for one second, then loadCards swaps in the real adapter.
                shimmerRecycler.showShimmerAdapter();
                mLayoutManager = new GridLayoutManager(getContext(), 1);
                shimmerRecycler.setLayoutManager(mLayoutManager);
                shimmerRecycler.setItemAnimator(new DefaultItemAnimator());
                // The runnable runs on the main thread only after this listener returns. By then
                // mAdapter and status have already been set further down.
                shimmerRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCards();
                    }
                }, 1000);

                // The adapter is given the shared list itself, so it shows whatever news_feed
                // holds when it is attached.
                mAdapter = new News_feed_adapter(getActivity(), news_feed , mNativeAdsManager);

                shimmerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Scrolling down hides the button and scrolling up shows it again. A tap
                        // on it scrolls smoothly back to the first item.
                        if (dy > 0 && mFloatingActionButton.getVisibility() == View.VISIBLE) {
                            mFloatingActionButton.hide();
                        } else if (dy < 0 && mFloatingActionButton.getVisibility() != View.VISIBLE) {
                            mFloatingActionButton.show();
                            mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shimmerRecycler.smoothScrollToPosition(0);
                                }
                            });
                        }
                    }
                });

                // optString returns "" when the key is absent or the body was not JSON. In that
                // case loadCards shows the empty-state view.
                status = reply.optString("status");
                Log.e("hhhhhhhhhhhh", status);

                if (status .contains("1")) {
                    try {
                        Toast.makeText(getContext(), reply.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (status.contains("0")) {
                    try {
                        Log.e("login list", "onResponse: " + reply.getString("mesage"));
                        Toast.makeText(getContext(), reply.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    Toast.makeText(getContext(), reply.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the placeholder is hidden and no adapter is attached.
                // status keeps its value from any earlier reply.
                if (getContext() == null) {
                    return;
                }
                shimmerRecycler.hideShimmerAdapter();
                Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG).show();
                Log.e("error", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> map = new HashMap<>();

                map.put("language", lan);

                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Joins the user and password with a colon and encodes them in Base64 without line
                // breaks, as HTTP Basic authentication expects.
                String credentials = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                String  base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Basic "+base64EncodedCredentials);
                return headers;
            }
        };

        // A reply still on its way for an earlier pick or refresh is dropped, so only this one
        // fills news_feed.
        if (feedRequest != null) {
            feedRequest.cancel();
        }
        feedRequest = stringRequest;
        // A new queue is built from the current context for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);

    }


    /**
     * Only an exact status of "1" hides the empty-state view; for example "0" or "" shows it. The
     * adapter is attached in either case, so any parsed posts still appear.
     */
    private void loadCards() {
        shimmerRecycler.hideShimmerAdapter();
        if (status.equals("1"))
        {
            no_data.setVisibility(View.GONE);
        }else {
            no_data.setVisibility(View.VISIBLE);
        }
        shimmerRecycler.setAdapter(mAdapter);
    }


    /**
     * The ad callbacks do no work here. The adapter reaches the loaded ads through the manager it
     * was given.
     */
    @Override
    public void onAdsLoaded() {
        if (getActivity() != null) {
        }
    }

    @Override
    public void onAdError(AdError adError) {

    }
}
