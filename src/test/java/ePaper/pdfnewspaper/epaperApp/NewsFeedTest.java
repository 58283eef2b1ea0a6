/*
 * Exercises the news feed tab of MainActivity. home stores the language under MyPref/en, builds
 * the activity and waits out the Paper tab's replies; newsTab then switches to the feed. load
 * checks that a placeholder list shows before the News_feed_adapter is swapped in after one second
 * of looper time. Feed contents come from StandIn data, which tests change inside withData to add
 * posts, corrupt replies or break a post. Rows are reached through row, which scrolls and idles so
 * the holder exists, and ad rows are the ones with no card_title.
 */
package ePaper.pdfnewspaper.epaperApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ePaper.pdfnewspaper.epaperApp.Adapter.News_feed_adapter;
import ePaper.pdfnewspaper.epaperApp.fragments.News_feed;

public class NewsFeedTest extends AppTestBase {
    /**
     * Image URLs in replies sit beside the service path, so swapping Services/ for files/ in the
     * base_url property gives their prefix: a base ending .../Services/ becomes .../files/.
     */
    static final String FILES = System.getProperty("base_url").replace("Services/", "files/");

    static MainActivity home(String en) {
        // commit rather than apply writes the value before the activity is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("en", en).commit();
        return settled(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Waits for both replies of the Paper tab: one arriving after the tab is left would find no context. */
    static MainActivity settled(MainActivity activity) {
        RecyclerView papers = activity.findViewById(R.id.rv_channel_list);
        View banner = activity.findViewById(R.id.fl_ads_slag);
        waitFor(() -> papers.getAdapter() != null && banner.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Runs the action, waits for the list_news_feed reply it brings, checks the placeholder is up, then lets it pass. */
    static RecyclerView load(MainActivity activity, Runnable action) {
        RecyclerView shown = activity.findViewById(R.id.shimmer_recycler_view);
        // The placeholder and the real list share one view id, so the layout manager held before
        // the action is kept. Only a different one shows that this action's load started, not an
        // earlier one.
        RecyclerView.LayoutManager before = shown == null ? null : shown.getLayoutManager();
        action.run();
        // Idling runs the work the action posted, so the request goes out.
        shadowOf(getMainLooper()).idle();
        RecyclerView feed = activity.findViewById(R.id.shimmer_recycler_view);
        waitFor(() -> feed.getLayoutManager() != null && feed.getLayoutManager() != before);
        // Before the delay the adapter must still be the placeholder, and after one second of
        // looper time it must be the feed adapter, so the swap is timed by the main looper.
        assertFalse(feed.getAdapter() instanceof News_feed_adapter);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(feed.getAdapter() instanceof News_feed_adapter);
        return feed;
    }

    static RecyclerView newsTab(MainActivity activity) {
        return load(activity, () -> activity.findViewById(R.id.tv_news).performClick());
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and then idling 50 ms lets the list lay out the row, so
        // findViewHolderForAdapterPosition finds its holder; a row never laid out would give null
        // and throw here.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView feed, int position) {
        return ((TextView) row(feed, position).findViewById(R.id.card_title)).getText().toString();
    }

    @Test
    public void feedShowsPostsOfTheLanguageAndOpensAPost() {
        MainActivity activity = home("en");
        RecyclerView feed = newsTab(activity);
        // Eight items are seven posts plus the ad row at position 5, which has no card_title.
        assertEquals(8, feed.getAdapter().getItemCount());
        View first = row(feed, 0);
        assertEquals("Metro line opens to the airport", ((TextView) first.findViewById(R.id.card_title)).getText().toString());
        assertEquals("City", ((TextView) first.findViewById(R.id.card_subtitle)).getText().toString());
        ImageView image = first.findViewById(R.id.card_image);
        // The image arrives asynchronously, so the check waits for a bitmap drawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("Markets close higher", title(feed, 3));
        assertEquals("New library opens downtown", title(feed, 4));
        assertNull(row(feed, 5).findViewById(R.id.card_title));
        assertEquals("Film festival line-up announced", title(feed, 6));
        assertEquals("Schools reopen on Monday", title(feed, 7));

        // Clicking the image opens the post detail with title, subtitle, body and the full image
        // URL.
        row(feed, 0).findViewById(R.id.card_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(News_feed_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals("Metro line opens to the airport", next.getStringExtra("card_title"));
        assertEquals("City", next.getStringExtra("card_subtitle"));
        assertEquals("The new line links the airport with the old city in twenty minutes.", next.getStringExtra("card_detail"));
        assertEquals(FILES + "feed_a.png", next.getStringExtra("card_img"));
    }

    @Test
    public void storedLanguageAndTintedChipsChooseTheFeed() {
        // The stored en value ttm selects a feed holding a single post.
        MainActivity activity = home("ttm");
        RecyclerView feed = newsTab(activity);
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("சென்னையில் புதிய மெட்ரோ பாதை", title(feed, 0));
        RecyclerView chips = activity.findViewById(R.id.recyclerView11);
        // The eight chips are tinted with colour resources a1 to a8, in order.
        int[] tints = {R.color.a1, R.color.a2, R.color.a3, R.color.a4, R.color.a5, R.color.a6, R.color.a7, R.color.a8};
        for (int i = 0; i < tints.length; i++) {
            View chip = row(chips, i).findViewById(R.id.category_click);
            assertEquals(activity.getColor(tints[i]), ((ColorDrawable) chip.getBackground()).getColor());
        }

        // Chip 5 loads a single post and hides no_data; chip 7 loads an empty list and shows it.
        // no_data sits two parents above the list.
        feed = load(activity, () -> row(chips, 5).findViewById(R.id.category_click).performClick());
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("హైదరాబాద్‌లో కొత్త పార్క్", title(feed, 0));
        assertEquals(View.GONE, ((View) feed.getParent().getParent()).findViewById(R.id.no_data).getVisibility());

        feed = load(activity, () -> row(chips, 7).findViewById(R.id.category_click).performClick());
        assertEquals(0, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) feed.getParent().getParent()).findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void swipeRefreshReloadsWithoutDuplicatesAndEndsWithTheLastPost() throws Exception {
        MainActivity activity = home("en");
        newsTab(activity);
        // Robolectric draws no frames, so the spinner's animation never ends to call the listener itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The listener is read from the private mListener field so that onRefresh can be called
        // directly.
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipelayout));
        RecyclerView feed = load(activity, refresh::onRefresh);
        // A refresh of unchanged data must still give 8 items, so the old posts are replaced, not
        // appended.
        assertEquals(8, feed.getAdapter().getItemCount());
        assertEquals("Schools reopen on Monday", title(feed, 7));

        // 18 posts: ads at 5, 10, 15 and 20, the last post at 21.
        StandIn.withData(data -> {
            JSONArray posts = data.getJSONArray("feed");
            // Copies of the first post headed Post 8 to Post 18 are appended, taking the seven
            // posts to 18.
            for (int i = 8; i <= 18; i++) posts.put(new JSONObject(posts.getJSONObject(0).toString()).put("headline", "Post " + i));
        }, () -> {
            RecyclerView more = load(activity, refresh::onRefresh);
            assertEquals(22, more.getAdapter().getItemCount());
            assertEquals("Post 18", title(more, 21));
        });
    }

    @Test
    public void anUnreadableOrFailedReloadEndsTheLoading() throws Exception {
        MainActivity activity = home("en");
        RecyclerView feed = newsTab(activity);
        // The first chip reloads the English feed.
        View english = row(activity.findViewById(R.id.recyclerView11), 0).findViewById(R.id.category_click);
        // An HTML body where JSON is expected must still end loading and show no_data.
        StandIn.withData(data -> data.put("replies", new JSONObject().put("list_news_feed", "<html>Service Unavailable</html>")), () -> {
            load(activity, english::performClick);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        });
        // A post that is a bare string instead of an object; the run only has to reach the feed
        // adapter again.
        StandIn.withData(data -> data.put("feed", new JSONArray().put("not a post")), () -> {
            english.performClick();
            waitFor(() -> feed.getAdapter() instanceof News_feed_adapter);
        });
        // The latest toast is the Volley error's class name, so a ServerError reached the error
        // path in one of the two runs.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyOvertakenByAnotherPickOrByLeavingIsDropped() {
        MainActivity activity = home("en");
        newsTab(activity);
        RecyclerView chips = activity.findViewById(R.id.recyclerView11);
        View gujarati = row(chips, 1).findViewById(R.id.category_click);
        View english = row(chips, 0).findViewById(R.id.category_click);
        // Two chips are clicked back to back and only the later pick may land, so the list ends
        // with the English feed's 8 items.
        RecyclerView feed = load(activity, () -> {
            gujarati.performClick();
            english.performClick();
        });
        settle();
        assertEquals(8, feed.getAdapter().getItemCount());
        assertEquals("Metro line opens to the airport", title(feed, 0));

        // A second News_feed is added and removed at once, so its reply comes back after it has
        // left; settle runs that reply, which must not crash.
        News_feed left = new News_feed();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, left).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        settle();
    }

    @Test
    public void postDetailShowsTheExtras() {
        // The detail screen is built straight from extras, with no feed behind it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), News_feed_Detail.class)
                .putExtra("card_title", "Monsoon arrives early").putExtra("card_subtitle", "Weather")
                .putExtra("card_detail", "Rain is expected across the state for the next three days.")
                .putExtra("card_img", FILES + "feed_b.png");
        News_feed_Detail detail = Robolectric.buildActivity(News_feed_Detail.class, intent).setup().get();
        assertEquals("Monsoon arrives early", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Weather", ((TextView) detail.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("Rain is expected across the state for the next three days.", ((TextView) detail.findViewById(R.id.tv_detail)).getText().toString());
        ImageView image = detail.findViewById(R.id.iv_img);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.ll_back).performClick();
        // The back view finishes the activity.
        assertTrue(detail.isFinishing());
    }
}
