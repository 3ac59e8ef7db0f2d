/*
 * Tests the form on Home's notifications tab that adds a group. A filled form should be answered
 * with a success toast and cleared, and the new group should then head both the dashboard list and
 * its category's list. An empty name or link should set an error on that field and show no toast.
 * setUp opens Home, switches the bottom navigation to the form and waits until the upload button
 * has been inflated before each test runs.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Home;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The form that adds a group. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends Screens {
    Home home;
    BottomNavigationView navigation;

    @Before
    public void setUp() throws Exception {
        home = Robolectric.setupActivity(Home.class);
        navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_notifications);
        waitFor(() -> home.findViewById(R.id.upload) != null);
    }

    @Test
    public void addedGroupIsAnsweredAndListedFirstInItsCategory() throws Exception {
        ((EditText) home.findViewById(R.id.groupName)).setText("Chess Club");
        ((EditText) home.findViewById(R.id.groupLink)).setText("https://chat.whatsapp.com/ChessClub");
        Spinner category = home.findViewById(R.id.category);
        // Position 13 is expected to be SPORTS; the next check fails here if the category list
        // changes, rather than later at upload.
        category.setSelection(13);
        assertEquals("SPORTS", category.getSelectedItem());
        home.findViewById(R.id.upload).performClick();
        // Waits for the answer's toast rather than a fixed delay.
        waitFor(() -> "Group Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A success also empties the name field.
        assertEquals("", ((EditText) home.findViewById(R.id.groupName)).getText().toString());

        navigation.setSelectedItemId(R.id.navigation_dashboard);
        waitFor(() -> home.findViewById(R.id.RecyclerView) != null);
        RecyclerView list = home.findViewById(R.id.RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Chess Club", texts(list, R.id.textview).get(0));

        // The same group must also lead the SPORTS category's own list.
        RecyclerView sports = openCategory("SPORTS", 3).findViewById(R.id.RecyclerView);
        assertEquals("Chess Club", texts(sports, R.id.textview).get(0));
    }

    @Test
    public void emptyNameOrLinkIsRefusedUnsent() throws Exception {
        EditText name = home.findViewById(R.id.groupName);
        EditText link = home.findViewById(R.id.groupLink);
        // With both fields empty, the name's error is checked; once a name is filled in, the next
        // click must flag the link.
        home.findViewById(R.id.upload).performClick();
        assertEquals("Enter Group Name...", name.getError());

        name.setText("Chess Club");
        home.findViewById(R.id.upload).performClick();
        assertEquals("Enter Group Link...", link.getError());
        waitForStrays();
        // No toast at all means neither a success nor a failure answer arrived for the refused
        // forms; Robolectric resets toasts between tests.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
