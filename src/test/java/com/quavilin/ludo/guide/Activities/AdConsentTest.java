/*
 * Robolectric tests check how the Ludo history screen fills its ad_layout_banner container
 * depending on connectivity, install source, EEA location and the consent answer. Each test first
 * marks the install as coming from the Play Store. It then opens the screen through the launcher
 * so that MainActivity writes the FastSave flags first.
 */
package com.quavilin.ludo.guide.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.quavilin.ludo.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdConsentTest {

    /** Opens the Ludo history screen from the launcher, which stores the flags the screen reads. */
    private static ActivityController<LudoHistoryActivity> openFromLauncher() {
        // setup drives the launcher through create, start and resume, and onCreate is where it
        // stores the installer and EEA flags.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_history).performClick();
        // The intent captured from the click builds the history screen, as the launcher itself
        // would start it.
        return Robolectric.buildActivity(LudoHistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void installFromPlayStore() {
        Context app = RuntimeEnvironment.getApplication();
        // This must run before openFromLauncher, because MainActivity reads the installer only in
        // onCreate.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    private static RelativeLayout banner(ActivityController<LudoHistoryActivity> screen) {
        return screen.get().findViewById(R.id.ad_layout_banner);
    }

    @Test
    public void offlineHidesTheBanner() {
        installFromPlayStore();
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes ConstantMethod.isOnline return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, banner(openFromLauncher()).getVisibility());
    }

    @Test
    public void playStoreInstallOutsideEeaKeepsOneScreenWideBannerAcrossResumes() {
        installFromPlayStore();
        // The pause and resume check that a second resume still leaves exactly one AdView rather
        // than adding another.
        RelativeLayout banner = banner(openFromLauncher().pause().resume());
        assertEquals(1, banner.getChildCount());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The expected width is screen pixels divided by density, truncated; for example 1080 px
        // at density 2.625 gives 411.43, so 411 dp.
        int widthDp = (int) (res.getDisplayMetrics().widthPixels / res.getDisplayMetrics().density);
        assertEquals(widthDp, ((AdView) banner.getChildAt(0)).getAdSize().getWidth());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaUserIsAskedThenGetsNonPersonalisedBanner() {
        installFromPlayStore();
        ActivityController<LudoHistoryActivity> screen = openFromLauncher();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Until the user answers, no AdView is expected in the container.
        assertEquals(0, banner(screen).getChildCount());

        // The negative button is the non-personalised choice, so SHOW_NON_PERSONALIZE_ADS becomes
        // true.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Drains the main-thread work queued by the click, such as the dialog's dismissal, before
        // the screen resumes.
        ShadowLooper.idleMainLooper();
        screen.pause().resume();
        assertEquals(1, banner(screen).getChildCount());
        // An npa value of "1" in the AdMobAdapter extras is how AdMob is asked for
        // non-personalised ads.
        assertEquals("1", screen.get().banner_adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
