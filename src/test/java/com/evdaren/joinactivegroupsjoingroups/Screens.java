package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import groupsapi.ApiServer;

/** Test helpers: the API stand-in on loopback, and the host steps Android takes for the app. */
public class Screens {

    /** Starts the API stand-in from its data file and points the app at it. */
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
}
