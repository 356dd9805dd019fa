/*
 * Holds rewarded video delegates grouped under a type key chosen by the caller, plus one banner
 * delegate, and routes play, ready, splash and banner requests to them. The static
 * GDTSDKController method creates a single shared instance lazily and returns it.
 * mInitRewardVideoAd splits an @-separated list of placement ids into one GDTRewardDelegate per id
 * under the given type, and playing picks the first ready delegate in that order. Splash ads are
 * shown by starting GDTSplashActivity with the app id and placement id as extras.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;

public class GDTSDKController {
    private static final String TAG = "GDTSDKController";
    public  static  GDTSDKController scontroller;
    public  Hashtable<String,ArrayList<GDTRewardDelegate>> rewardDelegates;
    public  GDTBannerDelegate bannerDelegate;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static  GDTSDKController GDTSDKController()
    {
        if (scontroller == null)
        {
            scontroller = new GDTSDKController();
        }
        return  scontroller;
    }

    public  GDTSDKController()
    {
        rewardDelegates = new Hashtable<String, ArrayList<GDTRewardDelegate>>();
    }

    public  void  mInitRewardVideoAd(Activity act, String appID, String posIDs, String type) {

        //支持同app下， 同一个广告入口，展示多个广告id
        ArrayList<GDTRewardDelegate> delegates = new ArrayList<GDTRewardDelegate>();

        // For example, "a@b@c" yields three delegates that are tried in the order a, b, c, and a
        // string with no @ yields one delegate.
        String[] posID = posIDs.split("@");

        for (int i = 0;i<posID.length;i++)
        {
            GDTRewardDelegate delegate = new GDTRewardDelegate();
            delegate.InitRewardVideoAd(act,appID,posID[i]);
            delegates.add(delegate);
        }

        // Calling this again with the same type replaces the earlier list.
        rewardDelegates.put(type,delegates);
        Log.i(TAG,"mInitRewardVideoAd" + posIDs);
    }

    public  void  mPlayRewardVideoAd(String type)
    {
        ArrayList<GDTRewardDelegate> delegates =rewardDelegates.get(type);

        if (delegates != null)
        {
            for (GDTRewardDelegate delegate : delegates)
            {
                if (delegate != null)
                {
                    // Only the first ready delegate plays, because break skips the rest; if none
                    // is ready, nothing is shown and Unity gets no message.
                    if (delegate.IsRewardVideoAdReady())
                    {
                        delegate.PlayRewardVideoAd();
                        break;
                    }
                }
            }
        }
        Log.i(TAG,"mPlayRewardVideoAd");
    }

    /**
     * True when any delegate under the type is ready; a type that was never initialised gives
     * false.
     */
    public  boolean mIsRewardVideoAdReady(String type)
    {
        boolean ret = false;

        ArrayList<GDTRewardDelegate> delegates =rewardDelegates.get(type);

        if (delegates != null)
        {
            for (GDTRewardDelegate delegate : delegates)
            {
                 if (delegate != null)
                 {
                     if (delegate.IsRewardVideoAdReady())
                     {
                         ret = true;
                         break;
                     }
                 }
            }
        }
        return ret;
    }

    public void mShowSplashAd(Activity act,String appID,String posID)
    {

        Log.i(TAG,"mShowSplashAd");
        Intent intent = new Intent();
        intent.putExtra("app_id", appID);
        // These extra keys match the ones GDTSplashActivity reads in onCreate.
        intent.putExtra("pos_id", posID);
        intent.setClass(act, GDTSplashActivity.class);
        act.startActivity(intent);
    }

    public void mInitBannerAd(Activity act,String appID,String posID)
    {
        Log.i(TAG,"mInitBannerAd");
        bannerDelegate = new GDTBannerDelegate();
        bannerDelegate.InitBannerAd(act,appID,posID);

    }

    public void mShowBannerAd()
    {
        Log.i(TAG,"mShowBannerAd");
        if (bannerDelegate!= null)
        {
            bannerDelegate.ShowBannerAd();
        }
    }

    public void mRemoveBannerAd()
    {
        Log.i(TAG,"mRemoveBannerAd");
        if (bannerDelegate!= null)
        {
            bannerDelegate.RemoveBannerAd();
        }
    }

    /**
     * False until mInitBannerAd has run; after that it returns the delegate's own isReady flag.
     */
    public boolean mIsBannerReady(){
        Log.i(TAG,"mIsBannerReady");
        boolean ret = false;
        if (bannerDelegate != null)
        {
            ret =  bannerDelegate.isReady;
        }
        return ret;
    }
}
