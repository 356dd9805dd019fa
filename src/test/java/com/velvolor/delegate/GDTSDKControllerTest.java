/*
 * Checks GDTSDKController against the GDT SDK classes through UnityHost: reward videos keyed by
 * place with several ids joined by "@", splash, banner and the channel type. Loads answer
 * AdStub.ANSWER_MS after the request, and an empty id gets no ad.
 */
package com.velvolor.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.rentatix.mine.UnityHost;
import com.rentatix.mine.VersionConfig;
import com.rentatix.minenew.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import adstub.AdStub;

public class GDTSDKControllerTest extends UnityHost {
    private final GDTSDKController gdt = GDTSDKController.GDTSDKController();

    @Test
    public void rewardVideoPlaysTheFirstReadyIdAndTellsUnity()
    {
        // With "a@b" each id loads, so two load messages reach Unity at 200 ms.
        gdt.mInitRewardVideoAd(activity, "app", "a@b", "coin");
        assertFalse(gdt.mIsRewardVideoAdReady("coin"));
        assertFalse(gdt.mIsRewardVideoAdReady("gem"));
        idle(AdStub.ANSWER_MS);
        assertEquals(Collections.nCopies(2, "GDTManager.OnRewardVideoAdDidLoad()"), unity());
        assertTrue(gdt.mIsRewardVideoAdReady("coin"));

        gdt.mPlayRewardVideoAd("coin");
        assertEquals(1, content().getChildCount());
        gdt.mPlayRewardVideoAd("coin");
        assertEquals(2, content().getChildCount());
        content().getChildAt(1).performClick();
        assertEquals(1, logged("GDTRewardDelegate", "onADClick clickUrl: ad://b"));
        gdt.mPlayRewardVideoAd("coin");
        assertFalse(gdt.mIsRewardVideoAdReady("coin"));
        idle(AdStub.ANSWER_MS);
        assertTrue(gdt.mIsRewardVideoAdReady("coin"));
        idle(AdStub.PLAY_MS);
        assertEquals(0, content().getChildCount());
        assertEquals(Arrays.asList(
                "GDTManager.OnRewardVideoAdDidLoad()", "GDTManager.OnRewardVideoAdDidLoad()",
                "GDTManager.onRewardVideoAdDidClicked()",
                "GDTManager.OnRewardVideoAdDidLoad()", "GDTManager.OnRewardVideoAdDidLoad()",
                "GDTManager.onRewardVideoAdDidPlayFinish()", "GDTManager.onRewardVideoAdDidClose()",
                "GDTManager.onRewardVideoAdDidPlayFinish()", "GDTManager.onRewardVideoAdDidClose()"), unity());
    }

    @Test
    public void rewardVideoIsReadyUntilOneSecondBeforeItExpires()
    {
        gdt.mInitRewardVideoAd(activity, "app", "a", "coin");
        // Ready holds until 1000 ms before the ad expires. The load lands at ANSWER_MS, so
        // ANSWER_MS + EXPIRE_MS - 1001 is the last ready millisecond, and one more makes it not
        // ready.
        idle(AdStub.ANSWER_MS + RewardVideoAD.EXPIRE_MS - 1001);
        assertTrue(gdt.mIsRewardVideoAdReady("coin"));
        idle(1);
        assertFalse(gdt.mIsRewardVideoAdReady("coin"));
    }

    @Test
    public void rewardVideoErrorTellsUnityAndReloadsAfter10s()
    {
        // A failed load sends one message at 200 ms and retries 10 s later, so the second failure
        // arrives at 200 + 10000 + 200 = 10400 ms, one millisecond after the check that still sees
        // one message.
        gdt.mInitRewardVideoAd(activity, "app", "", "coin");
        idle(AdStub.ANSWER_MS);
        assertEquals(Arrays.asList("GDTManager.onRewardVideoAdLoadFailed()"), unity());
        idle(10000 + AdStub.ANSWER_MS - 1);
        assertEquals(1, unity().size());
        idle(1);
        assertEquals(2, unity().size());
    }

    @Test
    public void splashShowsTheAdAndTellsUnityWhenDismissed()
    {
        gdt.mShowSplashAd(activity, "app", "splash");
        GDTSplashActivity splash = started(GDTSplashActivity.class);
        idle(AdStub.ANSWER_MS);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // The back key is swallowed while the splash shows; only the end of play, at PLAY_MS,
        // closes it and tells Unity.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        idle(AdStub.PLAY_MS);
        assertEquals(Arrays.asList("GDTManager.onSplashAdClosed()"), unity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithNoAdTellsUnityAndFinishes()
    {
        gdt.mShowSplashAd(activity, "app", "");
        GDTSplashActivity splash = started(GDTSplashActivity.class);
        idle(AdStub.ANSWER_MS);
        assertEquals(Arrays.asList("GDTManager.onSplashAdLoadFail()"), unity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsAndRemoves()
    {
        // A show before init attaches nothing and leaves the banner not ready. After init, two
        // shows give one view at the bottom, remove detaches it, and a later show attaches it
        // again.
        gdt.mShowBannerAd();
        assertFalse(gdt.mIsBannerReady());
        gdt.mInitBannerAd(activity, "app", "banner");
        idle(AdStub.ANSWER_MS);
        assertTrue(gdt.mIsBannerReady());
        gdt.mShowBannerAd();
        gdt.mShowBannerAd();
        assertEquals(1, content().getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams()).gravity);
        gdt.mRemoveBannerAd();
        assertEquals(0, content().getChildCount());
        gdt.mShowBannerAd();
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void bannerWithNoAdIsNotReady()
    {
        gdt.mInitBannerAd(activity, "app", "");
        idle(AdStub.ANSWER_MS);
        assertFalse(gdt.mIsBannerReady());
    }

    @Test
    public void channelTypeIs2()
    {
        assertEquals(2, VersionConfig.GetChannelType());
    }
}
