/*
 * Builds a hidden keypad panel on the parent once in _initialize. Show then loads a text as a
 * fixed-length digit string, sizes the panel and shows it. Digit keys shift that string, and it is
 * read according to the key type: _gettext formats it for the display, and _getvalue converts it
 * for the event. Title and unit texts are set through their setters before Show, and each Show
 * clears the unit texts.
 */
package fg.cronomillemiglia;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * A numeric keyboard over the bottom of the parent view, hidden until Show. Digits shift in from
 * the right; C clears, the arrow keys ask for the previous or next value and OK sets the value and
 * hides the keyboard. Each of these raises "<event>_GetResult(code, value)" with code 1 = set,
 * 2 = next, 3 = previous and the typed value as long.
 *
 * Key types: 0 generic number, 1 time, 2 km, 3 km/h, 4 time counted from the race's start,
 * 5 km counted from the race's start. Time is typed as "hh:mm:ss.zz" and handed on in ms, km as
 * "123.456" in thousandths of a km, km/h as "123.45" in hundredths.
 */
public class fskeyboard {
	public static final int RESULT_SET = 1;
	public static final int RESULT_NEXT = 2;
	public static final int RESULT_PREVIOUS = 3;

	private BA ba;
	private Object _callback;
	private String _event = "";
	private ViewGroup _parent;
	private LinearLayout _panel;
	private TextView _lbltitle;
	private TextView _lbldisplay;
	private TextView _lblunit;

	/**
	 * Chooses the digit count, display format and value conversion; each Show sets it.
	 */
	private int _keytype = 0;
	// the typed digits, always _digitcount long
	private String _digits = "";
	private String _title = "";
	/**
	 * Any value other than 0 shows the title line.
	 */
	private int _usetitle = 0;
	private String _value = "";
	private String _default = "";

