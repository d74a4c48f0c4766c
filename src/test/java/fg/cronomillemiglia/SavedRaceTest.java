/*
 * Drives the saved-race screen mshowsavedrace under Robolectric on real files. Each test writes
 * .cmm files, built by raceText, into the folder that mode picks from the IsDirDefaultExternal
 * preference. It then opens the screen, taps rows, buttons and dialogs, and checks the list, the
 * files and the toasts. Most tests run twice through BOTH, once per folder setting, and each run
 * uses a different folder. Imports go through pick, which answers the screen's content request
 * with a uri from doc: the Docs provider supplies the display name and document id, and a
 * Robolectric stream supplier supplies the bytes. open sets the shared screen controller that pick
 * needs later.
 */
package fg.cronomillemiglia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SavedRaceTest extends AppTest {
	/**
	 * true selects the app's external files folder; false selects the externalstorage.FOLDERNAME
	 * folder at the shared storage root (see mode).
	 */
	static final boolean[] BOTH = {true, false};
	/**
	 * The authority that provider registers and that doc puts in every uri.
	 */
	static final String AUTHORITY = "fg.test.docs";

	/** A document provider of the test's own: document id -> {display name, content}. Its bytes reach
	 * ContentResolver.openInputStream through Robolectric's resolver (a ParcelFileDescriptor cannot be closed
	 * on Java 17 without --add-opens java.base/java.io). */
	public static class Docs extends ContentProvider {
		/**
		 * Keyed by the uri's last path segment, which is the decoded document id. It is static so
		 * that doc and the provider instance Robolectric creates share it, and nothing clears it
		 * between tests.
		 */
		static final HashMap<String, String[]> docs = new HashMap<>();

		@Override public boolean onCreate() { return true; }
		/**
		 * Only query is answered; the other operations do nothing, so the screen can read names
		 * but cannot change documents.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {"_display_name", "document_id"});
			c.addRow(new Object[] {docs.get(uri.getLastPathSegment())[0], uri.getLastPathSegment()});
			return c;
		}
	}

	@Before
	public void provider() {
		// Registered before every test so that the app's content resolver can query fg.test.docs
		// when a pick arrives.
		Robolectric.setupContentProvider(Docs.class, AUTHORITY);
	}

	static Uri doc(String documentId, String displayName, String content) {
		Docs.docs.put(documentId, new String[] {displayName, content});
		Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(documentId).build();
		// The supplier builds a new stream on each call, so a uri picked twice, as in the
		// overwrite test, is read in full both times.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
		return uri;
	}

	/** Chooses the folder setting; returns the folder the screen works on. */
	static File mode(boolean defaultExternal) {
		// commit writes synchronously, so the setting is in place before the screen reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("IsDirDefaultExternal", defaultExternal).commit();
		File d = defaultExternal ? RuntimeEnvironment.getApplication().getExternalFilesDir(null)
				: new File(Environment.getExternalStorageDirectory(), externalstorage.FOLDERNAME);
		// The folder is created even when no file is written, so the empty-folder test sees an
		// existing, empty folder.
		d.mkdirs();
		return d;
	}

	/**
	 * Writes a header line "[1]|", then one line per name with RaceNumber counting from 1. For
	 * example, raceText("A", "B") gives three lines, and the input screen shows A and B as the
	 * names of its two rows.
	 */
	static String raceText(String... names) {
		StringBuilder b = new StringBuilder("[1]|\n");
		for (int i = 0; i < names.length; i++)
			b.append("{starttime=0, Timefield=600000, RaceNumber=").append(i + 1)
					.append(", Autostart=0, Autosplit=0, RaceName=").append(names[i])
					.append(", color=0, index=0, Checked=false, Visible=true, IsCountdown=false}\n");
		return b.toString();
	}

	static File write(File dir, String name, String text) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The controller of the screen that open started last. pick drives its lifecycle, so open must
	 * run before pick.
	 */
	static ActivityController<mshowsavedrace> screen;

	static mshowsavedrace open() {
		// setup runs create, start and resume; idle then runs what the screen posted, so the list
		// is filled before the test reads it.
		screen = Robolectric.buildActivity(mshowsavedrace.class).setup();
		idle();
		return mshowsavedrace.mostCurrent;
	}

	static ViewGroup list() {
		// Each child of this panel is one row: child 0 shows the file name, and children 1 and 2
		// are its share and delete buttons.
		return (ViewGroup) mshowsavedrace.mostCurrent._clvstoredrace._getlistpanel().getObject();
	}

	static ArrayList<String> names() {
		ArrayList<String> l = new ArrayList<>();
		for (int i = 0; i < list().getChildCount(); i++)
			l.add(text(((ViewGroup) list().getChildAt(i)).getChildAt(0)));
		return l;
	}

	/** Taps the row's share (1) or delete (2) button. */
	static void tapButton(int row, int button) {
		tap(((ViewGroup) list().getChildAt(row)).getChildAt(button));
	}

	static View button(Object wrapper) {
		// Unwraps a B4A wrapper field to the view it holds, so the test can tap it.
		return (View) ((anywheresoftware.b4a.AbsObjectWrapper<?>) wrapper).getObject();
	}

	static AlertDialog dialog() {
		// The last dialog shown in this test, or null when none was shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** Taps Import and answers the content chooser with the picked uri (null: nothing picked), in a device's
	 * order: the chooser covers the screen, its result arrives before the screen resumes. */
	static void pick(Activity a, Uri uri) {
		tap(button(mshowsavedrace.mostCurrent._btnimport));
		ShadowActivity sa = shadowOf(a);
		// The request is a chooser whose EXTRA_INTENT holds the GET_CONTENT intent, so the check
		// looks one level in.
		Intent request = sa.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) request.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// Stopping, restarting, delivering the result and only then resuming keeps the order a
		// device uses; idle afterwards runs what the screen posted in reply.
		screen.pause().stop();
		screen.restart();
		// No uri means RESULT_CANCELED with no data intent, the case that shows strNoFileSelected.
		sa.receiveResult(request, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				uri == null ? null : new Intent().setData(uri));
		screen.resume();
		idle();
	}

	/**
	 * A depth-first search for a TextView whose text equals s exactly; partial matches don't
	 * count.
	 */
	static boolean shows(View v, String s) {
		if (v instanceof TextView && s.equals(text(v)))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), s))
					return true;
		return false;
	}

	@Test
	public void listShowsCmmFilesSortedWithoutExtensionWithShareAndDelete() throws Exception {
		for (boolean ext : BOTH) {
			File dir = mode(ext);
			// notes.txt is left out because it is not .cmm. The names are written out of order and
			// must come back sorted, without the extension.
			for (String n : new String[] {"delta.cmm", "beta.cmm", "notes.txt", "alpha.cmm", "charlie.cmm"})
				write(dir, n, raceText(n));
			open();
			assertEquals(Arrays.asList("alpha", "beta", "charlie", "delta"), names());
			for (int i = 0; i < 4; i++) {
				ViewGroup row = (ViewGroup) list().getChildAt(i);
				assertTrue(row.getChildAt(1) instanceof Button);
				assertTrue(row.getChildAt(2) instanceof Button);
			}
		}
	}

	@Test
	public void emptyFolderShowsToastAndDeleteAllAsksNothing() throws Exception {
		for (boolean ext : BOTH) {
			mode(ext);
			open();
			// An empty folder gives the NoLapSaved toast and no rows. Delete all then opens no
			// dialog, so dialog() stays null in both runs.
			assertEquals(s("NoLapSaved"), toast());
			assertEquals(0, list().getChildCount());
			tap(button(mshowsavedrace.mostCurrent._btndeletall));
			assertNull(dialog());
		}
	}

	@Test
	public void openFromInputMenuLoadsRowsIntoInputScreen() throws Exception {
		for (boolean ext : BOTH) {
			File dir = mode(ext);
			// The ext suffix makes the race names differ between the two runs, so rows left over
			// from the first run would fail the second.
			write(dir, "tour.cmm", raceText("Stage" + ext, "Final" + ext));
			ActivityController<minputtimer> ic = startInput();
			tap(ic.get().getWindow().getDecorView().findViewWithTag("mnuOpen"));
			Intent i = shadowOf(ic.get()).getNextStartedActivity();
			assertEquals(mshowsavedrace.class.getName(), i.getComponent().getClassName());
			// The input screen stays paused while the list screen is up. Tapping row 0 must finish
			// the list screen, and the two rows appear only after the input screen resumes and
			// idles.
			ic.pause();
			ActivityController<mshowsavedrace> sc = Robolectric.buildActivity(mshowsavedrace.class, i).setup();
			idle();
			tap(list().getChildAt(0));
			assertTrue(sc.get().isFinishing());
			sc.pause().stop().destroy();
			ic.resume();
			idle();
			assertEquals(2, rows().getChildCount());
			// Child 12 of an input row holds the race name read from the file.
			assertEquals("Stage" + ext, text(row(0).getChildAt(12)));
			assertEquals("Final" + ext, text(row(1).getChildAt(12)));
			// The file name without .cmm is shown somewhere on the input screen.
			assertTrue(shows(ic.get().getWindow().getDecorView(), "tour"));
			ic.pause().stop().destroy();
		}
	}

	@Test
	public void openEmptyFileShowsMessageAndLoadsNothing() throws Exception {
		for (boolean ext : BOTH) {
			// A zero-byte .cmm file still gets a row. Opening it must leave the screen open and
			// leave the race list and the busy flag untouched.
			write(mode(ext), "empty.cmm", "");
			mshowsavedrace a = open();
			tap(list().getChildAt(0));
			assertEquals(s("FileIsEmpty"), message(dialog()));
			answer(DialogInterface.BUTTON_POSITIVE);
			assertFalse(a.isFinishing());
			assertEquals(0, starter._racelist.getSize());
			assertFalse(minputtimer.busyFlag);
		}
	}

	@Test
	public void shareHandsTheFileToTheShareIntent() throws Exception {
		for (boolean ext : BOTH) {
			File f = write(mode(ext), "share.cmm", raceText("S"));
			mshowsavedrace a = open();
			tapButton(0, 1);
			Intent chooser = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			File sent = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
			// external-folder mode shares the internal copy
			assertEquals(ext ? f : new File(a.getFilesDir(), "share.cmm"), sent);
			// The shared file has the same bytes as the saved one, whichever copy is sent.
			assertEquals(read(f), read(sent));
		}
	}

	@Test
	public void deleteOneAfterConfirmation() throws Exception {
		for (boolean ext : BOTH) {
			File dir = mode(ext);
			File a = write(dir, "a.cmm", raceText("A"));
			File b = write(dir, "b.cmm", raceText("B"));
			open();
			// Row 1 is b because rows are sorted, so only b's file is removed after Yes.
			tapButton(1, 2);
			assertEquals(s("msgSicher"), message(dialog()));
			answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(Arrays.asList("a"), names());
			assertFalse(b.exists());
			assertTrue(a.exists());
		}
	}

	@Test
	public void deleteDeclinedKeepsRowAndFile() throws Exception {
		File f = write(mode(true), "keep.cmm", raceText("K"));
		open();
		tapButton(0, 2);
		answer(DialogInterface.BUTTON_NEUTRAL); // the "No" button
		assertEquals(Arrays.asList("keep"), names());
		assertTrue(f.exists());
	}

	@Test
	public void deleteAllRemovesEveryDeletableFileWithItsRow() throws Exception {
		for (boolean ext : BOTH) {
			File dir = mode(ext);
			File a = write(dir, "a.cmm", raceText("A"));
			File c = write(dir, "c.cmm", raceText("C"));
			File locked = new File(dir, "b.cmm"); // a folder with content: it cannot be deleted
			locked.mkdirs();
			write(locked, "inner", "x");
			open();
			tap(button(mshowsavedrace.mostCurrent._btndeletall));
			assertEquals(s("DeletAllAsk"), message(dialog()));
			answer(DialogInterface.BUTTON_POSITIVE);
			// The folder b.cmm ends in .cmm, so it is listed. Its delete fails, so it is the only
			// row left while a and c are gone.
			assertEquals(Arrays.asList("b"), names());
			assertFalse(a.exists());
			assertFalse(c.exists());
			assertTrue(locked.exists());
		}
	}

	@Test
	public void importCopiesThePickedCmmFileAndListsIt() throws Exception {
		for (boolean ext : BOTH) {
			File dir = mode(ext);
			write(dir, "old.cmm", raceText("O"));
			mshowsavedrace a = open();
			String content = raceText("New" + ext);
			// The id carries ext so each run has its own uri. The display name has a folder part,
			// yet the file is saved as new.cmm in the screen's folder and not in the internal
			// files folder.
			pick(a, doc("primary:Download/new" + ext + ".cmm", "Download/new.cmm", content));
			assertEquals(s("strImportOK"), toast());
			assertEquals(content, read(new File(dir, "new.cmm")));
			assertEquals(Arrays.asList("new", "old"), names());
			assertFalse(new File(a.getFilesDir(), "new.cmm").exists());
		}
	}

	@Test
	public void importIgnoresOtherExtensionAndNoPickShowsToast() throws Exception {
		File dir = mode(true);
		mshowsavedrace a = open();
		// A .txt pick shows no toast of its own, so toast() still returns what it returned before.
		String before = toast();
		pick(a, doc("primary:Download/notes.txt", "notes.txt", "text"));
		assertEquals(before, toast());
		assertFalse(new File(dir, "notes.txt").exists());
		assertEquals(0, list().getChildCount());
		pick(a, null);
		assertEquals(s("strNoFileSelected"), toast());
	}

	@Test
	public void importOfExistingNameRefusesOwnFolderAndAsksBeforeOverwrite() throws Exception {
		for (boolean ext : BOTH) {
			File dir = mode(ext);
			File f = write(dir, "race.cmm", raceText("Old"));
			mshowsavedrace a = open();
			// A document id inside the screen's own folder for each mode: the app's files folder
			// under Android/data, or FOLDERNAME at the storage root.
			String own = ext ? "primary:Android/data/" + a.getPackageName() + "/files/race.cmm"
					: "primary:" + externalstorage.FOLDERNAME + "/race.cmm";
			pick(a, doc(own, "race.cmm", raceText("Own")));
			// Only the text of WrongImportDirectory up to its first '#' is compared, because the
			// rest of the shown text can differ.
			assertTrue(toast().startsWith(s("WrongImportDirectory").split("#")[0]));
			assertEquals(raceText("Old"), read(f));

			Uri other = doc("primary:Download/race" + ext + ".cmm", "race.cmm", raceText("New"));
			pick(a, other);
			// The same name from another folder makes the screen ask first. No keeps the old
			// content; picking again and answering Yes overwrites it, and the list still has one
			// row.
			assertEquals("'race.cmm' " + s("strFileExist"), message(dialog()));
			answer(DialogInterface.BUTTON_NEUTRAL); // No
			assertEquals(raceText("Old"), read(f));
			pick(a, other);
			answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(raceText("New"), read(f));
			assertEquals(Arrays.asList("race"), names());
		}
	}

	@Test
	public void backButtonAndToolbarArrowCloseTheScreen() {
		mode(true);
		mshowsavedrace a = open();
		tap(button(a._btnback));
		assertTrue(a.isFinishing());
		mshowsavedrace b = open();
		// The toolbar's first child holds the arrow as its own first child; tapping it must finish
		// the screen, just as the back button does.
		ViewGroup bar = (ViewGroup) ((ViewGroup) b.findViewById(R.id.toolbar1)).getChildAt(0);
		tap(bar.getChildAt(0));
		assertTrue(b.isFinishing());
	}
}
