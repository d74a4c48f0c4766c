/*
 * Builds the bar in _designercreateview as a horizontal row: a fixed-width arrow, a title column
 * that takes the remaining width, and a menu strip that grows with each addMenuItem. Click
 * listeners raise events on the callback, named from the lower-cased event name. setTitle,
 * setSubtitle and addMenuItem use views made in _designercreateview, so they must come after it.
 */
package fg.cronomillemiglia;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A toolbar (custom view; its base panel is in the layouts): a back-arrow navigation item, title
 * and subtitle, and menu items on the right. The arrow raises "<event>_NavigationItemClick", a menu
 * item raises "<event>_ToolbarClick(item)" with the item view, whose tag names the handler.
 */
public class fstoolbar {
	private static final int COLOR_BAR = 0xFF1565C0;

	private BA ba;
	private Object _callback;
	private String _event = "";
	private ViewGroup _base;
	private TextView _navigation;
	private TextView _lbltitle;
	private TextView _lblsubtitle;
	private LinearLayout _menu;

	public String _initialize(BA ba, Object callback, String eventName) throws Exception {
		// Wrapping ba with this object makes this toolbar the sender of its events.
		this.ba = new BA(ba, this);
		_callback = callback;
		_event = eventName.toLowerCase(BA.cul);
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
		_base = (ViewGroup) base;
		// The tag lets code that holds only the base view reach this object.
		_base.setTag(this);
		_base.setBackgroundColor(COLOR_BAR);
		Context ctx = _base.getContext();

		LinearLayout bar = new LinearLayout(ctx);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);

		_navigation = new TextView(ctx);
		_navigation.setText("\u2190");
		_navigation.setTextColor(Color.WHITE);
		_navigation.setTextSize(24);
		_navigation.setGravity(Gravity.CENTER);
		_navigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Common.CallSubNew(ba, _callback, _event + "_navigationitemclick");
			}
		});
		// The arrow takes a fixed 48 dp width and the full bar height.
		bar.addView(_navigation, new LinearLayout.LayoutParams(_dip(48), ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout titles = new LinearLayout(ctx);
		titles.setOrientation(LinearLayout.VERTICAL);
		titles.setGravity(Gravity.CENTER_VERTICAL);
		_lbltitle = new TextView(ctx);
		_lbltitle.setTextColor(Color.WHITE);
		_lbltitle.setTextSize(20);
		_lbltitle.setSingleLine(true);
		// Long titles are cut with an ellipsis at the end instead of wrapping.
		_lbltitle.setEllipsize(TextUtils.TruncateAt.END);
		titles.addView(_lbltitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		_lblsubtitle = new TextView(ctx);
		_lblsubtitle.setTextColor(0xFFE0E0E0);
		_lblsubtitle.setTextSize(14);
		_lblsubtitle.setSingleLine(true);
		_lblsubtitle.setEllipsize(TextUtils.TruncateAt.END);
		// Hidden until setSubtitle is given a non-empty text, so the title alone is centred
		// vertically.
		_lblsubtitle.setVisibility(View.GONE);
		titles.addView(_lblsubtitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// A weight of 1 with zero width gives the titles whatever the arrow and menu leave.
		bar.addView(titles, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

		_menu = new LinearLayout(ctx);
		_menu.setOrientation(LinearLayout.HORIZONTAL);
		// WRAP_CONTENT lets the menu widen with each item, narrowing the titles.
		bar.addView(_menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		_base.addView(bar, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	private int _dip(int v) {
		// Converts dp to pixels with the screen density, rounded: 48 dp at density 2.75 is 132 px.
		return Math.round(v * _base.getResources().getDisplayMetrics().density);
	}

	public void setTitle(String title) {
		_lbltitle.setText(title);
	}

	// An empty subtitle hides the subtitle line.
	public void setSubtitle(String subtitle) {
		_lblsubtitle.setText(subtitle);
		// Both null and empty count as no subtitle.
		_lblsubtitle.setVisibility(subtitle == null || subtitle.length() == 0 ? View.GONE : View.VISIBLE);
	}

	// Adds an item showing text (an icon-font glyph) with the tag that names its handler. Every
	// item is shown in the bar.
	public void addMenuItem(String text, String tag, boolean showAsAction) {
		TextView item = new TextView(_base.getContext());
		item.setText(text);
		item.setTag(tag);
		// The FontAwesome typeface turns the item text into an icon.
		item.setTypeface(TypefaceWrapper.getFONTAWESOME());
		item.setTextColor(Color.WHITE);
		item.setTextSize(22);
		item.setGravity(Gravity.CENTER);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked item view is the event argument, and the handler reads its tag to
				// tell items apart.
				Common.CallSubNew2(ba, _callback, _event + "_toolbarclick", v);
			}
		});
		// Each item is 48 dp wide, and new items go to the right of earlier ones.
		_menu.addView(item, new LinearLayout.LayoutParams(_dip(48), ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
