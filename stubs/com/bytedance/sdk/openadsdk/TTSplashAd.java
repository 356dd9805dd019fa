// Stand-in for the BU ad network's SDK, which can't be had here: a splash ad. Its view is an orange
// placeholder; once the interaction listener is set it shows and counts down AdStub.PLAY_MS of
// main-looper time to onAdTimeOver. A click on it is an ad click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import adstub.AdStub;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context)
    {
        view = AdStub.view(context, Color.rgb(239, 108, 0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
    }

    public View getSplashView()
    {
        return view;
    }

    /**
     * onAdSkip is never called in this stub; the real SDK calls it when its skip button is tapped.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener)
    {
        this.listener = listener;
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, getInteractionType());
            }
        }, 0);
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, AdStub.PLAY_MS);
    }

    public int getInteractionType()
    {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This stub ignores the listener; the real SDK reports download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener)
    {
    }
}