	public String _initialize(BA ba, Object callback, B4XViewWrapper parent, String eventName) throws Exception {
		this.ba = new BA(ba, this);
		_callback = callback;
		_event = eventName.toLowerCase(BA.cul);
		_parent = (ViewGroup) parent.getObject();
		Context ctx = _parent.getContext();

		_panel = new LinearLayout(ctx);
		_panel.setOrientation(LinearLayout.VERTICAL);
		_panel.setBackgroundColor(0xFF424242);
		int pad = _dip(4);
		_panel.setPadding(pad, pad, pad, pad);
		// taps on the panel itself must not reach the views below it
		_panel.setClickable(true);

		_lbltitle = new TextView(ctx);
		_lbltitle.setTextColor(Color.WHITE);
		_lbltitle.setTextSize(14);
		_lbltitle.setGravity(Gravity.CENTER);
		_panel.addView(_lbltitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout displayRow = new LinearLayout(ctx);
		displayRow.setOrientation(LinearLayout.HORIZONTAL);
		displayRow.setBackgroundColor(Color.WHITE);
		_lbldisplay = new TextView(ctx);
		_lbldisplay.setTextColor(Color.BLACK);
		_lbldisplay.setTextSize(26);
		_lbldisplay.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		displayRow.addView(_lbldisplay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		_lblunit = new TextView(ctx);
		_lblunit.setTextColor(Color.DKGRAY);
		_lblunit.setTextSize(14);
		_lblunit.setGravity(Gravity.CENTER_VERTICAL);
		_lblunit.setPadding(_dip(6), 0, _dip(6), 0);
		displayRow.addView(_lblunit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		_panel.addView(displayRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.2f));

		// Each key's text is also its tag, which _keypressed switches on.
		String[][] keys = {
				{"7", "8", "9", "C"},
				{"4", "5", "6", "\u25C0"},
				{"1", "2", "3", "\u25B6"},
				{"0", "OK"}};
		for (String[] row : keys) {
			LinearLayout line = new LinearLayout(ctx);
			line.setOrientation(LinearLayout.HORIZONTAL);
			for (String k : row) {
				Button b = new Button(ctx);
				b.setText(k);
				b.setTag(k);
				b.setAllCaps(false);
				b.setTextSize(20);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						_keypressed((String) v.getTag());
					}
				});
				// "0" takes the width of three keys
				line.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
						k.equals("0") ? 3f : 1f));
			}
			_panel.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		}

		// The keyboard starts hidden at 260 dp high; Show resizes and positions it each time.
		_panel.setVisibility(View.GONE);
		_parent.addView(_panel, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, _dip(260)));
		return "";
	}

	private int _dip(int v) {
		return Math.round(v * _parent.getResources().getDisplayMetrics().density);
	}

	/**
	 * Time has hh, mm, ss and hundredths (8 digits). Km has three whole and three decimal digits
	 * (6), and km/h has three and two (5). Any other type has 9.
	 */
	private int _digitcount() {
		switch (_keytype) {
			case 1:
			case 4:
				return 8;
			case 2:
			case 5:
				return 6;
			case 3:
				return 5;
			default:
				return 9;
		}
	}

	// Shows the keyboard for the given text (e.g. "01:02:03.45", "12.500", "80.00").
	public void Show(String text, int keyType) {
		_keytype = keyType;
		// Non-digits are dropped, only the last n digits are kept and the rest is padded with
		// leading zeros. "01:02:03.45" as type 1 gives "01020345", "12.500" as type 2 gives
		// "012500", and "1234.567" as type 2 keeps "234567".
		String typed = text == null ? "" : text.replaceAll("[^0-9]", "");
		int n = _digitcount();
		if (typed.length() > n)
			typed = typed.substring(typed.length() - n);
		StringBuilder sb = new StringBuilder();
		for (int i = typed.length(); i < n; i++)
			sb.append('0');
		_digits = sb.append(typed).toString();

		_lbltitle.setText(_usetitle != 0 ? _title : "");
		_lbltitle.setVisibility(_usetitle != 0 ? View.VISIBLE : View.GONE);
		_lblunit.setText(_value.length() > 0 ? _value : _default);
		// the unit texts are set for one Show only
		_value = "";
		_default = "";
		_refresh();

		// The width falls back from the measured width to a fixed layout width and then to
		// MATCH_PARENT, so Show works before the parent is laid out.
		int w = _parent.getWidth() > 0 ? _parent.getWidth() : _parent.getLayoutParams() != null
				&& _parent.getLayoutParams().width > 0 ? _parent.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT;
		int ph = _parent.getHeight() > 0 ? _parent.getHeight() : _parent.getLayoutParams() != null
				? _parent.getLayoutParams().height : 0;
		int h = _dip(260);
		// The panel takes at most 60% of the parent's height. With a 600 px parent at density 3,
		// 260 dp is 780 px, so h becomes 360 and the top 240.
		if (ph > 0 && h > ph * 6 / 10)
			h = ph * 6 / 10;
		// The top is ph - h, so the panel sits on the bottom edge. When no positive height is
		// known, it sits at the top.
		_panel.setLayoutParams(new BALayout.LayoutParams(0, Math.max(0, ph - h), w, h));
		_panel.setVisibility(View.VISIBLE);
		// bringToFront draws the panel above siblings added to the parent after it.
		_panel.bringToFront();
	}

	public boolean isShowing() {
		return _panel.getVisibility() == View.VISIBLE;
	}

	public void setShowing(boolean showing) {
		_panel.setVisibility(showing ? View.VISIBLE : View.GONE);
		if (showing)
			_panel.bringToFront();
	}

	// Title line; shown when setUseTitle was given a value other than 0.
	public void setTitle(String title) {
		_title = title == null ? "" : title;
	}

	public void setUseTitle(int useTitle) {
		_usetitle = useTitle;
	}

	// Unit text beside the display for the next Show.
	public void setValue(String value) {
		_value = value == null ? "" : value;
	}

	// Unit text beside the display for the next Show when setValue gave none.
	public void setDefault(String value) {
		_default = value == null ? "" : value;
	}

	// True for km counted from the race's start (key type 5).
	public boolean isMetric() {
		return _keytype == 5;
	}

	// True for time counted from the race's start (key type 4).
	public boolean isActive() {
		return _keytype == 4;
	}

	private void _keypressed(String key) {
		switch (key) {
			case "C":
				// Clearing zeroes every digit but keeps the length.
				_digits = _digits.replaceAll("[0-9]", "0");
				_refresh();
				break;
			case "\u25C0":
				// The arrow keys raise their result and leave the keyboard open.
				_result(RESULT_PREVIOUS);
				break;
			case "\u25B6":
				_result(RESULT_NEXT);
				break;
			case "OK":
				// Hiding before raising the result means a Show called by the handler is not
				// undone here.
				_panel.setVisibility(View.GONE);
				_result(RESULT_SET);
				break;
			default:
				// Drops the leftmost digit and appends the new one: "012500" then 7 gives
				// "125007", shown as 125.007.
				_digits = _digits.substring(1) + key;
				_refresh();
				break;
		}
	}

	private void _result(int code) {
		Common.CallSubNew3(ba, _callback, _event + "_getresult", code, _getvalue());
	}

	// The display text for the typed digits.
	private String _gettext() {
		switch (_keytype) {
			case 1:
			case 4:
				return _digits.substring(0, 2) + ":" + _digits.substring(2, 4) + ":" + _digits.substring(4, 6) + "."
						+ _digits.substring(6, 8);
			case 2:
			case 5:
				return _decimal(3);
			case 3:
				return _decimal(2);
			default:
				// parseLong drops leading zeros, so "000000042" shows as 42.
				return String.valueOf(Long.parseLong(_digits));
		}
	}

	private String _decimal(int decimals) {
		// Splits off the last decimals digits: "012500" with 3 gives "12.500", and "08000" with 2
		// gives "80.00". Parsing the whole part removes its leading zeros.
		int cut = _digits.length() - decimals;
		return Long.parseLong(_digits.substring(0, cut)) + "." + _digits.substring(cut);
	}

	// The typed value: ms for time, thousandths of a km, hundredths of a km/h, else the number.
	private long _getvalue() {
		switch (_keytype) {
			case 1:
			case 4: {
				long hh = Long.parseLong(_digits.substring(0, 2));
				long mm = Long.parseLong(_digits.substring(2, 4));
				long ss = Long.parseLong(_digits.substring(4, 6));
				long zz = Long.parseLong(_digits.substring(6, 8));
				// Hundredths of a second count 10 ms each, so "01020345" is ((1*60+2)*60+3)*1000 +
				// 45*10 = 3723450 ms.
				return ((hh * 60 + mm) * 60 + ss) * 1000 + zz * 10;
			}
			default:
				// Other types return the digits as one number. Km "012500" is 12500 thousandths
				// (12.5 km), and km/h "08000" is 8000 hundredths.
				return Long.parseLong(_digits);
		}
	}

	private void _refresh() {
		_lbldisplay.setText(_gettext());
	}
}
