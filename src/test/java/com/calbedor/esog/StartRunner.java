/*
 * For each launcher activity, builds a fresh Host, launches the activity, lets it settle, then
 * applies the steps from the steps property in order. After the launch and after each step, show
 * prints every visible text of the window on top and saves a PNG of the activity with that window
 * drawn over it. click and show both rely on collect to find the visible text views in layout
 * order.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches an activity as the launcher does, follows what it
 * starts, and after each step prints the screen on top and saves a screenshot under target/.
 *
 * <p>System properties: {@code activity} (default: ESearchSplash, then EsogSplash), {@code steps}
 * (';'-separated: {@code click:<text>}, {@code back}, {@code menu}, {@code wait:<ms>}), {@code
 * settle} (ms to run after each step, default 4000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /**
     * Counts screenshots across all launchers and steps, numbering the files from 1.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        String named = System.getProperty("activity", "");
        // With no activity property, both splash activities are run in turn, each with its own
        // Host.
        String[] launchers = named.isEmpty() ? new String[] {"ESearchSplash", "EsogSplash"}
                : new String[] {named};
        long settle = Long.getLong("settle", 4000);
        for (String launcher : launchers) {
            Host host = new Host();
            host.launch(launcher);
            show(host, host.run(settle), "start " + launcher);
            for (String step : System.getProperty("steps", "").split(";")) {
                // Blank entries, such as one left by a trailing ';', are skipped, and so is every
                // step after the last activity has finished.
                if (step.isEmpty() || host.activities.isEmpty()) {
                    continue;
                }
                Activity top = host.top();
                if (step.equals("back")) {
                    // Down, then up, to the window on top, as a device sends the key.
                    View window = host.window();
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (step.equals("menu")) {
                    // If the activity does not consume the menu key, the options menu is opened
                    // directly.
                    if (!top.onKeyDown(KeyEvent.KEYCODE_MENU,
                            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))) {
                        top.openOptionsMenu();
                    }
                } else if (step.startsWith("click:")) {
                    if (!click(host.window(), step.substring(6))) {
                        System.out.println("!! no view shows \"" + step.substring(6) + "\"");
                    }
                }
                // A wait step does nothing but run, for its own time: wait:1500 runs for 1500 ms.
                // Every other step, including an unknown one, runs for settle.
                long wait = step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : settle;
                show(host, host.run(wait), step);
            }
        }
    }

    /** Clicks the shown view with that text: its clickable ancestor, or its row in a list. */
    private static boolean click(View root, String text) {
        // Only the first shown view whose text exactly equals the given text is tried; the result
        // is whatever its click reports.
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        for (TextView view : found) {
            if (!text.contentEquals(view.getText())) {
                continue;
            }
            View target = view;
            ViewParent parent = view.getParent();
            // Climbs from the text view to the first clickable ancestor; if a list is met first,
            // the row is clicked as an item with its position and id.
            while (!target.isClickable() && parent instanceof View) {
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(target);
                    return list.performItemClick(target, position, list.getItemIdAtPosition(position));
                }
                target = (View) parent;
                parent = target.getParent();
            }
            // When nothing up the chain is clickable, target ends at the topmost view reached and
            // is clicked anyway.
            return view.isClickable() ? view.performClick() : target.performClick();
        }
        return false;
    }

    private static void collect(View view, List<TextView> out) {
        // A hidden view hides its whole subtree, so nothing under it is collected; views are
        // gathered depth first, in layout order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void show(Host host, Activity top, String step) throws Exception {
        System.out.println("== after " + step + ": "
                + (top == null ? "no activity" : top.getClass().getSimpleName()));
        if (top == null) {
            return;
        }
        Dialog dialog = Host.dialog();
        View root = host.window();
        View screen = top.getWindow().getDecorView();
        // The activity's own window gets no mark; any other window is a dialog if it is the
        // showing dialog's decor view, and a popup otherwise.
        String mark = root == screen ? ""
                : dialog != null && root == dialog.getWindow().getDecorView() ? "[dialog] " : "[popup] ";
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView text : texts) {
            System.out.println("   " + mark + text.getText());
        }
        // A screen that is not yet laid out has zero size and gets no screenshot.
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            // The activity, with the window on top drawn over it where it stands.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (root != screen) {
                WindowManager.LayoutParams window = (WindowManager.LayoutParams) root.getLayoutParams();
                Rect frame = new Rect();
                // Places the window inside the screen by its gravity and x/y offsets: a centred
                // 400x300 window on a 1080x1920 screen with zero offsets lands at left 340, top
                // 810.
                Gravity.apply(window.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, screen.getWidth(), screen.getHeight()), window.x, window.y, frame);
                canvas.translate(frame.left, frame.top);
                root.draw(canvas);
            }
            // The path is relative to the working directory, for example
            // target/screen-3-EsogSplash.png for the third shot.
            File file = new File("target/screen-" + (++shots) + "-"
                    + top.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file);
        }
    }
}
