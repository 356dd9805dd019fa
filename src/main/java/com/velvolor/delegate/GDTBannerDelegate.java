/*
 * Wraps one GDT BannerView. Init stores the activity, builds the view with this object as its
 * listener and starts a load, and the SDK's onADReceive then sets isReady. Show and Remove post to
 * the UI thread, attaching the view at the bottom of the content frame or detaching it, so init
 * must come before either.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

/**
 * Loads one GDT banner. Show attaches its view at the bottom of the activity content and Remove
 * detaches it again.
 */
public class GDTBannerDelegate implements BannerADListener {
    private static final String TAG = "GDTBannerDelegate";
    private Activity mainActivity;
    private BannerView bannerView;
    /**
     * Set only by onADReceive and never cleared here, neither by Remove nor by a failed load.
     */
    public boolean isReady = false;

    public void InitBannerAd(Activity act,String appID,String posID)
    {
        Log.i(TAG,"InitBannerAd" + " appId = " + appID + ", posId = " + posID);
        mainActivity = act;
        bannerView = new BannerView(act,appID,posID,this);
        bannerView.loadAD();
    }

    public void ShowBannerAd()
    {
        Log.i(TAG,"ShowBannerAd isReady = " + isReady);
        // View changes are posted to the UI thread because the game calls the plug-in from its own
        // thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parent check makes a second show while attached do nothing, so the view is
                // never added twice.
                if (bannerView.getParent() == null) {
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fl.gravity = Gravity.BOTTOM;
                    mainActivity.addContentView(bannerView, fl);
                }
            }
        });
    }

    public void RemoveBannerAd()
    {
        Log.i(TAG,"RemoveBannerAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }
        });
    }

    @Override
    public void onADReceive() {
        Log.i(TAG,"onADReceive");
        isReady = true;
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG,"onNoAD" + " ERROR" + adError.getErrorCode());
    }
}
