/*
 * Robolectric test that follows one language choice on the launcher through each button to the
 * screens it opens, then into a second launcher instance.
 */
package com.quavilin.ludo.guide.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavilin.ludo.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void chosenLanguageReachesTheScreenItOpensAndIsKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored language the launcher starts on English.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_english)).isChecked());
        // The click fires the change listener, which stores "hindi" in MyPref.
        main.findViewById(R.id.rb_hindi).performClick();

        main.findViewById(R.id.btn_what_is_ludo).performClick();
        // getNextStartedActivity removes the recorded intent, so each click is checked against its
        // own intent.
        assertEquals(IntroLudoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_how_to_play).performClick();
        assertEquals(HowPlayLudoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_history).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent carries no language, so a Hindi title here shows the screen read the choice
        // from storage.
        LudoHistoryActivity history = Robolectric.buildActivity(LudoHistoryActivity.class, next).setup().get();
        assertEquals(history.getString(R.string.history_of_ludo_game_hindi),
                ((TextView) history.findViewById(R.id.ludo_title)).getText().toString());

        // A second launcher reads the stored value in onCreate and checks Hindi, which shows the
        // choice outlives the first instance.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_hindi)).isChecked());
    }
}
