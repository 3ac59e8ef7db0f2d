/*
 * Checks the category grid and a single category's screen against the local API server that
 * Screens starts. One test opens the grid through Home's bottom navigation and follows the last
 * tile into Click_On_Categories. The other tests open that screen directly through openCategory,
 * which waits for the first page of rows. Together they cover the title and both banners, paging
 * on a drag after extra groups are added through the same ApiCalls interface, and joining a group
 * with and without an app that can open the link.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Click_On_Categories;
import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Home;
import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.Activity.Instance;
import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The category tiles, and one category's groups. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends Screens {

    @Test
    public void twentyTilesInTwoColumnsOpenTheirCategory() throws Exception {
        Home home = Robolectric.setupActivity(Home.class);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        // The grid may not exist until the main looper has run the navigation switch, so the test
        // polls for it instead of finding it straight away.
        waitFor(() -> home.findViewById(R.id.Categories_Recycler) != null);
        RecyclerView tiles = home.findViewById(R.id.Categories_Recycler);
        assertEquals(20, tiles.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        // Position 19 is the last of the twenty tiles. The same text must come back as the
        // intent's position extra.
        assertEquals("OTHER", texts(tiles, R.id.textview).get(19));

        // getNextStartedActivity returns the intent the click asked for, without launching the
        // activity, so its target and extras can be checked.
        tiles.findViewHolderForAdapterPosition(19).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Click_On_Categories.class.getName(), intent.getComponent().getClassName());
        assertEquals("OTHER", intent.getStringExtra("position"));
    }

    @Test
    public void categoryScreenListsOnlyItsGroupsUnderItsTitle() throws Exception {
        // FUNNY has three groups in the server's data, fewer than a page, so the screen settles at
        // three rows and nothing more loads.
        Click_On_Categories screen = openCategory("FUNNY", 3);
        assertEquals("FUNNY", screen.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Funny Videos", "Meme Factory", "Daily Jokes"),
                texts(screen.findViewById(R.id.RecyclerView), R.id.textview));
        // Both banner containers must hold an AdView as their first child.
        assertTrue(((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(((LinearLayout) screen.findViewById(R.id.banner_container1)).getChildAt(0) instanceof AdView);

        // The toolbar's up item must close the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void categoryScreenPagesOnDrag() throws Exception {
        ApiCalls apiCalls = Instance.getRetrofit().create(ApiCalls.class);
        // execute() runs each call synchronously, so all nine SPORTS groups exist before the
        // screen asks. With them, the first page is full at ten rows, and one drag must bring the
        // list to eleven, with Cricket Fans last.
        for (int i = 1; i <= 9; i++) {
            apiCalls.add_group("Match " + i, "https://chat.whatsapp.com/Match" + i, "SPORTS").execute();
        }
        RecyclerView list = openCategory("SPORTS", 10).findViewById(R.id.RecyclerView);
        drag(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("Cricket Fans", texts(list, R.id.textview).get(10));
    }

    @Test
    public void joinFromACategoryWithoutWhatsappSaysSo() throws Exception {
        Click_On_Categories screen = openCategory("FUNNY", 3);
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        // A plain row click starts a view intent whose data is the group's link.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://chat.whatsapp.com/FunnyVideos14", shadowOf(screen).getNextStartedActivity().getDataString());

        // With checkActivities(true), Robolectric refuses intents that no installed activity
        // resolves. The join button's start therefore fails, and the screen must show its own
        // not-installed toast. The text is compared exactly, including the leading spaces.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join).performClick();
        assertEquals("  WhatsApp Not Installed ", ShadowToast.getTextOfLatestToast());
    }
}
