/*
 * Lets the start screen be inspected without a device: it is a JUnit test under Robolectric that
 * main can also run as a program.
 */
package fg.cronomillemiglia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** Starts the app's launcher screen under Robolectric, prints the visible texts and writes target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Runs the single test through JUnitCore with plain-text output and exits 0 only when it
	 * passed, so scripts can check the result.
	 */
	public static void main(String[] args) {
		JUnitCore core = new JUnitCore();
		core.addListener(new TextListener(System.out));
		System.exit(core.run(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		minputtimer activity = Robolectric.buildActivity(minputtimer.class).setup().get();
		// Advances the paused main looper by one second, running the timers and posts the screen
		// scheduled during startup.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		View root = activity.getWindow().getDecorView();
		print(root);
		// The screen must already be laid out, because a zero width or height makes createBitmap
		// throw. Real drawing relies on the NATIVE graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist; FileOutputStream does not create it and throws
		// otherwise.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/start-screen.png");
	}

	private static void print(View v) {
		// A hidden view skips its whole subtree, and TextViews with empty text print nothing.
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
