/*
 * Gathers stateless helpers that the activities call: window styling, a font loader, a network
 * check and the ad-consent prompt. The prompt keeps its only state in FastSave, where SaveConsent
 * always writes both flags together.
 */
package com.quavilin.ludo.guide.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appizona.yehiahd.fastsave.FastSave;
import com.quavilin.ludo.guide.R;

public class ConstantMethod {

    public static void BottomNavigationColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(activity.getColor(R.color.colorPrimaryDark));
    }

    public static Typeface ChangeTypeFaceRock(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/rock.ttf");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the result is null, so this reads false then too, not only when a
        // network exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks the user, in a dialog on the given activity, whether ads may be personalised, and stores
     * ADS_CONSENT_SET and SHOW_NON_PERSONALIZE_ADS. The banner follows the answer on the next resume.
     */
    public static void DoConsentProcess(Context context, Activity activity) {
        // The dialog is not cancelable, so back or an outside touch cannot dismiss it. Only a
        // button press closes it, and each press stores a choice.
        new AlertDialog.Builder(activity)
                .setMessage(context.getString(R.string.consent_message))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.personalised_ads), (dialog, which) -> SaveConsent(false))
                .setNegativeButton(context.getString(R.string.non_personalised_ads), (dialog, which) -> SaveConsent(true))
                .show();
    }

    /**
     * The positive button passes false (personalised) and the negative passes true;
     * ADS_CONSENT_SET becomes true either way.
     */
    private static void SaveConsent(boolean nonPersonalised) {
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", nonPersonalised);
    }
}
