/*
 * Home screen of the riddle game: it shows 18 level buttons whose colour and clickability come
 * from the "highestlevel" value in the "myRiddles" preferences, and it opens GameArena after
 * storing which level was picked. onCreate looks up every view and attaches the handlers. onResume
 * then re-reads progress, so the grid reflects any change made while another screen was in front.
 * One preferences editor and one analytics Bundle are created once and shared by every click
 * handler. Google sign-in is tried silently at start, and when signed in, a score derived from
 * stored progress is submitted to a leaderboard, both then and just before the leaderboard screen
 * opens. The screen also handles the sound toggle, sharing, rating, a social page link, a randomly
 * chosen promo image and a banner ad.
 */
package com.valrovex.riddles;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MainActivity extends AppCompatActivity {

    TextView app_name1,app_name2;

    ImageView more;
    ImageButton share,soundButton,rateusnow,facebookButton;
    TextView privacypolicy;
    ImageButton leaderBoardButton;
    RelativeLayout home_ad;
    ImageView static_home_ad;
    ImageButton static_home_ad_close;
    Typeface custom_font;
    Animation translateL,translateR,translateU,scale;
    Button moregames;
    /**
     * Level buttons, where index i is level i+1; onCreate fills all 18 slots, and setTypefaces and
     * setupButtons both loop over exactly 18.
     */
    Button [] l;
    /**
     * Opened in onCreate and read again on every openLevel, setupButtons and setSubmissionScores
     * call, so those always see the latest committed progress.
     */
    SharedPreferences settings;
    /**
     * One editor is shared by every write in this class, and each write is followed by commit(),
     * which saves synchronously.
     */
    SharedPreferences.Editor editor ;
    /**
     * 1 means sound on and any other value means off; it mirrors the "sound" preference, which is
     * read once in onCreate and written on each toggle.
     */
    int soundStatus;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;

    String allTrue =  "TTTTTTTTTTTTTTTTTTTT";
    /**
     * Default per-level status used when no entry is stored for a level, so the partial-progress
     * bonus in setSubmissionScores comes out as zero.
     */
    String allFalse = "FFFFFFFFFFFFFFFFFFFF";


    /**
     * Recomputed from zero by setSubmissionScores before every leaderboard submit, so no earlier
     * value carries over.
     */
    long  submissionScores = 0;

    /**
     * Created once in onCreate and passed to every logEvent call; each handler puts its own key
     * before logging.
     */
    private Bundle bundle;

    MediaPlayer buttonMusic;

    /**
     * Request code that onActivityResult matches to recognise the result of the interactive
     * sign-in screen.
     */
    private static int RC_SIGN_IN = 9001;
    private static final int RC_UNUSED = 5001;
    private GoogleSignInClient mGoogleSignInClient;
    private LeaderboardsClient mLeaderboardsClient;

    public static String FACEBOOK_URL = "https://www.facebook.com/samplestudio";
    public static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";

    private static final String LOGOQUIZ_KEY = "show_logoquiz_banner";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Set to 0, 1 or 2 by displayStaticHomeAd and read by openHomeStaticLink, so a tap opens the
     * store page that matches the image shown.
     */
    int whichHomeAd =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // The font file must exist in assets; it is loaded once and applied to the titles, the
        // privacy link, the more-games button and every level button.
        custom_font=Typeface.createFromAsset(getAssets(),  "Dosis-Medium.ttf");

        translateL = AnimationUtils.loadAnimation(this,R.anim.translateleft);
        translateR = AnimationUtils.loadAnimation(this,R.anim.translateright);
        translateU = AnimationUtils.loadAnimation(this,R.anim.translateup);
        scale = AnimationUtils.loadAnimation(this,R.anim.scale);

        // Create the client used to sign in to Google services.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();

        app_name1 = (TextView) findViewById(R.id.appname1);
        app_name1.setTypeface(custom_font);
        app_name2 = (TextView) findViewById(R.id.appname2);
        app_name2.setTypeface(custom_font);

        privacypolicy = (TextView) findViewById(R.id.privacypolicy);
        privacypolicy.setTypeface(custom_font);
        privacypolicy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("privacypolicy","");
                mFirebaseAnalytics.logEvent("privacypolicy",bundle);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/YOUR_DOCUMENT_ID/edit?usp=sharing")));
            }
        });

        app_name1.startAnimation(translateL);
        app_name2.startAnimation(translateR);

        more = (ImageView) findViewById(R.id.more);
        more.startAnimation(translateU);

        soundButton = (ImageButton) findViewById(R.id.soundButton);
        share = (ImageButton) findViewById(R.id.shareButton);
        rateusnow = (ImageButton) findViewById(R.id.rateButton);
        facebookButton = (ImageButton) findViewById(R.id.facebookButton);

        // This file holds "sound", "highestlevel", "currentlevel" and per-level progress keyed by
        // the level number as text.
        settings = getSharedPreferences("myRiddles", MODE_PRIVATE);
        editor = settings.edit();

        // Defaults to 1, so sound is on until the user first toggles it.
        soundStatus = settings.getInt("sound",1);

        if (soundStatus == 1 ) {
            soundButton.setImageResource(R.drawable.ic_speaker_on);
        }
        else {
            soundButton.setImageResource(R.drawable.ic_speaker_mute);
        }

        moregames = (Button) findViewById(R.id.moregames);
        moregames.setTypeface(custom_font);
        moregames.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("moregames","");
                mFirebaseAnalytics.logEvent("moregames",bundle);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
            }
        });


        // The array must be filled before setTypefaces and setupButtons run, since both index all
        // 18 entries.
        l = new Button[18];

        l[0] = (Button) findViewById(R.id.l1);
        l[1] = (Button) findViewById(R.id.l2);
        l[2] = (Button) findViewById(R.id.l3);
        l[3] = (Button) findViewById(R.id.l4);
        l[4] = (Button) findViewById(R.id.l5);
        l[5] = (Button) findViewById(R.id.l6);
        l[6] = (Button) findViewById(R.id.l7);
        l[7] = (Button) findViewById(R.id.l8);
        l[8] = (Button) findViewById(R.id.l9);
        l[9] = (Button) findViewById(R.id.l10);
        l[10] = (Button) findViewById(R.id.l11);
        l[11] = (Button) findViewById(R.id.l12);
        l[12] = (Button) findViewById(R.id.l13);
        l[13] = (Button) findViewById(R.id.l14);
        l[14] = (Button) findViewById(R.id.l15);
        l[15] = (Button) findViewById(R.id.l16);
        l[16] = (Button) findViewById(R.id.l17);
        l[17] = (Button) findViewById(R.id.l18);


        setTypefaces();

        setupButtons();


        // Each button passes its 1-based level number as text; openLevel parses it back to compare
        // with progress and stores the text as "currentlevel".
        l[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("1");
            }
        });

        l[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("2");
            }
        });

        l[2].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("3");
            }
        });

        l[3].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("4");
            }
        });

        l[4].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("5");
            }
        });

        l[5].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("6");
            }
        });

        l[6].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("7");
            }
        });

        l[7].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("8");
            }
        });

        l[8].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("9");
            }
        });

        l[9].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("10");
            }
        });

        l[10].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("11");
            }
        });

        l[11].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("12");
            }
        });

        l[12].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("13");
            }
        });

        l[13].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("14");
            }
        });

        l[14].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("15");
            }
        });

        l[15].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("16");
            }
        });

        l[16].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("17");
            }
        });

        l[17].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLevel("18");
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("sound","");
                mFirebaseAnalytics.logEvent("sound",bundle);
                // Flips between 1 and 0 and swaps the icon to match, so the icon always shows the
                // state that will be saved.
                if (soundStatus==1) {
                    soundStatus=0;
                    soundButton.setImageResource(R.drawable.ic_speaker_mute);
                }
                else {
                    soundStatus=1;
                    soundButton.setImageResource(R.drawable.ic_speaker_on);
                }
                // Saved so the next onCreate restores the same icon and playNow keeps honouring
                // the choice.
                editor.putInt("sound", soundStatus);
                editor.commit();
            }
        });

        rateusnow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("rateus","");
                mFirebaseAnalytics.logEvent("rateus",bundle);
                Toast.makeText(getApplicationContext(), "\u2193\u2193Scroll Down and Rate Us\u2193\u2193", Toast.LENGTH_SHORT).show();
                // If no installed app handles the market scheme, the exception is caught and the
                // tap does nothing beyond the toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.riddles")));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("fb_mainpage","");
                mFirebaseAnalytics.logEvent("fb_mainpage",bundle);
                openPage();
            }
        });


        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The whole share flow sits in one try, so any failure building or launching the
                // chooser is swallowed and the screen stays as it is.
                try {
                    bundle.putString("share","");
                    mFirebaseAnalytics.logEvent("share",bundle);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Riddles: Genius Brain?");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.riddles \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {

                }

            }
        });



        leaderBoardButton = (ImageButton) findViewById(R.id.leaderboardButton);
        leaderBoardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("leaderboard","");
                mFirebaseAnalytics.logEvent("leaderboard",bundle);
                showLeaderBoard();

            }
        });

        /****
         *
         * Initialize static home ad
         */
        home_ad = (RelativeLayout) findViewById(R.id.home_ad);
        static_home_ad = (ImageView) findViewById(R.id.static_home_ad);

        // Called before the click listener is attached, so whichHomeAd is already set when the
        // image can first be tapped.
        displayStaticHomeAd();


        static_home_ad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("static_home_ad","");
                mFirebaseAnalytics.logEvent("static_home_ad",bundle);
                // The promo overlay is hidden before the store link opens, so it is gone when the
                // user comes back.
                home_ad.setVisibility(View.GONE);
                openHomeStaticLink();
            }
        });

        static_home_ad_close = (ImageButton) findViewById(R.id.static_home_ad_close);

        static_home_ad_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bundle.putString("static_home_ad_close","");
                mFirebaseAnalytics.logEvent("static_home_ad_close",bundle);
                home_ad.setVisibility(View.GONE);
            }
        });

        // Created once and released in onDestroy; playNow starts it only while soundStatus is 1.
        buttonMusic = MediaPlayer.create(this, R.raw.button);

        // Runs on every onCreate, so a previously signed-in user gets a score submit without
        // seeing any dialog.
        signInSilently();

        // The ads SDK is initialised before the banner requests its first ad.
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        mAdView = (AdView) findViewById(R.id.start_banner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

    }

    private void setTypefaces(){
        // Assumes all 18 slots of l are already filled; a missing view would throw here.
        for (int i=0;i<18;i++){
            l[i].setTypeface(custom_font);
        }
    }

    /**
     * Only opens a level that is already unlocked. With highestlevel 5, levels 1 to 5 start
     * GameArena and a tap on 6 does nothing: no sound, no event, no write.
     */
    private void openLevel(String level) {
        int highestL = settings.getInt("highestlevel", 1);
        int lev = Integer.parseInt(level);
        if (lev<=highestL) {

            playNow();
            bundle.putString(level, "");
            mFirebaseAnalytics.logEvent(level, bundle);

            // The chosen level is committed synchronously before the intent is launched, so the
            // value is already stored when the next screen starts.
            editor.putString("currentlevel", level);
            editor.commit();

            Intent intent = new Intent(this, GameArena.class);
            startActivity(intent);
        }
    }

    /**
     * Colours unlocked buttons black and locked ones gray, then pulses the newest unlocked level.
     * With highestlevel 3, buttons 0 to 2 are black and l[2] animates.
     */
    private void setupButtons(){

        int level = settings.getInt("highestlevel", 1);
        for (int i=0;i<18;i++){
            if (i<level)
                l[i].setBackgroundResource(R.drawable.button2_black);
            else
                l[i].setBackgroundResource(R.drawable.button2_gray);
            // Clears any previous pulse, because this runs again on each onResume and an older
            // highest-level button would otherwise keep animating.
            l[i].clearAnimation();
        }
        // Once highestlevel passes 18, every level is done and no button is animated; without this
        // check l[18] would be out of bounds.
        if (level<=18){
            l[level-1].startAnimation(scale);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid on every return to this screen, picking up any change to
        // "highestlevel" made while another screen was open.
        setupButtons();
    }

    @Override
    protected void onDestroy() {
        // Frees the player created in onCreate; it must come before super.onDestroy so the
        // resource is not held after the activity goes away.
        buttonMusic.release();
        super.onDestroy();
    }

    private void playNow() {
        if (soundStatus == 1 )
            buttonMusic.start();
    }

    /**
     * Returns an in-app deep link when package com.facebook.katana is installed and enabled, and
     * the web URL when it is disabled or missing; NameNotFoundException is the not-installed case.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            boolean activated =  packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            if(activated)
            {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }else{
                return FACEBOOK_URL;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * If neither an app nor a browser can handle the URL, ActivityNotFoundException is caught and
     * the tap has no effect.
     */
    public void openPage(){
        try {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = getFacebookPageURL(this);
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);
        } catch (ActivityNotFoundException ex) {

        }

    }
    /*

    Leader board
     */
    /** Returns {@code true} if the user is authenticated, {@code false} otherwise. */
    private boolean isSignedIn() {
        // Checks only whether a last signed-in account is cached, not whether that account is
        // still valid.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /** Starts the interactive sign-in process. */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /** Try to sign in without displaying dialogs to the user. */
    private void signInSilently() {
        // A successful silent sign-in goes straight to onConnected; on failure the interactive
        // sign-in screen opens, and its result arrives in onActivityResult.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            onConnected();
                        } else {
                            startSignInIntent();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // The returned task is not inspected; onConnected runs either way, and submitScores
            // checks isSignedIn itself, so nothing is sent when sign-in failed or was cancelled.
            GoogleSignIn.getSignedInAccountFromIntent(intent);
            onConnected();
        }
    }

    private void onConnected() {
        submitScores();
    }

    /** Shows the leaderboard UI. */
    private void showLeaderBoard() {
        // Does nothing when not signed in. Otherwise it submits a fresh score first, so the board
        // can include the current progress, then opens the board once its intent is ready.
        if (isSignedIn()) {
            mLeaderboardsClient =
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            submitScores();
            mLeaderboardsClient.getLeaderboardIntent(getString(R.string.leaderboardId))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // The result code 9004 has no branch in onActivityResult, so returning
                            // from the board only reaches the super call.
                            startActivityForResult(intent, 9004);
                        }
                    });
        }
    }

    /**
     * Builds a fresh leaderboard client from the cached account on each call, and does nothing
     * when no account is cached.
     */
    private void submitScores() {
        if (isSignedIn()) {
            mLeaderboardsClient =
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            setSubmissionScores();
            mLeaderboardsClient.submitScore(getString(R.string.leaderboardId), submissionScores);
        }
    }

    /**
     * Score is 200 per fully cleared level plus 10 per leading non-'F' character in the current
     * level's status. With highestlevel 4 and status "TTF…", that is 3×200 + 2×10 = 620.
     */
    private void setSubmissionScores(){
        int level = settings.getInt("highestlevel", 1);
        submissionScores=0;
        // Counts the levels below highestlevel; with highestlevel 1 none count and the base is 0,
        // while with 19 all 18 count for 3600.
        for (int i=1;i<=18;i++) {
            if (i < level)
                submissionScores += 200;
        }
        // Past level 18 there is no in-progress level, so the score stays at the full-clear base.
        if (level<=18) {
            String levelCode = level + "";
            String currentLevelStatus = settings.getString(levelCode, allFalse);
            for (int i = 0; i < currentLevelStatus.length(); i++) {
                // Stops at the first 'F', so only a leading run counts; "TFT" adds 10, not 20.
                if (currentLevelStatus.charAt(i) != 'F')
                    submissionScores += 10;
                else
                    break;
            }
        }
    }

    private void displayStaticHomeAd() {
        // Math.random() is in [0,1), so rd falls in 1 to 10: values 1 to 5 pick image 0 (50%), 6
        // to 8 pick image 1 (30%), and 9 to 10 pick image 2 (20%).
        int rd = (int) (Math.random() * 10 + 1);
        if (rd <= 5) {
            // Display Twisty Drift
            whichHomeAd =0;
            static_home_ad.setImageResource(R.drawable.twisty_drift_ad);
        }else if (rd <= 8) {
            // Display Game 2048
            whichHomeAd =1;
            static_home_ad.setImageResource(R.drawable.game2048_ad);
        }else {
            whichHomeAd =2;
            // Display Logoquiz
            static_home_ad.setImageResource(R.drawable.logoquiz);
        }
    }

    /**
     * Uses whichHomeAd from the last displayStaticHomeAd call; any value other than 0 or 1 falls
     * through to the third link, and a missing store app is silently ignored.
     */
    private void openHomeStaticLink(){
        try {
            if (whichHomeAd == 0) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.twistydrift")));
            }else if (whichHomeAd == 1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game2048")));
            }else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.justriddles")));
            }
        } catch (ActivityNotFoundException e) {
        }

    }
}
