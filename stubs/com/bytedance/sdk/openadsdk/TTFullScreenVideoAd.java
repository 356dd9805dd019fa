// Stand-in for the BU ad network's SDK, which can't be had here: a full-screen video ad. A show
// plays a purple placeholder over the activity (AdStub.play); a click on it is a bar click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdStub;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener)
    {
        this.listener = listener;
    }

    /**
     * The scene arguments are ignored and onSkippedVideo is never called, whereas the BU SDK's
     * player lets the user skip.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName)
    {
        AdStub.play(activity, Color.rgb(106, 27, 154), new AdStub.Player() {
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
                listener.onAdClose();
            }
        });
    }
}
