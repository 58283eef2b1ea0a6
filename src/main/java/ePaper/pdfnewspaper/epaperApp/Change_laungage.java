/*
 * Lets the user pick one of eight language rows, marks the picked row, stores the pick in three
 * preference files and then returns to MainActivity. On creation, onCreate reads the last pick
 * code from "MyPref" (key "en") so that condition() can highlight its row, and seeds lan_key from
 * the "language" file. Each row tap goes to onClick, which commits a new code to "MyPref", sets
 * lan_key, restyles all eight rows and passes a locale string to changeLocale. changeLocale saves
 * that string to "Locale Preference", applies it to the resources and refreshes the row labels.
 * Every way out (submit, toolbar back, system back) ends in onBackPressed, which writes lan_key
 * under "lan" and opens MainActivity.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the click listener for the eight language rows, so setListeners passes
 * this and onClick tells rows apart by view id; submit and back get their own anonymous listeners
 * instead.
 */
public class Change_laungage extends AppCompatActivity implements View.OnClickListener {

    /**
     * These name the preference file and the key used by saveLocale; the locale string such as
     * "en" or "urd" is kept under "Saved Locale" in "Locale Preference".
     */
    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    TextView tvTitle;
    ImageView toolbar_imggrid, option;
    InterstitialAd mInterstitialAd;
    AdView adview;
    /**
     * Each language row is a LinearLayout whose background marks selection, paired with the tv_*
     * TextView inside it whose color also changes; the two must always be restyled together.
     */
    LinearLayout back, ll_submit,
            english_ll, gujj_ll, hindi,urdu, tamil, telugu, marathi, panjabi;
    TextView tv_english, tv_gujj, tv_hindi, tv_urdu, tv_tamil, tv_telugu, tv_marathi, tv_panjabi, tv_Lang;
    LinearLayout native_ad_container;
    NativeAd nativeAd;
    LinearLayout adView;
    ImageView imglike;
    /**
     * lan_key is the numeric string written to "lan" on exit; onClick assigns "1" for english, "2"
     * hindi, "3" gujj, "4" urdu, "5" panjabi, "6" tamil, "7" telugu and "8" marathi.
     */
    private String lan_key;
    /**
     * These are static, so they are shared by every instance of this activity; sharedPreferences
     * and editor are only assigned in initViews, so saveLocale depends on initViews having run
     * first.
     */
    private static Locale myLocale;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static TextView chooseText;
    /**
     * en holds the pick code read from "MyPref" at start, or "" when nothing was ever stored;
     * condition() compares it against the eight codes.
     */
    String en;
    SharedPreferences pref;
    /**
     * editor1 writes to "MyPref", the same file onCreate reads en from, so a tap in onClick is
     * what the next visit's condition() sees.
     */
    SharedPreferences.Editor editor1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_laungage);

        // getActivity() returns this activity, so this opens the activity's own private "MyPref"
        // file, the same file editor1 later writes through the application context.
        SharedPreferences sh = getActivity().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The default "" means that on a first visit condition() matches no branch and no row is
        // highlighted.
        en = sh.getString("en", "");
        Log.e("enqqqqqq", "loadLocale:" + en);
        // lan_key starts as the stored choice, so leaving without a tap keeps it.
        lan_key = getSharedPreferences("language", MODE_PRIVATE).getString("lan", null);
        editor1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        // The banner is built with the placement id from resources and attached to
        // banner_container before loadAd, so it already has a place in the layout when its content
        // arrives.
        this.adview = new AdView(this, getString(R.string.Bannerplacement_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        linearLayout.addView(adview);
        adview.loadAd();
        // initViews must run before setListeners and condition, because both dereference the row
        // fields it assigns; reordering would hit null views and throw.
        initViews();
        setListeners();
        condition();
    }


    private void initViews() {

        // This assigns the static editor that saveLocale uses, so changeLocale can only work once
        // initViews has run.
        sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        tvTitle = findViewById(R.id.tvTitle);
        ll_submit = findViewById(R.id.ll_submit);
        back = findViewById(R.id.back);

        // Submit and back both funnel into onBackPressed, so leaving by either button stores
        // lan_key and opens MainActivity, exactly like the system back button.
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        english_ll = findViewById(R.id.english);
        tv_english = findViewById(R.id.tv_english);
        gujj_ll = findViewById(R.id.gujj);
        tv_gujj = findViewById(R.id.tv_gujj);
        hindi = findViewById(R.id.hindi);
        tv_hindi = findViewById(R.id.tv_hindi);
        urdu = findViewById(R.id.urdu);
        tv_urdu = findViewById(R.id.tv_urdu);
        telugu = findViewById(R.id.telugu);
        tv_telugu = findViewById(R.id.tv_telugu);
        marathi = findViewById(R.id.marathi);
        tv_marathi = findViewById(R.id.tv_marathi);
        panjabi = findViewById(R.id.panjabi);
        tv_panjabi = findViewById(R.id.tv_panjabi);
        tamil = findViewById(R.id.tamil);
        tv_tamil = findViewById(R.id.tv_tamil);
    }

    /**
     * Returns the activity itself, so calls written as getActivity() get a Context here, including
     * the prefs lookup in onCreate and the inflater in inflateAd.
     */
    private Context getActivity() {
        return this;
    }

    /**
     * Binds a loaded native ad into native_ad_container: it first unregisters the ad from any
     * earlier views, then inflates native_ad_layout_1 without attaching, adds it by hand, inserts
     * AdChoices at index 0 and fills the text fields from the ad's metadata.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        native_ad_container = findViewById(R.id.native_ad_container);
        native_ad_container.setVisibility(View.VISIBLE);


        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, native_ad_container, false);
        native_ad_container.addView(adView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button is made INVISIBLE rather than GONE, so it keeps its
        // space and the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable, so taps on the
        // body or social-context text do not count as ad clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Sets the listener before loadAd so the load result is delivered to it; mInterstitialAd must
     * already hold an InterstitialAd, since this dereferences it at once.
     */
    public void loadInterstitialAd() {

        this.mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            // The ad is shown the moment it loads, whatever the user is doing on screen at that
            // point.
            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad as soon as it is loaded
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            // Load failures are swallowed: nothing is logged or retried, so a failed load simply
            // shows no ad.
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }


        });


        // Load the ad
        mInterstitialAd.loadAd();
    }

    /**
     * Opens the store listing for a fixed package id through ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when no installed app can handle that URI.
     */
    public void playstoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=gujaratisamachar.pdfnewspaper.gujaratinews"));
        startActivity(intent);
    }

    /**
     * Only the eight language rows are bound here; submit and back get their listeners in
     * initViews.
     */
    private void setListeners() {
        english_ll.setOnClickListener(this);
        gujj_ll.setOnClickListener(this);
        hindi.setOnClickListener(this);
        urdu.setOnClickListener(this);
        panjabi.setOnClickListener(this);
        tamil.setOnClickListener(this);
        telugu.setOnClickListener(this);
        marathi.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The default "en" matches the english case's own value, so changeLocale always gets a
        // non-empty string and its early return is never taken from here.
        String language = "en";
        switch (view.getId()) {

            // Every case follows the same four steps: set lan_key, commit the code under "en" in
            // "MyPref", give its own row border_white_round with colorPrimary text, and reset the
            // other seven rows to border_roound with transpernt_white text.
            case R.id.english:
                lan_key = "1";
                Log.e("lang", "onCreate: " + language);
                // commit writes synchronously, so the pick is on disk even if the process dies
                // before the user leaves the screen.
                editor1.putString("en", "en");
                editor1.commit();
                english_ll.setBackgroundResource(R.drawable.border_white_round);
                tv_english.setTextColor(getResources().getColor(R.color.colorPrimary));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
                language = "en";


                break;
            // For example, tapping gujj sets lan_key "3", stores "ggj" under "en" and, after the
            // switch, calls changeLocale("ggj").
            case R.id.gujj:

                lan_key = "3";
                language = "ggj";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "ggj");
                editor1.commit();
                gujj_ll.setBackgroundResource(R.drawable.border_white_round);
                tv_gujj.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));


                break;
            // The lan_key numbers do not follow the case order: english "1", gujj "3", hindi "2",
            // then marathi "8", panjabi "5", tamil "6", telugu "7" and urdu "4".
            case R.id.hindi:
                lan_key = "2";
                language = "hhi";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "hhi");
                editor1.commit();
                hindi.setBackgroundResource(R.drawable.border_white_round);
                tv_hindi.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));


                break;
            // Marathi stores code "mrt" and key "8"; its reset list names the other seven rows in
            // a different order than the english case, but it covers the same set.
            case R.id.marathi:
                lan_key = "8";
                language = "mrt";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "mrt");
                editor1.commit();
                marathi.setBackgroundResource(R.drawable.border_white_round);
                tv_marathi.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));


                break;
            // Panjabi stores code "pan" and lan_key "5"; the code string here must match the "pan"
            // branch in condition() for the row to be highlighted on the next visit.
            case R.id.panjabi:


                lan_key = "5";
                language = "pan";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "pan");
                editor1.commit();
                panjabi.setBackgroundResource(R.drawable.border_white_round);
                tv_panjabi.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));


                break;
            // Tamil stores "ttm" and lan_key "6"; as in every case, the code string and the locale
            // passed to changeLocale are the same value.
            case R.id.tamil:
                lan_key = "6";
                language = "ttm";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "ttm");
                editor1.commit();
                tamil.setBackgroundResource(R.drawable.border_white_round);
                tv_tamil.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
                break;
            // Telugu stores "tlg" and lan_key "7".
            case R.id.telugu:
                lan_key = "7";
                language = "tlg";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "tlg");
                editor1.commit();
                telugu.setBackgroundResource(R.drawable.border_white_round);
                tv_telugu.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                urdu.setBackgroundResource(R.drawable.border_roound);
                tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
                break;
            // Urdu stores "urd" and lan_key "4", so with this row picked the "lan" entry becomes
            // "4" on exit.
            case R.id.urdu:

                lan_key = "4";
                language = "urd";

                Log.e("lang", "onCreate: " + language);
                editor1.putString("en", "urd");
                editor1.commit();
                urdu.setBackgroundResource(R.drawable.border_white_round);
                tv_urdu.setTextColor(getResources().getColor(R.color.colorPrimary));
                english_ll.setBackgroundResource(R.drawable.border_roound);
                tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
                hindi.setBackgroundResource(R.drawable.border_roound);
                tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
                gujj_ll.setBackgroundResource(R.drawable.border_roound);
                tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
                panjabi.setBackgroundResource(R.drawable.border_roound);
                tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
                tamil.setBackgroundResource(R.drawable.border_roound);
                tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
                telugu.setBackgroundResource(R.drawable.border_roound);
                tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
                marathi.setBackgroundResource(R.drawable.border_roound);
                tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));

                break;


        }
        // This runs after whichever case matched, so the locale and labels change on each tap, not
        // only when the user leaves.
        changeLocale(language);
    }

    /**
     * The empty string returns with no change; otherwise it builds a Locale from lang, saves lang
     * first, sets the JVM default, applies a configuration to the base context's resources and
     * reloads the labels; for "urd" this becomes new Locale("urd").
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        // A fresh Configuration carries only the locale; updateConfiguration applies it to the
        // base context's Resources, and later string lookups in this activity resolve against it.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // Already-inflated TextViews keep their old text, so each label has to be set again to
        // pick up strings for the new locale.
        updateTexts();
    }

    /**
     * Writes lang under "Saved Locale" with a synchronous commit, through the static editor that
     * initViews creates.
     */
    public void saveLocale(String lang) {
        editor.putString(Locale_KeyValue, lang);
        editor.commit();
    }

    /**
     * Re-resolves each row label from its string resource under the configuration just applied; it
     * sets text only and leaves selection colors as they are.
     */
    private void updateTexts() {

        tv_english.setText(R.string.btn_en);
        tv_gujj.setText(R.string.btn_hi);
        tv_hindi.setText(R.string.btn_hindi);
        tv_urdu.setText(R.string.btn_urdu);
        tv_panjabi.setText(R.string.btn_panjabi);
        tv_tamil.setText(R.string.btn_tamil);
        tv_telugu.setText(R.string.btn_telugu);
        tv_marathi.setText(R.string.btn_marathi);

    }


    @Override
    public void onBackPressed() {
        // This is the "language" file that onCreate read lan_key from, opened here through the
        // application context under the same name.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("language", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // lan_key is the row tapped during this visit; if nothing was tapped, it is still the
        // choice read in onCreate (null, which leaves "lan" unset, when none was ever stored).
        editor.putString("lan", lan_key);
        editor.commit();

        // MainActivity is started and this activity finished, and super.onBackPressed is not
        // called, so back never just pops this screen and returning here needs a new launch.
        startActivity(new Intent(Change_laungage.this, MainActivity.class));
        finish();

    }


    /**
     * Restores the highlight from en with the same styling rules as onClick, but sets neither
     * lan_key nor the locale; if en matches none of the eight codes, for example "" on a first
     * visit, every row keeps its layout-defined look.
     */
    private void condition() {
        // Each branch highlights one row and resets the other seven, so exactly one row looks
        // selected whenever en holds a known code.
        if (en.equals("en")) {
            english_ll.setBackgroundResource(R.drawable.border_white_round);
            tv_english.setTextColor(getResources().getColor(R.color.colorPrimary));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("ggj")) {
            gujj_ll.setBackgroundResource(R.drawable.border_white_round);
            tv_gujj.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("hhi")) {
            hindi.setBackgroundResource(R.drawable.border_white_round);
            tv_hindi.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("urd")) {
            urdu.setBackgroundResource(R.drawable.border_white_round);
            tv_urdu.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("pan")) {
            panjabi.setBackgroundResource(R.drawable.border_white_round);
            tv_panjabi.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("ttm")) {
            tamil.setBackgroundResource(R.drawable.border_white_round);
            tv_tamil.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("tlg")) {
            telugu.setBackgroundResource(R.drawable.border_white_round);
            tv_telugu.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));
            marathi.setBackgroundResource(R.drawable.border_roound);
            tv_marathi.setTextColor(getResources().getColor(R.color.transpernt_white));
        } else if (en.equals("mrt")) {
            marathi.setBackgroundResource(R.drawable.border_white_round);
            tv_marathi.setTextColor(getResources().getColor(R.color.colorPrimary));
            english_ll.setBackgroundResource(R.drawable.border_roound);
            tv_english.setTextColor(getResources().getColor(R.color.transpernt_white));
            hindi.setBackgroundResource(R.drawable.border_roound);
            tv_hindi.setTextColor(getResources().getColor(R.color.transpernt_white));
            gujj_ll.setBackgroundResource(R.drawable.border_roound);
            tv_gujj.setTextColor(getResources().getColor(R.color.transpernt_white));
            panjabi.setBackgroundResource(R.drawable.border_roound);
            tv_panjabi.setTextColor(getResources().getColor(R.color.transpernt_white));
            urdu.setBackgroundResource(R.drawable.border_roound);
            tv_urdu.setTextColor(getResources().getColor(R.color.transpernt_white));
            telugu.setBackgroundResource(R.drawable.border_roound);
            tv_telugu.setTextColor(getResources().getColor(R.color.transpernt_white));
            tamil.setBackgroundResource(R.drawable.border_roound);
            tv_tamil.setTextColor(getResources().getColor(R.color.transpernt_white));

        }
    }

    /**
     * Empty override: pointer-capture changes are ignored by this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
