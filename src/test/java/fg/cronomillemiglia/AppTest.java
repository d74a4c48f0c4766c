/*
 * Base class for the Robolectric tests. Before each test it clears the processBA fields of
 * minputtimer, mshowsavedrace and starter, so every screen builds new process state. It also
 * starts a watchdog that posts an AssertionError to the main looper after 60 seconds, so a dialog
 * nobody answers fails the test instead of hanging it. The static helpers run the main looper
 * after each action, start the input screen, press dialog buttons, and reach the row panels inside
 * the scroll view.
 */
package fg.cronomillemiglia;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Each test starts a new process of the app: the modules' process objects are dropped first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private Thread watchdog;

	@Before
	public void newProcess() {
		minputtimer.processBA = null;
		mshowsavedrace.processBA = null;
		starter.processBA = null;
	}

	/** A modal dialog that nobody answers would block for ever: after a minute the main looper gets a failure. */
	@Before
	public void startWatchdog() {
		watchdog = new Thread(() -> {
			try {
				Thread.sleep(60000);
				// The error is thrown on the main looper's thread, where a test blocked inside a
				// nested dialog loop is waiting, so the failure shows up there.
				new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
					throw new AssertionError("no answer to a dialog within a minute");
				});
			} catch (InterruptedException e) {
				// the test ended in time
			}
		});
		watchdog.start();
	}

	@After
	public void stopWatchdog() {
		// The interrupt ends the sleep, so the watchdog of a finished test never fires into the
		// next one.
		watchdog.interrupt();
	}

	static void idle() {
		// Runs the main-looper tasks that fall due within one second of simulated time, so posted
		// UI work finishes before the next assertion.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	static ActivityController<minputtimer> startInput() {
		// setup() takes the activity through create, start and resume, so the rows are built
		// before the helpers read them.
		ActivityController<minputtimer> c = Robolectric.buildActivity(minputtimer.class).setup();
		idle();
		return c;
	}

	/** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
	static void answer(int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		idle();
	}

	/** The translation of a key, as the app shows it. */
	static String s(String key) {
		return starter._language.getString(key);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void tap(View v) {
		v.performClick();
		idle();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static ViewGroup rows() {
		// The scroll view's panel holds one child view per race row, in display order.
		return (ViewGroup) minputtimer.mostCurrent.scrollView.getPanel().getObject();
	}

	static ViewGroup row(int i) {
		return (ViewGroup) rows().getChildAt(i);
	}
}
