/*
 * Walks the BU and GDT plug-in controllers through what a game does, in order: init each ad kind,
 * let main-looper time pass with idle so the loads answer, ask readiness, show, tap, hide, then
 * start each splash and run it to its end. The activity, the looper clock and the view helpers
 * come from UnityHost. Every result goes to standard output through answer and nothing is
 * asserted, so a run shows behaviour rather than checking it.
 */
package com.rentatix.mine;

import android.app.Activity;

import com.quaviro.delegate.BUADController;
import com.quaviro.delegate.BUSplashActivity;
import com.velvolor.delegate.GDTSDKController;
import com.velvolor.delegate.GDTSplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does what a Unity game does with the plug-in, on a plain Activity under Robolectric,
 * and prints every answer, log line and Unity message. Run it alone:
 * mvn -q test -Dtest=UnityHostExample [-Dbu.app=... -Dbu.native=... -Dbu.banner=... -Dbu.video=...
 * -Dbu.reward=... -Dbu.splash=... -Dgdt.app=... -Dgdt.reward=a@b -Dgdt.banner=... -Dgdt.splash=...]
 * An empty id gets no ad.
 */
public class UnityHostExample extends UnityHost {
    /**
     * Ad ids come from system properties named by the key; without one, the key with dots turned
     * to hyphens is used, so "bu.app" gives "bu-app", which is not empty and so gets an ad.
     */
    private static String id(String name)
    {
        return System.getProperty(name, name.replace('.', '-'));
    }

    private static void answer(String call, Object value)
    {
        System.out.println(call + " = " + value);
    }

    /** Lets the splash activity that the game was asked to start run until it finishes. */
    private void runSplash(Class<? extends Activity> type)
    {
        // Takes the splash start request the controller just made, then gives the splash up to 60
        // seconds of looper time, a second at a time, stopping early once it finishes.
        Activity splash = started(type);
        for (int s = 0; s < 60 && !splash.isFinishing(); s++) {
            idle(1000);
        }
        answer(type.getSimpleName() + " finished", splash.isFinishing());
    }

    /** The player taps the ad view that was shown last. */
    private void tapLastAd()
    {
        // The newest ad view is the last child of the content frame, since each show adds its view
        // at the end.
        content().getChildAt(content().getChildCount() - 1).performClick();
    }

    @Test
    public void playTheGame()
    {
        ShadowLog.stream = System.out;
        BUADController bu = BUADController.BUADController();
        bu.InitNativeAd(activity, id("bu.app"), id("bu.native"));
        bu.InitBannerAd(activity, id("bu.app"), id("bu.banner"));
        bu.InitVideoAd(activity, id("bu.app"), id("bu.video"));
        bu.InitRewardAd(activity, id("bu.app"), id("bu.reward"), "coin");
        idle(1000);
        answer("IsBannerReady", bu.IsBannerReady());
        answer("IsVideoAdReady", bu.IsVideoAdReady());
        answer("IsRewardAdReady(coin)", bu.IsRewardAdReady("coin"));
        bu.ShowNativeAd();
        bu.ShowBannerAd();
        bu.ShowVideoAd();
        bu.ShowRewardAd("coin");
        idle(1000);
        answer("ad views shown", content().getChildCount());
        tapLastAd();
        // Ten seconds is longer than AdStub.PLAY_MS, so the played ads end and report before the
        // next step.
        idle(10000);
        bu.HideNativeAd();
        answer("ad views shown after HideNativeAd", content().getChildCount());
        bu.InitInterstitial(activity, id("bu.app"), "interstitial");
        bu.ShowInterstitial();
        answer("IsInterstitialReady", bu.IsInterstitialReady());
        bu.Track(activity, "game_start");
        bu.ShowSplashAd(activity, id("bu.app"), id("bu.splash"), 3000);
        runSplash(BUSplashActivity.class);

        GDTSDKController gdt = GDTSDKController.GDTSDKController();
        // The reward id is two ids joined by "@", and the default follows that form.
        gdt.mInitRewardVideoAd(activity, id("gdt.app"), System.getProperty("gdt.reward", "gdt-reward-1@gdt-reward-2"), "coin");
        // Asked before and after a second of looper time, so the output shows the ad not ready
        // until the load answers.
        answer("mIsRewardVideoAdReady(coin)", gdt.mIsRewardVideoAdReady("coin"));
        idle(1000);
        answer("mIsRewardVideoAdReady(coin)", gdt.mIsRewardVideoAdReady("coin"));
        gdt.mPlayRewardVideoAd("coin");
        idle(1000);
        tapLastAd();
        idle(10000);
        gdt.mInitBannerAd(activity, id("gdt.app"), id("gdt.banner"));
        idle(1000);
        answer("mIsBannerReady", gdt.mIsBannerReady());
        gdt.mShowBannerAd();
        answer("ad views shown", content().getChildCount());
        gdt.mRemoveBannerAd();
        answer("ad views shown after mRemoveBannerAd", content().getChildCount());
        gdt.mShowSplashAd(activity, id("gdt.app"), id("gdt.splash"));
        runSplash(GDTSplashActivity.class);

        answer("VersionConfig.GetChannelType", VersionConfig.GetChannelType());
    }
}
