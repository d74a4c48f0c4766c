// Stand-in for B4A's LayoutBuilder: loads a layout into an activity or panel, binds its views and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
	private static double scaleRate;

	// Views whose text size a designer script sets.
	public interface DesignerTextSizeMethod {
		void setTextSize(float size);
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	// Scales each view's left, top, width and height by f = 1 + rate * (d / 576.9 - 1), d being the screen's
	// diagonal in dip (576.9 dip is the diagonal of a 320 x 480 dip screen). A view that reached its parent's
	// right or bottom edge still reaches it afterwards; wrap_content sizes stay. Parents come before children.
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double f = 1 + scaleRate * (Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density / Math.hypot(320, 480) - 1);
		HashMap<View, int[]> before = new HashMap<>();
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			if (v.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
				before.put(v, new int[]{lp.x, lp.y, lp.width, lp.height});
			}
		}
		for (ViewWrapperAndAnchor a : views.values()) {
			View v = a.vw.getObject();
			int[] g = before.get(v);
			if (g == null)
				continue;
			View parent = (View) v.getParent();
			int[] pg = before.get(parent);
			int oldW = pg != null ? pg[2] : ViewWrapper.widthOf(parent), oldH = pg != null ? pg[3] : ViewWrapper.heightOf(parent);
			int newW = ViewWrapper.widthOf(parent), newH = ViewWrapper.heightOf(parent);
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
			lp.x = (int) (g[0] * f);
			lp.y = (int) (g[1] * f);
			if (g[2] >= 0)
				lp.width = g[0] + g[2] == oldW ? newW - lp.x : (int) (g[2] * f);
			if (g[3] >= 0)
				lp.height = g[1] + g[3] == oldH ? newH - lp.y : (int) (g[3] * f);
			v.setLayoutParams(lp);
		}
	}

	// The screen's diagonal in inches.
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return dm.heightPixels >= dm.widthPixels;
	}

	private static class Named {
		View view;
		ViewWrapper<?> wrapper;
		String name, event, customClass;
	}

	// Loads res/layout/<name lower case>.xml into target:
	// 1. The XML root (a BALayout) is inflated; its children move into target. Positions are android:layout_x/_y,
	//    match_parent becomes the pixels from the view's left/top to its parent's right/bottom edge.
	// 2. Views with an id are named by it (lower case). The event name is the id name, or android:tag when the
	//    tag is "<event>" or "<class>:<event>"; that tag is then cleared.
	// 3. designerscripts.LS_<name>.LS_general runs (if there is one) with the views by name, target's size and the scale.
	// 4. A "<class>:<event>" view is the base of a custom view: <package>.<class> is created, then
	//    _initialize(ba, module class, event) and _designercreateview(base view, label, empty Map) run, and the
	//    instance goes into the base's tag. Other views get their events: <event>_click, _checkedchange, _textchanged
	//    where the module has the sub.
	// 5. The module's field _<name> (static, or an instance field of ba.activity) gets the view (a wrapper field,
	//    by setObject) or the custom view's instance.
	public static void loadLayout(String name, BA ba, ViewGroup target) throws Exception {
		// B4A's own LayoutBuilder reads .bal designer files from the assets, not Android XML
		// layout resources.
		String file = name.toLowerCase(BA.cul);
		int id = target.getResources().getIdentifier(file, "layout", target.getContext().getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		ViewGroup root = (ViewGroup) LayoutInflater.from(target.getContext()).inflate(id, null);
		int width = ViewWrapper.widthOf(target), height = ViewWrapper.heightOf(target);
		resolve(root, width, height);
		ArrayList<Named> named = new ArrayList<>();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			target.addView(v, v.getLayoutParams());
			collect(v, named, views);
		}
		try {
			Class<?> script = Class.forName(ba.packageName + ".designerscripts.LS_" + file);
			Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
					int.class, int.class, float.class);
			m.invoke(null, ba, target, Common.GetDeviceLayoutValues(ba), new HashMap<String, Object>(), views, width, height,
					BALayout.getDeviceScale());
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			// no designer script: the sizes stay as the file gives them
		}
		Class<?> module = ba.getModule();
		for (Named n : named) {
			Object bound = n.wrapper;
			if (n.customClass != null) {
				Class<?> c = Class.forName(ba.packageName + "." + n.customClass);
				Object custom = c.getDeclaredConstructor().newInstance();
				c.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, module, n.event);
				// A new, bare label and an empty Map are passed here, where B4A passes the label
				// with the designer's text settings and the view's custom properties.
				LabelWrapper label = new LabelWrapper();
				label.setObject(new TextView(target.getContext()));
				anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
				props.Initialize();
				c.getMethod("_designercreateview", Object.class, LabelWrapper.class,
						anywheresoftware.b4a.objects.collections.Map.class).invoke(custom, n.view, label, props);
				n.view.setTag(custom);
				bound = custom;
			} else {
				n.wrapper.innerInitialize(ba, n.event);
			}
			bind(module, ba.activity, n.name, n.view, bound);
		}
	}

	private static void resolve(ViewGroup g, int width, int height) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			int x = 0, y = 0;
			if (lp instanceof AbsoluteLayout.LayoutParams) {
				x = ((AbsoluteLayout.LayoutParams) lp).x;
				y = ((AbsoluteLayout.LayoutParams) lp).y;
			}
			int w = lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? Math.max(0, width - x) : lp.width;
			int h = lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? Math.max(0, height - y) : lp.height;
			v.setLayoutParams(new BALayout.LayoutParams(x, y, w, h));
			if (v instanceof BALayout)
				resolve((ViewGroup) v, w, h);
		}
	}

	private static void collect(View v, ArrayList<Named> named, Map<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID) {
			Named n = new Named();
			n.view = v;
			n.name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			n.event = n.name;
			if (v.getTag() instanceof String) {
				String tag = (String) v.getTag();
				int colon = tag.indexOf(':');
				n.customClass = colon >= 0 ? tag.substring(0, colon) : null;
				n.event = tag.substring(colon + 1);
				v.setTag(null);
			}
			n.wrapper = wrapperFor(v);
			named.add(n);
			views.put(n.name, new ViewWrapperAndAnchor(n.wrapper));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), named, views);
	}

	private static ViewWrapper<?> wrapperFor(View v) {
		ViewWrapper<?> w = v instanceof CheckBox ? new CompoundButtonWrapper.CheckBoxWrapper()
				: v instanceof RadioButton ? new CompoundButtonWrapper.RadioButtonWrapper()
				: v instanceof ToggleButton ? new CompoundButtonWrapper.ToggleButtonWrapper()
				: v instanceof EditText ? new EditTextWrapper()
				: v instanceof Button ? new ButtonWrapper()
				: v instanceof TextView ? new LabelWrapper()
				: v instanceof ViewGroup ? new PanelWrapper() : new ConcreteViewWrapper();
		return AbsObjectWrapper.ConvertToWrapper(w, v);
	}

	@SuppressWarnings("unchecked")
	private static void bind(Class<?> module, Object activity, String name, View view, Object bound) throws Exception {
		Field f;
		try {
			f = module.getDeclaredField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		boolean isStatic = Modifier.isStatic(f.getModifiers());
		if (!isStatic && !module.isInstance(activity))
			return;
		Object owner = isStatic ? null : activity;
		f.setAccessible(true);
		if (!(bound instanceof AbsObjectWrapper) && f.getType().isInstance(bound)) {
			f.set(owner, bound);
		} else if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.get(owner);
			if (w == null) {
				w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
				f.set(owner, w);
			}
			w.setObject(view);
		}
	}
}
