/*
 * Checks the home screen: which level buttons are unlocked, the sound setting that the game screen
 * also reads, the intents its link buttons start, the sign-in and leaderboard flow, and the house
 * banner. Unlocking follows the saved "highestlevel": the buttons up to it use the black
 * background, and only the highest unlocked one carries the scale animation. At launch, home
 * starts a sign-in screen for a result with request code 9001. Once that screen returns OK, the
 * leaderboard button starts a request with code 9004 that carries the leaderboard id and a score.
 * Tests that check started intents first clear that launch intent, or consume it, so that the next
 * intent read is the one the tap started.
 */
package com.valrovex.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the resource id the background drawable was created from, which tells a black
     * (unlocked) button from a gray (locked) one.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Takes the next started intent off the shadow's queue; with none queued, getDataString is
     * called on null and throws.
     */
    private static String nextLink(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsTheHomeScreen() {
        MainActivity home = Host.home().get();
        assertEquals("Riddles:", ((TextView) home.findViewById(R.id.appname1)).getText().toString());
        // With nothing saved, only level 1 is unlocked, and buttons 2 to 18 are gray and have no
        // animation.
        assertEquals(R.drawable.button2_black, background(home.l[0]));
        for (int i = 1; i < 18; i++) {
            assertEquals(R.drawable.button2_gray, background(home.l[i]));
            assertNull(home.l[i].getAnimation());
        }
        assertSame(home.scale, home.l[0].getAnimation());
        assertEquals(R.drawable.ic_speaker_on, shadowOf(home.soundButton.getDrawable()).getCreatedFromResId());
        // The banner container holds exactly one child after setup.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.start_banner)).getChildCount());
        assertEquals(View.VISIBLE, home.home_ad.getVisibility());
    }

    @Test
    public void unlockedLevelsOpenAndLockedOnesDoNot() {
        // With a highest level of 3, buttons 1 to 3 are black, button 4 is gray, and the scale
        // animation sits on button 3.
        Host.prefs().edit().putInt("highestlevel", 3).commit();
        ActivityController<MainActivity> controller = Host.home();
        MainActivity home = controller.get();
        assertEquals(R.drawable.button2_black, background(home.l[2]));
        assertEquals(R.drawable.button2_gray, background(home.l[3]));
        assertSame(home.scale, home.l[2].getAnimation());

        ShadowActivity shadow = shadowOf(home);
        // Drops the sign-in intent queued at launch, so the assertions below see only what the
        // taps start.
        shadow.clearNextStartedActivities();
        home.l[3].performClick();
        assertNull(shadow.getNextStartedActivity());
        home.l[2].performClick();
        assertEquals(GameArena.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Opening a level also saves its number, as the string "3", under "currentlevel".
        assertEquals("3", Host.prefs().getString("currentlevel", null));

        Host.prefs().edit().putInt("highestlevel", 5).commit();
        // Pausing and resuming makes home reread the saved level: the animation moves to button 5
        // and leaves button 3.
        controller.pause().resume();
        assertEquals(R.drawable.button2_black, background(home.l[4]));
        assertSame(home.scale, home.l[4].getAnimation());
        assertNull(home.l[2].getAnimation());
    }

    @Test
    public void soundButtonFlipsTheSettingThatBothScreensFollow() {
        MainActivity home = Host.home().get();
        // Each tap flips "sound" between 1 and 0 and swaps the icon; a game screen opened while it
        // is 0 plays no tile sound.
        home.soundButton.performClick();
        assertEquals(0, Host.prefs().getInt("sound", -1));
        assertEquals(R.drawable.ic_speaker_mute, shadowOf(home.soundButton.getDrawable()).getCreatedFromResId());
        GameArena silent = Host.open(home, 1);
        silent.opt[0].performClick();
        assertEquals(false, silent.buttonMusic.isPlaying());

        home.soundButton.performClick();
        assertEquals(1, Host.prefs().getInt("sound", -1));
        assertEquals(R.drawable.ic_speaker_on, shadowOf(home.soundButton.getDrawable()).getCreatedFromResId());
        GameArena loud = Host.open(Host.home().get(), 1);
        loud.opt[0].performClick();
        assertTrue(loud.buttonMusic.isPlaying());
    }

    @Test
    public void linksStartTheirIntents() {
        MainActivity home = Host.home().get();
        ShadowActivity shadow = shadowOf(home);
        shadow.clearNextStartedActivities();

        home.rateusnow.performClick();
        assertEquals("market://details?id=com.example.riddles", nextLink(home));
        // Besides opening the store, the rate button shows a toast whose text contains "Rate Us".
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Rate Us"));

        home.facebookButton.performClick();
        assertEquals(MainActivity.FACEBOOK_URL, nextLink(home));
        // An installed but disabled copy of the social app still gets the web URL; only an enabled
        // copy gets the app's page link built from FACEBOOK_PAGE_ID.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.enabled = false;
        shadowOf(home.getPackageManager()).installPackage(facebook);
        home.facebookButton.performClick();
        assertEquals(MainActivity.FACEBOOK_URL, nextLink(home));
        facebook.applicationInfo.enabled = true;
        shadowOf(home.getPackageManager()).installPackage(facebook);
        home.facebookButton.performClick();
        assertEquals("fb://page/" + MainActivity.FACEBOOK_PAGE_ID, nextLink(home));

        home.share.performClick();
        // Share wraps an ACTION_SEND intent in a chooser, and its text carries the store link.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.example.riddles"));

        home.moregames.performClick();
        assertTrue(nextLink(home).startsWith("http://play.google.com/store/apps/dev?id="));
        home.privacypolicy.performClick();
        assertTrue(nextLink(home).startsWith("https://docs.google.com/document/"));

        // With checkActivities(true), an unresolvable store intent throws inside startActivity;
        // the rate tap must survive it and leave nothing queued.
        shadowOf(home.getApplication()).checkActivities(true); // no app store installed
        home.rateusnow.performClick();
        assertTrue(shadow.getNextStartedActivity() == null);
    }

    /** Signs in through the sign-in screen started at launch and returns the leaderboard's intent. */
    private static IntentForResult signInAndOpenLeaderboard() {
        MainActivity home = Host.home().get();
        ShadowActivity shadow = shadowOf(home);
        // The first intent started for a result is the sign-in screen from launch, with request
        // code 9001.
        IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // Delivers an OK result with an account name, as the sign-in screen would, which is what
        // lets the leaderboard open.
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
        home.leaderBoardButton.performClick();
        // Runs the main looper's queued tasks, so the leaderboard request is started before it is
        // read.
        Host.idle(0);
        IntentForResult board = shadow.getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals(home.getString(R.string.leaderboardId), board.intent.getStringExtra("leaderboardId"));
        return board;
    }

    @Test
    public void signedInLeaderboardShowsTheScoreOfSolvedRiddles() {
        // With a highest level of 4 and level 4's string saved, the expected score is 620.
        Host.prefs().edit().putInt("highestlevel", 4).putString("4", "TTFTFFFFFFFFFFFFFFFF").commit();
        assertEquals(620, signInAndOpenLeaderboard().intent.getLongExtra("score", -1));
        MainActivity again = Host.home().get();
        // A second launch in the same test starts no sign-in request.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void scoreAboveTheLastLevelIsAllLevels() {
        // 19 is past the last of the 18 level buttons, and the score is 3600, the value for all
        // levels.
        Host.prefs().edit().putInt("highestlevel", 19).commit();
        assertEquals(3600, signInAndOpenLeaderboard().intent.getLongExtra("score", -1));
    }

    @Test
    public void cancelledSignInLeavesTheLeaderboardShut() {
        MainActivity home = Host.home().get();
        ShadowActivity shadow = shadowOf(home);
        IntentForResult signIn = shadow.getNextStartedActivityForResult();
        // A cancelled sign-in result with no data leaves the leaderboard tap starting nothing.
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        home.leaderBoardButton.performClick();
        Host.idle(0);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void houseBannerOpensTheLinkOfTheBannerShownOrCloses() {
        Map<Integer, String> links = new HashMap<>();
        links.put(R.drawable.twisty_drift_ad, "market://details?id=com.example.twistydrift");
        links.put(R.drawable.game2048_ad, "market://details?id=com.example.game2048");
        links.put(R.drawable.logoquiz, "market://details?id=com.example.justriddles");
        // The banner shown can differ between launches, so the test relaunches up to 200 times
        // until each of the three known banners has been seen; every click hides home_ad and opens
        // the link of the banner on screen, and unknown banners are skipped.
        for (int tries = 0; tries < 200 && !links.isEmpty(); tries++) {
            MainActivity home = Host.home().get();
            shadowOf(home).clearNextStartedActivities();
            int banner = shadowOf(home.static_home_ad.getDrawable()).getCreatedFromResId();
            home.static_home_ad.performClick();
            assertEquals(View.GONE, home.home_ad.getVisibility());
            String link = nextLink(home);
            if (links.containsKey(banner)) {
                assertEquals(links.remove(banner), link);
            }
        }
        assertTrue("banners never shown: " + links.keySet(), links.isEmpty());

        MainActivity home = Host.home().get();
        // The close button also hides the banner, and a banner click with no store installed must
        // not throw.
        home.static_home_ad_close.performClick();
        assertEquals(View.GONE, home.home_ad.getVisibility());
        shadowOf(home.getApplication()).checkActivities(true); // no app store installed
        home.static_home_ad.performClick();
    }
}
