/*
 * Produces a screenshot of the app's first screen and asserts nothing. While WebServicesProcess
 * runs, it launches MainActivity at a 411×731 dp xhdpi configuration and taps the map. It then
 * waits for a child to appear on the map view and draws the whole window into
 * target/app-start.png.
 */
package app.main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import webservices.WebServicesProcess;

/**
 * The start: runs the web services stand-in, launches MainActivity on Robolectric, taps the map,
 * waits for the sun times and writes the window to target/app-start.png.
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // try-with-resources closes the process when the block ends, even if drawing or writing
        // fails.
        try (WebServicesProcess ignored = WebServicesProcess.start()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
            long now = SystemClock.uptimeMillis();
            // A down, then an up 50 ms later, at the horizontal centre and 60% of the height: a
            // short tap on the map.
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() * 0.6f, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() * 0.6f, 0));
            // Up to 200 rounds of idling plus a 50 ms sleep, about 10 seconds, until the map view
            // gains a child; on timeout the loop just ends and the screenshot is still taken.
            for (int i = 0; i < 200 && map.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Runs main-looper work scheduled within the next second, so it is done before the
            // window is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path is relative to the working directory; the target folder must already exist
            // or opening the stream fails.
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/app-start.png");
        }
    }
}
