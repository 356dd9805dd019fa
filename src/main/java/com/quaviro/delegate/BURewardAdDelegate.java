/*
 * Loads one rewarded video at a time through the ad SDK and reports load failures, clicks and
 * verified rewards to a Unity object named BUAdManager. Readiness comes in two stages:
 * onRewardVideoAdLoad stores the ad object, and onRewardVideoCached later sets isReady. Show hands
 * the stored ad to the SDK on the UI thread and drops the reference. The ad's onAdShow callback
 * then starts the next load, so a fresh ad is requested while the current one plays.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;

public class BURewardAdDelegate {
    private static final String TAG = "BURewardAdDelegate";
    private TTAdNative mTTAdNative;
    private Activity mainActivity;
    private AdSlot adSlot;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Becomes true only after the video material is cached, and false again at the start of each
     * load.
     */
    public boolean isReady = false;

    public void InitRewardAd(Activity mainActivity, final String appID, String codeID)
    {
        TTAdManagerHolder.init(mainActivity, appID);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        this.mainActivity = mainActivity;

        // The slot is built once and reused for every reload.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeID) //広告スロットID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")//ユーザーID
                .setOrientation(TTAdConstant.VERTICAL) //表示期望视频的播放场景：竖屏广告
                .build();

        LoadRewardAd();
    }

    public void ShowRewardAd()
    {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null ad means none has loaded yet or it was already shown. The call then does
                // nothing and sends no message.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mainActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_ad");
                    // Cleared so the same ad object cannot be shown twice. isReady is not changed
                    // here; it turns false only when onAdShow starts the next load.
                    mttRewardVideoAd = null;
                }
            }
        });
    }

    private void LoadRewardAd()//ロード成功后需要通过回调获取广告对象
    {
        isReady = false;
        // No retry follows an error. After a failure this delegate loads nothing more, and only a
        // new InitRewardAd for the place creates a delegate that loads again.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError message = "+message);
                // The numeric code goes to Unity as a string; for example code 40001 arrives as
                // "40001".
                UnityPlayer.UnitySendMessage("BUAdManager", "OnRewardedVideoAdLoadFaild", code+"");
            }

            @Override
            public void onRewardVideoCached() {//视频素材缓存完成
                Log.i(TAG, "onRewardVideoCached");
                // Can arrive after onRewardVideoAdLoad. Until then mttRewardVideoAd may already be
                // set while isReady is still false, and ShowRewardAd will still play the ad.
                isReady = true;
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Log.i(TAG, "onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                        // The reload starts as playback begins. It resets isReady, and when the
                        // next ad loads it is stored in mttRewardVideoAd.
                        LoadRewardAd();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                        // Unity is told about the click on the video bar; the other playback
                        // events are only logged.
                        UnityPlayer.UnitySendMessage("BUAdManager", "OnRewardedVideoAdDidClick", "");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {//视频奖励验证回调
                        Log.i(TAG, "onRewardVerify");
                        // The close message is sent from reward verification, only for a verified
                        // reward, not from onAdClose. Without one, Unity gets no close.
                        if (rewardVerify) {
                            UnityPlayer.UnitySendMessage("BUAdManager", "OnRewardedVideoAdDidClose", "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {//用户跳过视频播放
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
                        Log.i(TAG, "onInstalled");
                    }
                });
            }
        });
    }
}
