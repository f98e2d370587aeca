/*
 * Runs one level of a letter-tile riddle game: onCreate binds the views, restores the level, its
 * per-question progress string and the hint count from the "myRiddles" preferences, then
 * loadModule shows the first unsolved question. Tapping a tile fills the next blank answer slot
 * through optionClickHandler, and filling the last slot calls isAnswerCorrect, which saves
 * progress and chains into correctAnsPartII and the fade animations that advance or finish the
 * level. Hints come from one shared count in preferences, refilled by a rewarded video, in-app
 * purchases or one-time share and follow offers in the shop panel. Interstitial ads appear at
 * fixed question indexes and on the first back press.
 */
package com.valrovex.riddles;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Screen controller for the riddle board; it implements the rewarded-video and purchase listeners
 * itself so ad rewards and billing results can change the hint count and panels directly. The
 * arena, correct-answer overlay, loading, error, shop and level-completion panels are
 * LinearLayouts switched by visibility, and most flows hide the arena while another panel is up
 * and show it again on close.
 */
public class GameArena extends AppCompatActivity implements RewardedVideoAdListener,PurchasesUpdatedListener{
    Animation animationFadeIn, animationFadeOut;
    /**
     * Zero-based index of the question on screen within the level; it reaches 20 only once the
     * last question is solved, which marks the level as finished.
     */
    int currentQuestion;
    Typeface custom_font;
    /**
     * currentLevel is the level number kept as a string, and it also serves as the preference key
     * for that level's status string; currentLevelStatus holds one 'T' or 'F' per question.
     */
    String currentLevel,currentLevelStatus;

    /**
     * Current answer and question, copied from the level arrays by loadModule; the answer's length
     * decides how many slots are shown and when a word is complete.
     */
    String answer ="";
    String question ="";
    /**
     * ans holds the answer slots and opt the letter tiles; a slot showing "_" is empty.
     */
    TextView[] ans;
    TextView[] opt;
    String[] answersArray;
    String[] questionsArray;
    /**
     * Parallel to opt: true while a tile can be tapped (black background), false once its letter
     * sits in a slot (white background).
     */
    boolean[] optionAvailable = {true,true,true,true,true,true,true,true,true,
            true,true,true,true,true,true,true};
    /**
     * Status strings for a level with no question solved and with every question solved, one
     * character per question.
     */
    String allFalse = "FFFFFFFFFFFFFFFFFFFF";
    String allTrue  = "TTTTTTTTTTTTTTTTTTTT";
    /**
     * Maps a level number to its question string-array resource; index 0 is a placeholder so
     * levels 1 to 18 index the array directly.
     */
    Integer[] questionMapping = {0,R.array.level_1_questions,R.array.level_2_questions,
            R.array.level_3_questions,R.array.level_4_questions,R.array.level_5_questions,
            R.array.level_6_questions,R.array.level_7_questions,R.array.level_8_questions,
            R.array.level_9_questions,R.array.level_10_questions,R.array.level_11_questions,
            R.array.level_12_questions,R.array.level_13_questions,R.array.level_14_questions,
            R.array.level_15_questions,R.array.level_16_questions,R.array.level_17_questions,
            R.array.level_18_questions};
    /**
     * Same layout as questionMapping but for answers; entry i of a level's question array must
     * match entry i of its answer array.
     */
    Integer[] answerMapping = {0,R.array.level_1_answers,R.array.level_2_answers,
            R.array.level_3_answers,R.array.level_4_answers,R.array.level_5_answers,
            R.array.level_6_answers,R.array.level_7_answers,R.array.level_8_answers,
            R.array.level_9_answers,R.array.level_10_answers,R.array.level_11_answers,
            R.array.level_12_answers,R.array.level_13_answers,R.array.level_14_answers,
            R.array.level_15_answers,R.array.level_16_answers,R.array.level_17_answers,
            R.array.level_18_answers};

    LinearLayout correctView,loadingView,gaArenaView,error_view,
            levelcompletion_view,hint_button,shop_view,
            free_share_layout,free_fb_layout,free_rateus_layout,free_likeus_layout;

