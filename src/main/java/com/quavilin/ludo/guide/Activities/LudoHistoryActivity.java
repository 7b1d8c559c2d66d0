/*
 * Shows a text on the history of Ludo with its title. It picks English or Hindi strings from the
 * saved "language" preference once in onCreate. Each onResume sets history_activity to this screen
 * and then follows a chain of FastSave booleans. That chain either adds an adaptive AdMob banner
 * to ad_layout_banner, hides the container, or runs ConstantMethod.DoConsentProcess when an EEA
 * user has no recorded consent. The back icon is the only clickable view, and it runs the normal
 * back action.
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
 * Because the activity listens for its own clicks, onClick must tell views apart by id.
 */
public class LudoHistoryActivity  extends AppCompatActivity implements View.OnClickListener{

    MyPref myPref;
    JustifiedTextView ludo_history;
    ImageView iv_back;
    AppTextView ludo_title;
    RelativeLayout rel_ad_layout;
    /**
     * Null until onResume sets it just before AdMobConsent, whose consent branch passes it on.
     */
    Activity history_activity = null;

    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo_history);
        ConstantMethod.BottomNavigationColor(LudoHistoryActivity.this);
        myPref = new MyPref(LudoHistoryActivity.this);

        ludo_history = findViewById(R.id.ludo_history);
        // The body text gets the rock typeface from ConstantMethod; the title view is not given it
        // in this method.
        ludo_history.setTypeface(ConstantMethod.ChangeTypeFaceRock(LudoHistoryActivity.this));

        ludo_title = findViewById(R.id.ludo_title);
        // The stored value is matched case-insensitively, English first, then Hindi. With any
        // other value, no text is set and the layout's own text remains.
        if (myPref.getPref("language","").equalsIgnoreCase(Constant.ENGLISH)) {
            ludo_history.setText(getResources().getString(R.string.ludo_history));
            ludo_title.setText(getResources().getString(R.string.history_of_ludo_game));
        } else if (myPref.getPref("language","").equalsIgnoreCase(Constant.HINDI)) {
            ludo_history.setText(getResources().getString(R.string.ludo_history_hindi));
            ludo_title.setText(getResources().getString(R.string.history_of_ludo_game_hindi));
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(LudoHistoryActivity.this);
    }

    @Override
    protected void onResume() {
        // Any exception from super.onResume, the assignment or the ad chain is caught here and
        // does not propagate.
        try {
            super.onResume();
            history_activity = LudoHistoryActivity.this;
            AdMobConsent();
        } catch (Exception ee) {
            ee.toString();
        }
    }

    /**
     * Order of checks: REMOVE_ADS true hides the container; offline hides it. An EEA_USER with no
     * ADS_CONSENT_SET calls DoConsentProcess and leaves the container untouched. All other cases
     * load the banner if GOOGLE_PLAY_STORE_USERS_ONLY is true and hide it if not. Example: online,
     * non-EEA, store flag true leads to LoadAd.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConstantMethod.isOnline(LudoHistoryActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        ConstantMethod.DoConsentProcess(LudoHistoryActivity.this, history_activity);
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
     * Looked up on each call; setting it GONE removes it from layout so the text gets the space.
     */
    private void Hide_Ad_Layout() {
        rel_ad_layout = findViewById(R.id.ad_layout_banner);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The npa extras reach the request only when SHOW_NON_PERSONALIZE_ADS is true;
            // otherwise a plain request is built.
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder()
                        .build();
            }
            // A new AdView per call. With no reuse, the container has to be emptied before each
            // add.
            AdView mAdView = new AdView(LudoHistoryActivity.this);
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
     * Divides the pixel width by density and truncates to get dp for an adaptive banner in the
     * current orientation. Example: 1440 px at density 3.5 gives 411.43, cast to 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(LudoHistoryActivity.this, adWidth);
    }

    @Override
    public void onClick(View v) {
        // The switch has one case; ids other than iv_back do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
