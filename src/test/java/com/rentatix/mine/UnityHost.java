/*
 * Base for the plug-in tests and the example, run under Robolectric. Before each test it clears
 * both controllers' static scontroller and builds a fresh resumed Activity. Delayed main-looper
 * tasks run only when idle moves the clock. The helpers read back what the plug-in did: views in
 * the content frame, lines logged to ShadowLog, and activities it asked to start.
 */
package com.rentatix.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quaviro.delegate.BUADController;
import com.velvolor.delegate.GDTSDKController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part for the tests and the example: the game's running Activity, main-looper time
 * passing, and the messages that Unity receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityHost {
    protected Activity activity;

    @Before
    public void startGame()
    {
        BUADController.scontroller = null;
        GDTSDKController.scontroller = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What Unity received so far, each as "Object.Method(message)". */
    protected static List<String> unity()
    {
        List<String> messages = new ArrayList<String>();
        // Unity messages are the log items under tag "Unity", in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** How many lines the plug-in logged under tag that start with text. */
    protected static int logged(String tag, String text)
    {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Counts by prefix, so trailing detail such as an error code does not matter.
            if (item.msg.startsWith(text)) {
                n++;
            }
        }
        return n;
    }

    /** The game's content frame, where the plug-in attaches its ad views. */
    protected ViewGroup content()
    {
        return activity.findViewById(android.R.id.content);
    }

    /** Creates and runs the activity that the game was last asked to start, which must be of type. */
    protected <T extends Activity> T started(Class<T> type)
    {
        // getNextStartedActivity takes the oldest start request not yet taken, so two starts in a
        // row are read in order by two calls.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the same intent, so whatever extras the plug-in put in reach
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
