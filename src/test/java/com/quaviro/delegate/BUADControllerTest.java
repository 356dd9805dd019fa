/*
 * Checks BUADController against the BU SDK classes, whose loads answer AdStub.ANSWER_MS later on
 * the main looper. Each test calls the controller as Unity would, moves looper time with idle, and
 * reads the content frame, the Unity messages and the log lines through UnityHost. An empty code
 * id makes a load fail.
 */
package com.quaviro.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentatix.mine.UnityHost;
import com.rentatix.minenew.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import adstub.AdStub;

public class BUADControllerTest extends UnityHost {
    private final BUADController bu = BUADController.BUADController();

    /**
     * Asserts that exactly one ad view is attached, pinned to the bottom, and returns it.
     */
    private View shownAd()
    {
        assertEquals(1, content().getChildCount());
        View ad = content().getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        return ad;
    }

    /** Unity calls the plug-in from its own thread, so view changes wait for the main looper. */
    private static void fromGameThread(Runnable calls) throws InterruptedException
    {
        // join only waits for the calls; anything they post to the main looper stays queued until
        // the next idle.
        Thread game = new Thread(calls);
        game.start();
        game.join();
    }

    @Test
    public void nativeAdShowsWhenRenderedAndHideLoadsAFreshOne()
    {
        bu.InitNativeAd(activity, "app", "native");
        bu.ShowNativeAd();
        // A show before the ad has arrived attaches nothing at once; the view appears once looper
        // time lets the load answer.
        assertEquals(0, content().getChildCount());
        idle(AdStub.ANSWER_MS * 2);
        View first = shownAd();

        // Hide detaches the view, clears ready and loads a fresh ad, which is a different view
        // object when shown.
        bu.HideNativeAd();
        assertEquals(0, content().getChildCount());
        assertFalse(bu.nativeAdDelegate.isReady);
        idle(AdStub.ANSWER_MS * 2);
        assertTrue(bu.nativeAdDelegate.isReady);
        bu.ShowNativeAd();
        assertNotSame(first, shownAd());
    }

