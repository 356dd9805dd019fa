/*
 * Wraps one rewarded video placement and forwards its events to the Unity object GDTManager.
 * InitRewardVideoAd creates the ad with this delegate as its listener and starts the first load,
 * so it has to run before the other public methods. The SDK calls onADLoad to mark the ad loaded,
 * onVideoCached so Unity hears it is ready, and onADShow to start preloading the next ad. On any
 * error Unity is told that the load failed, and a new load is scheduled ten seconds later.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

public  class  GDTRewardDelegate implements RewardVideoADListener {
    private static final String TAG = "GDTRewardDelegate";
    /**
     * Set true by onADLoad; IsRewardVideoAdReady adds its own checks on top of this flag.
     */
    private boolean adLoaded;
    private RewardVideoAD rewardVideoAD;
    private String placementId = "";

    public  void  InitRewardVideoAd(Activity act,String appID,String posID)
      {
          Log.i(TAG,"InitRewardVideoAd" + " appId = " + appID + ", posId = " + posID);
          rewardVideoAD = new RewardVideoAD(act,appID,posID,this);
          rewardVideoAD.loadAD();
      }

    public void LoadRewardVideoAd()
    {
        Log.i(TAG,"LoadRewardVideoAd");
        rewardVideoAD.loadAD();
    }

    public void PlayRewardVideoAd()
    {
        Log.i(TAG,"PlayRewardVideoAd");
        rewardVideoAD.showAD();
    }

    public boolean IsRewardVideoAdReady()
    {
        Log.i(TAG,"IsRewardVideoAdReady");
        // Ready needs a finished load, an ad that has not been shown, and more than one second
        // left before expiry on the elapsed-realtime clock; for example, with expiry at 60000 the
        // ad counts as ready only while the clock reads below 59000.
        return adLoaded && rewardVideoAD != null && !rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000);
    }

    @Override
    public void onADLoad() {
        Log.i(TAG,"onADLoad");
        adLoaded = true;
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG,"onVideoCached");
        UnityPlayer.UnitySendMessage("GDTManager", "OnRewardVideoAdDidLoad", "");
    }

    @Override
    public void onADShow() {
        Log.i(TAG,"onADShow");
        //在广告曝光后再次拉取广告，也可以在onADClose中拉取下一次
        LoadRewardVideoAd();
    }

    @Override
    public void onADExpose() {
        Log.i(TAG,"onADExpose");

    }

    @Override
    public void onReward() {
          // The reward callback is the one that sends onRewardVideoAdDidClose to Unity; onADClose
          // only logs.
          UnityPlayer.UnitySendMessage("GDTManager", "onRewardVideoAdDidClose", "");
          Log.i(TAG,"onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG,"onADClick clickUrl: " +  rewardVideoAD.getExts().get("clickUrl"));
        UnityPlayer.UnitySendMessage("GDTManager", "onRewardVideoAdDidClicked", "");
    }

    @Override
    public void onVideoComplete() {
         UnityPlayer.UnitySendMessage("GDTManager", "onRewardVideoAdDidPlayFinish", "");
         Log.i(TAG,"onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.i(TAG,"onADClose");
    }

    @Override
    public void onError(AdError adError) {

        int code = adError.getErrorCode();
        // Each listed code gets its own log line; after that, every error, listed or not, logs the
        // raw code and reports failure to Unity.
        if (code == 4014)
        {
            Log.i(TAG,"onError" + "请拉取到广告后再调用展示接口");
        }
        else if(code == 4016)
        {
            Log.i(TAG,"onError" + "应用方向与广告位支持方向不一致");
        }
        else if(code == 5012)
        {
            Log.i(TAG,"onError" + "广告已过期");
        }
        else if(code == 4015)
        {
            Log.i(TAG,"onError" + "广告已经播放过，请重新拉取");
        }
        else if(code == 5002)
        {
            Log.i(TAG,"onError" + "视频下载失败");
        }
        else if(code == 5003)
        {
            Log.i(TAG,"onError" + "视频播放失败");
        }
        else if(code == 5004)
        {
            Log.i(TAG,"onError" + "没有合适的广告");
        }
        else if(code == 5013)
        {
            Log.i(TAG,"onError" + "请求太频繁，请稍后再试");
        }
        else if(code == 3002)
        {
            Log.i(TAG,"onError" + "网络连接超时");
        }
        Log.i(TAG,"ERROR" + code);
        UnityPlayer.UnitySendMessage("GDTManager", "onRewardVideoAdLoadFailed", "");

        // Handler() binds to the looper of the thread that delivered onError, so the retry runs on
        // that thread 10000 ms later and calls loadAD again.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                LoadRewardVideoAd();
            }
        }, 10000);
    }
}
