/*
 * Chooses a text size for one view by measuring a given text through mbbl.fitTextToView, then puts
 * the view's earlier text back.
 */
package fg.cronomillemiglia;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Fits a text into a view by choosing its text size (hands on to mbbl.fitTextToView).
 */
public class fstextresizer {
	private BA ba;

	public String _initialize(BA ba) throws Exception {
		this.ba = ba;
		return "";
	}

	public String _fittext(ConcreteViewWrapper v, String text, float scale, boolean singleLine) throws Exception {
		// Only the size is chosen: the view keeps its own text (mbbl.fitTextToView shows the measured one).
		String shown = ((android.widget.TextView) v.getObject()).getText().toString();
		// scale and singleLine pass straight through to the fitting call.
		mbbl.fitTextToView(ba, v, text, scale, singleLine);
		((android.widget.TextView) v.getObject()).setText(shown);
		return "";
	}
}
