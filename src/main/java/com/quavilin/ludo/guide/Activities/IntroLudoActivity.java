/*
 * Shows an introductory text about Ludo under a title. English or Hindi strings are picked by the
 * stored "language" preference when the screen is created. Each time the screen resumes, it stores
 * itself in intro_activity and runs a FastSave flag chain. That chain either loads an adaptive
 * AdMob banner into ad_layout_banner, hides the container, or starts
 * ConstantMethod.DoConsentProcess for EEA users without recorded consent. Tapping the back icon
 * performs the normal back action.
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

public class IntroLudoActivity  extends AppCompatActivity implements View.OnClickListener {

    MyPref myPref;
    AppTextView ludo_title;
    JustifiedTextView ludo;
    ImageView iv_back;
    RelativeLayout rel_ad_layout;
    /**
     * Stays null until onResume. It is passed to DoConsentProcess, so it must be set before
     * AdMobConsent runs.
     */
    Activity intro_activity = null;

    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_ludo);
        ConstantMethod.BottomNavigationColor(IntroLudoActivity.this);
        myPref = new MyPref(IntroLudoActivity.this);

        ludo = findViewById(R.id.ludo);
        // The rock typeface goes only on the body view; the title is not given it here.
        ludo.setTypeface(ConstantMethod.ChangeTypeFaceRock(IntroLudoActivity.this));

        ludo_title = findViewById(R.id.ludo_title);
        // If the stored language equals neither constant, ignoring case, both views keep the text
        // from activity_intro_ludo.
        if (myPref.getPref("language","").equalsIgnoreCase(Constant.ENGLISH)) {
            ludo.setText(getResources().getString(R.string.ludo));
            ludo_title.setText(getResources().getString(R.string.what_is_ludo));
        } else if (myPref.getPref("language","").equalsIgnoreCase(Constant.HINDI)) {
            ludo.setText(getResources().getString(R.string.ludo_hindi));
            ludo_title.setText(getResources().getString(R.string.what_is_ludo_hindi));
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(IntroLudoActivity.this);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // This assignment has to come before AdMobConsent; moving it after would hand the
            // consent process a null activity on the first resume.
            intro_activity = IntroLudoActivity.this;
            AdMobConsent();
        } catch (Exception ee) {
            ee.toString();
        }
    }

    /**
     * Ads are skipped when REMOVE_ADS is true or the device is offline. An EEA user without
     * ADS_CONSENT_SET goes to the consent process and nothing is loaded or hidden. Otherwise
     * GOOGLE_PLAY_STORE_USERS_ONLY alone decides whether the banner loads or the container is
     * hidden. Unset flags read as false.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (ConstantMethod.isOnline(IntroLudoActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        ConstantMethod.DoConsentProcess(IntroLudoActivity.this, intro_activity);
                    }
                } else {
                    // Non-EEA users skip the consent check and meet the same store-flag test as
                    // consented EEA users.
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
     * Fetches the container each time, then collapses it so it takes no space.
     */
    private void Hide_Ad_Layout() {
        rel_ad_layout = findViewById(R.id.ad_layout_banner);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // Without SHOW_NON_PERSONALIZE_ADS, the npa extras bundle is built but not added to
            // the request.
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                banner_adRequest = new AdRequest.Builder()
                        .build();
            }
            AdView mAdView = new AdView(IntroLudoActivity.this);
            // The size comes from getAdSize and has to be set before loadAd.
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
     * Turns the screen width in pixels into dp for the adaptive banner. Example: 720 px at density
     * 2.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(IntroLudoActivity.this, adWidth);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is routed here; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
