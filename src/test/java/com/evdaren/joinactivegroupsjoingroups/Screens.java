package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Click_On_Categories;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import groupsapi.ApiServer;

/** Base of the tests: the API stand-in on loopback, the host steps Android takes, and a user's finger. */
public class Screens {
    protected ApiServer api;

    @Before
    public void setUpApi() throws Exception {
        api = startApi();
    }

    @After
    public void tearDownApi() {
        api.stop();
    }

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

    /** Gives answers that must not come the time to arrive, and runs what did. */
    public static void waitForStrays() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens one category's screen, as its tile does, and waits for its first page of rows. */
    public static Click_On_Categories openCategory(String category, int rows) throws InterruptedException {
        Click_On_Categories screen = Robolectric.buildActivity(Click_On_Categories.class,
                new Intent(RuntimeEnvironment.getApplication(), Click_On_Categories.class).putExtra("position", category)).setup().get();
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return screen;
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
