// Stand-in for B4A's IME library: the HeightChanged event of the activity's visible area, and hiding the keyboard.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	// Raises <event>_heightchanged(newHeight, oldHeight) when the visible height of the activity's layout changes
	// (the soft keyboard opening or closing).
	public void AddHeightChangedEvent(final BA ba) {
		final View root = ba.vg;
		final int[] last = {visibleHeight(root)};
		root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			int h = visibleHeight(root);
			if (h != last[0]) {
				int old = last[0];
				last[0] = h;
				ba.raiseEventFromUI(null, eventName + "_heightchanged", h, old);
			}
		});
	}

	private static int visibleHeight(View root) {
		Rect r = new Rect();
		root.getWindowVisibleDisplayFrame(r);
		int[] loc = new int[2];
		root.getLocationInWindow(loc);
		return Math.min(root.getHeight(), r.bottom - loc[1]);
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.findActivity();
		if (a == null)
			return;
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
	}
}
