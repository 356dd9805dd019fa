// Stand-in for the GDT ad network's SDK, which can't be had here: a reward video ad for one position
// id. A load answers after AdStub.ANSWER_MS of main-looper time: an empty or null position id gets
// error 5004, any other a fresh ad that expires EXPIRE_MS later on the elapsedRealtime scale. A show
// plays a teal placeholder over the activity (AdStub.play); a click on it is an ad click. Showing
// no ad, a shown one or an expired one answers errors 4014, 4015 and 5012.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import adstub.AdStub;

public class RewardVideoAD {
    public static final long EXPIRE_MS = 30 * 60 * 1000;
    private final Activity activity;
    private final String posID;
    private final RewardVideoADListener listener;
    private final Map<String, String> exts = new HashMap<String, String>();
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    /**
     * appID is ignored in this stub; the real SDK uses it to identify the app.
     */
    public RewardVideoAD(Activity activity, String appID, String posID, RewardVideoADListener listener)
    {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD()
    {
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                if (AdStub.isEmpty(posID)) {
                    listener.onError(new AdError(AdError.NO_AD));
                    return;
                }
                loaded = true;
                shown = false;
                expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MS;
                exts.put("clickUrl", "ad://" + posID);
                listener.onADLoad();
                listener.onVideoCached();
            }
        }, AdStub.ANSWER_MS);
    }

    public void showAD()
    {
        final int error = !loaded ? 4014 : shown ? 4015 : SystemClock.elapsedRealtime() >= expireTimestamp ? 5012 : 0;
        if (error != 0) {
            AdStub.later(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new AdError(error));
                }
            }, 0);
            return;
        }
        shown = true;
        AdStub.play(activity, Color.rgb(0, 131, 143), new AdStub.Player() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onEnd() {
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }

    public boolean hasShown()
    {
        return shown;
    }

    public long getExpireTimestamp()
    {
        return expireTimestamp;
    }

    public Map<String, String> getExts()
    {
        return exts;
    }
}
