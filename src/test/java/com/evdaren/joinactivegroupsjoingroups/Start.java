/*
 * Runs the app as an interactive session under Robolectric. run starts the API, seeds the
 * in-memory database, launches MainActivity and then maps each line of standard input onto the
 * views of the top screen or of the showing dialog. After the first launch and after every
 * command, settle advances the main looper in small steps. It also turns each started intent into
 * a new activity controller on the screens deque and destroys the ones that are finishing. It then
 * prints the visible text, fields, spinners and image buttons. The head of screens is taken as the
 * top activity by every command and by root.
 */
package com.evdaren.joinactivegroupsjoingroups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.MainActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Starts the app in its host, Robolectric, as a phone would: the API stand-in on loopback with
 * stubs/api-data.json, the Groups rooms of stubs/rooms.json, Picasso's provider, then MainActivity
 * with MyApp. It prints each screen, then reads commands, one a line, as a user's touches:
 * tap TEXT, type HINT TEXT, pick TEXT (in a spinner), drag (a list to its end), up, back, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Back stack of activity controllers with the top at the head; settle pushes started screens
     * and removes finishing ones, and the input loop stops once it is empty.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Count of toasts already printed, so settle prints a toast only when ShadowToast's count has
     * grown past it.
     */
    private int toastsShown;

    public static void main(String[] args) {
        // Android's VM reports this name; Retrofit then answers on the main looper, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        // The process ends with 0 when the test passed and 1 otherwise, so a failure inside run
        // shows in the exit status.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Screens.startApi();
        // Written before any screen exists, so the first listener on Groups hears these rooms as
        // soon as it attaches; the null listener asks for no completion callback.
        FirebaseDatabase.getInstance().getReference("Groups")
                .setValue(new Gson().fromJson(Files.readString(Paths.get("stubs/rooms.json")), Map.class), null);
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Ends on an empty stack, on the end of input or on "quit"; settle runs after every
        // command as the loop's update step.
        for (String line; !screens.isEmpty() && (line = input.readLine()) != null && !line.equals("quit"); settle()) {
            System.out.println("> " + line);
            // A limit of 2 keeps the spaces inside the argument: "type Group Name Chess Club"
            // gives "type" and "Group Name Chess Club".
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            View found;
            switch (words[0]) {
                case "tap":
                    found = find(rest);
                    // Climbs from the matched label to its nearest clickable ancestor, such as a
                    // list row, and gets null once the parent is no longer a View.
                    while (found != null && !found.isClickable()) {
                        found = found.getParent() instanceof View ? (View) found.getParent() : null;
                    }
                    if (found != null) found.performClick(); else System.out.println("(nothing to tap: " + rest + ")");
                    break;
                case "type":
                    // Tries the longest leading words as the hint first: for "Group Name Chess
                    // Club" it tries the whole string, then "Group Name Chess", then "Group Name",
                    // which matches the field and sets "Chess Club"; with no match nothing is
                    // typed or printed.
                    for (String hint = rest; hint.contains(" "); hint = hint.substring(0, hint.lastIndexOf(' '))) {
                        if ((found = find(hint)) instanceof EditText) {
                            ((EditText) found).setText(rest.substring(hint.length()).trim());
                            break;
                        }
                    }
                    break;
                case "pick":
                    // Looks at every spinner under the root, visible or not, and selects each item
                    // whose trimmed text equals the argument, so with repeats the last one wins.
                    for (View view : views(root())) {
                        if (view instanceof Spinner) {
                            Spinner spinner = (Spinner) view;
                            for (int i = 0; i < spinner.getCount(); i++) {
                                if (spinner.getItemAtPosition(i).toString().trim().equals(rest)) spinner.setSelection(i);
                            }
                        }
                    }
                    break;
                case "drag":
                    // Only the first visible list in tree order is dragged.
                    for (View view : views(root())) {
                        if (view instanceof RecyclerView && visible(view)) {
                            Screens.drag((RecyclerView) view);
                            break;
                        }
                    }
                    break;
                case "up":
                    // Sends the home item through the activity's shadow, as the action bar's up
                    // arrow would.
                    shadowOf(screens.peek().get()).clickMenuItem(android.R.id.home);
                    break;
                case "back":
                    // When this finishes the activity, settle sees isFinishing and destroys it.
                    screens.peek().get().onBackPressed();
                    break;
                default:
                    System.out.println("(commands: tap TEXT, type HINT TEXT, pick TEXT, drag, up, back, quit)");
            }
        }
    }

    /** Lets answers arrive, opens what the app started, closes what it finished, and prints the screen. */
    private void settle() throws Exception {
        // Forty rounds of 25 ms of looper time plus 25 ms of real sleep, so answers from
        // background threads, such as HTTP replies, can come in and be handled within about a
        // second.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            // a frame drawn, so that scrolls and page changes move on as on a screen
            View root = root();
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            Intent started;
            // Drains every intent started since the last round.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent without a component, such as one that opens a link, is printed and not
                // opened.
                if (started.getComponent() == null) {
                    System.out.println("(started " + started + ")");
                    continue;
                }
                Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                // The covered screen is paused and stopped before the new one is created, in a
                // phone's order.
                screens.peek().pause().stop();
                // With CLEAR_TOP, for each screen of the started class, every screen from the head
                // down to and including it is finished. For example, with [Detail, Home, Main]
                // starting Home, Detail and Home are finished, and the sweep below removes them
                // after the new Home is pushed.
                if ((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    for (ActivityController<? extends Activity> above : screens) {
                        if (above.get().getClass() == screen) {
                            for (ActivityController<? extends Activity> cleared : screens) {
                                cleared.get().finish();
                                if (cleared == above) break;
                            }
                        }
                    }
                }
                screens.push(Robolectric.buildActivity(screen, started).setup());
            }
            // Taken before the sweep so that, if the top is removed, the screen that becomes the
            // head can be brought back.
            ActivityController<? extends Activity> top = screens.peek();
            for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> screen = it.next();
                if (screen.get().isFinishing()) {
                    (screen == top ? screen.pause().stop() : screen).destroy();
                    it.remove();
                }
            }
            if (screens.isEmpty()) {
                System.out.println("(the app closed)");
                return;
            }
            // The uncovered screen returns through restart and resume, as after back on a phone.
            if (screens.peek() != top) {
                screens.peek().restart().resume();
            }
        }
        // Fields print as <hint: text> with " !error" when one is set, clickable text in brackets,
        // spinner choices in braces, and image buttons by content description, with "(off)" when
        // disabled.
        System.out.println("=== " + screens.peek().get().getClass().getSimpleName() + " ===");
        for (View view : views(root())) {
            if (!visible(view)) continue;
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                System.out.println("<" + editText.getHint() + ": " + editText.getText() + ">"
                        + (editText.getError() != null ? " !" + editText.getError() : ""));
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText());
            } else if (view instanceof Spinner) {
                System.out.println("{" + ((Spinner) view).getSelectedItem() + "}");
            } else if (view instanceof ImageButton) {
                System.out.println("[" + view.getContentDescription() + (view.isEnabled() ? "]" : " (off)]"));
            }
        }
        // Several toasts in one settle print only the latest.
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast().trim() + ")");
        }
    }

    /** The showing dialog, else the top screen. */
    private View root() {
        // The latest dialog can still be returned after it has been dismissed, so it is used only
        // while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
    }

    private View find(String text) {
        for (View view : views(root())) {
            // Takes the first visible view in tree order whose trimmed text, edit-field hint or
            // content description equals the argument exactly; the hint is compared untrimmed.
            if (visible(view) && (view instanceof TextView && (text.equals(((TextView) view).getText().toString().trim())
                    || view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint())))
                    || text.equals(String.valueOf(view.getContentDescription())))) {
                return view;
            }
        }
        return null;
    }

    /** On screen: shown, and not scrolled or clipped away (a ViewPager's other page). */
    private static boolean visible(View view) {
        // getGlobalVisibleRect gives false when ancestors clip the whole view away, as with a
        // pager's page that is off screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Pre-order: a parent comes before its children, in child index order; this order decides
     * which match find, pick and drag take first.
     */
    private static List<View> views(View view) {
        List<View> all = new java.util.ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }
}
