/*
 * Drives the input screen only through its own views: it taps keys, types digits on the app's
 * keyboard, picks row menu options and answers dialogs, then checks the row views, the race
 * properties tagged on them, the toasts and the files written. Rows are reached by child index,
 * and each row's tag holds its mbbl._raceproperty. Modal menus and dialogs block the caller, so
 * onModal posts the answer to the main looper before the blocking call, and the dialog's nested
 * loop runs it. Several tests begin by writing Setup.ini, which the starter loads when the screen
 * starts.
 */
package fg.cronomillemiglia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.Consumer;

public class InputTimerTest extends AppTest {
	/**
	 * One race line of Setup.ini, filled with Timefield in ms, the race number and the name;
	 * starttime is always 0 here.
	 */
	static final String RACE = "{starttime=0, Timefield=%d, RaceNumber=%d, Autostart=0, Autosplit=0, RaceName=%s, IsCountdown=true}";

	static minputtimer screen() {
		return minputtimer.mostCurrent;
	}

	/**
	 * Child indices used in a row: 0 race/timer label, 3 start time key, 4 time key, 5 delete, 6
	 * autostart, 7 autosplit, 10 km key, 11 km/h key, 12 name field, 13 fold, 14 folded count, 15
	 * selection checkbox, 16 countdown/timer mode group, 17 menu.
	 */
	static clslockbutton key(int row, int child) {
		return (clslockbutton) row(row).getChildAt(child).getTag();
	}

	static mbbl._raceproperty race(int row) {
		return (mbbl._raceproperty) row(row).getTag();
	}

	static View decor() {
		return screen().getWindow().getDecorView();
	}

	/** Taps the row's key, types the digits on the app's keyboard and ends with the given key (OK, ▶, ◀). */
	static void enter(int row, int child, String digits, String end) throws Exception {
		tap((View) key(row, child)._getbutton().getObject());
		// The "C" key clears any earlier entry, so only the given digits are entered.
		tap(decor().findViewWithTag("C"));
		for (char c : digits.toCharArray())
			tap(decor().findViewWithTag(String.valueOf(c)));
		tap(decor().findViewWithTag(end));
	}

	static void button(Object wrapper) {
		tap((View) ((anywheresoftware.b4a.objects.ViewWrapper<?>) wrapper).getObject());
	}

	static void menu(String tag) {
		tap(decor().findViewWithTag(tag));
	}

	/** Acts on the next dialog that a modal call shows (posted before the call, run inside its loop). */
	static void onModal(Consumer<AlertDialog> action) {
		// Must be called before the blocking call; getLatestAlertDialog runs when the posted task
		// runs, so it finds the dialog the call has just shown.
		new Handler(Looper.getMainLooper()).post(() -> action.accept(ShadowAlertDialog.getLatestAlertDialog()));
	}

	/** Opens the row menu and picks the option with that index. */
	static void rowMenu(int row, int option) {
		onModal(d -> shadowOf(d).clickOnItem(option));
		// Child 17 opens the menu. Option indices used by the tests: 0 add below, 1 duplicate, 2
		// move up, 3 move down, 4 selection mode.
		tap(row(row).getChildAt(17));
	}

