package com.valrovex.riddles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The test host: sounds that MediaPlayer can play, and the app started and tapped as a person would. */
final class Host {

    private Host() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myRiddles", Context.MODE_PRIVATE);
    }

    /** Launches MainActivity, as Android's launcher would. */
    static ActivityController<MainActivity> home() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps a level on the home screen and starts the GameArena that the tap asks for. */
    static GameArena open(MainActivity home, int level) {
        shadowOf(home).clearNextStartedActivities(); // the sign-in screen started at launch
        home.l[level - 1].performClick();
        return Robolectric.buildActivity(GameArena.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static GameArena play(int level) {
        return open(home().get(), level);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a free tile that shows the letter. */
    static void tap(GameArena game, char letter) {
        for (int i = 0; i < 16; i++) {
            if (game.optionAvailable[i] && game.opt[i].getText().toString().equals(String.valueOf(letter))) {
                game.opt[i].performClick();
                return;
            }
        }
        throw new AssertionError("no free tile " + letter);
    }

    static void answer(GameArena game, String letters) {
        for (char letter : letters.toCharArray()) {
            tap(game, letter);
        }
    }
}
