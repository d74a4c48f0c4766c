package fg.cronomillemiglia;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

public class InputTimerTest extends AppTest {
	static clslockbutton key(int row, int child) {
		return (clslockbutton) row(row).getChildAt(child).getTag();
	}

	static mbbl._raceproperty race(int row) {
		return (mbbl._raceproperty) row(row).getTag();
	}

	/** Taps the row's key, types the digits on the app's keyboard and ends with the given key (OK, ▶, ◀). */
	static void enter(int row, int child, String digits, String end) throws Exception {
		tap((View) key(row, child)._getbutton().getObject());
		View kb = minputtimer.mostCurrent.getWindow().getDecorView();
		tap(kb.findViewWithTag("C"));
		for (char c : digits.toCharArray())
			tap(kb.findViewWithTag(String.valueOf(c)));
		tap(kb.findViewWithTag(end));
	}

	@Test
	public void addRaceAndTimerAndEnterValues() throws Exception {
		startInput();
		tap((View) minputtimer.mostCurrent._btnaddrace.getObject());
		assertEquals(1, rows().getChildCount());
		assertEquals("1/1", text(row(0).getChildAt(0)));
		tap((View) minputtimer.mostCurrent._btnaddtimer.getObject());
		assertEquals(1, rows().getChildCount());
		assertEquals(s("msgTimeFieldNotSet"), toast());
		enter(0, 4, "00100000", "OK");
		assertEquals(600000L, race(0).Timefield);
		enter(0, 10, "010000", "OK");
		assertEquals(10.0, race(0).km, 1e-9);
		assertEquals(60.0, race(0).kmh, 1e-9);
		tap((View) minputtimer.mostCurrent._btnaddtimer.getObject());
		assertEquals(2, rows().getChildCount());
		assertEquals("1/2", text(row(1).getChildAt(0)));
		assertEquals(600000L, race(1).Starttime);
	}
}
