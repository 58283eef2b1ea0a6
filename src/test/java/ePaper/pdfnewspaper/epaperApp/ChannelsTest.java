/*
 * Tests both channel pickers against the news server's data: Select_channel_Activity1 with its
 * flat channel grid, and Select_channel_Activity, whose state list swaps in a fragment holding
 * that state's channels. Taps on a row's subscribe toggle are checked twice, in the row's views at
 * once and on the server through subscribed, and then again after rebind redraws the row. Other
 * tests cover empty lists, HTML or malformed replies, a state tapped before the previous reply
 * arrives, and a fragment whose view is recreated.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;

public class ChannelsTest extends AppTestBase {
    /**
     * Asks the server for the device's subscriptions and looks for the channel id as a raw JSON
     * fragment, so it reflects server state, not what the screen shows.
     */
    private static boolean subscribed(String device, String channel) {
        return StandIn.post("list_subscriptions", "device_id=" + device).contains("\"channel_id\":\"" + channel + "\"");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void channelChoiceTogglesSubscriptionsAndStartsHome() {
        // The stored GCM register id is sent as the device id, so each test uses its own id and
        // sees only its own subscriptions.
        SaveSharedPreferences.setGCMRegisterID(RuntimeEnvironment.getApplication(), "channels-1");
        Select_channel_Activity1 activity = Robolectric.buildActivity(Select_channel_Activity1.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_channel_list);
        // The server's data lists seven channels; the tall screen from the base config is not set
        // here, so the count depends on the default screen showing all seven.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 7);
        View row = grid.getChildAt(2);
        assertEquals("Mumbai Evening Herald", text(row, R.id.tv_category));
        assertTrue(shown(row, R.id.ll_category));

        // The row switches to its subscribed look at once, before the server has answered; the
        // wait that follows confirms the request itself.
        row.findViewById(R.id.ll_category).performClick();
        assertTrue(shown(row, R.id.ll_category1));
        assertFalse(shown(row, R.id.ll_category));
        waitFor(() -> subscribed("channels-1", "103"));
        // After a rebind the row still shows subscribed, so the state is kept in the adapter's
        // data and not only in the views that were tapped.
        View rebound = rebind(grid, 2);
        assertTrue(shown(rebound, R.id.ll_category1));

        rebound.findViewById(R.id.ll_category1).performClick();
        assertTrue(shown(rebound, R.id.ll_category));
        waitFor(() -> !subscribed("channels-1", "103"));
        assertTrue(shown(rebind(grid, 2), R.id.ll_category));

        // Start now opens MainActivity and the empty view stays hidden; pressing back then
        // finishes the picker.
        activity.findViewById(R.id.ll_start_now).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscribedChannelsShowTheirSubscribedRow() {
        SaveSharedPreferences.setGCMRegisterID(RuntimeEnvironment.getApplication(), "channels-2");
        // A subscription to channel 104 is made on the server before the screen opens, so its row,
        // at index 3, must start in the subscribed look.
        StandIn.post("subscription", "device_id=channels-2&channel_id=104");
        Select_channel_Activity1 activity = Robolectric.buildActivity(Select_channel_Activity1.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_channel_list);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 7);
        assertTrue(shown(grid.getChildAt(3), R.id.ll_category1));
        assertFalse(shown(grid.getChildAt(3), R.id.ll_category));
        assertTrue(shown(grid.getChildAt(0), R.id.ll_category));
    }

    @Test
    public void noChannelsShowTheEmptyView() throws Exception {
        // With no channels in the data the grid is empty and the no-data view appears.
        StandIn.withData(data -> data.put("channels", new JSONArray()), () -> {
            Select_channel_Activity1 activity = Robolectric.buildActivity(Select_channel_Activity1.class).setup().get();
            View noData = activity.findViewById(R.id.no_data);
            waitFor(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_channel_list)).getAdapter().getItemCount());
        });
    }

    @Test
    public void anUnreadableOrFailedReplyClosesTheSpinner() throws Exception {
        // An HTML reply and a malformed channel record must both close the progress dialog; the
        // malformed record also toasts the Volley error's text.
        StandIn.withData(data -> data.put("replies", new JSONObject().put("list_channel", "<html>Service Unavailable</html>")), () -> {
            Robolectric.buildActivity(Select_channel_Activity1.class).setup();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        StandIn.withData(data -> data.put("channels", new JSONArray().put("not a record")), () -> {
            Robolectric.buildActivity(Select_channel_Activity1.class).setup();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void freshInstallPicksTheChannelsOfTheStoredStateAndLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // No device id is set beforehand, so it is read back after setup, once the screen has made
        // and stored one.
        Select_channel_Activity activity = Robolectric.buildActivity(Select_channel_Activity.class).setup().get();
        String device = SaveSharedPreferences.getGCMRegisterID(app);
        RecyclerView states = activity.findViewById(R.id.rv_state_list);
        waitFor(() -> states.getAdapter() != null && states.getChildCount() == 3);
        TextView first = states.getChildAt(0).findViewById(R.id.tv_category1);
        TextView second = states.getChildAt(1).findViewById(R.id.tv_category1);
        assertEquals("Gujarat", first.getText().toString());
        // The selected state is drawn in white and the others in colorPrimary; on first open the
        // first state is selected and its id 1 is stored under epistech1.
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertEquals(app.getColor(R.color.colorPrimary), second.getCurrentTextColor());
        assertEquals("1", app.getSharedPreferences("epistech1", Context.MODE_PRIVATE).getString("id1", ""));
        // A one-element array lets the lambdas read a grid reference that the test later replaces.
        RecyclerView[] grid = {channelGrid(activity)};
        waitFor(() -> grid[0].getChildCount() == 1);
        assertEquals("Ahmedabad Morning Post", text(grid[0].getChildAt(0), R.id.tv_category));

        states.getChildAt(1).findViewById(R.id.ll_category11).performClick();
        // Tapping a state swaps in a new fragment, so the test waits until the grid found is a
        // different instance.
        waitFor(() -> channelGrid(activity) != grid[0]);
        assertEquals(Color.WHITE, ((TextView) states.getChildAt(1).findViewById(R.id.tv_category1)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.colorPrimary), ((TextView) states.getChildAt(0).findViewById(R.id.tv_category1)).getCurrentTextColor());
        // A tapped state's id is stored under the epistech preferences, not epistech1.
        assertEquals("2", app.getSharedPreferences("epistech", Context.MODE_PRIVATE).getString("id1", ""));
        grid[0] = channelGrid(activity);
        waitFor(() -> grid[0].getChildCount() == 1);
        View row = grid[0].getChildAt(0);
        assertEquals("Mumbai Evening Herald", text(row, R.id.tv_category));

        row.findViewById(R.id.ll_category).performClick();
        assertTrue(shown(row, R.id.ll_category1));
        waitFor(() -> subscribed(device, "103"));
        assertTrue(shown(rebind(grid[0], 0), R.id.ll_category1));
        rebind(grid[0], 0).findViewById(R.id.ll_category1).performClick();
        waitFor(() -> !subscribed(device, "103"));
    }

    @Test
    public void aStateWithoutChannelsOfTheLanguageShowsTheEmptyView() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored language and state id 3 are given that the data holds no channels for, so the
        // fragment shows its empty view and hides its loader.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("en", "ggj").commit();
        app.getSharedPreferences("epistech", Context.MODE_PRIVATE).edit().putString("id1", "3").commit();
        SaveSharedPreferences.setGCMRegisterID(app, "channels-4");
        Select_channel_Activity activity = Robolectric.buildActivity(Select_channel_Activity.class).setup().get();
        waitFor(() -> channelGrid(activity) != null && channelGrid(activity).getAdapter() != null);
        View fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_channel).getView();
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, fragment.findViewById(R.id.ll_loader).getVisibility());
    }

    @Test
    public void anUnreadableOrFailedReplyOnAStateEndsTheLoader() throws Exception {
        Select_channel_Activity activity = Robolectric.buildActivity(Select_channel_Activity.class).setup().get();
        RecyclerView states = activity.findViewById(R.id.rv_state_list);
        waitFor(() -> states.getAdapter() != null && states.getChildCount() == 3);
        StandIn.withData(data -> data.put("replies", new JSONObject().put("list_state_channel", "<html>Service Unavailable</html>")), () -> {
            states.getChildAt(2).findViewById(R.id.ll_category11).performClick();
            // Pending fragment transactions are run at once so the new fragment's view exists
            // before its loader is looked up.
            activity.getSupportFragmentManager().executePendingTransactions();
            View loader = activity.getSupportFragmentManager().findFragmentById(R.id.fl_channel).getView().findViewById(R.id.ll_loader);
            waitFor(() -> loader.getVisibility() == View.GONE);
        });
        StandIn.withData(data -> data.put("channels", new JSONArray().put("not a channel")), () -> {
            states.getChildAt(1).findViewById(R.id.ll_category11).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            View loader = activity.getSupportFragmentManager().findFragmentById(R.id.fl_channel).getView().findViewById(R.id.ll_loader);
            waitFor(() -> loader.getVisibility() == View.GONE);
        });
        // The toast checked comes from the second block, where the malformed channel record leads
        // to a Volley ServerError.
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStateTappedBeforeTheReplyAndARecreatedViewListTheChannelsOnce() {
        Select_channel_Activity activity = Robolectric.buildActivity(Select_channel_Activity.class).setup().get();
        RecyclerView states = activity.findViewById(R.id.rv_state_list);
        waitFor(() -> states.getAdapter() != null && states.getChildCount() == 3);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // State 2 is tapped and then state 1 before the first reply is handled; the grid must end
        // with state 1's single channel, not rows from both replies.
        states.getChildAt(1).findViewById(R.id.ll_category11).performClick();
        fragments.executePendingTransactions();
        states.getChildAt(0).findViewById(R.id.ll_category11).performClick();
        fragments.executePendingTransactions();
        waitFor(() -> channelGrid(activity).getChildCount() == 1);
        Fragment channels = fragments.findFragmentById(R.id.fl_channel);
        // Detaching and attaching the fragment recreates its view, and the new grid must still
        // hold one item, with no second copy of the channels.
        fragments.beginTransaction().detach(channels).commitNow();
        fragments.beginTransaction().attach(channels).commitNow();
        waitFor(() -> channelGrid(activity).getAdapter() != null);
        assertEquals(1, channelGrid(activity).getAdapter().getItemCount());
    }

    /** The row at the position once the grid has bound it again, as scrolling it out and back does. */
    private static View rebind(RecyclerView grid, int position) {
        // Forces every row to bind again; idling the looper runs the layout, so the view holder at
        // the position exists when it is looked up.
        grid.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Null until the fragment has been added and has created its view, so callers waiting on the
     * grid must first check for null.
     */
    private static RecyclerView channelGrid(Select_channel_Activity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_channel);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.rv_channel_list);
    }
}