    @Test
    public void nativeAdDislikeHidesIt()
    {
        bu.InitNativeAd(activity, "app", "native");
        idle(AdStub.ANSWER_MS * 2);
        bu.ShowNativeAd();
        // A long click on an express ad's view stands for picking a dislike reason.
        shownAd().performLongClick();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void nativeAdHiddenBeforeTheShowRanStaysHidden() throws InterruptedException
    {
        bu.InitNativeAd(activity, "app", "native");
        // Both calls are queued before the looper runs, and the queued hide must still win over
        // the queued show.
        fromGameThread(() -> {
            bu.ShowNativeAd();
            bu.HideNativeAd();
        });
        idle(AdStub.ANSWER_MS * 2);
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void nativeAdOverlappingLoadsShowOneAd()
    {
        bu.InitNativeAd(activity, "app", "native");
        bu.ShowNativeAd();
        // A second load started while the first is pending must still leave a single view
        // attached.
        bu.nativeAdDelegate.LoadNativeAd();
        idle(AdStub.ANSWER_MS * 2);
        shownAd();
        bu.HideNativeAd();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void nativeAdFailedLoadRetriesAfter3s()
    {
        // The second error lands at 3400 ms: 200 ms for the first answer, a 3000 ms wait, then
        // another 200 ms answer. The three idles reach 200, 3199 and 3400 ms, so the count goes 1,
        // 1, 2.
        bu.InitNativeAd(activity, "app", "");
        idle(AdStub.ANSWER_MS);
        assertEquals(1, logged("BUNativeAdDelegate", "loadNativeExpressAd-onError"));
        idle(2999);
        assertEquals(1, logged("BUNativeAdDelegate", "loadNativeExpressAd-onError"));
        idle(AdStub.ANSWER_MS + 1);
        assertEquals(2, logged("BUNativeAdDelegate", "loadNativeExpressAd-onError"));
    }

    @Test
    public void bannerShowsWhenReadyAndHideReloads()
    {
        assertFalse(bu.IsBannerReady());
        // Ready stays false until the load answers, and hide makes it false again until the reload
        // answers.
        bu.InitBannerAd(activity, "app", "banner");
        assertFalse(bu.IsBannerReady());
        idle(AdStub.ANSWER_MS * 2);
        assertTrue(bu.IsBannerReady());
        bu.ShowBannerAd();
        shownAd();

        bu.HideBannerAd();
        assertEquals(0, content().getChildCount());
        assertFalse(bu.IsBannerReady());
        idle(AdStub.ANSWER_MS * 2);
        assertTrue(bu.IsBannerReady());
    }

    @Test
    public void bannerShownTwiceHidesCleanly()
    {
        bu.InitBannerAd(activity, "app", "banner");
        idle(AdStub.ANSWER_MS * 2);
        bu.ShowBannerAd();
        // Two shows in a row must leave one view, which a single hide then removes.
        bu.ShowBannerAd();
        idle(AdStub.ANSWER_MS * 2);
        shownAd();
        bu.HideBannerAd();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void bannerShowBeforeRenderOnlyLoads()
    {
        bu.InitBannerAd(activity, "app", "banner");
        // A show before the banner is ready only loads: once the ad arrives it is ready, but
        // nothing is attached.
        bu.ShowBannerAd();
        idle(AdStub.ANSWER_MS * 2);
        assertEquals(0, content().getChildCount());
        assertTrue(bu.IsBannerReady());
    }

    @Test
    public void splashShowsTheAdAndTellsUnityWhenItEnds()
    {
        // The ad lands in splash_container after 200 ms, and the back key is swallowed while it
        // plays. Only the end of play at PLAY_MS sends the close message to Unity and finishes the
        // activity.
        bu.ShowSplashAd(activity, "app", "splash", 3000);
        BUSplashActivity splash = started(BUSplashActivity.class);
        idle(AdStub.ANSWER_MS);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        idle(AdStub.PLAY_MS);
        assertEquals(Arrays.asList("BUAdManager.onSplashAdLoadFailOrClose()"), unity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashErrorOrTimeoutEndsIt()
    {
        // The first splash has an empty code id and fails at 200 ms. The second has a 199 ms
        // timeout, one below ANSWER_MS, and times out at 199 ms. Both send the same message and
        // finish.
        bu.ShowSplashAd(activity, "app", "", 3000);
        BUSplashActivity failed = started(BUSplashActivity.class);
        bu.ShowSplashAd(activity, "app", "splash", (int) AdStub.ANSWER_MS - 1);
        BUSplashActivity late = started(BUSplashActivity.class);
        idle(AdStub.ANSWER_MS);
        assertEquals(Collections.nCopies(2, "BUAdManager.onSplashAdLoadFailOrClose()"), unity());
        assertTrue(failed.isFinishing());
        assertTrue(late.isFinishing());
    }

    @Test
    public void interstitialIsNeverReady()
    {
        bu.InitInterstitial(activity, "app", "interstitial");
        bu.ShowInterstitial();
        assertFalse(bu.IsInterstitialReady());
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void videoAdShowsAndReloads()
    {
        // A show before init and one while the load is pending both do nothing.
        bu.ShowVideoAd();
        bu.InitVideoAd(activity, "app", "video");
        bu.ShowVideoAd();
        assertFalse(bu.IsVideoAdReady());
        idle(AdStub.ANSWER_MS);
        assertEquals(0, content().getChildCount());
        assertTrue(bu.IsVideoAdReady());

        // Showing attaches the video over the content at once and clears ready; the reload makes
        // it ready 200 ms later, while the shown video stays until PLAY_MS removes it.
        bu.ShowVideoAd();
        assertEquals(1, content().getChildCount());
        assertFalse(bu.IsVideoAdReady());
        idle(AdStub.ANSWER_MS);
        assertTrue(bu.IsVideoAdReady());
        idle(AdStub.PLAY_MS);
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void videoAdShownTwiceFromTheGameThreadPlaysOnce() throws InterruptedException
    {
        bu.InitVideoAd(activity, "app", "video");
        idle(AdStub.ANSWER_MS);
        // Two shows from the game thread before the looper runs must play one video; idle(0) runs
        // only what is already due.
        fromGameThread(() -> {
            bu.ShowVideoAd();
            bu.ShowVideoAd();
        });
        idle(0);
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void rewardAdPerPlaceTellsUnity()
    {
        bu.InitRewardAd(activity, "app", "reward", "coin");
        assertFalse(bu.IsRewardAdReady("coin"));
        idle(AdStub.ANSWER_MS);
        assertTrue(bu.IsRewardAdReady("coin"));
        // Readiness is per place: "gem" was never initialised, so it is never ready and its show
        // is ignored.
        assertFalse(bu.IsRewardAdReady("gem"));

        bu.ShowRewardAd("gem");
        bu.ShowRewardAd("coin");
        idle(0);
        assertFalse(bu.IsRewardAdReady("coin"));
        // The click and the end of play each send a message to Unity, and the place is ready again
        // afterwards.
        content().getChildAt(0).performClick();
        idle(AdStub.PLAY_MS);
        assertEquals(Arrays.asList("BUAdManager.OnRewardedVideoAdDidClick()", "BUAdManager.OnRewardedVideoAdDidClose()"), unity());
        assertTrue(bu.IsRewardAdReady("coin"));
    }

    @Test
    public void rewardAdFailedLoadSendsTheCode()
    {
        bu.InitRewardAd(activity, "app", "", "coin");
        idle(AdStub.ANSWER_MS);
        // 20001 is TTAdNative.NO_AD, the code an empty code id gets, passed on to Unity in the
        // message.
        assertEquals(Arrays.asList("BUAdManager.OnRewardedVideoAdLoadFaild(20001)"), unity());
        assertFalse(bu.IsRewardAdReady("coin"));
    }

    @Test
    public void trackSendsTheEventWithEmptyParameters()
    {
        bu.Track(activity, "level_up");
        // The event is logged with an empty parameter object, shown as {}.
        assertEquals(1, logged("AppLog", "level_up {}"));
    }
}
