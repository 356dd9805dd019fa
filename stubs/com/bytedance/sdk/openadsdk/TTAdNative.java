// Stand-in for the BU ad network's SDK, which can't be had here: loads ads. Each load answers after
// AdStub.ANSWER_MS of main-looper time: an empty or null code id gets onError, any other an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstub.AdStub;

public class TTAdNative {
    public static final int NO_AD = 20001;
    private final Context context;

    public interface Listener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends Listener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends Listener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends Listener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends Listener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    TTAdNative(Context context)
    {
        this.context = context;
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener)
    {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener)
    {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                // Here and for reward video, load and cached come in the same answer; in the BU
                // SDK the cached call comes later, once the video is downloaded.
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener)
    {
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    /** An answer that would come later than timeout ms comes as onTimeout at timeout. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout)
    {
        if (timeout < AdStub.ANSWER_MS) {
            AdStub.later(new Runnable() {
                @Override
                public void run() {
                    listener.onTimeout();
                }
            }, timeout);
            return;
        }
        answer(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    private void answer(final AdSlot slot, final Listener listener, final Runnable ad)
    {
        AdStub.later(new Runnable() {
            @Override
            public void run() {
                // Only an empty or null code id fails, and always with NO_AD; the BU SDK can fail
                // for other reasons and with other codes.
                if (AdStub.isEmpty(slot.codeId)) {
                    listener.onError(NO_AD, "no ad for code id " + slot.codeId);
                } else {
                    ad.run();
                }
            }
        }, AdStub.ANSWER_MS);
    }
}
