// Stand-in for B4A's EditText: hint, hint colour and the TextChanged(old, new) event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText newView(Context context) {
		return new EditText(context);
	}

	// Also <event>_textchanged(old, new) when the module has it; it fires on typing and on setText alike.
	@Override
	public void innerInitialize(final BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		final String event = eventName.toLowerCase(BA.cul) + "_textchanged";
		if (!ba.subExists(event))
			return;
		final EditText et = getObject();
		et.addTextChangedListener(new TextWatcher() {
			private String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ba.raiseEvent(et, event, old, s.toString());
			}
		});
	}

	public String getHint() {
		CharSequence hint = getObject().getHint();
		return hint == null ? "" : hint.toString();
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
}