    MediaPlayer successMusic,buttonMusic,wrongMusic;
    /**
     * currentHintCount mirrors the "hints" preference and drives the hint label; soundStatus 1
     * turns sound effects on, any other value mutes them.
     */
    int currentHintCount, soundStatus;
    /**
     * Hint amount to credit on the next successful purchase; a buy button sets it just before
     * starting the billing flow because the purchase callback does not say which pack was bought.
     */
    int purchaseCode;

    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Set on a correct answer and cleared when the fade-out ends, so no hint can be spent while
     * the next question is being drawn.
     */
    boolean lockHintButton;
    TextView correct_level_text,error_text,
            que,use_hint_text,hint_text, que_progress, loading_text1, loading_text2,
            buy1_text,buy2_text,buy3_text,rateusdialog_text,
            buy1_text2,buy2_text2,buy3_text2,rateusdialog_text2,
            correct_extra_text,correct_extra_text2,
            tricky40,tricky100,tricky280,buy_pro_1,buy_pro_2,buy_pro_3,
            free_hints_video_text, free_hints_share_text, free_hints_share_text2,
            free_fb_share_text,free_fb_share_text2, free_likeus_text,free_likeus_text2,
            free_hints_rateus_text,free_hints_rateus_text2;
    Button close_error,close_shop,free_hint_video,free_hint_rateus,free_hint_share,
            free_hint_likeus,free_fb_share,
            yes,later,never;
    private AVLoadingIndicatorView avi;
    public static String FACEBOOK_URL = "https://www.facebook.com/examplestudio";
    public static String FACEBOOK_PAGE_ID = "000000000000000";
    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle bundle;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialHouseAd;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean noIntAd = false;
    /**
     * Becomes true after the back-press interstitial has been shown, so the following back press
     * leaves the screen.
     */
    boolean watchedInt=false;
    /**
     * Limits the house interstitial to one showing per activity instance.
     */
    boolean inHouseAdshowed=false;
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the framework
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_arena);

        // Loaded once from assets and applied to each text view and button through setTypefaces.
        custom_font = Typeface.createFromAsset(getAssets(),  "Dosis-Medium.ttf");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();

        correctView 	=  (LinearLayout) findViewById(R.id.correctSign);
        gaArenaView 	= (LinearLayout) findViewById(R.id.ga_arena_view);
        loadingView  	= (LinearLayout) findViewById(R.id.loadingSign);
        error_view   	= (LinearLayout) findViewById(R.id.errorSign);
        levelcompletion_view = (LinearLayout) findViewById(R.id.levelcompletesign);
        shop_view    	= (LinearLayout) findViewById(R.id.shop);
        free_share_layout = (LinearLayout) findViewById(R.id.free_share_layout);
        free_fb_layout = (LinearLayout) findViewById(R.id.free_fb_layout);
        free_rateus_layout = (LinearLayout) findViewById(R.id.free_rateus_layout);
        free_likeus_layout = (LinearLayout) findViewById(R.id.free_likeus_layout);
        // Starting state: no purchase pending and the hint button usable.
        purchaseCode = 0;
        lockHintButton = false;
        que 	       = (TextView)   findViewById(R.id.question);
        setTypefaces(que);
        hint_text          = (TextView)   findViewById(R.id.hint_count);
        que_progress       = (TextView)   findViewById(R.id.que_progress);
        setTypefaces(que_progress);
        hint_button  	= (LinearLayout) findViewById(R.id.hint_button);
        use_hint_text  = (TextView)   findViewById(R.id.use_hint_text);
        setTypefaces(use_hint_text);
        loading_text1  = (TextView)   findViewById(R.id.loading_text1);
        setTypefaces(loading_text1);
        loading_text2  = (TextView)   findViewById(R.id.loading_text2);
        setTypefaces(loading_text2);
        error_text 	= (TextView)   findViewById(R.id.error_text);
        setTypefaces(error_text);
        correct_extra_text	= (TextView)   findViewById(R.id.correct_extra_text);
        setTypefaces(correct_extra_text);
        correct_extra_text2	= (TextView)   findViewById(R.id.correct_extra_text2);
        setTypefaces(correct_extra_text2);
        free_hints_video_text 	= (TextView)   findViewById(R.id.free_hints_video_text);
        setTypefaces(free_hints_video_text);
        free_hints_share_text 	= (TextView)   findViewById(R.id.free_hints_share_text);
        setTypefaces(free_hints_share_text);
        free_hints_share_text2 	= (TextView)   findViewById(R.id.free_hints_share_text2);
        setTypefaces(free_hints_share_text2);
        free_fb_share_text 	= (TextView)   findViewById(R.id.free_fb_share_text);
        setTypefaces(free_fb_share_text);
        free_fb_share_text2 	= (TextView)   findViewById(R.id.free_fb_share_text2);
        setTypefaces(free_fb_share_text2);
        free_likeus_text 	= (TextView)   findViewById(R.id.free_likeus_text);
        setTypefaces(free_likeus_text);
        free_likeus_text2 	= (TextView)   findViewById(R.id.free_likeus_text2);
        setTypefaces(free_likeus_text2);
        free_hints_rateus_text 	= (TextView)   findViewById(R.id.free_hints_rateus_text);
        setTypefaces(free_hints_rateus_text);
        free_hints_rateus_text2 	= (TextView)   findViewById(R.id.free_hints_rateus_text2);
        setTypefaces(free_hints_rateus_text2);
        buy1_text 	= (TextView)   findViewById(R.id.buy_product_one_text);
        setTypefaces(buy1_text);
        buy2_text 	= (TextView)   findViewById(R.id.buy_product_two_text);
        setTypefaces(buy2_text);
        buy2_text2 	= (TextView)   findViewById(R.id.buy_product_two_text2);
        setTypefaces(buy2_text2);
        buy3_text 	= (TextView)   findViewById(R.id.buy_product_three_text);
        setTypefaces(buy3_text);
        buy3_text2 	= (TextView)   findViewById(R.id.buy_product_three_text2);
        setTypefaces(buy3_text2);
        tricky40 	= (TextView) findViewById(R.id.hints_tricky_40);
        setTypefaces(tricky40);
        tricky100 	= (TextView) findViewById(R.id.hints_tricky_100);
        setTypefaces(tricky100);
        tricky280 	= (TextView) findViewById(R.id.hints_tricky_280);
        setTypefaces(tricky280);
        rateusdialog_text 	= (TextView)   findViewById(R.id.rateusdialog_text);
        setTypefaces(rateusdialog_text);
        rateusdialog_text2 	= (TextView)   findViewById(R.id.rateusdialog_text2);
        setTypefaces(rateusdialog_text2);
        correct_level_text = (TextView)   findViewById(R.id.correct_level_text);
        setTypefaces(correct_level_text);
        //buttons
        close_error 	= (Button)   findViewById(R.id.close_error);
        setTypefaces(close_error);
        free_hint_share 	= (Button)   findViewById(R.id.free_hints_share);
        setTypefaces(free_hint_share);
        free_fb_share 	= (Button)   findViewById(R.id.free_fb_share);
        setTypefaces(free_fb_share);
        free_hint_likeus 	= (Button)   findViewById(R.id.free_hints_likeus);
        setTypefaces(free_hint_likeus);
        free_hint_rateus 	= (Button)   findViewById(R.id.free_hints_rateus);
        setTypefaces(free_hint_rateus);
        free_hint_video 	= (Button)   findViewById(R.id.free_hints_video);
        setTypefaces(free_hint_video);
        buy_pro_1 	= (TextView)   findViewById(R.id.buy_product_one);
        setTypefaces(buy_pro_1);
        buy_pro_2 	= (TextView)   findViewById(R.id.buy_product_two);
        setTypefaces(buy_pro_2);
        buy_pro_3 	= (TextView)   findViewById(R.id.buy_product_three);
        setTypefaces(buy_pro_3);
        close_shop 	= (Button)   findViewById(R.id.close_shop);
        setTypefaces(close_shop);
        later 	= (Button)   findViewById(R.id.later);
        setTypefaces(later);
        yes 	= (Button)   findViewById(R.id.yes);
        setTypefaces(yes);
        never 	= (Button)   findViewById(R.id.never);
        setTypefaces(never);
        avi 		= (AVLoadingIndicatorView) findViewById(R.id.avi);
        // Eleven slots; loadAnswerBoard shows the first answer.length() of them and hides the
        // rest.
        ans 		= new TextView[11];
        ans[0] 		= (TextView) findViewById(R.id.ans1);
        ans[1] 		= (TextView) findViewById(R.id.ans2);
        ans[2] 		= (TextView) findViewById(R.id.ans3);
        ans[3] 		= (TextView) findViewById(R.id.ans4);
        ans[4] 		= (TextView) findViewById(R.id.ans5);
        ans[5] 		= (TextView) findViewById(R.id.ans6);
        ans[6] 		= (TextView) findViewById(R.id.ans7);
        ans[7] 		= (TextView) findViewById(R.id.ans8);
        ans[8] 		= (TextView) findViewById(R.id.ans9);
        ans[9] 		= (TextView) findViewById(R.id.ans10);
        ans[10] 	= (TextView) findViewById(R.id.ans11);
        //custom font
        for (int idx = 0; idx < ans.length; idx++ ) {
            setTypefaces(ans[idx]);
        }
        // Sixteen tiles, filled with the answer's letters plus random filler and shuffled by
        // loadOptionsBoard.
        opt 	    = new TextView[16];
        opt[0]      = (TextView) findViewById(R.id.opt1);
        opt[1]      = (TextView) findViewById(R.id.opt2);
        opt[2]      = (TextView) findViewById(R.id.opt3);
        opt[3]      = (TextView) findViewById(R.id.opt4);
        opt[4]      = (TextView) findViewById(R.id.opt5);
        opt[5]      = (TextView) findViewById(R.id.opt6);
        opt[6]      = (TextView) findViewById(R.id.opt7);
        opt[7]      = (TextView) findViewById(R.id.opt8);
        opt[8]      = (TextView) findViewById(R.id.opt9);
        opt[9]      = (TextView) findViewById(R.id.opt10);
        opt[10]     = (TextView) findViewById(R.id.opt11);
        opt[11]     = (TextView) findViewById(R.id.opt12);
        opt[12]     = (TextView) findViewById(R.id.opt13);
        opt[13]     = (TextView) findViewById(R.id.opt14);
        opt[14]     = (TextView) findViewById(R.id.opt15);
        opt[15]     = (TextView) findViewById(R.id.opt16);
        //custom font
        for (int idx = 0; idx < opt.length; idx++ ) {
            setTypefaces(opt[idx]);
        }
        // Each slot and tile passes its own fixed index, so the handlers address ans, opt and
        // optionAvailable by position.
        ans[0].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(0);	} });
        ans[1].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(1);	} });
        ans[2].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(2);	} });
        ans[3].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(3);	} });
        ans[4].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(4);	} });
        ans[5].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(5);	} });
        ans[6].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(6);	} });
        ans[7].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(7);	} });
        ans[8].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(8);	} });
        ans[9].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(9);	} });
        ans[10].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	answerClickHandler(10);	} });
        opt[0].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(0);	} });
        opt[1].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(1);	} });
        opt[2].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(2);	} });
        opt[3].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(3);	} });
        opt[4].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(4);	} });
        opt[5].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(5);	} });
        opt[6].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(6);	} });
        opt[7].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(7);	} });
        opt[8].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(8);	} });
        opt[9].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(9);	} });
        opt[10].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(10);	} });
        opt[11].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(11);	} });
        opt[12].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(12);	} });
        opt[13].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(13);	} });
        opt[14].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(14);	} });
        opt[15].setOnClickListener(new View.OnClickListener() { public void onClick(View v) {	optionClickHandler(15);	} });
        hint_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // checkHintStatus runs only while the button is unlocked; it spends one hint and
                // returns true, or opens the shop and returns false when none are left, so
                // revealHint runs only after a hint is actually spent.
                if (!lockHintButton && checkHintStatus()) {
                    bundle.putString("hint", "");
                    mFirebaseAnalytics.logEvent("hint", bundle);
                    revealHint();
                }
            }
        });
        close_error.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses the rewarded-video error panel and returns to the board.
                error_view.setVisibility(View.GONE);
                gaArenaView.setVisibility(View.VISIBLE);
            }
        });

        close_shop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeShop();
            }
        });
        // Hides the shop and shows the spinner until the rewarded ad either loads and plays or
        // fails with an error panel.
        free_hint_video.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_video", "");
                mFirebaseAnalytics.logEvent("hint_video", bundle);
                startLoadingForAd();
            }
        });
        // Pays 15 hints, stores rate status 3 so showRateUs no longer prompts after a level, and
        // reveals the like-us offer unless it was already claimed. The store page is opened last;
        // if no app can handle the link the exception is dropped and the reward stays.
        free_hint_rateus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("free_rateus", "");
                mFirebaseAnalytics.logEvent("free_rateus", bundle);
                updateHints(15);
                closeShop();
                editor.putInt("rate", 3);
                editor.commit();
                free_rateus_layout.setVisibility(View.GONE);
                int currentStatusFreeLikeus = settings.getInt("free_hints_likeus", 0);
                if (currentStatusFreeLikeus == 0) {
                    free_likeus_layout.setVisibility(View.VISIBLE);
                }
                Toast toast = Toast.makeText(getApplicationContext(), "\u2193\u2193Scroll Down and Rate Us\u2193\u2193", Toast.LENGTH_SHORT);
                toast.show();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valrovex.riddles")));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // purchaseCode must be set before startBillingFlow, since onPurchasesUpdated credits
        // whatever value it holds when the result comes back.
        buy_pro_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_40", "");
                mFirebaseAnalytics.logEvent("hint_40", bundle);
                purchaseCode = 40;
                startBillingFlow("hints40");
            }
        });
        buy_pro_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_100", "");
                mFirebaseAnalytics.logEvent("hint_100", bundle);
                purchaseCode = 100;
                startBillingFlow("hints100");
            }
        });
        buy_pro_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_280", "");
                mFirebaseAnalytics.logEvent("hint_280", bundle);
                purchaseCode = 280;
                startBillingFlow("hints280");
            }
        });
        // Rate status values: 1 never, 2 later, 3 rated; showRateUs prompts again only for 0 or 2.
        // Each of these choices closes the prompt and leaves the screen through HideRateUs.
        never.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("never_new", "");
                mFirebaseAnalytics.logEvent("never_new", bundle);
                editor.putInt("rate", 1);
                editor.commit();
                HideRateUs();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("later", "");
                mFirebaseAnalytics.logEvent("later", bundle);
                editor.putInt("rate", 2);
                editor.commit();
                HideRateUs();
            }
        });
        // Same as the rate-us shop offer minus the hints: stores status 3, leaves through
        // HideRateUs and then tries to open the store page, ignoring the case where no app can
        // handle it.
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("yes", "");
                mFirebaseAnalytics.logEvent("yes", bundle);
                editor.putInt("rate", 3);
                editor.commit();
                noIntAd = true;
                HideRateUs();
                Toast toast = Toast.makeText(getApplicationContext(), "\u2193\u2193Scroll Down and Rate Us\u2193\u2193", Toast.LENGTH_SHORT);
                toast.show();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valrovex.riddles")));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // Correct-answer overlay chain: the fade-in start swaps the arena for correctView, its end
        // starts the fade-out, and the fade-out end decides what comes next.
        animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                gaArenaView.setVisibility(View.GONE);
                correctView.setVisibility(View.VISIBLE);
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                correctView.startAnimation(animationFadeOut);
            }
        });
        animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Unlocks hints again; when currentQuestion is 20 the level is over, so the rate-us
            // prompt or leaving the screen replaces going back to the board.
            public void onAnimationEnd(Animation animation) {
                correctView.setVisibility(View.GONE);
                lockHintButton = false;
                if (currentQuestion == 20) {
                    showRateUs();
                } else {
                    gaArenaView.setVisibility(View.VISIBLE);
                }

            }
        });
        //Load shared preferences
        settings  = getSharedPreferences("myRiddles",MODE_PRIVATE);
        // settings and editor must exist before the restore steps below read them; the click
        // listeners registered earlier touch editor only when tapped, which happens after onCreate
        // has finished.
        editor	  = settings.edit();
        // sharing done free
        free_hint_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_share", "");
                mFirebaseAnalytics.logEvent("hint_share", bundle);
                // The 15-hint reward is paid 5 seconds after the share chooser is launched,
                // whatever the user picks; it then records the share as claimed and reveals the
                // follow offer unless that offer was already claimed.
                freeHintShareFunc();
                Handler ha = new Handler();
                ha.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateHints(15);
                        closeShop();
                        editor.putInt("free_hints_share1", 1);
                        editor.commit();
                        free_share_layout.setVisibility(View.GONE);
                        int currentStatusFreeInsta = settings.getInt("free_hints_insta", 0);
                        if(currentStatusFreeInsta==0) {
                            free_fb_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 5000);

            }
        });
        // follow on Instagram
        free_fb_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_insta", "");
                mFirebaseAnalytics.logEvent("hint_insta", bundle);
                // Same delayed 15-hint reward as the share offer; storing free_hints_insta as 1
                // keeps this offer hidden on later visits.
                openInsta();
                Handler hb = new Handler();
                hb.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateHints(15);
                        closeShop();
                        editor.putInt("free_hints_insta",1);
                        editor.commit();
                        free_fb_layout.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });
        // open page to like free
        free_hint_likeus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bundle.putString("hint_likeus", "");
                mFirebaseAnalytics.logEvent("hint_likeus", bundle);
                // Same delayed 15-hint reward; storing free_hints_likeus as 1 hides this offer on
                // later starts.
                openPage();
                Handler hb = new Handler();
                hb.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateHints(15);
                        closeShop();
                        editor.putInt("free_hints_likeus",1);
                        editor.commit();
                        free_likeus_layout.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });
        // initialize free hints share
        if(settings.getInt("free_hints_share1", 0)==1)
        {
            // Share already claimed: its offer is hidden, and the follow offer is hidden too once
            // it has also been claimed.
            free_share_layout.setVisibility(View.GONE);
            if(settings.getInt("free_hints_insta", 0)==1) {
                free_fb_layout.setVisibility(View.GONE);
            }
        }
        else
        {
            // Until the share offer is claimed the follow offer stays hidden, so the two unlock in
            // order.
            free_fb_layout.setVisibility(View.GONE);
        }
        // - initialize rate us
        // checking should we show the option or not
        int shouldWeShowRateus = settings.getInt("shouldweshowrateus", 0);
        if(shouldWeShowRateus==0)
        {
            // Drawn only while the key is still 0 and then kept: rand lies in 1..10, so values 1
            // to 5, half the cases, store 1 and 6 to 10 store 2.
            int rand = (int) (Math.random() * 10 + 1); // [1-10]
            if(rand<=5)
            {
                editor.putInt("shouldweshowrateus", 1);
                editor.commit();
            }
            else
            {
                editor.putInt("shouldweshowrateus", 2);
                editor.commit();
            }
        }
        // The rate-us offer always starts hidden; the like-us offer starts visible as laid out
        // unless it has been claimed.
        free_rateus_layout.setVisibility(View.GONE);
        if(settings.getInt("free_hints_likeus", 0)==1) {
            free_likeus_layout.setVisibility(View.GONE);
        }
        // First run defaults to level "1" and its status defaults to allFalse, so queNoToLoad
        // returns question 0.
        currentLevel = settings.getString("currentlevel", "1");
        loadLevel(Integer.parseInt(currentLevel));
        currentLevelStatus = settings.getString(currentLevel, allFalse);
        // Resumes at the first unsolved question; a status of "TTFT..." gives index 2.
        currentQuestion = queNoToLoad(currentLevelStatus);

        // Ten hints on first run; at zero the label shows "+" in a larger size as a cue that
        // tapping opens the shop.
        currentHintCount = settings.getInt("hints", 10);
        if(currentHintCount==0)
        {
            hint_text.setText("+");
            hint_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }
        else {
            hint_text.setText(""+currentHintCount);
        }
        soundStatus	= settings.getInt("sound", 1);
        // Each effect player is created once and reused by playNow; onDestroy releases all of
        // them.
        successMusic =  MediaPlayer.create(this,R.raw.success);
        buttonMusic  = MediaPlayer.create(this,R.raw.button);
        wrongMusic   = MediaPlayer.create(this,R.raw.wrong);
        // AdMob Interstitial ID
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        mInterstitialHouseAd = new InterstitialAd(this);
        mInterstitialHouseAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mInterstitialHouseAd.loadAd(new AdRequest.Builder().build());
        // Must run after loadLevel and queNoToLoad, which supply the arrays and the index, and
        // after both interstitials are created, because checkForAds calls methods on them.
        loadModule();
        mAdView = (AdView) findViewById(R.id.ga_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Requests a new ad after a failure or after one is closed, so one is ready for the next
        // ad question or the back press.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        //Initiating Google InApp Biling
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        // Prices are fetched only when setup reports OK; otherwise the buy buttons keep their
        // layout text.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    getPrices();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    private void setTypefaces(TextView t)
    {
        t.setTypeface(custom_font);
    }
    /**
     * Reads the question and answer at currentQuestion, may show an ad for that index, then
     * redraws the board; currentQuestion must be a valid index into both arrays.
     */
    private void loadModule() {
        answer = answersArray[currentQuestion];
        question = questionsArray[currentQuestion];
        checkForAds();
        loadUI();
    }
    private void loadLevel(int level) {
        Resources res = getResources();
        // Both arrays come from the same level number so indexes line up; an unknown level number
        // outside 1..18 throws on the mapping array.
        questionsArray  = res.getStringArray(questionMapping[level]);
        answersArray    = res.getStringArray(answerMapping[level]);
    }
    /**
     * Returns the index of the first 'F', that is the first unsolved question; a string with no
     * 'F' falls through the loop and returns 0, so a finished level restarts at the first
     * question.
     */
    private int queNoToLoad(String s) {
        if(s==allTrue) 	{
            return 0;
        }
        else {
            for(int i=0; i< s.length(); i++) {
                if(s.charAt(i)=='F') {
                    return i;
                }
            }
        }
        return 0;
    }
    private void loadUI() {
        // Shown 1-based, so index 0 reads "1 / 20".
        que_progress.setText((currentQuestion+1)+" / 20");
        que.setText(question);
        loadAnswerBoard();
        loadOptionsBoard();
    }
    /**
     * Clears every slot to "_" and shows only as many as the answer has characters, so leftovers
     * from the previous question disappear.
     */
    private void loadAnswerBoard() {
        int answerLength = answer.length();
        for(int i =0; i<11; i++)
        {
            ans[i].setText("_");
            if(i<answerLength)
            {
                ans[i].setVisibility(View.VISIBLE);
            }
            else
            {
                ans[i].setVisibility(View.GONE);
            }
        }
    }
    /**
     * Each tile takes one character of the shuffled board and is re-enabled, so tiles used on the
     * previous question come back.
     */
    private void loadOptionsBoard() {
        String optionboard = addCharsToAnswer();
        String scrambledOptionBoard = getScrambled(optionboard);
        for (int i = 0; i < 16; i++)
        {
            opt[i].setText(""+scrambledOptionBoard.charAt(i));
            resetOptionsAvailable(i);
        }
    }
    /**
     * Builds a 16-character board: the answer's characters first, then random lowercase letters as
     * filler. For "cat" that is "cat" plus 13 random letters; an answer of 16 characters or more
     * contributes only its first 16.
     */
    private String addCharsToAnswer() {
        char[] chars = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder(16);
        Random random = new Random();
        for (int i = 0; i < 16; i++) {
            if(i<answer.length())
            {
                sb.append(answer.charAt(i));
            }
            else
            {
                char c = chars[random.nextInt(chars.length)];
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Splits the board into one-character strings, shuffles them and joins them back, so the
     * result has the same characters in random order.
     */
    private String getScrambled(String s) {
        String[] scram = s.split("");
        // The list from Arrays.asList is backed by scram, so shuffle reorders that array in place
        // and its fixed size never matters.
        List<String> letters = Arrays.asList(scram);
        Collections.shuffle(letters);
        StringBuilder sb = new StringBuilder(s.length());
        for (String c : letters) {
            sb.append(c);
        }
        return sb.toString();
    }
    /**
     * Takes a letter back from a slot that does not show the placeholder. Only the last filled
     * slot can be cleared: the slot at the end of the answer, or one whose next slot is still
     * empty. Its letter returns to a tile through makeOptionAvailable.
     */
    private void answerClickHandler(int index)
    {
        String s="";
        if(ans[index].getText().toString()!="_")
        {
            if(index<answer.length()) {
                playNow(0);
                if (index == answer.length() - 1) {
                    s = ans[index].getText().toString();
                    makeOptionAvailable(s);
                    ans[index].setText("_");
                } else {
                    if (ans[index + 1].getText().toString() == "_") {
                        s = ans[index].getText().toString();
                        makeOptionAvailable(s);
                        ans[index].setText("_");
                    }
                }
            }
        }
    }
    private void resetOptionsAvailable(int idx)
    {
        optionAvailable[idx] = true;
        opt[idx].setBackgroundResource(R.drawable.button_black);
    }
    /**
     * The white background marks a used tile; resetOptionsAvailable restores black and the flag
     * together, so the two never disagree.
     */
    private void disableOptionsAvailable(int idx)
    {
        optionAvailable[idx] = false;
        opt[idx].setBackgroundResource(R.drawable.button_white);
    }
    /**
     * Re-enables every used tile whose text equals s, so when one letter sits on several used
     * tiles all of them come back.
     */
    private void makeOptionAvailable(String s)
    {
        for(int i = 0; i<16; i++)
        {
            if(!optionAvailable[i] && opt[i].getText().toString()==s)
            {
                resetOptionsAvailable(i);
            }
        }
    }
    /**
     * Puts the tapped tile's letter into the first empty slot within the answer and disables the
     * tile; checking starts only when this tap fills the last slot. A tap on a used tile does
     * nothing, and a tap with all slots full only plays the click.
     */
    private void optionClickHandler(int index) {
        if(optionAvailable[index]) {
            playNow(0);
            boolean checkAnswerNow = false;
            for(int i =0; i<answer.length();i++) {
                if(ans[i].getText().toString()=="_") {
                    disableOptionsAvailable(index);
                    ans[i].setText(opt[index].getText().toString());
                    if(i==answer.length()-1) {
                        checkAnswerNow=true;
                    }
                    break;
                }
            }
            if(checkAnswerNow) {
                isAnswerCorrect();
            }
        }
    }
    /**
     * Compares the slot letters with the answer ignoring case. A mismatch only plays the wrong
     * sound and leaves the letters for the player to remove. A match locks hints, marks this
     * question 'T', commits it at once and continues in correctAnsPartII after 300 ms.
     */
    private void isAnswerCorrect()
    {
        String check = "";
        for(int i=0;i<answer.length(); i++)
        {
            check=check+ans[i].getText().toString();
        }
        if(!check.toLowerCase().equals(answer.toLowerCase()))
        {
            playNow(1);
        }
        else
        {
            lockHintButton = true;
            // For index 2 and a status of "FFFF..." the saved string becomes "FFTF..." under the
            // level-number key.
            StringBuilder newStatus = new StringBuilder(currentLevelStatus);
            newStatus.setCharAt(currentQuestion,'T');
            currentLevelStatus = newStatus.toString();
            editor.putString(currentLevel, currentLevelStatus);
            editor.commit();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    correctAnsPartII();
                }
            }, 300);

        }
    }
    /**
     * Advances to the next index. At 20 the level is done: five hints are added to the stored
     * count, the completion text runs in the overlay and highestlevel is raised. Otherwise the
     * correct overlay runs while loadModule already draws the next question behind it.
     */
    private void correctAnsPartII()
    {
        playNow(2);
        currentQuestion++;
        if(currentQuestion==20)
        {
            addHints(5);
            correct_level_text.setText("Level Completed");
            correct_extra_text.setVisibility(View.GONE);
            correct_extra_text2.setVisibility(View.VISIBLE);
            correctView.startAnimation(animationFadeIn);
            int nextLevel = (Integer.parseInt(currentLevel)+1);
            // Keeps the larger value, so replaying an earlier level never lowers it: finishing
            // level 3 with 5 saved keeps 5, with 3 saved it becomes 4.
            editor.putInt("highestlevel", Math.max(nextLevel, settings.getInt("highestlevel", 1)));
            editor.commit();
        }
        else
        {
            correct_level_text.setText("Correct");
            correct_extra_text.setVisibility(View.VISIBLE);
            correct_extra_text2.setVisibility(View.GONE);
            correctView.startAnimation(animationFadeIn);
            loadModule();
        }
    }
    /**
     * Spends one hint, commits the new count and relabels it, showing "+" once it reaches zero,
     * then returns true. With no hints left it switches to the shop instead and returns false.
     */
    private boolean checkHintStatus()
    {
        boolean result=false;
        if(currentHintCount==0)
        {
            gaArenaView.setVisibility(View.GONE);
            shop_view.setVisibility(View.VISIBLE);
        }
        else
        {
            currentHintCount--;
            editor.putInt("hints", currentHintCount);
            editor.commit();
            if(currentHintCount==0)
            {
                hint_text.setText("+");
                hint_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }
            else {
                hint_text.setText(currentHintCount+"");
            }
            result = true;
        }
        return result;
    }
    /**
     * Two passes: first each slot whose character differs from the answer at that position is
     * cleared and its tile freed, and an empty slot's "_" also differs, so it stays empty. Then
     * the first empty slot is found. With answer "dog" and slots "d","x","_", "x" is cleared and
     * index 1 is filled with 'o'.
     */
    private void revealHint()
    {
        for(int i = 0; i<answer.length();i++) {
            if(ans[i].getText().toString().toLowerCase().charAt(0)!=answer.toLowerCase().charAt(i)) {
                makeOptionAvailable(ans[i].getText().toString());
                ans[i].setText("_");
            }
        }
        int idx = -1;
        for(int i = 0; i<answer.length();i++){
            if(ans[i].getText().toString()=="_") {
                idx = i;
                break;
            }
        }
        performClick(idx);
    }
    /**
     * idx of -1 means no empty slot, so nothing is placed. Otherwise the first usable tile showing
     * the needed letter is tapped through optionClickHandler, which fills the first empty slot,
     * the same idx, and checks the answer if that slot was the last.
     */
    private void performClick(int idx) {
        if(idx>=0){
            String ansChSt = ""+answer.toLowerCase().charAt(idx);
            for(int i = 0; i<16; i++)
            {
                if(optionAvailable[i]) {
                    if(opt[i].getText().toString().toLowerCase().equals(ansChSt)) {
                        optionClickHandler(i);
                        break;
                    }
                }
            }
        }
    }
    //Rewarded Video
    private void loadRewardedVideoAd() {
        // Only requests the ad; onRewardedVideoAdLoaded shows it and onRewardedVideoAdFailedToLoad
        // reports the error.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000003",new AdRequest.Builder().build());
    }
    /**
     * Does nothing when no video is loaded.
     */
    private void showVideoAd()
    {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }
    /**
     * Called when the video grants its reward; sets the hint total to 10 through updateHints.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        updateHints(10);
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {	}
    @Override
    public void onRewardedVideoAdClosed() {		}
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The spinner is removed first, which shows the board again, and handleRewardedVideoError
        // then hides the board behind the error panel; this order leaves the error visible.
        stopLoadingForAd();
        handleRewardedVideoError(errorCode);
    }
    /**
     * Plays the video as soon as it is ready, then removes the spinner.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        showVideoAd();
        stopLoadingForAd();
    }
    @Override
    public void onRewardedVideoAdOpened() {	}
    @Override
    public void onRewardedVideoStarted() { }
    private void startLoadingForAd() {
        loadRewardedVideoAd();
        shop_view.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        avi.show();
    }
    private void stopLoadingForAd() {
        avi.hide();
        loadingView.setVisibility(View.GONE);
        gaArenaView.setVisibility(View.VISIBLE);
    }
    /**
     * Returns 1 when a loaded interstitial was shown and 0 otherwise; onBackPressed uses the
     * result to decide whether to leave now.
     */
    private int showIntAd()
    {
        int result = 0;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            result = 1;
        }
        return result;
    }
    private void showInhouseAd()
    {
        if (mInterstitialHouseAd.isLoaded()) {
            inHouseAdshowed=true;
            mInterstitialHouseAd.show();
        }
    }
    /**
     * Indexes 2, 5, 8, 11, 14 and 17 (questions 3, 6, 9, 12, 15 and 18 on screen) try the main
     * interstitial; indexes 1, 4 and 13 try the house ad until it has been shown once. Any other
     * index shows nothing.
     */
    private void checkForAds() {
        if(currentQuestion==2 || currentQuestion==5 || currentQuestion==8 ||
                currentQuestion==11 || currentQuestion==14 || currentQuestion==17) {
            showIntAd();
        }
        else if(!inHouseAdshowed && (currentQuestion==1 || currentQuestion==4 || currentQuestion==13) ){
            showInhouseAd();
        }
    }
    /**
     * Code 3 shows the out-of-ads text, 2 the no-connection text and any other code the generic
     * text, always replacing the board with the error panel.
     */
    private void handleRewardedVideoError(int errorCode) {
        gaArenaView.setVisibility(View.GONE);
        if(errorCode == 3) {
            error_text.setText("Sorry! We are out of ads right now. Come back later!");
        }
        else if(errorCode == 2) {
            error_text.setText("Looks like you are not connected to Internet");
        }
        else {
            error_text.setText("Internal Error! Something went wrong.");
        }
        error_view.setVisibility(View.VISIBLE);
    }
    /**
     * After a level, status 0 (never answered) or 2 (later) shows the prompt in place of the
     * board; 1 or 3 leaves the screen through the superclass back handling.
     */
    private void showRateUs() {
        int rateusstatus = settings.getInt("rate", 0);
        if(rateusstatus==0 || rateusstatus==2) {
            gaArenaView.setVisibility(View.GONE);
            levelcompletion_view.setVisibility(View.VISIBLE);
        }
        else {
            // Calling the superclass directly skips this class's onBackPressed, so no interstitial
            // is tried here.
            super.onBackPressed();
        }
    }
    private void HideRateUs() {
        levelcompletion_view.setVisibility(View.GONE);
        gaArenaView.setVisibility(View.VISIBLE);
        // Also goes through the superclass, so the prompt always closes the activity without the
        // interstitial step.
        super.onBackPressed();
    }
    /**
     * Key 0 plays the click, 1 the wrong sound and any other value the success sound; nothing
     * plays unless soundStatus is 1.
     */
    private void playNow(int key) {
        if(soundStatus==1) {
            if(key==0) {
                buttonMusic.start();
            }
            else if(key==1) {
                wrongMusic.start();
            }
            else {
                successMusic.start();
            }
        }
    }
    private void closeShop() {
        shop_view.setVisibility(View.GONE);
        gaArenaView.setVisibility(View.VISIBLE);
    }
    //in app biling
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // The shop closes for every result; only an OK result with purchases credits purchaseCode
        // once per returned purchase and consumes it so the same pack can be bought again.
        closeShop();
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                updateHints(purchaseCode);
                handlePurchases(purchase);
            }
        }
    }
    private void handlePurchases(Purchase item) {
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
            }
        };
        // Consuming marks the one-time product as used so the store allows buying it again; the
        // response is not inspected.
        mBillingClient.consumeAsync(item.getPurchaseToken(), listener);
    }
    /**
     * Replaces the stored and shown hint total with count and commits it; zero is ignored. The
     * label returns to the smaller size used for numbers.
     */
    void updateHints(int count)
    {
        if(count!=0) {
            editor.putInt("hints", count);
            editor.commit();
            currentHintCount=count;
            hint_text.setText(""+currentHintCount);
            hint_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }
    }
    /**
     * When a "hints" value is saved it is raised by five and committed; with no saved key the -1
     * default leaves preferences untouched. currentHintCount and the label are not changed here.
     */
    void addHints(int count)
    {
        if(count != 0) {
            int temp_hint_count = settings.getInt("hints", -1);
            if(temp_hint_count>-1) {
                temp_hint_count += 5;
                editor.putInt("hints", temp_hint_count);
                editor.commit();
            }
        }
    }
    /**
     * Launches the store purchase sheet for skuId as a one-time in-app product; the outcome
     * arrives later in onPurchasesUpdated.
     */
    void startBillingFlow(String skuId)
    {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSku(skuId)
                .build();
        mBillingClient.launchBillingFlow(this, billingFlowParams);
    }

    /**
     * Opens the system chooser with a recommendation text and the store link; any exception is
     * dropped so the caller's delayed reward still runs.
     */
    void freeHintShareFunc()
    {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Riddles: Genius Brain?");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.valrovex.riddles \n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch(Exception e) {
        }
    }

    /**
     * Returns the app deep link built from the page id when the native app package is installed
     * and enabled, otherwise the web address; a missing package lands in the catch and also gives
     * the web address.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            boolean activated =  packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            if(activated){
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }else{
                return  FACEBOOK_URL;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL;
        }
    }

    /**
     * Shows the toast first, then opens the link; when no app can handle it the exception is
     * dropped and the caller's timer still pays the reward.
     */
    public void openPage(){
        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = getFacebookPageURL(this);
            facebookIntent.setData(Uri.parse(facebookUrl));
            Toast toast = Toast.makeText(getApplicationContext(),"Like us on FB",Toast.LENGTH_SHORT);
            toast.show();
            startActivity(facebookIntent);
        } catch(ActivityNotFoundException e){
        }
    }

    public void openInsta() {

        Uri uri = Uri.parse("http://instagram.com/_u/examplestudio");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Restricting the intent to the app's package means startActivity throws when that app is
        // absent; the catch drops it and nothing opens.
        likeIng.setPackage("com.instagram.android");

        try {
            Toast toast = Toast.makeText(getApplicationContext(),"Follow us on Instagram",Toast.LENGTH_SHORT);
            toast.show();
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Frees the three players, the billing connection and both ad views that this activity
     * created.
     */
    @Override
    protected void onDestroy() {
        successMusic.release();
        buttonMusic.release();
        wrongMusic.release();
        mBillingClient.endConnection();
        mAdView.destroy();
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // the first back press shows an interstitial if one is loaded
        if(watchedInt) {
            super.onBackPressed();
        }
        else {
            // When an ad was shown the activity stays, so the player returns here after closing it
            // and the flag lets the next press leave; with no ad ready it leaves at once.
            if(showIntAd()==1) {
                watchedInt=true;
            }
            else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Asks the store for the three hint packs and writes each returned localized price into its
     * buy button, matched by SKU id; a pack missing from the reply keeps its current text.
     */
    private void getPrices()
    {
        List<String> skuList = new ArrayList<>();
        skuList.add("hints40");
        skuList.add("hints100");
        skuList.add("hints280");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode,
                                                     List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK
                                && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                String price = skuDetails.getPrice();
                                if("hints40".equals(sku)){
                                    buy_pro_1.setText(""+price);
                                } else if("hints100".equals(sku)){
                                    buy_pro_2.setText(""+price);
                                }
                                else if("hints280".equals(sku)){
                                    buy_pro_3.setText(""+price);
                                }
                            }
                        }
                    }
                });
    }
}
