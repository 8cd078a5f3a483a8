/*
 * Starts the app from its splash screen under Robolectric and follows the screens it opens until
 * the main activity is shown. It prints each screen reached, then the visible lists of the main
 * screen, and saves a PNG of its window. main() runs the single test through JUnitCore and exits
 * with 0 or 1, so it can be launched as a program. run() loops over AppDriver.followUntil and
 * reads AppDriver.screens. list() finds the adapter views in the view tree, and texts() flattens
 * each of their rows into one line.
 */
package com.lanlalin.linefans;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as a fresh install from its launcher against the server stand-in (start it first: stubs/server/start)
 * until the main screen shows; prints each screen reached and what the main screen's lists hold, and writes
 * target/main-screen.png. Not a test (the name is outside surefire's patterns): run main(), see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so the test gets the Robolectric Android environment and
        // native graphics even though it starts from a plain main method.
        Result result = new JUnitCore().run(AppRunner.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // The failure traces print first, and the exit status is then 1, so a calling script can
        // tell that the run failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver.startSplash();
        System.out.println("screen: SplashActivity");
        // Counts the recorded screens already printed, starting at 1 for the splash line above.
        // Each new entry of AppDriver.screens prints once: if a pass records two more screens,
        // indices 1 and 2 print and shown becomes 3.
        int shown = 1;
        Activity main = null;
        long end = System.currentTimeMillis() + AppDriver.TIMEOUT;
        // Each pass waits at most 500 ms for the main screen, so new screens print between passes
        // until the AppDriver.TIMEOUT deadline.
        while (main == null && System.currentTimeMillis() < end) {
            android.content.Intent intent = AppDriver.followUntil(AppDriver.MAIN, 500);
            for (; shown < AppDriver.screens.size(); shown++) {
                System.out.println("screen: " + AppDriver.screens.get(shown));
            }
            if (intent != null) {
                main = AppDriver.show(intent);
                System.out.println("screen: " + main.getClass().getSimpleName());
            }
        }
        if (main == null) throw new AssertionError("the main screen never showed; screens " + AppDriver.screens);
        // Gives the main screen 3000 ms of idle time before its lists are read and it is drawn.
        AppDriver.idle(3000);
        list(main.getWindow().getDecorView());
        View root = main.getWindow().getDecorView();
        // Both sizes are clamped to at least 1 because createBitmap rejects zero, which a decor
        // view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        // Creates target/ if it is missing; otherwise opening the stream would fail.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Prints every shown list of the main screen (id, item count) with the texts of its rows. */
    private static void list(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // An adapter view is reported and not descended into. Its rows come from the adapter, so
        // rows that are scrolled off screen are printed too.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            // A view without an id prints as "list"; a positive id is resolved to its resource
            // entry name.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "list";
            System.out.println("list " + name + ": " + list.getAdapter().getCount() + " items");
            // At most the first 10 rows print, though the line above gives the full count.
            for (int i = 0; i < list.getAdapter().getCount() && i < 10; i++) {
                StringBuilder row = new StringBuilder();
                try {
                    // A null convertView makes the adapter build a fresh row view. A runtime
                    // exception from one row becomes that row's text, and the dump goes on.
                    texts(list.getAdapter().getView(i, null, (ViewGroup) list), row);
                } catch (RuntimeException e) {
                    row.append(e);
                }
                // trim drops the space left by the last separator: the texts "Al" and "hi" give
                // "Al | hi |".
                System.out.println("  " + i + ": " + row.toString().trim());
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Unlike list(), only GONE views are skipped here, so INVISIBLE views still add their
        // text.
        if (view == null || view.getVisibility() == View.GONE) return;
        // A TextView with text ends the descent at that view; an empty TextView adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
