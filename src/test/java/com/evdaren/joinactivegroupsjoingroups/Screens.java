package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import groupsapi.ApiServer;

/** Test helpers: the API stand-in on loopback, the host steps Android takes, and a user's finger. */
public class Screens {

    /** Starts the API stand-in from its data file, points the app at it, and creates Picasso's provider. */
    public static ApiServer startApi() throws Exception {
        ApiServer api = new ApiServer(Paths.get("stubs/api-data.json"), 0);
        System.setProperty("api.url", api.url());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evdaren.joinactivegroupsjoingroups.com.squareup.picasso");
        return api;
    }

    /** Runs the main looper until the condition holds, as answers arrive from the network. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger drawn up the list until it shows its last row. */
    public static void drag(RecyclerView list) {
        long time = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, list.getHeight() - 1, 0));
        for (int y = list.getHeight() - 1; y > 0 || list.canScrollVertically(1); y -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** The text of view textId in every row of the list, first row first. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
