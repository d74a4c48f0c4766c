/*
 * Runs the frmetallonage designer script directly on a view map whose get builds a TextView-backed
 * label for any name on first use, so every view the script names exists. The layout is 600 by
 * 1000 at scale 2. The button bar must sit at the bottom below toolbar1's height, and both panels
 * must end 20 pixels, 10 times the scale, above it.
 */
package fg.cronomillemiglia;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import fg.cronomillemiglia.designerscripts.LS_frmetallonage;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Designer scripts of layouts that no screen of this program loads, run on plain views. */
public class LayoutScriptTest extends AppTest {
	// The side-by-side calibration layout: both panels end 10*scale above the button bar at the screen bottom.
	@Test
	public void calibrationPanelsEndAboveTheButtonBar() throws Exception {
		// The input screen supplies the activity context the labels are built with.
		startInput();
		Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new HashMap<String, LayoutBuilder.ViewWrapperAndAnchor>() {
			@Override
			public LayoutBuilder.ViewWrapperAndAnchor get(Object name) {
				// computeIfAbsent keeps one wrapper per name, so later reads see the positions the
				// script set.
				return computeIfAbsent((String) name, n -> new LayoutBuilder.ViewWrapperAndAnchor(
						AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(minputtimer.mostCurrent))));
			}
		};
		// Arguments not read by this script are passed as null.
		LS_frmetallonage.LS_general(null, null, null, null, views, 600, 1000, 2f);
		int bar = views.get("pnlbutton").vw.getTop();
		assertEquals(1000 - views.get("toolbar1").vw.getHeight(), bar);
		for (String name : new String[] {"pnletallonage", "pnlinfomanual"}) {
			ViewWrapper<?> panel = views.get(name).vw;
			assertEquals(name, bar - 20, panel.getTop() + panel.getHeight());
		}
	}
}
