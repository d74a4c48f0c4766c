// Stand-in for B4A's Activity object: the activity module's root BALayout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	// See LayoutBuilder.loadLayout.
	public void LoadLayout(String layout, BA ba) throws Exception {
		// Unlike B4A's Activity.LoadLayout, this returns no LayoutValues for the loaded variant.
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}

	public BA.IterableList GetAllViewsRecursive() {
		return PanelWrapper.allViews(getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}
}
