// Stand-in for B4A's Panel: a BALayout holding views at pixel positions; iterable over its children.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	@Override
	protected ViewGroup newView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public int IndexOfView(View view) {
		return getObject().indexOfChild(view);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	// See LayoutBuilder.loadLayout.
	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}

	public BA.IterableList GetAllViewsRecursive() {
		return allViews(getObject());
	}

	// Every view below the group, depth first.
	static List allViews(ViewGroup group) {
		List all = new List();
		all.Initialize();
		addAll(group, all);
		return all;
	}

	private static void addAll(ViewGroup group, List all) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			all.Add(v);
			if (v instanceof ViewGroup)
				addAll((ViewGroup) v, all);
		}
	}

	@Override
	public int getSize() {
		return getNumberOfViews();
	}

	@Override
	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}
