/*
 * Checks the Paper tab of MainActivity. home sets the device id and the en and lan preferences,
 * then builds the activity, which lists the device's subscribed channels of that language and
 * shows a broadcast banner chosen by a flag. Subscriptions are posted beforehand through StandIn
 * under a device id owned by one test, so tests don't see each other's channels. Later tests feed
 * unreadable or malformed replies, or detach, reattach or remove the fragment, to check that the
 * loader ends, that channels aren't listed twice and that late replies do no harm.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;
import ePaper.pdfnewspaper.epaperApp.fragments.Paper_fragment;

public class PapersTest extends AppTestBase {
    private static MainActivity home(String device, String lan) {
        Context app = RuntimeEnvironment.getApplication();
        // Subscription posts are keyed by device_id, so this id must match the one used there.
        SaveSharedPreferences.setGCMRegisterID(app, device);
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("en", "en").commit();
        app.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("lan", lan).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String started(MainActivity activity) {
        // Each call consumes one recorded start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void subscribedChannelsOfTheLanguageOpenTheirPapers() {
        // Three channels are subscribed but only two rows are expected, so one of them is outside
        // language 1.
        for (String channel : new String[]{"101", "102", "103"}) {
            StandIn.post("subscription", "device_id=papers-1&channel_id=" + channel);
        }
        MainActivity activity = home("papers-1", "1");
        RecyclerView list = activity.findViewById(R.id.rv_channel_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Ahmedabad Morning Post", ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("Mumbai Evening Herald", ((TextView) list.getChildAt(1).findViewById(R.id.tv_category)).getText().toString());
        waitFor(() -> StandIn.showsLoadedImage(row.findViewById(R.id.profile_image)));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_loader).getVisibility());

        row.findViewById(R.id.ll_category).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("channel_idd"));
        assertEquals("Ahmedabad Morning Post", detail.getStringExtra("channel_namee"));
        // Tapping a channel also stores its id under counter1/channel_id.
        assertEquals("101", activity.getSharedPreferences("counter1", Context.MODE_PRIVATE).getString("channel_id", ""));

        // The Magazine and Book buttons open their list screens.
        activity.findViewById(R.id.ll_magazin).performClick();
        assertEquals(Magazine_Activity.class.getName(), started(activity));
        activity.findViewById(R.id.ll_book).performClick();
        assertEquals(Book_Activity.class.getName(), started(activity));
    }

    @Test
    public void noSubscriptionsShowTheEmptyViewWhosePlusAddsChannels() {
        // Channel 102 gives no row for language 1, so the empty view shows.
        StandIn.post("subscription", "device_id=papers-2&channel_id=102");
        MainActivity activity = home("papers-2", "1");
        View noData = activity.findViewById(R.id.no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_channel_list)).getAdapter().getItemCount());
        // The plus button on the empty view opens channel selection.
        activity.findViewById(R.id.plus1).performClick();
        assertEquals(Select_channel_Activity.class.getName(), started(activity));
    }

    @Test
    public void broadcastFlagOneShowsTheSmallBannerOpeningItsLink() {
        MainActivity activity = home("papers-3", "1");
        View small = activity.findViewById(R.id.ll_small_banner);
        // Flag 1 shows the small banner and hides the big one.
        waitFor(() -> small.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ads_slag).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_big_banner).getVisibility());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_small_banner)).getDrawable() != null);

        small.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The banner link opens through ACTION_VIEW on the offer page.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNotNull(link.getData());
        assertEquals("/files/offer.html", link.getData().getPath());
    }

    @Test
    public void broadcastFlagTwoShowsTheBigBannerAndZeroHidesIt() throws Exception {
        // flaggujimg 2 swaps in the big banner; 0 leaves the banner frame INVISIBLE rather than
        // GONE.
        StandIn.withData(data -> data.getJSONObject("broadcast").put("flaggujimg", "2"), () -> {
            MainActivity activity = home("papers-4", "1");
            View big = activity.findViewById(R.id.ll_big_banner);
            waitFor(() -> big.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.ll_small_banner).getVisibility());
            waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_big_banner)).getDrawable() != null);
            big.performClick();
            assertEquals("/files/offer.html", shadowOf(activity).getNextStartedActivity().getData().getPath());
        });
        StandIn.withData(data -> data.getJSONObject("broadcast").put("flaggujimg", "0"), () -> {
            MainActivity activity = home("papers-4", "1");
            View banner = activity.findViewById(R.id.fl_ads_slag);
            waitFor(() -> banner.getVisibility() == View.INVISIBLE);
        });
    }

    @Test
    public void anUnreadableOrFailedReplyEndsTheLoader() throws Exception {
        // Subscriptions reply with HTML and the broadcast reply carries only a status, yet no_data
        // must still show. settle lets the rest finish before the data is restored.
        StandIn.withData(data -> data.put("replies", new JSONObject().put("list_subscriptions", "<html>Service Unavailable</html>")
                .put("broadcast", "{\"status\":\"1\"}")), () -> {
            MainActivity activity = home("papers-5", "1");
            waitFor(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
            settle();
        });
        // A channel that is a bare string must still end the loader.
        StandIn.withData(data -> data.put("channels", new JSONArray().put("not a channel")), () -> {
            View loader = home("papers-5", "1").findViewById(R.id.ll_loader);
            waitFor(() -> loader.getVisibility() == View.GONE);
        });
        // After both runs, the latest toast is the Volley error's class name.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedViewListsEachChannelOnceAndLeavingBeforeTheRepliesIsSafe() {
        StandIn.post("subscription", "device_id=papers-6&channel_id=101");
        MainActivity activity = home("papers-6", "1");
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_channel_list)).getAdapter() != null);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment paper = fragments.findFragmentById(R.id.fl_container);
        // Detaching and reattaching recreates the fragment's view, which loads again; the list
        // must hold the single channel once, not twice.
        fragments.beginTransaction().detach(paper).commitNow();
        fragments.beginTransaction().attach(paper).commitNow();
        RecyclerView list = paper.getView().findViewById(R.id.rv_channel_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // A second Paper_fragment is removed right after being added, so its replies arrive after
        // it has left. settle runs them, and nothing may throw.
        Paper_fragment left = new Paper_fragment();
        fragments.beginTransaction().add(R.id.fl_container, left).commitNow();
        fragments.beginTransaction().remove(left).commitNow();
        settle();
    }
}
