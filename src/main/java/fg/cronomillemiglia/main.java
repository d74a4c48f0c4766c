/*
 * Keeps the process-wide setup in one place. initializeProcessGlobals runs every module's
 * _process_globals in a fixed order, guarded so this happens once per application context. main's
 * own step builds the race folder helper.
 */
package fg.cronomillemiglia;

/**
 * The main code module: runs the process globals of every module once and holds the helper for
 * the external race folder.
 */
public class main {
	private static Object processGlobalsRunFor = null;

	public static externalstorage _externalstorage = null;

	// Runs once per process (application); later calls return at once.
	public static void initializeProcessGlobals() {
		// Compared by identity, so a new application context, as in a new process, runs everything
		// again.
		if (processGlobalsRunFor == anywheresoftware.b4a.BA.applicationContext)
			return;
		processGlobalsRunFor = anywheresoftware.b4a.BA.applicationContext;
		try {
			main._process_globals();
			starter._process_globals();
			mbbl._process_globals();
			mallg._process_globals();
			minputtimer._process_globals();
			mshowsavedrace._process_globals();
		} catch (Exception e) {
			// Checked exceptions from any module are rethrown unchecked, wrapping the original.
			throw new RuntimeException(e);
		}
	}

	public static Class<?> getObject() {
		return main.class;
	}

	// Hidden strings stay hidden: nothing is decoded.
	public static String decodeString(byte[] b, int k) {
		return "";
	}

	public static String _process_globals() throws Exception {
		_externalstorage = new externalstorage();
		_externalstorage._initialize(starter.processBA);
		return "";
	}
}
