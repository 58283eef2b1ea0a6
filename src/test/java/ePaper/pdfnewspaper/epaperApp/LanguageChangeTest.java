/*
 * Checks the in-app language screen and its effect on content. Choosing a language stores its code
 * and digit in shared preferences and sets the locale, and submitting or going back returns to
 * MainActivity. The reloaded paper and news tabs then hold content for that language. A helper
 * subscribes a fresh device id to channels on the server named by the base_url system property and
 * stores it as the app's registration id.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;

public class LanguageChangeTest extends AppTestBase {

    /** A device of this test's own, subscribed on the stand-in to the given channels. */
    static String deviceSubscribedTo(String... channels) throws IOException {
        // A random id keeps one test's subscriptions out of another test's results.
        String device = "device-" + UUID.randomUUID();
        for (String channel : channels) {
            // Each channel is one form-encoded POST to base_url + subscription, and any status
            // other than 200 fails the test at once.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("base_url") + "subscription").openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("device_id=" + device + "&channel_id=" + channel).getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, connection.getResponseCode());
        }
        // Stores the id where the app reads its registration id, so the screens built afterwards
        // ask for this device's channels.
        SaveSharedPreferences.setGCMRegisterID(RuntimeEnvironment.getApplication(), device);
        return device;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void changedLanguageIsStoredAndLoadsBothTabs() throws IOException {
        deviceSubscribedTo("101", "105");
        MainActivity home = NewsFeedTest.home("en");
        home.findViewById(R.id.tv_language).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Change_laungage.class.getName(), next.getComponent().getClassName());
        Change_laungage change = Robolectric.buildActivity(Change_laungage.class, next).setup().get();

        // Tapping Hindi swaps the highlights at once: Hindi gets border_white_round and
        // primary-colour text, and English goes back to border_roound and translucent white. The
        // code hhi is written both to MyPref under en and to Locale Preference, and is applied to
        // the resources' locale.
        change.findViewById(R.id.hindi).performClick();
        assertEquals(R.drawable.border_white_round, shadowOf(change.findViewById(R.id.hindi).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.border_roound, shadowOf(change.findViewById(R.id.english).getBackground()).getCreatedFromResId());
        assertEquals(change.getColor(R.color.colorPrimary), ((TextView) change.findViewById(R.id.tv_hindi)).getCurrentTextColor());
        assertEquals(change.getColor(R.color.transpernt_white), ((TextView) change.findViewById(R.id.tv_english)).getCurrentTextColor());
        assertEquals("hhi", change.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("en", ""));
        assertEquals("hhi", change.getSharedPreferences("Locale Preference", Context.MODE_PRIVATE).getString("Saved Locale", ""));
        assertEquals(new Locale("hhi"), change.getResources().getConfiguration().locale);

        // Submit stores the digit 2 under language/lan, finishes this screen and starts
        // MainActivity with the intent checked next.
        change.findViewById(R.id.ll_submit).performClick();
        assertEquals("2", change.getSharedPreferences("language", Context.MODE_PRIVATE).getString("lan", ""));
        assertTrue(change.isFinishing());
        next = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity again = NewsFeedTest.settled(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        // MainActivity copies the stored digit into its static lan field when it is created.
        assertEquals("2", MainActivity.lan);
        RecyclerView papers = again.findViewById(R.id.rv_channel_list);
        // With the device subscribed to 101 and 105, the paper tab shows just one row in this
        // language.
        waitFor(() -> papers.getChildCount() == 1);
        assertEquals("Dilli Dainik", text(papers.getChildAt(0).findViewById(R.id.tv_category)));

        RecyclerView feed = NewsFeedTest.newsTab(again);
        // The news tab must hold two items, the first with a Devanagari title.
        assertEquals(2, feed.getAdapter().getItemCount());
        assertEquals("राजधानी में नई बस सेवा", NewsFeedTest.title(feed, 0));
    }

    @Test
    public void backStoresTheTappedLanguageWhichTheReopenedScreenKeeps() {
        Change_laungage change = Robolectric.buildActivity(Change_laungage.class).setup().get();
        // Back, like submit, keeps the last tapped language: tlg and the digit 7 are stored, and
        // MainActivity is started.
        change.findViewById(R.id.telugu).performClick();
        change.findViewById(R.id.back).performClick();
        assertEquals("tlg", change.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("en", ""));
        assertEquals("7", change.getSharedPreferences("language", Context.MODE_PRIVATE).getString("lan", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // A new screen highlights the stored language, Telugu, and not the others. Pressing back
        // there without a tap leaves the digit at 7.
        Change_laungage reopened = Robolectric.buildActivity(Change_laungage.class).setup().get();
        assertEquals(R.drawable.border_white_round, shadowOf(reopened.findViewById(R.id.telugu).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.border_roound, shadowOf(reopened.findViewById(R.id.tamil).getBackground()).getCreatedFromResId());
        reopened.findViewById(R.id.back).performClick();
        assertEquals("7", reopened.getSharedPreferences("language", Context.MODE_PRIVATE).getString("lan", ""));
    }

    @Test
    public void stateChannelsArriveInTheStoredLanguage() throws IOException {
        deviceSubscribedTo("107");
        Context context = RuntimeEnvironment.getApplication();
        // Stores 2 under epistech/id1 before either channel screen is built.
        context.getSharedPreferences("epistech", Context.MODE_PRIVATE).edit().putString("id1", "2").commit();
        // The same subscribed channel shows its ll_category1 block under tlg and its ll_category
        // block under ttm, so which block is visible follows the stored language code.
        assertEquals(View.VISIBLE, stateChannel("tlg").findViewById(R.id.ll_category1).getVisibility());
        assertEquals(View.VISIBLE, stateChannel("ttm").findViewById(R.id.ll_category).getVisibility());
    }

    /** The one channel row Select_channel_Activity shows for Maharashtra in the language stored as en. */
    private static View stateChannel(String en) {
        // commit, unlike apply, writes synchronously, so the activity built next reads this value.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("en", en).commit();
        Select_channel_Activity activity = Robolectric.buildActivity(Select_channel_Activity.class).setup().get();
        // The grid may be missing or have no adapter until loading finishes, so the wait checks
        // each step before counting children.
        waitFor(() -> {
            RecyclerView grid = activity.findViewById(R.id.rv_channel_list);
            return grid != null && grid.getAdapter() != null && grid.getChildCount() > 0;
        });
        RecyclerView grid = activity.findViewById(R.id.rv_channel_list);
        assertEquals(1, grid.getAdapter().getItemCount());
        return grid.getChildAt(0);
    }
}
