/*
 * Checks Home's two tabs and its bottom navigation, which shows one fragment at a time in the
 * layout container under an ad banner. shown reads whichever fragment that container currently
 * holds. waitFor lets fragment transactions and network answers run before each check. The
 * navigation test walks through the group list, Categories, Back, Upload_Whatsapp and the group
 * list again, and ends by checking that Back then finishes the activity.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Home;
import com.evdaren.joinactivegroupsjoingroups.Activity.Fragment.Categories;
import com.evdaren.joinactivegroupsjoingroups.Activity.Fragment.ShowGroups_Whatsapp;
import com.evdaren.joinactivegroupsjoingroups.Activity.Fragment.Upload_Whatsapp;
import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

    @Test
    public void homeShowsTwoTabs() {
        Home home = Robolectric.setupActivity(Home.class);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("New Groups", tabs.getTabAt(0).getText().toString());
        assertEquals("Group Chat", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void bottomNavigationSwapsScreensUnderABanner() throws Exception {
        Home home = Robolectric.setupActivity(Home.class);
        // Home starts on the group list.
        waitFor(() -> shown(home) instanceof ShowGroups_Whatsapp);
        LinearLayout banner = home.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_home);
        waitFor(() -> shown(home) instanceof Categories);
        // Back from Categories must return to the group list, so switching to Categories from the
        // list can be undone with Back.
        home.onBackPressed();
        waitFor(() -> shown(home) instanceof ShowGroups_Whatsapp);
        RecyclerView list = home.findViewById(R.id.RecyclerView);
        // The group list reloads its first page of ten rows, with Funny Videos first.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Funny Videos", texts(list, R.id.textview).get(0));
        navigation.setSelectedItemId(R.id.navigation_home);
        waitFor(() -> shown(home) instanceof Categories);
        // Notifications opens the upload form, and dashboard returns to the group list.
        navigation.setSelectedItemId(R.id.navigation_notifications);
        waitFor(() -> shown(home) instanceof Upload_Whatsapp);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        waitFor(() -> shown(home) instanceof ShowGroups_Whatsapp);
        // the categories history went with the tab change: Back leaves, adding no second screen
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one fragment view is left in the container, and the activity is finishing.
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.layout)).getChildCount());
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the fragment now in the layout container, or null if there is none.
     */
    static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.layout);
    }
}
