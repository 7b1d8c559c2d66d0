/*
 * Shows a how-to-play guide in six titled sections: equipment, position, movement, rules, landing
 * square and winning. It fills the titles and justified body texts from English or Hindi string
 * resources, chosen by the saved "language" preference. onCreate binds the views and sets the text
 * once. Each onResume records this activity and walks a chain of stored FastSave flags. Those
 * flags either put an adaptive AdMob banner into the ad_layout_banner container, hide that
 * container, or hand off to ConstantMethod.DoConsentProcess. The back icon is the only view wired
 * to onClick.
 */
package com.quavilin.ludo.guide.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quavilin.ludo.guide.R;
import com.quavilin.ludo.guide.Utils.Constant;
import com.quavilin.ludo.guide.Utils.ConstantMethod;
import com.quavilin.ludo.guide.Utils.MyPref;
import com.quavilin.ludo.guide.Views.AppTextView;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

/**
 * The activity is its own click listener. A new clickable view needs both setOnClickListener(this)
 * and a matching case in onClick.
 */
public class HowPlayLudoActivity  extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_back;
    MyPref myPref;

    AppTextView atv_the_equipment_title;
    AppTextView atv_position_title;
    AppTextView atv_movement_title;
    AppTextView atv_rules_title;
    AppTextView atv_landing_square_title;
    AppTextView atv_winning_title;


    JustifiedTextView jtv_the_equipment_text;
    JustifiedTextView jtv_position_text;
    JustifiedTextView jtv_movement_text;
    JustifiedTextView jtv_rules_text;
    /**
     * The landing square section has two body views, so it takes two strings per language; every
     * other section takes one.
     */
    JustifiedTextView jtv_landing_square_1_text;
    JustifiedTextView jtv_landing_square_2_text;
    JustifiedTextView jtv_winning_text;

    /**
     * Looked up again inside Hide_Ad_Layout and LoadAd rather than in onCreate, so it stays null
     * until the first onResume has reached one of them.
     */
    RelativeLayout rel_ad_layout;
    /**
     * Null until the first onResume, which sets it before AdMobConsent runs.
     */
    Activity how_play_activity = null;

    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_play_ludo);
        ConstantMethod.BottomNavigationColor(HowPlayLudoActivity.this);
        myPref = new MyPref(HowPlayLudoActivity.this);

        atv_the_equipment_title = findViewById(R.id.atv_the_equipment_title);
        jtv_the_equipment_text = findViewById(R.id.jtv_the_equipment_text);
        // Only the justified body views get this typeface in this method; the AppTextView titles
        // are not given it here.
        jtv_the_equipment_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));

        atv_position_title = findViewById(R.id.atv_position_title);
        jtv_position_text = findViewById(R.id.jtv_position_text);
        jtv_position_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));

        atv_movement_title = findViewById(R.id.atv_movement_title);
        jtv_movement_text = findViewById(R.id.jtv_movement_text);
        jtv_movement_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));

        atv_rules_title = findViewById(R.id.atv_rules_title);
        jtv_rules_text = findViewById(R.id.jtv_rules_text);
        jtv_rules_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));

        atv_landing_square_title = findViewById(R.id.atv_landing_square_title);
        jtv_landing_square_1_text = findViewById(R.id.jtv_landing_square_1_text);
        jtv_landing_square_1_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));
        jtv_landing_square_2_text = findViewById(R.id.jtv_landing_square_2_text);
        jtv_landing_square_2_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));

        atv_winning_title = findViewById(R.id.atv_winning_title);
        jtv_winning_text = findViewById(R.id.jtv_winning_text);
        jtv_winning_text.setTypeface(ConstantMethod.ChangeTypeFaceRock(HowPlayLudoActivity.this));


        // The stored language is compared case-insensitively, first with Constant.ENGLISH and then
        // with Constant.HINDI. If it matches neither, no setText runs and every title and body
        // keeps the text from the layout.
        if (myPref.getPref("language", "").equalsIgnoreCase(Constant.ENGLISH))
        {
            atv_the_equipment_title.setText(getResources().getString(R.string.the_equipment));
            jtv_the_equipment_text.setText(getResources().getString(R.string.equipment_text));

            atv_position_title.setText(getResources().getString(R.string.position));
            jtv_position_text.setText(getResources().getString(R.string.position_text));

            atv_movement_title.setText(getResources().getString(R.string.movement));
            jtv_movement_text.setText(getResources().getString(R.string.movement_text));

            atv_rules_title.setText(getResources().getString(R.string.rules));
            jtv_rules_text.setText(getResources().getString(R.string.rules_text));

            atv_landing_square_title.setText(getResources().getString(R.string.landing_square));
            jtv_landing_square_1_text.setText(getResources().getString(R.string.landing_square_text_1));
            jtv_landing_square_2_text.setText(getResources().getString(R.string.landing_square_text_2));

            atv_winning_title.setText(getResources().getString(R.string.winning_game));
            jtv_winning_text.setText(getResources().getString(R.string.winning_game_text));
        } else if (myPref.getPref("language", "").equalsIgnoreCase(Constant.HINDI)){
            atv_the_equipment_title.setText(getResources().getString(R.string.the_equipment_hindi));
            jtv_the_equipment_text.setText(getResources().getString(R.string.equipment_text_hindi));

            atv_position_title.setText(getResources().getString(R.string.position_hindi));
            jtv_position_text.setText(getResources().getString(R.string.position_text_hindi));

            atv_movement_title.setText(getResources().getString(R.string.movement_hindi));
            jtv_movement_text.setText(getResources().getString(R.string.movement_text_hindi));

            atv_rules_title.setText(getResources().getString(R.string.rules_hindi));
            jtv_rules_text.setText(getResources().getString(R.string.rules_text_hindi));

            atv_landing_square_title.setText(getResources().getString(R.string.landing_square_hindi));
            jtv_landing_square_1_text.setText(getResources().getString(R.string.landing_square_text_1_hindi));
            jtv_landing_square_2_text.setText(getResources().getString(R.string.landing_square_text_2_hindi));

            atv_winning_title.setText(getResources().getString(R.string.winning_game_hindi));
            jtv_winning_text.setText(getResources().getString(R.string.winning_game_text_hindi));
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(HowPlayLudoActivity.this);
    }

    @Override
    protected void onResume() {
        // super.onResume sits inside the try, so an exception from it or from the ad decision is
        // caught here and does not leave onResume.
        try {
            super.onResume();
            // Must be assigned before AdMobConsent, because DoConsentProcess receives this field
            // as its second argument.
            how_play_activity = HowPlayLudoActivity.this;
            AdMobConsent();
        } catch (Exception ee) {
            ee.toString();
        }
    }

    /**
     * Checks run in this order. If REMOVE_ADS is true, or the device is offline, the container is
     * hidden. If the user is an EEA_USER without ADS_CONSENT_SET, the decision goes to
     * DoConsentProcess. In every other case the banner loads only when
     * GOOGLE_PLAY_STORE_USERS_ONLY is true. Every flag defaults to false, so an unset flag counts
     * as false. Example: not removed, online, EEA, consent set, store flag false, so
     * Hide_Ad_Layout runs.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConstantMethod.isOnline(HowPlayLudoActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        // On this path this method neither adds nor hides a banner during this
                        // resume.
                        ConstantMethod.DoConsentProcess(HowPlayLudoActivity.this, how_play_activity);
                    }
                } else {
                    if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        LoadAd();
                    } else {
                        Hide_Ad_Layout();
                    }
                }
            } else {
                Hide_Ad_Layout();
            }
        } else {
            Hide_Ad_Layout();
        }
    }

    /**
     * GONE frees the container's layout space. If the id is absent from the layout, the null
     * lookup throws inside onResume's try.
     */
    private void Hide_Ad_Layout() {
        rel_ad_layout = findViewById(R.id.ad_layout_banner);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The extras bundle, with npa set to "1", is attached through AdMobAdapter only when
            // SHOW_NON_PERSONALIZE_ADS is true. Otherwise the request carries no extras.
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder()
                        .build();
            }
            // A fresh AdView is built on every call, sized before loadAd is called.
            AdView mAdView = new AdView(HowPlayLudoActivity.this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(Constant.admob_banner_ad_unit);
            mAdView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout_banner);
            // Drops the banner of an earlier resume, so only one stays.
            rel_ad_layout.removeAllViews();
            rel_ad_layout.addView(mAdView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the display width from pixels to dp by dividing by density and truncating. It then
     * requests an adaptive banner of that width for the current orientation. Example: 1080 px at
     * density 2.75 gives 392.72, which is cast to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(HowPlayLudoActivity.this, adWidth);
    }


    @Override
    public void onClick(View v) {
        // Only iv_back is registered, so any other id matches no case and nothing happens.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