	static ArrayList<String> texts(View v, ArrayList<String> out) {
		// Only shown TextViews count, so the texts of folded rows and hidden panels drop out;
		// children are collected depth first.
		if (v.isShown() && v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	static void addRaces(int... timesMs) throws Exception {
		for (int t : timesMs) {
			button(screen()._btnaddrace);
			// The new row is always the last child, and its time key is child 4.
			enter(rows().getChildCount() - 1, 4, digits(t), "OK");
		}
	}

	static String digits(long ms) {
		// Digits as hhmmsscc: 600000 ms gives 0 h, 10 min, 0 s and 0 hundredths, so "00100000".
		return String.format("%02d%02d%02d%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms / 10 % 100);
	}

	static java.io.File setupFile() {
		return new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "Setup.ini");
	}

	@Test
	public void openingShowsToolbarButtonsAndTheSavedRowsRenumbered() throws Exception {
		// Race numbers 3, 3 and 7 are renumbered by position to 1/1, 1/2 and 2/1, and the header
		// name "Tour" becomes the subtitle.
		Files.write(setupFile().toPath(), java.util.Arrays.asList("[1]|Tour", String.format(RACE, 60000, 3, "A"),
				String.format(RACE, 30000, 3, "B"), String.format(RACE, 90000, 7, "C")));
		startInput();
		ArrayList<String> shown = texts(decor(), new ArrayList<>());
		for (String t : new String[] {s("strInput") + " -", "Tour", s("strAddRace"), s("strAddtimer"), "OK"})
			assertTrue(t, shown.contains(t));
		for (String tag : new String[] {"mnuSaveAs", "mnuOpen", "mnuNew"})
			assertNotNull(decor().findViewWithTag(tag));
		assertEquals(3, rows().getChildCount());
		assertEquals("1/1", text(row(0).getChildAt(0)));
		assertEquals("1/2", text(row(1).getChildAt(0)));
		assertEquals("2/1", text(row(2).getChildAt(0)));
		assertEquals("00:01:00.00", key(0, 4).getText());
		assertEquals("B", text(row(1).getChildAt(12)));
	}

	@Test
	public void addRaceAndTimer() throws Exception {
		startInput();
		button(screen()._btnaddrace);
		button(screen()._btnaddtimer);
		// A new race starts as a countdown row, and an Add timer press is refused while its time
		// is 0.
		assertEquals("a countdown row without time refuses another timer", 1, rows().getChildCount());
		assertEquals(s("msgTimeFieldNotSet"), toast());
		enter(0, 4, "00100000", "OK");
		button(screen()._btnaddtimer);
		assertEquals(2, rows().getChildCount());
		assertEquals("1/2", text(row(1).getChildAt(0)));
		// Once the first row has 10 min, the new timer starts at 600000 ms, where that row ends.
		assertEquals(600000L, race(1).Starttime);
		button(screen()._btnaddrace);
		assertEquals("a countdown row without time refuses another race", 2, rows().getChildCount());
		enter(1, 4, "00150000", "OK");
		button(screen()._btnaddrace);
		assertEquals("2/1", text(row(2).getChildAt(0)));
		// a timer row (not a countdown) without time does not block
		tap(((ViewGroup) row(2).getChildAt(16)).getChildAt(1));
		button(screen()._btnaddtimer);
		assertEquals(4, rows().getChildCount());
	}

	@Test
	public void keyboardValuesDeriveTheOtherAndRefuseBadInput() throws Exception {
		startInput();
		addRaces(600000);
		// The km key reads its digits as thousandths: "010000" is 10.000 km.
		enter(0, 10, "010000", "OK");
		assertEquals(10.0, race(0).km, 1e-9);
		assertEquals("km and time give km/h", 60.0, race(0).kmh, 1e-9);
		assertEquals("60.00", key(0, 11).getText());
		// A long press locks the km/h key, so later time entries change km instead of km/h.
		key(0, 11)._getbutton().getObject().performLongClick();
		idle();
		assertTrue(key(0, 11).isLocked());
		enter(0, 4, "00200000", "OK");
		assertEquals("locked km/h stays", 60.0, race(0).kmh, 1e-9);
		assertEquals("km/h and time give km", 20.0, race(0).km, 1e-9);
		// "03000" is 30.00 km/h; the time stays at 20 min, so km becomes 30 × 20 / 60 = 10.
		enter(0, 11, "03000", "OK");
		assertEquals("km/h and km give time... or km follows the unlocked side", 10.0, race(0).km, 1e-9);
		assertEquals(1200000L, race(0).Timefield);
		button(screen()._btnaddtimer);
		assertEquals("the next timer starts where the first ends", 1200000L, race(1).Starttime);
		// The key shows the time from the race's start; 10 min lies before this timer's 20 min
		// start, so it is refused.
		enter(1, 4, "00100000", "OK");
		assertEquals("a time before the timer's start is refused", s("InputErrors"), toast());
		assertEquals(0L, race(1).Timefield);
		enter(1, 10, "005000", "OK");
		assertEquals("a distance before the timer's start is refused", s("KmInputErrors"), toast());
		assertEquals(0.0, race(1).km, 1e-9);
		// 15 km from the race's start, less the 10 km where this timer starts, gives 5 km for this
		// part.
		enter(1, 10, "015000", "OK");
		assertEquals("km counts from the race's start", 5.0, race(1).km, 1e-9);
		// Making the first row 30 min long moves the next row's start to 30 min.
		enter(0, 4, "00300000", "OK");
		assertEquals("following start times follow", 1800000L, race(1).Starttime);
		assertEquals("00:30:00.00", key(1, 3).getText());
	}

	@Test
	public void nextAndPreviousMoveTheKeyboardBetweenRows() throws Exception {
		startInput();
		addRaces(60000, 60000);
		// ▶ stores the value and moves the keyboard to the same key on the next row; ◀ moves it to
		// the previous row.
		enter(0, 10, "001000", "\u25B6");
		assertEquals(1.0, race(0).km, 1e-9);
		assertEquals("btnKm", screen()._activekey._eventname);
		assertSame(key(1, 10), screen()._activekey);
		tap(decor().findViewWithTag("C"));
		tap(decor().findViewWithTag("2"));
		tap(decor().findViewWithTag("\u25C0"));
		// A single "2" is 0.002 km, because digits fill from the right in thousandths.
		assertEquals(0.002, race(1).km, 1e-9);
		assertSame(key(0, 10), screen()._activekey);
		assertTrue(screen().keyboard.isShowing());
	}

	@Test
	public void rowOptions() throws Exception {
		startInput();
		addRaces(60000);
		button(screen()._btnaddtimer);
		enter(1, 4, "00013000", "OK");
		button(screen()._btnaddtimer);
		ViewGroup modus = (ViewGroup) row(0).getChildAt(16);
		// Child 0 of the mode group means countdown and child 1 means timer.
		tap(modus.getChildAt(1));
		assertFalse(race(0).IsCountdown);
		tap(modus.getChildAt(0));
		assertTrue(race(0).IsCountdown);
		assertTrue("autostart only on the race's first row", row(0).getChildAt(6).isShown());
		assertFalse(row(1).getChildAt(6).isShown());
		// A tap sets AUTOSTART_ON (2) directly.
		tap(row(0).getChildAt(6));
		assertEquals(starter.AUTOSTART_ON, race(0).Autostart);
		tap(row(1).getChildAt(7));
		assertEquals(starter.AUTOSPLIT_ON, race(1).Autosplit);
		((EditText) row(1).getChildAt(12)).setText("climb");
		assertEquals("climb", race(1).RaceName);
		CompoundButton fold = (CompoundButton) row(0).getChildAt(13);
		assertTrue(fold.isShown());
		// Folding the race's first row hides its other rows and shows the race's row count, 3
		// here.
		tap(fold);
		assertFalse(row(1).isShown());
		assertFalse(row(2).isShown());
		assertEquals("(3)", text(row(0).getChildAt(14)));
		tap(fold);
		assertTrue(row(2).isShown());
		assertEquals("", text(row(0).getChildAt(14)));
	}

	@Test
	public void rowMenuAddsDuplicatesAndMoves() throws Exception {
		startInput();
		addRaces(60000);
		enter(0, 10, "002000", "OK");
		// The copy is inserted below and keeps the km; its start is 60000 ms, where the original
		// ends.
		rowMenu(0, 1);
		assertEquals(2, rows().getChildCount());
		assertEquals("duplicate keeps the values", 2.0, race(1).km, 1e-9);
		assertEquals(60000L, race(1).Starttime);
		rowMenu(0, 0);
		assertEquals(3, rows().getChildCount());
		assertEquals("added below the row", 0L, race(1).Timefield);
		rowMenu(0, 2);
		assertEquals("the first timer of the first race can't move up", s("strNotAllowed"), toast());
		// Moving down swaps the timed first row with the empty row below it.
		rowMenu(0, 3);
		assertEquals("moved down within the race", 0L, race(0).Timefield);
		assertEquals(60000L, race(1).Timefield);
		enter(0, 4, "00010000", "OK");
		addRaces(30000);
		tap(row(3).getChildAt(12));
		((EditText) row(3).getChildAt(12)).setText("second");
		// Here the first race has three rows and the second one, so moving the second race's only
		// row up puts the whole race first and numbers the other race's rows 2/1 to 2/3.
		rowMenu(3, 2);
		assertEquals("a one-timer race moves up as a whole", "second", race(0).RaceName);
		assertEquals("1/1", text(row(0).getChildAt(0)));
		assertEquals("2/3", text(row(3).getChildAt(0)));
		button(screen()._btnaddrace);
		rowMenu(4, 0);
		assertEquals("a countdown without time gets no menu", s("msgTimeFieldNotSet"), toast());
		assertEquals(5, rows().getChildCount());

		// each action renumbers the rows, so the next one acts on the row it was opened on
		menu("mnuNew");
		answer(DialogInterface.BUTTON_POSITIVE);
		addRaces(60000);
		for (int i = 1; i < 3; i++) { // B lasts 2:00, C 3:00 (the key takes the time from the race's start)
			button(screen()._btnaddtimer);
			enter(i, 4, digits(i == 1 ? 180000 : 360000), "OK");
		}
		// Rows are A, copy of A, B and C, all in race 1.
		rowMenu(0, 1);
		for (int i = 0; i < 4; i++)
			assertEquals("1/" + (i + 1), text(row(i).getChildAt(0)));
		rowMenu(2, 2);
		// B was entered as 3:00 from the race's start and starts at 1:00, so its stored time is
		// 120000 ms.
		assertEquals("B swaps with the copy right above it", 120000L, race(1).Timefield);
		assertEquals(60000L, race(2).Timefield);
		assertEquals(60000L, race(0).Timefield);
		rowMenu(3, 0);
		// C was entered as 6:00 and starts at 3:00, so it stores 180000 ms.
		assertEquals(180000L, race(3).Timefield);
		assertEquals("added below C", 0L, race(4).Timefield);
	}

	@Test
	public void selectionModeAppliesValuesToSelectedRows() throws Exception {
		startInput();
		addRaces(60000);
		button(screen()._btnaddtimer);
		tap(((ViewGroup) row(1).getChildAt(16)).getChildAt(1));
		button(screen()._btnaddtimer);
		// Option 4 checks this row, shows the checkboxes on every row and shows the cancel panel.
		rowMenu(0, 4);
		assertTrue(((CheckBox) row(0).getChildAt(15)).isChecked());
		assertTrue(row(2).getChildAt(15).isShown());
		assertTrue(((View) screen()._pnlcancelselektmodus.getObject()).isShown());
		tap(row(2).getChildAt(15));
		// A value entered while selecting goes to every checked row and to no other row.
		enter(0, 10, "007500", "OK");
		assertEquals(7.5, race(0).km, 1e-9);
		assertEquals(7.5, race(2).km, 1e-9);
		assertEquals("an unselected row keeps its km", 0.0, race(1).km, 1e-9);
		tap(row(0).getChildAt(7));
		assertEquals(starter.AUTOSPLIT_ON, race(2).Autosplit);
		assertTrue(((CheckBox) row(2).getChildAt(7)).isChecked());
		button(screen()._btncancelselektmodus);
		assertFalse(row(0).getChildAt(15).isShown());
		assertFalse(((View) screen()._pnlcancelselektmodus.getObject()).isShown());
	}

	@Test
	public void deleteAfterConfirmation() throws Exception {
		startInput();
		addRaces(60000, 60000);
		// Child 5 asks before deleting; the negative button keeps the row, the positive one
		// removes it and renumbers the rest.
		tap(row(0).getChildAt(5));
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, rows().getChildCount());
		tap(row(0).getChildAt(5));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, rows().getChildCount());
		assertEquals("1/1", text(row(0).getChildAt(0)));
	}

