// Stand-in for the BU ad network's SDK, which can't be had here: a reward video ad. A show plays a
// green placeholder over the activity (AdStub.play); a click on it is a bar click, and a played
// video verifies its reward before it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdStub;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener)
    {
        this.listener = listener;
    }

    /**
     * This stub ignores the listener; the real SDK reports download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener)
    {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName)
    {
        AdStub.play(activity, Color.rgb(46, 125, 50), new AdStub.Player() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onEnd() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward");
                listener.onAdClose();
            }
        });
    }
}
