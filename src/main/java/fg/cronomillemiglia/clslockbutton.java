/*
 * Builds a plain Android Button inside the base panel from the layout designer and styles it by
 * its lock state. Taps and long presses are forwarded as events to the callback. The lock state
 * changes only through _lock, so the Lock handler decides whether to call it. _initialize must run
 * before _designercreateview, which fills the wrapper it creates. _lock, setText and the other
 * accessors need the button built there.
 */
package fg.cronomillemiglia;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A button that can be locked (custom view; its base panel sits in a race row). A tap raises
 * "<designer event>_Click", a long press raises "<designer event>_Lock(!locked)", both with this
 * object as sender. Locked and unlocked buttons have different colours.
 */
public class clslockbutton {
	private static final int COLOR_UNLOCKED = 0xFFE3F2FD;
	private static final int COLOR_LOCKED = 0xFFBDBDBD;

	private BA ba;
	private Object _callback;
	// the designer event, lower case ("btnrace")
	private String _event = "";
	// identity of the button in its row: "btnStartTime", "btnTime", "btnKm" or "btnKmh"
	public String _eventname = "";
	private ViewGroup _base;
	private ButtonWrapper _btn;
	private boolean _locked = false;

	public String _initialize(BA ba, Object callback, String eventName) throws Exception {
		// Wrapping ba with this object lets the raised events carry this button as their sender.
		this.ba = new BA(ba, this);
		_callback = callback;
		_event = eventName.toLowerCase(BA.cul);
		_btn = new ButtonWrapper();
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
		_base = (ViewGroup) base;
		// The tag lets code that holds only the base view get back to this object.
		_base.setTag(this);
		// Padding and minimum sizes are cleared below so the button can shrink to a small base
		// panel instead of keeping the platform's default size.
		Button b = new Button(_base.getContext());
		b.setAllCaps(false);
		b.setSingleLine(true);
		b.setPadding(0, 0, 0, 0);
		b.setMinWidth(0);
		b.setMinHeight(0);
		b.setMinimumWidth(0);
		b.setMinimumHeight(0);
		if (lbl != null && lbl.IsInitialized()) {
			TextView t = (TextView) lbl.getObject();
			b.setText(t.getText());
			// getTextSize returns pixels, so the size is set in pixels to match the label exactly.
			b.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
		}
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Common.CallSubNew(ba, _callback, _event + "_click");
			}
		});
		b.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Raises the opposite of the current state; the button does not lock itself.
				Common.CallSubNew2(ba, _callback, _event + "_lock", !_locked);
				// Returning true consumes the long press, so no click event follows it.
				return true;
			}
		});
		_base.addView(b, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		_btn.setObject(b);
		_style();
		return "";
	}

	private void _style() {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(_locked ? COLOR_LOCKED : COLOR_UNLOCKED);
		gd.setCornerRadius(4 * _base.getResources().getDisplayMetrics().density);
		// The border is one density pixel, rounded and at least 1 px: density 2.625 gives 3 px,
		// and 0.75 gives 1.
		gd.setStroke(Math.max(1, Math.round(_base.getResources().getDisplayMetrics().density)), Color.GRAY);
		Button b = (Button) _btn.getObject();
		b.setBackground(gd);
		b.setTextColor(_locked ? Color.DKGRAY : Color.BLACK);
	}

	// The race row: the parent of the base panel.
	public PanelWrapper getPanel() throws Exception {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) _base.getParent());
		return p;
	}

	public String _lock(boolean locked) throws Exception {
		_locked = locked;
		_style();
		return "";
	}

	public boolean isLocked() {
		return _locked;
	}

	public String setText(String text) throws Exception {
		((Button) _btn.getObject()).setText(text);
		return "";
	}

	public String getText() {
		return String.valueOf(((Button) _btn.getObject()).getText());
	}

	/**
	 * Unlike the size copied from the designer label, this size is in scaled pixels (sp), the
	 * TextView default unit.
	 */
	public String _settextsize(float size) throws Exception {
		((Button) _btn.getObject()).setTextSize(size);
		return "";
	}

	public ButtonWrapper _getbutton() throws Exception {
		return _btn;
	}
}
