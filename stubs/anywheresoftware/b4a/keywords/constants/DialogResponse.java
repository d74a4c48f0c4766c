// Stand-in for B4A's DialogResponse constants: the button a dialog was closed with.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
