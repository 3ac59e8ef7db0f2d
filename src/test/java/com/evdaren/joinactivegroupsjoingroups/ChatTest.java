/*
 * Exercises the room list on Home and the DoGroupChat room screen through FirebaseDatabase. setUp
 * empties the Groups and GroupsChat nodes before each test, so rooms and messages from one test
 * never reach the next. addRoom writes a room's title and image under Groups. send pushes a
 * message into the Friends room under a fresh push key. openRoom can store a username in the
 * movieapp preferences before it starts DoGroupChat for Friends. The tests cover live updates,
 * listeners being dropped on destroy, the first-use name dialog, the thirty-message window with
 * its two layouts, and sending.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.DoGroupChat;
import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Home;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.ChatGroupModel;
import com.facebook.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The chat rooms, and chatting in one, through the realtime-database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends Screens {
    /**
     * The application context, used both for the preferences openRoom writes and for the intents
     * it builds.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Writing null deletes the node; the second null means no completion listener is attached.
        FirebaseDatabase.getInstance().getReference("Groups").setValue(null, null);
        FirebaseDatabase.getInstance().getReference("GroupsChat").setValue(null, null);
    }

    private static void addRoom(String key, String title) {
        FirebaseDatabase.getInstance().getReference("Groups").child(key)
                .setValue(Map.of("title", title, "imgUrl", "https://example.org/" + key + ".jpg"), null);
    }

    private ActivityController<DoGroupChat> openRoom(String user) {
        // A null user writes nothing, so the room opens with no stored name; the first-use test
        // relies on this to get the name dialog.
        if (user != null) {
            context.getSharedPreferences("movieapp", Context.MODE_PRIVATE).edit().putString("username", user).commit();
        }
        // setup() drives the activity through create, start and resume, so its listeners are
        // attached before the test inspects it.
        return Robolectric.buildActivity(DoGroupChat.class, new Intent(context, DoGroupChat.class).putExtra("name", "Friends")).setup();
    }

    private static void send(String who, String msg) {
        DatabaseReference room = FirebaseDatabase.getInstance().getReference("GroupsChat").child("Friends");
        // push() creates a new child key locally, and the same key is stored inside the message.
        // Push keys sort by creation time, so messages keep the order in which they were sent.
        String key = room.push().getKey();
        room.child(key).setValue(new ChatGroupModel(msg, "17/12/2026 10:00", who, key), null);
    }

    @Test
    public void roomsAreListedLiveAndOpenTheirChat() throws Exception {
        addRoom("room1", "Friends");
        addRoom("room2", "Cricket");
        Home home = Robolectric.setupActivity(Home.class);
        RecyclerView rooms = home.findViewById(R.id.recyclerView);
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        assertEquals("Friends", texts(rooms, R.id.name).get(0));
        // Only the format of the online count is fixed: digits in parentheses followed by Online.
        assertTrue(texts(rooms, R.id.online).get(1).matches("\\(\\d+ Online\\)"));
        assertTrue(((LinearLayout) home.findViewById(R.id.banner_container1)).getChildAt(0) instanceof AdView);

        // A room added while Home is open must reach the list through its live listener, not
        // through a reload.
        addRoom("room3", "Movies");
        waitFor(() -> rooms.getAdapter().getItemCount() == 3);
        rooms.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DoGroupChat.class.getName(), intent.getComponent().getClassName());
        assertEquals("Movies", intent.getStringExtra("name"));
    }

    @Test
    public void closedScreensStopListening() throws Exception {
        addRoom("room1", "Friends");
        send("Bob$$bother", "hi");
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        ActivityController<DoGroupChat> chat = openRoom("Ana$$bme");
        RecyclerView rooms = home.get().findViewById(R.id.recyclerView);
        RecyclerView messages = chat.get().findViewById(R.id.recyclerView);
        waitFor(() -> rooms.getAdapter().getItemCount() == 1 && messages.getAdapter().getItemCount() == 1);

        // After both screens are destroyed, new data must not change their adapters. Idling the
        // looper runs anything that was delivered, so a listener left attached would raise the
        // counts to two.
        chat.pause().stop().destroy();
        home.pause().stop().destroy();
        addRoom("room2", "Cricket");
        send("Bob$$bother", "still there?");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rooms.getAdapter().getItemCount());
        assertEquals(1, messages.getAdapter().getItemCount());
    }

    @Test
    public void firstUseAsksForANameOfOneToNineCharacters() {
        DoGroupChat chat = openRoom(null).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so the room is never used without a name.
        assertFalse(shadowOf(dialog).isCancelable());
        EditText name = dialog.findViewById(R.id.enterMsg);
        dialog.findViewById(R.id.continue_btn).performClick();
        assertEquals("Name Can't be Empty", name.getError());
        // Abcdefghij has ten characters, one more than the nine allowed, so the dialog stays open
        // with the size error.
        name.setText("Abcdefghij");
        dialog.findViewById(R.id.continue_btn).performClick();
        assertEquals("Name is Too Big : Not Allowed", name.getError());
        assertTrue(dialog.isShowing());

        // The name passes once trimmed. Only the start of the saved value, Ana$$b, is checked, not
        // what follows it.
        name.setText(" Ana ");
        dialog.findViewById(R.id.continue_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(chat.getSharedPreferences("movieapp", Context.MODE_PRIVATE).getString("username", "").startsWith("Ana$$b"));
    }

    @Test
    public void roomShowsTheLastThirtyNewestAtTheBottomEachInItsLayout() throws Exception {
        // Odd-numbered messages come from Bob and even-numbered ones from Ana, the user who opens
        // the room.
        for (int i = 1; i <= 32; i++) {
            send(i % 2 == 0 ? "Ana$$bme" : "Bob$$bother", "message " + i);
        }
        DoGroupChat chat = openRoom("Ana$$bme").get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // Thirty of the 32 messages are shown. Position 0 holds message 32 and position 29 holds
        // message 3, so messages 1 and 2 are left out.
        waitFor(() -> messages.getAdapter().getItemCount() == 30);
        assertEquals("message 32", texts(messages, R.id.msg).get(0));
        assertEquals("message 3", texts(messages, R.id.msg).get(29));
        // Message 32 is from Ana and message 31 from Bob. The displayed title is the part of the
        // sender before $$b.
        assertEquals("Ana", texts(messages, R.id.title).get(0));
        assertEquals("Bob", texts(messages, R.id.title).get(1));
        // Ana opened the room, so her message uses group_admin_chat and Bob's uses group_you_chat.
        assertEquals(R.layout.group_admin_chat, layoutOf(messages, 0));
        assertEquals(R.layout.group_you_chat, layoutOf(messages, 1));
        assertTrue(((LinearLayout) chat.findViewById(R.id.banner_container1)).getChildAt(0) instanceof AdView);
    }

    /**
     * Tells the two layouts apart by the background colour of the msg view's parent. colorOwnChat
     * means group_admin_chat, and any other colour counts as group_you_chat.
     */
    private static int layoutOf(RecyclerView messages, int position) {
        // each chat layout has its own bubble colour
        messages.scrollToPosition(position);
        // Scrolling and idling first make sure a view holder exists for the position before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects a ColorDrawable background; any other drawable would throw a
        // ClassCastException here.
        int colour = ((android.graphics.drawable.ColorDrawable) ((android.view.View) messages.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.msg).getParent()).getBackground()).getColor();
        return colour == messages.getContext().getColor(R.color.colorOwnChat) ? R.layout.group_admin_chat : R.layout.group_you_chat;
    }

    @Test
    public void sendPushesTheMessageAndClearsTheField() throws Exception {
        send("Bob$$bother", "hi");
        DoGroupChat chat = openRoom("Ana$$bme").get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        EditText field = chat.findViewById(R.id.enterMsg);
        // With the field empty, the click only sets the error and nothing is pushed.
        chat.findViewById(R.id.sendMsg).performClick();
        assertEquals("Enter Msg...", field.getError());

        field.setText("hello Bob");
        chat.findViewById(R.id.sendMsg).performClick();
        // The test waits for both effects: the pushed message arriving through the listener and
        // the field being cleared.
        waitFor(() -> messages.getAdapter().getItemCount() == 2 && field.getText().length() == 0);
        assertEquals("hello Bob", texts(messages, R.id.msg).get(0));
        assertEquals("Ana", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText());
        assertEquals(R.layout.group_admin_chat, layoutOf(messages, 0));
    }
}
