/*
 * Full-screen activity that fetches a splash ad into its container and closes when the ad ends or
 * none is available. onCreate hides the title and system bars, reads the app id and placement id
 * from the Intent built by GDTSDKController.mShowSplashAd, and starts the ad with this activity as
 * its listener. Dismissal sends onSplashAdClosed and a failed fetch sends onSplashAdLoadFail to
 * the Unity object GDTManager, and both then finish. The other callbacks only log, and Back and
 * Home are swallowed.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rentatix.minenew.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

public class GDTSplashActivity extends Activity  implements SplashADListener {

    private ViewGroup  container;
    private SplashAD splashAD;
    private static final String TAG = "GDTSplashActivity";
    @Override
    protected void onCreate(Bundle icicle) {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(icicle);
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
        container = findViewById(R.id.splash_container);
        //init the parameters

        String appID = getIntent().getStringExtra("app_id");
        String posID = getIntent().getStringExtra("pos_id");

        splashAD = new SplashAD(this, appID, posID, this,3);
        // This needs the container from the lookup above; results arrive through this activity's
        // SplashADListener callbacks.
        splashAD.fetchAndShowIn(container);
    }
    @Override
    public void onADDismissed() {
        Log.i(TAG,"onADDismissed");
        // Closing and failure send different messages, so the Unity side can tell them apart.
        UnityPlayer.UnitySendMessage("GDTManager", "onSplashAdClosed", "");
        finish();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG,"onNoAD");
        UnityPlayer.UnitySendMessage("GDTManager", "onSplashAdLoadFail", "");
        finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG,"onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG,"onADClicked");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG,"onADTick");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG,"onADExposure");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are reported as handled so they cannot close the splash; all other keys
        // get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
