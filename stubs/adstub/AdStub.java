// Part of the stand-ins for the two ad networks' SDKs (stubs/com/bytedance, stubs/com/qq), which can't
// be had here: what both share. Answers come later on the main looper, and an ad is a placeholder
// view of one solid colour with the word "Ad".
package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdStub {
    /** Main-looper time from a request to its answer. */
    public static final long ANSWER_MS = 200;
    /** How long a shown video or splash ad runs. */
    public static final long PLAY_MS = 5000;

    /** What a played video ad reports. */
    public interface Player {
        void onShow();
        void onClick();
        void onEnd();
    }

    public static void later(Runnable r, long delayMs)
    {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    public static boolean isEmpty(String id)
    {
        return id == null || id.length() == 0;
    }

    /** A placeholder ad: a white "Ad" on the given colour. */
    public static TextView view(Context context, int colour)
    {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setBackgroundColor(colour);
        return view;
    }

    /**
     * Plays a video ad over the whole activity: it reports the show once it is up and each click on
     * it, and after PLAY_MS it is removed and reports the end.
     */
    public static void play(Activity activity, int colour, final Player player)
    {
        final View view = view(activity, colour);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.onClick();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        later(new Runnable() {
            @Override
            public void run() {
                player.onShow();
            }
        }, 0);
        later(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                player.onEnd();
            }
        }, PLAY_MS);
    }
}
