/*
 * Robolectric tests store a language in MyPref, create a guide screen fresh, and compare its text
 * views against the expected string resources. The preference is written before the activity is
 * built, so each case checks what the screen picks up at creation. The intro case also covers an
 * empty stored language, which is expected to show the same English text as "english".
 */
package com.quavilin.ludo.guide.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quavilin.ludo.guide.R;
import com.quavilin.ludo.guide.Utils.Constant;
import com.quavilin.ludo.guide.Utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    private static <T extends Activity> T open(Class<T> screen, String language) {
        // This writes through the application context to the shared "MyPref" file, which is where
        // the screen's MyPref reads it.
        new MyPref(RuntimeEnvironment.getApplication()).setPref("language", language);
        // Each call builds a new activity, so each set of assertions reflects only the language
        // stored just before.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Pairs of a view id and the string resource it must show. */
    private static void assertShows(Activity activity, int... idAndString) {
        // Arguments must come as id and string pairs. The loop steps by two and reads i + 1, so an
        // odd count throws ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idAndString.length; i += 2) {
            // getText returns a CharSequence, so it is turned into a String before comparing it
            // with the resolved resource.
            assertEquals(activity.getString(idAndString[i + 1]),
                    ((TextView) activity.findViewById(idAndString[i])).getText().toString());
        }
    }

    @Test
    public void introShowsStoredLanguageAndLayoutTextWithoutOne() {
        assertShows(open(IntroLudoActivity.class, Constant.HINDI),
                R.id.ludo_title, R.string.what_is_ludo_hindi, R.id.ludo, R.string.ludo_hindi);
        assertShows(open(IntroLudoActivity.class, Constant.ENGLISH),
                R.id.ludo_title, R.string.what_is_ludo, R.id.ludo, R.string.ludo);
        assertShows(open(IntroLudoActivity.class, ""),
                R.id.ludo_title, R.string.what_is_ludo, R.id.ludo, R.string.ludo);
    }

    @Test
    public void historyShowsStoredLanguage() {
        assertShows(open(LudoHistoryActivity.class, Constant.HINDI),
                R.id.ludo_title, R.string.history_of_ludo_game_hindi, R.id.ludo_history, R.string.ludo_history_hindi);
        assertShows(open(LudoHistoryActivity.class, Constant.ENGLISH),
                R.id.ludo_title, R.string.history_of_ludo_game, R.id.ludo_history, R.string.ludo_history);
    }

    @Test
    public void howToPlayFillsAllSectionsInStoredLanguage() {
        assertShows(open(HowPlayLudoActivity.class, Constant.HINDI),
                R.id.atv_the_equipment_title, R.string.the_equipment_hindi, R.id.jtv_the_equipment_text, R.string.equipment_text_hindi,
                R.id.atv_position_title, R.string.position_hindi, R.id.jtv_position_text, R.string.position_text_hindi,
                R.id.atv_movement_title, R.string.movement_hindi, R.id.jtv_movement_text, R.string.movement_text_hindi,
                R.id.atv_rules_title, R.string.rules_hindi, R.id.jtv_rules_text, R.string.rules_text_hindi,
                R.id.atv_landing_square_title, R.string.landing_square_hindi,
                R.id.jtv_landing_square_1_text, R.string.landing_square_text_1_hindi,
                R.id.jtv_landing_square_2_text, R.string.landing_square_text_2_hindi,
                R.id.atv_winning_title, R.string.winning_game_hindi, R.id.jtv_winning_text, R.string.winning_game_text_hindi);
        // The English pass checks the equipment, landing square and winning sections, while the
        // Hindi pass above covers all six.
        assertShows(open(HowPlayLudoActivity.class, Constant.ENGLISH),
                R.id.atv_the_equipment_title, R.string.the_equipment, R.id.jtv_the_equipment_text, R.string.equipment_text,
                R.id.atv_landing_square_title, R.string.landing_square,
                R.id.jtv_landing_square_1_text, R.string.landing_square_text_1,
                R.id.jtv_landing_square_2_text, R.string.landing_square_text_2,
                R.id.atv_winning_title, R.string.winning_game, R.id.jtv_winning_text, R.string.winning_game_text);
    }

    @Test
    public void backArrowFinishesTheScreen() {
        Activity screen = open(HowPlayLudoActivity.class, Constant.ENGLISH);
        // iv_back is expected to call finish, and isFinishing is true right after the click,
        // before the activity is destroyed.
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
