// Stand-in for the GDT ad network's SDK, which can't be had here: a banner view. loadAD answers after
// AdStub.ANSWER_MS of main-looper time: an empty or null position id gets onNoAD with error 5004; any
// other fills the view with a brown placeholder and reports it received.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstub.AdStub;

public class BannerView extends FrameLayout {
    private final String posID;
    private final BannerADListener listener;

    /**
     * appID is ignored in this stub; the real SDK uses it to identify the app.
     */
    public BannerView(Activity activity, String appID, String posID, BannerADListener listener)
    {
        super(activity);
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD()
    {
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                if (AdStub.isEmpty(posID)) {
                    listener.onNoAD(new AdError(AdError.NO_AD));
                    return;
                }
                addView(AdStub.view(getContext(), Color.rgb(78, 52, 46)));
                listener.onADReceive();
            }
        }, AdStub.ANSWER_MS);
    }
}
