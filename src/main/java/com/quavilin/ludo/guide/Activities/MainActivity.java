/*
 * Sets up the launcher screen. On each create it records in FastSave whether the Play Store
 * installed the app and whether the device counts as in the EEA or unknown. It then restores the
 * language radio button from MyPref and writes later changes back under "language". Clicks go
 * through onClick, which starts one guide activity per button, with no extras in the intent.
 */
package com.quavilin.ludo.guide.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.consent.ConsentInformation;
import com.quavilin.ludo.guide.R;
import com.quavilin.ludo.guide.Utils.Constant;
import com.quavilin.ludo.guide.Utils.ConstantMethod;
import com.quavilin.ludo.guide.Utils.MyPref;

/**
 * The launcher: picks the language that the guide screens read from "language" and opens each of
 * them. It also stores the flags that the screens' AdMobConsent reads.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    MyPref myPref;
    RadioGroup rg_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ConstantMethod.BottomNavigationColor(MainActivity.this);
        myPref = new MyPref(MainActivity.this);

        // getInstallerPackageName gives null for a sideloaded or unknown install; equals on the
        // literal accepts that and stores false.
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", "com.android.vending".equals(installer));
        // Both flags are recomputed on every creation, so they follow the current install source
        // and locale.
        FastSave.getInstance().saveBoolean("EEA_USER",
                ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown());

        rg_language = findViewById(R.id.rg_language);
        // Only a stored "hindi", in any letter case, checks Hindi; the empty default, "english" or
        // any other value falls back to English.
        rg_language.check(myPref.getPref("language", "").equalsIgnoreCase(Constant.HINDI) ? R.id.rb_hindi : R.id.rb_english);
        // The listener is attached after the initial check, so restoring the button does not write
        // the preference; a fresh install keeps no "language" value until the user picks one.
        rg_language.setOnCheckedChangeListener((group, checkedId) ->
                myPref.setPref("language", checkedId == R.id.rb_hindi ? Constant.HINDI : Constant.ENGLISH));

        findViewById(R.id.btn_what_is_ludo).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_how_to_play).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_history).setOnClickListener(MainActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons registered in onCreate reach this switch; any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.btn_what_is_ludo:
                startActivity(new Intent(MainActivity.this, IntroLudoActivity.class));
                break;
            case R.id.btn_how_to_play:
                startActivity(new Intent(MainActivity.this, HowPlayLudoActivity.class));
                break;
            case R.id.btn_history:
                startActivity(new Intent(MainActivity.this, LudoHistoryActivity.class));
                break;
        }
    }
}
