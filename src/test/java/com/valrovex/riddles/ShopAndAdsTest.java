/*
 * Exercises the hint shop on the game screen, its free-hint offers and paid pack, and the ads
 * around play. The shop is reached by tapping the hint button with zero hints saved, and each
 * offer then writes a new count under "hints" and updates the label. Ad and billing results are
 * handed to the screen's callbacks; the billing client in use answers a launched purchase as
 * cancelled with no purchases, lists no products and logs each consumed token under
 * "BillingClient". Interstitials log under "InterstitialAd", so the order in which they were shown
 * is read from ShadowLog.
 */
package com.valrovex.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopAndAdsTest {

    private static GameArena openShop() {
        // With zero hints saved, the first hint tap opens the shop instead of using a hint.
        Host.prefs().edit().putInt("hints", 0).commit();
        GameArena game = Host.play(1);
        game.hint_button.performClick();
        assertEquals(View.VISIBLE, game.shop_view.getVisibility());
        return game;
    }

    private static List<String> logs(String tag) {
        // Returns the messages logged under the tag, in the order they were logged.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void videoRewardSetsTenHints() {
        GameArena game = openShop();
        game.free_hint_video.performClick();
        // While the video loads, the loading view and its indicator show and the shop hides;
        // idle(0) runs the reward, which leaves the count at 10 and returns to the arena.
        assertEquals(View.VISIBLE, game.loadingView.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.avi).getVisibility());
        assertEquals(View.GONE, game.shop_view.getVisibility());
        Host.idle(0);
        assertEquals(10, Host.prefs().getInt("hints", -1));
        assertEquals("10", game.hint_text.getText().toString());
        assertEquals(View.GONE, game.loadingView.getVisibility());
        assertEquals(View.VISIBLE, game.gaArenaView.getVisibility());
    }

    @Test
    public void failedVideoShowsTheErrorForItsCode() {
        GameArena game = openShop();
        // Each failure code shows its own message: 3 says no ads are left, 2 says there is no
        // connection, and 0 says internal error; closing the error returns to the arena.
        int[] codes = {3, 2, 0};
        String[] texts = {"Sorry! We are out of ads right now. Come back later!",
                "Looks like you are not connected to Internet", "Internal Error! Something went wrong."};
        for (int i = 0; i < codes.length; i++) {
            game.onRewardedVideoAdFailedToLoad(codes[i]);
            assertEquals(View.VISIBLE, game.error_view.getVisibility());
            assertEquals(texts[i], game.error_text.getText().toString());
            game.close_error.performClick();
            assertEquals(View.GONE, game.error_view.getVisibility());
            assertEquals(View.VISIBLE, game.gaArenaView.getVisibility());
        }
    }

    @Test
    public void shareInstagramAndLikeOffersGiveFifteenHintsOnce() {
        GameArena game = openShop();
        // The follow-up offer stays hidden until the share offer has paid out.
        assertEquals(View.GONE, game.free_fb_layout.getVisibility());
        game.free_hint_share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
        // The share reward arrives after a delay: 5000 ms later the count is 15, the shop is
        // closed and the share offer is swapped for the next one.
        Host.idle(5000);
        assertEquals(15, Host.prefs().getInt("hints", -1));
        assertEquals(View.GONE, game.shop_view.getVisibility());
        assertEquals(View.GONE, game.free_share_layout.getVisibility());
        assertEquals(View.VISIBLE, game.free_fb_layout.getVisibility());

        game.free_fb_share.performClick();
        assertEquals("com.instagram.android", shadowOf(game).getNextStartedActivity().getPackage());
        game.free_hint_likeus.performClick();
        assertEquals(GameArena.FACEBOOK_URL, shadowOf(game).getNextStartedActivity().getDataString());
        // The count is reset to 0 so that the 15 seen after the next delay is the reward for the
        // like offer, not the earlier one.
        Host.prefs().edit().putInt("hints", 0).commit();
        Host.idle(5000);
        assertEquals(15, Host.prefs().getInt("hints", -1));
        assertEquals(View.GONE, game.free_fb_layout.getVisibility());
        assertEquals(View.GONE, game.free_likeus_layout.getVisibility());

        // A newly opened screen keeps all three offers hidden, so each offer pays out only once.
        GameArena again = Host.play(1);
        assertEquals(View.GONE, again.free_share_layout.getVisibility());
        assertEquals(View.GONE, again.free_fb_layout.getVisibility());
        assertEquals(View.GONE, again.free_likeus_layout.getVisibility());
    }

    @Test
    public void hiddenRateOfferGivesFifteenHintsAndOpensTheStore() {
        GameArena game = openShop();
        // The rate offer is GONE, yet a click on its button still pays 15 hints, saves "rate" as 3
        // and opens the store link; with no store installed, it still pays.
        assertEquals(View.GONE, game.free_rateus_layout.getVisibility());
        game.free_hint_rateus.performClick();
        assertEquals(15, Host.prefs().getInt("hints", -1));
        assertEquals(3, Host.prefs().getInt("rate", 0));
        assertEquals("market://details?id=com.valrovex.riddles", shadowOf(game).getNextStartedActivity().getDataString());

        Host.prefs().edit().putInt("hints", 0).commit();
        shadowOf(game.getApplication()).checkActivities(true); // no app store installed
        game.free_hint_rateus.performClick();
        assertEquals(15, Host.prefs().getInt("hints", -1));
    }

    @Test
    public void unpaidPurchaseChangesNothingAndAPaidOneSetsThePack() throws JSONException {
        GameArena game = openShop();
        // The button still reads "Buy", since the product query returns no details to price it.
        assertEquals("Buy", game.buy_pro_2.getText().toString());
        // The launched flow comes back cancelled with no purchases, so the shop closes and the
        // count stays at 0.
        game.buy_pro_2.performClick();
        assertEquals(View.GONE, game.shop_view.getVisibility());
        assertEquals(0, Host.prefs().getInt("hints", -1));

        // The store's paid answer to that flow, handed in as the billing library would.
        game.onPurchasesUpdated(BillingClient.BillingResponse.OK,
                Collections.singletonList(new Purchase("{\"purchaseToken\":\"token100\"}", "")));
        // A paid answer with one purchase sets the count to 100 and consumes that purchase's token
        // once, as the single log line shows.
        assertEquals(100, Host.prefs().getInt("hints", -1));
        assertEquals("100", game.hint_text.getText().toString());
        assertEquals(Collections.singletonList("consumed token100"), logs("BillingClient"));
    }

    @Test
    public void interstitialsShowAtTheirRiddlesAndTheHouseAdOnce() {
        GameArena game = Host.play(1);
        // The banner container holds one child once the screen is set up.
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.ga_banner)).getChildCount());
        for (int riddle = 1; riddle <= 4; riddle++) {
            Host.answer(game, game.answer);
            // Each 300 ms idle lets the screen advance, so after four riddles it shows "5 / 20";
            // by then exactly two interstitials have been shown, in the order listed.
            Host.idle(300);
        }
        assertEquals("5 / 20", game.que_progress.getText().toString());
        assertEquals(List.of("shown ca-app-pub-0000000000000000/0000000002", "shown ca-app-pub-0000000000000000/0000000001"),
                logs("InterstitialAd"));
    }

    @Test
    public void firstBackPressShowsTheInterstitialAndTheNextLeaves() {
        GameArena game = Host.play(1);
        // The first back press shows an interstitial and keeps the screen open; the second press
        // finishes it.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        assertEquals(List.of("shown ca-app-pub-0000000000000000/0000000001"), logs("InterstitialAd"));
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
