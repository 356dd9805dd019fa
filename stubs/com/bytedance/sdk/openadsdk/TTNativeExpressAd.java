// Stand-in for the BU ad network's SDK, which can't be had here: an express (native or banner) ad.
// render() answers later with a blue placeholder view; a click on it is an ad click, a long click
// chooses a dislike reason, and with a slide interval set it moves to the next slide each interval.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import adstub.AdStub;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private int slideIntervalTime;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot)
    {
        this.context = context;
        this.slot = slot;
    }

    public void setSlideIntervalTime(int slideIntervalTime)
    {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener)
    {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub; the real SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike)
    {
        this.dislike = dislike;
    }

    /**
     * This stub ignores the listener; the real SDK reports download progress of download-type ads
     * to it.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener)
    {
    }

    public int getInteractionType()
    {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This stub always succeeds and never calls onAdShow or onRenderFail, unlike the real SDK,
     * which reports both.
     */
    public void render()
    {
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                final TextView view = AdStub.view(context, Color.rgb(21, 101, 192));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (dislike != null) {
                            dislike.onSelected(0, "not interested");
                        }
                        return true;
                    }
                });
                if (slideIntervalTime > 0) {
                    AdStub.later(new Runnable() {
                        private int slide = 1;

                        @Override
                        public void run() {
                            view.setText("Ad " + (++slide));
                            AdStub.later(this, slideIntervalTime);
                        }
                    }, slideIntervalTime);
                }
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        }, AdStub.ANSWER_MS);
    }
}
