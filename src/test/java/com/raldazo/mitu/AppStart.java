/*
 * Launches MainActivity under Robolectric with native graphics against the local ApiServer started
 * by StandInTest. It lets three seconds of background work and main-looper time pass, then lays
 * the window out at 720x1280. It prints every visible non-empty text and saves the drawn screen as
 * a PNG.
 */
package com.raldazo.mitu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.mitu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: App and the launcher MainActivity under Robolectric, talking to the
 * API stand-in on 127.0.0.1. Prints the text on screen and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StandInTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor both sleeps and runs the main looper, so replies from network threads can arrive
        // and be posted.
        idleFor(3000);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs make the layout match the 720x1280 bitmap drawn into below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("---- on screen ----\n" + text + "-------------------");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    private static void collectText(View view, StringBuilder text) {
        // Hidden views are skipped together with all their children. Text is collected depth
        // first, parents before children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
