// Stand-in for the B4A runtime's Msgbox: keeps the open dialogs and runs a dialog modally in a nested message loop.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<>();

	// Shows a dialog that does not block; it leaves the open list when dismissed.
	public static void show(Dialog d) {
		open.add(d);
		d.setOnDismissListener(x -> open.remove(d));
		d.show();
	}

	// Closes the open dialogs (an activity does so when it pauses).
	public static void dismiss(boolean all) {
		isDismissing = true;
		for (Dialog d : new ArrayList<>(open))
			d.dismiss();
		open.clear();
	}

	// Shows the dialog and returns once it is dismissed (a button press queues the click, then the dismiss).
	// The main looper's messages are dispatched meanwhile by a nested loop over MessageQueue.next() (hidden,
	// taken by reflection); a nested Looper.loop() cannot be left again under Robolectric.
	public static void showModal(Dialog d) {
		final boolean[] done = {false};
		d.setOnDismissListener(x -> done[0] = true);
		open.add(d);
		d.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!done[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
				recycle.invoke(m);
			}
		} catch (ReflectiveOperationException e) {
			throw BA.toRuntime(e);
		} finally {
			open.remove(d);
		}
	}
}
