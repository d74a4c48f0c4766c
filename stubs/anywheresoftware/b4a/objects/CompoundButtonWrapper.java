// Stand-in for B4A's compound buttons (CheckBox, RadioButton, ToggleButton): Checked and the CheckedChange event.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	// Also <event>_checkedchange(checked) when the module has it; it fires on taps and on setChecked alike.
	// Radio buttons with the same parent form one group: checking one unchecks the others.
	@Override
	public void innerInitialize(final BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		final String event = eventName.toLowerCase(BA.cul) + "_checkedchange";
		final boolean raise = ba.subExists(event);
		if (!raise && !(getObject() instanceof RadioButton))
			return;
		getObject().setOnCheckedChangeListener((b, checked) -> {
			if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) b.getParent();
				for (int i = 0; i < parent.getChildCount(); i++) {
					View v = parent.getChildAt(i);
					if (v != b && v instanceof RadioButton)
						((RadioButton) v).setChecked(false);
				}
			}
			if (raise)
				ba.raiseEvent(b, event, checked);
		});
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		public void setTextOn(CharSequence text) {
			getObject().setTextOn(text);
		}

		public void setTextOff(CharSequence text) {
			getObject().setTextOff(text);
		}
	}
}
