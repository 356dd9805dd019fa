/*
 * Loads one express banner through the ad SDK, renders it off screen, and attaches the rendered
 * view to the bottom of the activity's content when asked. Init sets up the shared manager, a
 * native loader and one reusable ad slot, then starts the first load. Load, the render callbacks,
 * Show and Hide share adView, isReady and loading. A successful render stores the view and marks
 * it ready, Show attaches it, and Hide detaches it, forgets it and requests a replacement. View
 * changes run on the UI thread through runOnUiThread.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BUBannerAdDelegate {
    private static final String TAG = "BUBannerAdDelegate";
    private TTAdNative mTTAdNative;
    private Activity mainActivity;
    private TTNativeExpressAd mTTAd;
    private AdSlot adSlot;
    private View adView;
    /**
     * Set before each request and cleared by a load error, an empty load or a render result.
     * While it is set, further load calls return at once.
     */
    private boolean loading = false;
    /**
     * True only between a successful render and the next load call. The controller's IsBannerReady
     * reads it.
     */
    public boolean isReady = false;

    public void InitBannerAd(Activity mainActivity, final String appID, String codeID)
    {
        TTAdManagerHolder.init(mainActivity, appID);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        this.mainActivity = mainActivity;

        // The slot asks for one ad per request, so only the first entry of a loaded list is ever
        // used. The same slot is reused for every reload.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1000,0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640,320)
                .build();

        LoadBannerAd();
    }

    public void LoadBannerAd()
    {
        // Cleared before the guard, so even a call that is skipped marks the banner as not ready.
        isReady = false;
        if(loading) return;
        loading = true;
        // Nothing here retries. After an error or an empty result the banner stays unloaded until
        // a Show with no view, or a Hide of an attached view, calls this again.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    loading = false;
                    return;
                }
                mTTAd = ads.get(0);
                // The SDK takes the carousel interval in milliseconds, so 30*1000 = 30000 ms is 30
                // seconds.
                mTTAd.setSlideIntervalTime(30*1000);
                bindAdListener(mTTAd);
                // loading stays true until a render callback fires, so no second load starts while
                // this ad renders.
                mTTAd.render();
            }
        });
    }

    public void ShowBannerAd()
    {
        Log.i(TAG, "onNativeExpressAdLoad isReady = "+isReady);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a rendered view without a parent is attached. With no view this starts
                // another load instead; a view already shown stays as it is. The loading flag makes
                // that load a no-op while a request is running, but it still clears isReady.
                if(adView != null && adView.getParent() == null) {
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fl.gravity = Gravity.BOTTOM;
                    mainActivity.addContentView(adView, fl);
                }
                else if (adView == null)
                {
                    LoadBannerAd();
                }
            }
        });

    }

    public void HideBannerAd()
    {
        Log.i(TAG, "HideNativeAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an attached view is removed. A ready view that was never shown is kept for
                // the next Show.
                if (adView != null && adView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                    adView = null;
                    // adView is nulled first, so a Show that arrives before the new render
                    // finishes calls another load. The loading flag turns that load into a no-op.
                    LoadBannerAd();
                }
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }
            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView",msg);
                loading = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The view is not attached here; the banner appears only on a later ShowBannerAd.
                isReady = true;
                adView = view;
                loading = false;
            }

        });
        // The download listener is registered only for ads whose click downloads an app, and its
        // callbacks only log.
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
                Log.i(TAG, "onDownloadPaused appName = "+appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i(TAG, "onDownloadFailed appName = "+appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i(TAG, "onDownloadFinished appname = "+appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i(TAG, "onInstalled appName = "+appName);
            }
        });
    }
}
