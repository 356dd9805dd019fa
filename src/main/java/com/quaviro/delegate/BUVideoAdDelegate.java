/*
 * Keeps one full-screen video ad preloaded and shows it on request. InitVideoAd has to run first:
 * it initialises the ad manager holder, creates the loader, stores the activity, builds a vertical
 * 1080x1920 ad slot and starts the first load. LoadVideoAd stores each loaded ad in
 * mttFullVideoAd, and the loading flag drops any new request while one is in flight. ShowVideoAd
 * consumes the stored ad on the UI thread and starts loading the next one.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class BUVideoAdDelegate {
    private Activity mainActivity;
    private static final String TAG = "BUVideoAdDelegate";
    private AdSlot adSlot;
    private TTAdNative mTTAdNative;
    /**
     * Ad waiting to be shown; it is null until a load succeeds and becomes null again once that ad
     * is shown.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * True from the moment a request is sent until its onError or onFullScreenVideoAdLoad
     * callback; LoadVideoAd returns early while it is set.
     */
    private boolean loading = false;

    public void InitVideoAd(Activity act, String appID, String posID)
    {
        TTAdManagerHolder.init(act, appID);
        TTAdManagerHolder.get().requestPermissionIfNecessary(act);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(act);
        mainActivity = act;
        adSlot = new AdSlot.Builder()
                .setCodeId(posID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        LoadVideoAd();
    }

    /**
     * Ready here only means an ad object is being held.
     */
    public Boolean IsVideoAdReady()
    {
        return mttFullVideoAd != null;
    }

    /**
     * With an ad held, showing is posted to the UI thread; with none, a load is started so that a
     * later call can succeed.
     */
    public void ShowVideoAd()
    {
        if (mttFullVideoAd != null) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A second Show posted before this one ran finds the ad already taken.
                    if (mttFullVideoAd == null) {
                        return;
                    }
                    mttFullVideoAd.showFullScreenVideoAd(mainActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // Clearing the field before reloading keeps the shown ad from being offered a
                    // second time, and the new load can then fill the field again.
                    mttFullVideoAd = null;
                    LoadVideoAd();
                }
            });
        }
        else {
            LoadVideoAd();
        }
    }

    private void LoadVideoAd() {
        if (loading) {
            return;
        }
        loading = true;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "LoadVideoAd-onError msg = " + msg);
                loading = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                loading = false;
                Log.i(TAG, "onFullScreenVideoAdLoad");
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        // Closing the ad also asks for a load; if the load started in ShowVideoAd
                        // is still pending, the loading flag drops this request.
                        LoadVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i(TAG, "onFullScreenVideoCached");

            }
        });

    }

}
