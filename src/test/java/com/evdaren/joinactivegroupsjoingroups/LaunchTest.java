/*
 * Checks MainActivity's start-up. When online, it asks once for the ad ids, saves them in the
 * package-named preferences, shows a welcome toast, starts Home once and finishes. With no active
 * network, it warns without asking and starts nothing. If the request reaches a path the server
 * does not serve, or the server is stopped, it shows the same internet warning and stays.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Home;
import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.MainActivity;
import com.evdaren.joinactivegroupsjoingroups.Activity.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Screens {

    @Test
    public void onlineLaunchSavesAdIdsWelcomesAndOpensHome() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The application class must be MyApp.
        assertTrue(activity.getApplication() instanceof MyApp);
        // Finishing marks the end of the online path.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // Any late second answer gets time to arrive before the test checks that no second Home
        // was started.
        waitForStrays();
        assertNull("one start asks once and opens Home once", shadowOf(activity).getNextStartedActivity());
        assertEquals("  Welcome  ", ShadowToast.getTextOfLatestToast());
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // b3 holds the third banner id and i5 the fifth interstitial id, both taken from the
        // server's data file.
        assertEquals("banner-three", preferences.getString("b3", null));
        assertEquals("inter-five", preferences.getString("i5", null));
    }

    @Test
    public void offlineWarnsWithoutAsking() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is the case GlobalData reports as not connected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("  Turn On Your Internet ", ShadowToast.getTextOfLatestToast());
        waitForStrays();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedOrFailedRequestWarnsAndStays() throws Exception {
        // The app is pointed at a path the server does not serve, so the call reaches the server
        // but cannot succeed.
        System.setProperty("api.url", api.url() + "missing/");
        MainActivity refused = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "  Turn On Your Internet ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());

        // Resetting the toast record makes the second wait look for a new warning rather than the
        // first one.
        ShadowToast.reset();
        // Stopping the server makes the second launch's call fail outright.
        api.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "  Turn On Your Internet ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
