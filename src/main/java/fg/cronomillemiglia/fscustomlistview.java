/*
 * Builds the view tree in _designercreateview and keeps a list of values in step with the rows.
 * The n-th child of the inner panel owns the n-th value, and _add, removeAt and Clear always
 * change both together. Rows are laid out at full width with a thin gap. The inner panel's width
 * is copied from the base so callers can build rows to a known pixel width.
 */
package fg.cronomillemiglia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * A vertical list of row panels (custom view): a ScrollView in the base panel holding an inner
 * panel with the rows. Each row keeps a value; a tap on a row raises
 * "<event>_ItemClick(index, value)".
 */
public class fscustomlistview {
	private BA ba;
	private Object _callback;
	private String _event = "";
	private ViewGroup _base;
	private ScrollView _sv;
	private LinearLayout _list;
	/**
	 * Parallel to the children of _list, with the same length and order.
	 */
	private final ArrayList<Object> _values = new ArrayList<Object>();

	public String _initialize(BA ba, Object callback, String eventName) throws Exception {
		this.ba = new BA(ba, this);
		_callback = callback;
		_event = eventName.toLowerCase(BA.cul);
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
		_base = (ViewGroup) base;
		_base.setTag(this);
		Context ctx = _base.getContext();
		_sv = new ScrollView(ctx);
		// This grey shows through the gap left by each row's bottom margin and acts as a divider
		// line.
		_sv.setBackgroundColor(0xFFE0E0E0);
		_list = new LinearLayout(ctx);
		_list.setOrientation(LinearLayout.VERTICAL);
		// A WRAP_CONTENT height lets the inner panel grow with its rows so the ScrollView can
		// scroll it.
		_sv.addView(_list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		_base.addView(_sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// the inner panel follows the width of the base when the base is resized
		_base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				// Only width changes matter. The update is posted to run after the current layout
				// pass instead of changing layout parameters inside it.
				if (r - l != or - ol)
					_list.post(new Runnable() {
						@Override
						public void run() {
							_syncwidth();
						}
					});
			}
		});
		_syncwidth();
		return "";
	}

	// Width of a view in pixels: its layout width when set, else its measured width, else the
	// width of its parent.
	private static int _widthof(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		// MATCH_PARENT and WRAP_CONTENT are negative and are skipped, falling back to the measured
		// width and then to each parent's up the tree. A result of 0 means no width was found.
		if (lp != null && lp.width >= 0)
			return lp.width;
		if (v.getWidth() > 0)
			return v.getWidth();
		ViewParent p = v.getParent();
		return p instanceof View ? _widthof((View) p) : 0;
	}

	// Gives the inner panel the width of the base in pixels, so that rows can be built to it.
	private void _syncwidth() {
		int w = _widthof(_base);
		ViewGroup.LayoutParams lp = _list.getLayoutParams();
		// A width of 0 leaves the inner panel as it is.
		if (w > 0 && lp.width != w) {
			lp.width = w;
			_list.setLayoutParams(lp);
		}
	}

	// Adds a row at the end; the row keeps its height.
	public String _add(PanelWrapper row, Object value) throws Exception {
		_syncwidth();
		final ViewGroup v = (ViewGroup) row.getObject();
		ViewGroup.LayoutParams old = v.getLayoutParams();
		// The height comes from a positive layout height first, then the current height, then
		// WRAP_CONTENT. A row built with a 60 px layout height keeps 60.
		int h = old != null && old.height > 0 ? old.height
				: v.getHeight() > 0 ? v.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
		// A view can have only one parent, so it is detached from any previous one before addView.
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
		// The margin is one density pixel, at least 1 px.
		lp.bottomMargin = Math.max(1, Math.round(_base.getResources().getDisplayMetrics().density));
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				// The index is looked up at tap time, so a row that moved up after a removal
				// reports its new index.
				int index = _list.indexOfChild(clicked);
				if (index >= 0)
					Common.CallSubNew3(ba, _callback, _event + "_itemclick", index, _values.get(index));
			}
		});
		_list.addView(v, lp);
		_values.add(value);
		return "";
	}

	public int _getsize() {
		return _values.size();
	}

	public Object getItem(int index) {
		return _values.get(index);
	}

	// Index of the row that holds the view (the view may sit deep inside the row); -1 when none.
	public int getIndexOfView(ConcreteViewWrapper v) {
		View child = (View) v.getObject();
		ViewParent p = child.getParent();
		// Walks up from the view to the ancestor whose parent is _list. Reaching the root or a
		// non-view parent returns -1.
		while (p != null && p != _list) {
			if (!(p instanceof View))
				return -1;
			child = (View) p;
			p = child.getParent();
		}
		return p == null ? -1 : _list.indexOfChild(child);
	}

	public void removeAt(int index) {
		_list.removeViewAt(index);
		_values.remove(index);
	}

	public void Clear() {
		_list.removeAllViews();
		_values.clear();
	}

	// The inner panel that holds the rows; its width is the width for new rows.
	public PanelWrapper _getlistpanel() {
		_syncwidth();
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _list);
	}

	public PanelWrapper _getpanel(int index) {
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _list.getChildAt(index));
	}

	public B4XViewWrapper _getbase() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
	}
}
