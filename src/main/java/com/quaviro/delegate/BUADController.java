/*
 * Routes ad requests from the host application to one delegate per ad format, and keeps a single
 * shared instance that the static accessor returns. Native, banner and video each hold at most one
 * delegate, and every Init call for that format replaces it. Rewarded delegates are stored under a
 * placement string, so several can be loaded side by side. Show, Hide and readiness calls look up
 * the current delegate and do nothing or report false when there is none, so they are harmless
 * before the matching Init. Splash ads are not held here; they start as their own activity.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ss.android.common.lib.AppLogNewUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class BUADController {
    private static final String TAG = "BUADController";
    /**
     * Maps a placement string to its rewarded delegate. Hashtable rejects null keys and values, so
     * InitRewardAd with a null place throws NullPointerException. A second Init for the same place
     * replaces the earlier delegate.
     */
    public Hashtable<String,BURewardAdDelegate> rewardDelegates = new Hashtable<String, BURewardAdDelegate>();

    public BUNativeAdDelegate nativeAdDelegate;
    public BUVideoAdDelegate videoAdDelegate;
    public BUBannerAdDelegate bannerAdDelegate;

    /**
     * Created on the first accessor call and returned after that. The public constructor still
     * allows separate instances, and those do not share this one's delegates.
     */
    public static BUADController scontroller = null;
    public static BUADController BUADController()
    {
        if (scontroller == null)
        {
            scontroller = new BUADController();
        }
        return scontroller;
    }
    public BUADController()
    {
    }

    /**
     * Each call replaces any earlier native delegate with a new one, and the new one starts
     * loading at once.
     */
    public void InitNativeAd(Activity mainActivity, final String appID, String codeID)
    {
        nativeAdDelegate = new BUNativeAdDelegate();
        nativeAdDelegate.InitNativeAd(mainActivity,appID,codeID);
        Log.i(TAG, "InitNativeAd");
    }

    public void ShowNativeAd()
    {
        if(nativeAdDelegate != null)
        {
            nativeAdDelegate.ShowNativeAd();
        }
        Log.i(TAG, "ShowNativeAd");
    }

    public void HideNativeAd()
    {
        if(nativeAdDelegate != null)
        {
            nativeAdDelegate.HideNativeAd();
        }
        Log.i(TAG, "HideNativeAd");
    }

    public void InitBannerAd(Activity mainActivity, final String appID, String codeID)
    {
        bannerAdDelegate = new BUBannerAdDelegate();
        bannerAdDelegate.InitBannerAd(mainActivity,appID,codeID);
        Log.i(TAG, "InitBannerAd");
    }

    public void ShowBannerAd()
    {
        if(bannerAdDelegate != null)
        {
            bannerAdDelegate.ShowBannerAd();
        }
        Log.i(TAG, "ShowBannerAd");
    }

    /**
     * Returns the delegate's flag, which becomes true after a render succeeds and false again when
     * the next load starts.
     */
    public boolean IsBannerReady()
    {
        Log.i(TAG, "IsBannerReady");
        if(bannerAdDelegate != null)
        {
            return bannerAdDelegate.isReady;
        }
        return false;
    }

    public void HideBannerAd()
    {
        if(bannerAdDelegate != null)
        {
            bannerAdDelegate.HideBannerAd();
        }
        Log.i(TAG, "HideBannerAd");
    }

    /**
     * Starts BUSplashActivity with the ids and delay as extras under the keys app_id, code_id and
     * delay. Nothing about the splash ad is kept on this controller.
     */
    public void ShowSplashAd(Activity mainActivity, final String appID, String codeID, int delay)
    {
        Log.i(TAG, "ShowSplashAd");
        Intent i = new Intent();
        i.putExtra("app_id",appID);
        i.putExtra("code_id",codeID);
        i.putExtra("delay",delay);
        i.setClass(mainActivity,BUSplashActivity.class);
        mainActivity.startActivity(i);

    }

    public void InitInterstitial(Activity mainActivity, final String appID, String codeID)
    {
        Log.i(TAG, "InitInterstitial");
    }

    public void ShowInterstitial()
    {
        Log.i(TAG, "ShowInterstitial");
    }

    public boolean IsInterstitialReady()
    {
        Log.i(TAG, "IsInterstitialReady");
        return false;
    }

    public void InitVideoAd(Activity mainActivity, final String appID, String codeID)
    {
        Log.i(TAG, "InitInterstitial");
        videoAdDelegate = new BUVideoAdDelegate();
        videoAdDelegate.InitVideoAd(mainActivity,appID,codeID);
    }

    public void ShowVideoAd()
    {
        if(videoAdDelegate != null)
        {
            videoAdDelegate.ShowVideoAd();
        }
        Log.i(TAG, "ShowInterstitial");
    }

    public boolean IsVideoAdReady()
    {
        Log.i(TAG, "IsInterstitialReady");
        if(videoAdDelegate != null)
        {
            return videoAdDelegate.IsVideoAdReady();
        }
        return false;
    }

    /**
     * The delegate is stored under place, so IsRewardAdReady and ShowRewardAd must be called with
     * the same string; codeID alone does not find it.
     */
    public void InitRewardAd(Activity mainActivity, final String appID, String codeID,String place)
    {
        Log.i(TAG, "InitRewardAd codeID = "+codeID);
        BURewardAdDelegate rewardDelegate = new BURewardAdDelegate();
        rewardDelegate.InitRewardAd(mainActivity,appID,codeID);
        rewardDelegates.put(place,rewardDelegate);
    }

    /**
     * An unknown place reports false rather than failing. True means the delegate has finished
     * caching its video material.
     */
    public boolean IsRewardAdReady(String place)
    {
        Log.i(TAG, "IsRewardAdReady place = "+place);
        BURewardAdDelegate rewardDelegate = rewardDelegates.get(place);
        if(rewardDelegate != null)
        {
            return rewardDelegate.isReady;
        }
        return false;
    }

    /**
     * An unknown place is ignored, and no message goes back to the caller.
     */
    public void ShowRewardAd(String place)
    {
        Log.i(TAG, "ShowRewardAd place = "+place);
        BURewardAdDelegate rewardDelegate = rewardDelegates.get(place);
        if(rewardDelegate != null)
        {
            rewardDelegate.ShowRewardAd();
        }
    }

    /**
     * Sends the named event with an empty parameter object. The activity argument is not used.
     */
    public void Track(Activity mainActivity, String name)
    {
        AppLogNewUtils.onEventV3(name,new JSONObject());
    }
}
