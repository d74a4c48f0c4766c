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
		return mbbl.fitTextToView(ba, v, text, scale, singleLine);
	}
}
