// Stand-in for the GDT ad network's SDK, which can't be had here: a splash ad. fetchAndShowIn answers
// after AdStub.ANSWER_MS of main-looper time: an empty or null position id gets onNoAD with error
// 5004; any other puts a red placeholder into the container, ticks each second and is dismissed
// after AdStub.PLAY_MS. A click on it is an ad click.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstub.AdStub;

public class SplashAD {
    private final Activity activity;
    private final String posID;
    private final SplashADListener listener;

    /**
     * appID and fetchDelay are ignored in this stub; the real SDK uses fetchDelay as the longest
     * wait for an ad.
     */
    public SplashAD(Activity activity, String appID, String posID, SplashADListener listener, int fetchDelay)
    {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container)
    {
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                if (AdStub.isEmpty(posID)) {
                    listener.onNoAD(new AdError(AdError.NO_AD));
                    return;
                }
                View view = AdStub.view(activity, Color.rgb(198, 40, 40));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(view);
                listener.onADPresent();
                listener.onADExposure();
                for (long left = AdStub.PLAY_MS; left > 0; left -= 1000) {
                    final long tick = left;
                    AdStub.later(new Runnable() {
                        @Override
                        public void run() {
                            listener.onADTick(tick);
                        }
                    }, AdStub.PLAY_MS - left);
                }
                AdStub.later(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, AdStub.PLAY_MS);
            }
        }, AdStub.ANSWER_MS);
    }
}