	@Test
	public void okSavesChangedRowsAndCloses() throws Exception {
		startInput();
		// Without a change, OK closes the screen and writes no file.
		button(screen()._btnsave);
		assertTrue(screen().isFinishing());
		assertFalse("nothing written without a change", setupFile().exists());
		// Called directly to reset the process state inside one test.
		newProcess();
		startInput();
		addRaces(60000);
		// The untimed race row adds no line to the file.
		button(screen()._btnaddrace);
		minputtimer first = screen();
		button(screen()._btnsave);
		assertTrue(first.isFinishing());
		java.util.List<String> lines = Files.readAllLines(setupFile().toPath());
		assertEquals("the header and the timed race", 2, lines.size());
		assertTrue(lines.get(1).contains("Timefield=60000"));
	}

	static void saveAs(String name, boolean overwrite) {
		onModal(d -> {
			((EditText) shadowOf(d).getView()).setText(name);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// posted once more so that it runs after the name dialog has closed
			new Handler(Looper.getMainLooper()).post(() -> onModal(ask -> ask.getButton(overwrite ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL).performClick()));
		});
		menu("mnuSaveAs");
	}

	@Test
	public void saveAsWritesTheNamedFileAndAsksBeforeOverwriting() throws Exception {
		// With IsDirDefaultExternal set, files go to the app's external files folder.
		RuntimeEnvironment.getApplication().getSharedPreferences("fg.cronomillemiglia_preferences", 0).edit()
				.putBoolean("IsDirDefaultExternal", true).commit();
		startInput();
		addRaces(60000);
		// The name is trimmed, "/" becomes ".", and ".cmm" is added: " tour/1 " becomes
		// "tour.1.cmm", and the subtitle shows "tour.1".
		saveAs(" tour/1 ", false);
		java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "tour.1.cmm");
		assertEquals(2, Files.readAllLines(f.toPath()).size());
		assertEquals(s("strFileSaved"), toast());
		assertTrue(texts(decor(), new ArrayList<>()).contains("tour.1"));
		addRaces(60000);
		saveAs("tour.1", false);
		assertEquals("declined: the file stays", 2, Files.readAllLines(f.toPath()).size());
		// With two races now, overwriting writes the header and two lines.
		saveAs("tour.1", true);
		assertEquals(3, Files.readAllLines(f.toPath()).size());
		saveAs("  ", false);
		assertEquals(s("strNameIsEmpty"), toast());
	}

	@Test
	public void saveAsGoesToTheExternalStorageFolderByTheSetting() throws Exception {
		// Without the setting, the file goes to the folder of main._externalstorage._rootfile.
		startInput();
		addRaces(60000);
		saveAs("hill", false);
		java.io.File f = new java.io.File(main._externalstorage._rootfile.RealFile, "hill.cmm");
		assertEquals(2, Files.readAllLines(f.toPath()).size());
		assertFalse("the internal copy is gone", new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "hill.cmm").exists());
	}

	@Test
	public void openStartsTheSavedRacesScreen() {
		startInput();
		menu("mnuOpen");
		// Open starts mshowsavedrace, which is seen as the next activity intent of the screen.
		Intent started = shadowOf(screen()).getNextStartedActivity();
		assertEquals(mshowsavedrace.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void newRemovesAllRowsAfterConfirmation() throws Exception {
		startInput();
		addRaces(60000, 60000);
		menu("mnuNew");
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, rows().getChildCount());
		menu("mnuNew");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows().getChildCount());
	}

	@Test
	public void pauseResumeBackKeyboardHeightAndToolbarBack() throws Exception {
		ActivityController<minputtimer> c = startInput();
		addRaces(60000);
		button(screen()._btnaddrace);
		// Pausing and resuming keeps every row, untimed ones too.
		c.pause().resume();
		idle();
		assertEquals("rows, untimed ones too, stay", 2, rows().getChildCount());
		assertEquals(60000L, race(0).Timefield);
		tap((View) key(0, 4)._getbutton().getObject());
		assertTrue(screen().keyboard.isShowing());
		// While the keyboard is showing, Back closes only the keyboard.
		screen().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(screen().keyboard.isShowing());
		assertFalse(screen().isFinishing());
		// The IME height event sets the scroll view's height to the new height given, 200 here.
		minputtimer.processBA.raiseEvent(null, "ime1_heightchanged", 200, 400);
		assertEquals(200, screen().scrollView.getHeight());
		// When no "←" text is shown, null is passed and tap fails on it.
		tap(texts(decor(), new ArrayList<>()).contains("\u2190") ? findText(decor(), "\u2190") : null);
		assertTrue(screen().isFinishing());
	}

	/**
	 * Depth-first search that returns the first TextView whose text matches, or null.
	 */
	static View findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}
}
