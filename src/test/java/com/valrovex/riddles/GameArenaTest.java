/*
 * Drives the riddle screen the way a player would and checks what it shows and saves. Each test
 * seeds the shared preferences first, because the screen reads them when Host.play opens a level
 * from a freshly launched home screen; Host then taps tiles, slots and buttons. A level's progress
 * is saved under its number as a 20-character string with a T for each solved riddle, and the
 * level opens at the first F. Host.idle advances the main looper, so delayed steps, such as moving
 * on to the next riddle, show only after it runs.
 */
package com.valrovex.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameArenaTest {

    /**
     * Nineteen T's and a final F, so level 1 opens at its last riddle, "20 / 20".
     */
    private static final String NINETEEN_SOLVED = "TTTTTTTTTTTTTTTTTTTF";

    /**
     * Throws ClassCastException for a view that is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Fills the next slot from a tile whose letter is not the given one. */
    private static void tapAnyTileBut(GameArena game, char letter) {
        // Taps the first tile, in array order, whose first character differs from the letter; if
        // every tile shows that letter, nothing is tapped.
        for (TextView tile : game.opt) {
            if (tile.getText().charAt(0) != letter) {
                tile.performClick();
                return;
            }
        }
    }

    @Test
    public void levelOneStartsAtItsFirstRiddle() {
        GameArena game = Host.play(1);
        Resources res = game.getResources();
        String answer = res.getStringArray(R.array.level_1_answers)[0];
        assertEquals("1 / 20", text(game.que_progress));
        assertEquals(res.getStringArray(R.array.level_1_questions)[0], text(game.que));
        // There are 11 answer slots: for a 5-letter answer, slots 0 to 4 are VISIBLE and slots 5
        // to 10 are GONE.
        for (int i = 0; i < 11; i++) {
            assertEquals(i < answer.length() ? View.VISIBLE : View.GONE, game.ans[i].getVisibility());
        }
        StringBuilder tiles = new StringBuilder();
        for (TextView tile : game.opt) {
            tiles.append(tile.getText());
        }
        // Each answer letter is removed from the pooled tile letters once, so a repeated letter
        // needs as many tiles; the 16 tiles hold the answer plus 16 minus its length other
        // letters.
        for (char letter : answer.toCharArray()) {
            int at = tiles.indexOf(String.valueOf(letter));
            assertTrue(at >= 0);
            tiles.deleteCharAt(at);
        }
        assertEquals(16 - answer.length(), tiles.length());
    }

    @Test
    public void tilesFillTheSlotsAndARightAnswerMovesOn() {
        // Riddles 1 and 2 of level 2 are marked solved, so the level opens at its third riddle.
        Host.prefs().edit().putInt("highestlevel", 2).putString("2", "TTFFFFFFFFFFFFFFFFFF").commit();
        GameArena game = Host.play(2);
        assertEquals("3 / 20", text(game.que_progress));
        String answer = game.getResources().getStringArray(R.array.level_2_answers)[2];

        Host.answer(game, answer.substring(0, 2));
        // With slots 0 and 1 filled, tapping slot 0 keeps its letter; tapping slot 1, the last
        // filled one, clears it to "_" and frees its tile, so exactly one tile stays used.
        game.ans[0].performClick(); // not the last filled slot: stays
        assertEquals(answer.substring(0, 1), text(game.ans[0]));
        game.ans[1].performClick();
        assertEquals("_", text(game.ans[1]));
        int used = 0;
        for (boolean free : game.optionAvailable) {
            used += free ? 0 : 1;
        }
        assertEquals(1, used);

        // Slot 0 still holds the first letter, so the answer from index 1 onward completes it.
        Host.answer(game, answer.substring(1));
        // The third character turns to T as soon as the answer is complete, before the looper
        // runs; the 300 ms idle then lets the screen show "Correct" and move to riddle 4.
        assertEquals("TTTFFFFFFFFFFFFFFFFF", Host.prefs().getString("2", null));
        Host.idle(300);
        assertEquals("Correct", text(game.correct_level_text));
        assertEquals("4 / 20", text(game.que_progress));
    }

    @Test
    public void aWrongAnswerPlaysTheWrongSoundAndStays() {
        GameArena game = Host.play(1);
        // The first slot gets a wrong letter, then tiles are tapped in order until the last slot
        // is filled; the cap of 16 taps keeps the loop bounded.
        tapAnyTileBut(game, game.answer.charAt(0));
        for (int i = 0; i < 16 && text(game.ans[game.answer.length() - 1]).equals("_"); i++) {
            game.opt[i].performClick();
        }
        assertTrue(game.wrongMusic.isPlaying());
        Host.idle(1000);
        // Even after 1000 ms, nothing is saved under "1" and the screen stays at riddle 1.
        assertFalse(Host.prefs().contains("1"));
        assertEquals("1 / 20", text(game.que_progress));
    }

    @Test
    public void lastRiddleCompletesTheLevelAndAsksForARating() {
        // Ten hints are seeded so that the completion reward shows as the count going from 10 to
        // 15.
        Host.prefs().edit().putString("1", NINETEEN_SOLVED).putInt("hints", 10).commit();
        GameArena game = Host.play(1);
        assertEquals("20 / 20", text(game.que_progress));
        Host.answer(game, game.answer);
        Host.idle(300);
        assertEquals("Level Completed", text(game.correct_level_text));
        assertEquals(15, Host.prefs().getInt("hints", -1));
        assertEquals(2, Host.prefs().getInt("highestlevel", -1));
        // After 2000 ms, with no "rate" saved, the rating view is shown and the activity stays
        // open.
        Host.idle(2000);
        assertEquals(View.VISIBLE, game.levelcompletion_view.getVisibility());
        assertFalse(game.isFinishing());

        // Replaying an earlier level keeps the highest level reached.
        Host.prefs().edit().putString("1", NINETEEN_SOLVED).putInt("highestlevel", 5).commit();
        game = Host.play(1);
        Host.answer(game, game.answer);
        Host.idle(300);
        assertEquals(5, Host.prefs().getInt("highestlevel", -1));
    }

    @Test
    public void completedLevelGoesHomeWhenAlreadyRated() {
        // A saved "rate" of 1 makes completion finish the activity instead of showing the rating
        // view.
        Host.prefs().edit().putString("1", NINETEEN_SOLVED).putInt("rate", 1).commit();
        ActivityController<MainActivity> home = Host.home();
        // Opened from a kept home controller, so that home can be paused and resumed afterwards.
        GameArena game = Host.open(home.get(), 1);
        Host.answer(game, game.answer);
        Host.idle(2000);
        assertTrue(game.isFinishing());
        // With no count seeded, the "hints" key stays unwritten on this path.
        assertFalse(Host.prefs().contains("hints"));
        // Pausing and resuming makes home reread the highest level, so level 2's button turns
        // black.
        home.pause().resume();
        assertEquals(R.drawable.button2_black, shadowOf(home.get().l[1].getBackground()).getCreatedFromResId());
    }

    @Test
    public void rateUsAnswersAreStoredAndReturnHome() {
        int[] buttons = {R.id.yes, R.id.later, R.id.never};
        int[] rates = {3, 2, 1};
        // Each pass opens a new screen, but the prefs persist, so each button overwrites "rate"
        // with 3, 2 or 1; only "yes" starts the store link.
        for (int i = 0; i < buttons.length; i++) {
            GameArena game = Host.play(1);
            game.findViewById(buttons[i]).performClick();
            assertEquals(rates[i], Host.prefs().getInt("rate", 0));
            assertTrue(game.isFinishing());
            if (rates[i] == 3) {
                assertEquals("market://details?id=com.valrovex.riddles",
                        shadowOf(game).getNextStartedActivity().getDataString());
            }
        }
        GameArena game = Host.play(1);
        // checkActivities(true) makes starting an intent that nothing resolves throw
        // ActivityNotFoundException; the "yes" tap must still finish the screen.
        shadowOf(game.getApplication()).checkActivities(true); // no app store installed
        game.findViewById(R.id.yes).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void hintClearsWrongLettersAndPlacesTheNextRightOne() {
        GameArena game = Host.play(1);
        char first = game.answer.charAt(0);
        tapAnyTileBut(game, first);
        game.hint_button.performClick();
        // With nothing saved, one hint leaves 9, so the count starts at 10; the hint takes the
        // wrong letter out of slot 0, puts the answer's first letter there and leaves slot 1
        // empty.
        assertEquals(9, Host.prefs().getInt("hints", -1));
        assertEquals("9", text(game.hint_text));
        assertEquals(String.valueOf(first), text(game.ans[0]));
        assertEquals("_", text(game.ans[1]));
    }

    @Test
    public void withNoHintsLeftTheHintButtonOpensTheShop() {
        Host.prefs().edit().putInt("hints", 1).commit();
        GameArena game = Host.play(1);
        // The last hint drops the count to 0 and the label to "+"; the next tap opens the shop,
        // hides the arena and spends nothing.
        game.hint_button.performClick();
        assertEquals("+", text(game.hint_text));
        assertEquals(0, Host.prefs().getInt("hints", -1));
        game.hint_button.performClick();
        assertEquals(View.VISIBLE, game.shop_view.getVisibility());
        assertEquals(View.GONE, game.gaArenaView.getVisibility());
        assertEquals(0, Host.prefs().getInt("hints", -1));
    }
}
