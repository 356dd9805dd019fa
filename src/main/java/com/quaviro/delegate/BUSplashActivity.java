/*
 * Shows a full-screen splash ad before control returns to the Unity game. onCreate hides the title
 * and system bars and reads the app id, the code id and the load timeout from the launching
 * Intent. It then initialises the shared ad manager holder, gets an ad loader from it and calls
 * loadSplashAd. Every ending of the splash goes through goToMainActivity, which tells Unity and
 * finishes the activity: a load error, a timeout, a null ad, a missing view, a skip, or the end of
 * the countdown. Back and Home key presses are swallowed while the splash is on screen.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rentatix.minenew.R;
import com.unity3d.player.UnityPlayer;

public class BUSplashActivity extends Activity {

    private ViewGroup  container;
    private TTAdNative mTTAdNative;
    private String appId;
    private String codeId;
    /**
     * Load timeout in milliseconds handed to loadSplashAd; it is 3000 when the Intent carries no
     * "delay" extra.
     */
    private int delay;
    private static final String TAG = "BUSplashActivity";
    @Override
    protected void onCreate(Bundle icicle) {

        // Window features have to be requested before any content is set, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(icicle);
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY only exists from API 19, so older devices get the other
        // two flags alone.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            //for new api versions.
            View decorView = this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

        setContentView(R.layout.activity_splash);

        findViewById(R.id.splash_main);
        // The splash ad view is placed in this container, and goToMainActivity empties it again.
        container = findViewById(R.id.splash_container);
        //init the parameters
        appId = getIntent().getStringExtra("app_id");
        codeId = getIntent().getStringExtra("code_id");
        // The two ids come back null when their extras are absent, while delay falls back to its
        // default.
        delay = getIntent().getIntExtra("delay", 3000);
        Log.d(TAG, "onCreate appId = " + appId + ", codeId = " + codeId);
        //step1:Initialize SDK, and request permissions if necessary.
        TTAdManagerHolder.init(this, appId);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step2:Create TTAdNative object.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // This call comes after mTTAdNative is assigned because loadSplashAd uses it straight
        // away.
        loadSplashAd();
    }

    /**
     * Single exit path for both failure and normal close: it sends onSplashAdLoadFailOrClose with
     * an empty argument to the Unity object BUAdManager, so this message is the same either way,
     * then removes the ad view and finishes.
     */
    private void goToMainActivity() {
        UnityPlayer.UnitySendMessage("BUAdManager","onSplashAdLoadFailOrClose","");
        container.removeAllViews();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are reported as handled so they do nothing here; all other keys get the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds an ad slot for codeId with deep links on and a 1080x1920 accepted image size, then
     * requests a splash ad; the listener's callbacks decide whether the ad view is shown or the
     * activity exits.
     */
    private void loadSplashAd() {
        //step3:Create the ad slot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // delay is passed as the load timeout: if it runs out before an ad arrives, onTimeout runs
        // in place of onSplashAdLoad.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, "onError-message = " + message);
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad ends the splash at once, and the return keeps the code below from
                // using it.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //Get SplashView
                View view = ad.getSplashView();
                // removeAllViews before addView leaves exactly one ad view in the container.
                if (view != null) {
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    goToMainActivity();
                }
                //Set up an ad interaction listener
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Only skip and countdown end close the splash; click and show just log.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only when the ad's interaction type is an app
                // download, and all of its callbacks have empty bodies.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }
                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, delay);
    }
}
