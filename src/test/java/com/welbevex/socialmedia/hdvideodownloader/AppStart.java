/*
 * Runs the app once in Robolectric with three sample videos. It prints the text of every visible
 * view as an indented tree and draws the window into a 480 by 800 PNG.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as a phone would: storage permission granted and three
 * sample videos that the media store knows. Prints what the screen shows and saves a screenshot
 * to target/app-start.png. Not part of the suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.phone();
        // Each call gives a size in bytes and a duration in ms; 95_000 ms is 1 min 35 s.
        AppHost.media("Movies/Holiday.mp4", 4_200_000, 95_000);
        AppHost.media("Movies/Birthday.mp4", 2_600_000, 61_000);
        AppHost.media("DCIM/Camera/VID_0001.mp4", 1_300_000, 12_000);
        MainActivity activity = AppHost.start().get();

        View screen = activity.getWindow().getDecorView();
        System.out.println("=== The app's screen ===");
        print(screen, "");

        // Measuring and laying out at exactly 480 by 800 sizes the window to match the bitmap;
        // without this the decor view could have no size and draw nothing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Drawing real pixels relies on the native graphics mode set on the class.
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        // The target folder must already exist, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: " + png.getAbsolutePath() + " ===");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so none of that subtree is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are skipped, so only the words actually shown appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
