/*
 * Tests the paged New Groups list on Home against the local API server. open starts Home and waits
 * until the first answer has filled the list. A drag that reaches the end asks for the next page
 * and shows the spin_kit spinner until the answer comes. The tests cover appending pages until an
 * empty answer, ignoring a drag while a page is loading, dropping repeated rows within a page,
 * keeping the list when a call fails, and opening a link with or without WhatsApp.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Home;
import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.Activity.Instance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The paged group list of the New Groups tab, and joining a group from it. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends Screens {
    /**
     * Both are set by open before any test body uses them.
     */
    Home home;
    RecyclerView list;

    /**
     * rows is the exact count expected from the first page; waitFor fails the test if the count
     * never reaches it.
     */
    private void open(int rows) throws Exception {
        home = Robolectric.setupActivity(Home.class);
        list = home.findViewById(R.id.RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void dragToTheEndAppendsTheNextPageUntilTheLast() throws Exception {
        open(10);
        drag(list);
        // The data holds fourteen groups, so the second page adds four to the first ten.
        waitFor(() -> list.getAdapter().getItemCount() == 14);

        View spinner = home.findViewById(R.id.spin_kit);
        // Going back to the top first lets the next drag travel down to the end again and trigger
        // another load.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list);
        // The spinner shows as soon as the drag reaches the end, before any answer comes.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitFor(() -> spinner.getVisibility() == View.GONE);
        // the last answer was empty: nothing more is added, and no row came twice
        assertEquals(Arrays.asList("Funny Videos", "New Friends Club", "Startup Founders", "Yoga Morning", "Tech News",
                "Travel Buddies", "Pet Lovers", "Football Talk", "Meme Factory", "Study Circle",
                "Home Cooking", "Cricket Fans", "Daily Jokes", "Stock Tips"), texts(list, R.id.textview));
    }

    @Test
    public void aSecondDragWhileAPageLoadsAsksNothing() throws Exception {
        open(10);
        drag(list);
        // Moving 40 pixels off the end lets the second drag reach the end again while the first
        // page request is still pending.
        list.scrollBy(0, -40);
        drag(list);
        waitFor(() -> list.getAdapter().getItemCount() >= 14);
        // Any extra answer gets time to arrive, so the count below being exactly 14 shows that no
        // second page was appended.
        waitForStrays();
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void repeatsWithinAPageAreDropped() throws Exception {
        ApiCalls apiCalls = Instance.getRetrofit().create(ApiCalls.class);
        // The same name and link are added twice; Value.equals treats such rows as one group.
        apiCalls.add_group("Twin Group", "https://chat.whatsapp.com/Twin", "FUNNY").execute();
        apiCalls.add_group("Twin Group", "https://chat.whatsapp.com/Twin", "FUNNY").execute();
        // The first page returns ten rows, but the duplicate is dropped, leaving nine. The Twin
        // Group shows once, ahead of Funny Videos.
        open(9);
        assertEquals(Arrays.asList("Twin Group", "Funny Videos"), texts(list, R.id.textview).subList(0, 2));
    }

    @Test
    public void failedCallKeepsTheListAndHidesTheSpinner() throws Exception {
        open(10);
        // With the server stopped, the next page call fails. The spinner must still hide, and the
        // ten rows must stay.
        api.stop();
        drag(list);
        View spinner = home.findViewById(R.id.spin_kit);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void rowAndJoinOpenTheLinkInWhatsapp() throws Exception {
        open(10);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // A row opens an ACTION_VIEW intent for the link, aimed at the com.whatsapp package. The
        // join button opens the same link.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("https://chat.whatsapp.com/FunnyVideos14", intent.getDataString());
        row.findViewById(R.id.join).performClick();
        assertEquals("https://chat.whatsapp.com/FunnyVideos14", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void joinWithoutWhatsappSaysSo() throws Exception {
        open(10);
        // Robolectric now refuses intents that nothing resolves, so join must show the toast
        // instead. This screen writes Whatsapp with a lowercase a.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.join).performClick();
        assertEquals("  Whatsapp Not Installed ", ShadowToast.getTextOfLatestToast());
    }
}
