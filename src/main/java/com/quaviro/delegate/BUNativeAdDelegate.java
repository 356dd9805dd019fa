/*
 * Keeps one express native ad loaded and shows its rendered view at the bottom of the activity,
 * loading a new one whenever a view is hidden or dismissed. A load error and a render failure each
 * schedule a new load 3000 ms later, so loading repeats until a render succeeds. needShow records
 * a Show request made while no detached view was ready, and the render callback honours it by
 * attaching the new view. Hide clears that request, detaches the current view and starts a fresh
 * load. Choosing a dislike reason goes through the same Hide path.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BUNativeAdDelegate {
    private static final String TAG = "BUNativeAdDelegate";
    private TTAdNative mTTAdNative;
    private Activity mainActivity;
    private TTNativeExpressAd mTTAd;
    private AdSlot adSlot;
    private View adView;
    /**
     * Set by Show when no detached view is ready, and cleared only by Hide. It is not cleared once
     * a view is attached, so every later render while it stays set also attaches its view.
     */
    private boolean needShow = false;
    public boolean isReady = false;

    public void InitNativeAd(Activity mainActivity, final String appID, String codeID)
    {
        TTAdManagerHolder.init(mainActivity, appID);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        this.mainActivity = mainActivity;

        adSlot = new AdSlot.Builder()
                .setCodeId(codeID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1000,0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(500,420)
                .build();

        LoadNativeAd();
    }

    public void LoadNativeAd()
    {
        // There is no in-flight guard, unlike the banner delegate, so each call issues a new
        // request.
        isReady = false;
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "loadNativeExpressAd-onError msg = "+message);
                // new Handler() binds to the looper of the thread running this callback, and the
                // retry runs there. Attempts are 3000 ms apart with no limit on their count.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadNativeAd();
                    }
                }, 3000);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG, "loadNativeExpressAd-onNativeExpressAdLoad");
                // An empty result schedules no retry. The next load then waits for a Hide of an
                // attached view or a dislike.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    public void ShowNativeAd()
    {
        Log.i(TAG, "ShowNativeAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no view has rendered yet, or the view is already attached, the request is
                // kept in needShow for the next render.
                if(adView != null && adView.getParent() == null) {
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fl.gravity = Gravity.BOTTOM;
                    mainActivity.addContentView(adView, fl);
                }
                else
                {
                    needShow = true;
                }
            }
        });

    }

    public void HideNativeAd()
    {
        // Cleared before posting, so a render that finishes in the meantime does not attach, and
        // again in the posted task, after any Show posted before it.
        needShow = false;
        Log.i(TAG, "HideNativeAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                needShow = false;
                if (adView != null && adView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                    adView = null;
                    // Requested right after removal, so a replacement loads while nothing is on
                    // screen.
                    LoadNativeAd();
                }
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "onAdClicked");
            }
            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "onRenderFail msg = "+msg+",code = "+code);
                // A render failure retries the same way as a load error, 3000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadNativeAd();
                    }
                }, 3000);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "onRenderSuccess view = "+view.toString());
                // An earlier view that is still attached gives its place to this one.
                if (needShow && adView != null && adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView = view;
                isReady = true;
                if(needShow)
                {
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fl.gravity = Gravity.BOTTOM;
                    mainActivity.addContentView(adView, fl);
                }
            }

        });
        // Uses the plain dislike dialog; the second argument is not read by bindDislike.
        bindDislike(ad, false );
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i(TAG, "onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "onDownloadActive");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "onDownloadFailed");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(TAG, "onDownloadFinished");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(TAG, "onInstalled appName = "+appName);
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // Choosing any reason hides the ad, which also starts a new load. Cancelling leaves the ad
        // as it is.
        ad.setDislikeCallback(mainActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.i(TAG, "bindDislike-onSelected 原因 = "+value);
                HideNativeAd();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "bindDislike-onCancel");
            }
        });
    }
}
