// Stand-in for B4A's File keyword: app folders and files ("ContentDir": content:// URIs).
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ContentDir = "ContentDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirDefaultExternal() {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		if (!dir.isDirectory())
			dir.mkdirs();
		return dir.toString();
	}

	public static boolean Exists(String dir, String fileName) {
		if (dir.equals(ContentDir)) {
			try {
				OpenInput(dir, fileName).Close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	// The names of the folder's entries (empty when it cannot be listed).
	public static List ListFiles(String dir) {
		List l = new List();
		l.Initialize();
		String[] names = new java.io.File(dir).list();
		// When the folder cannot be listed, this stub still returns an initialized, empty list,
		// whereas B4A returns an uninitialized list.
		if (names != null)
			for (String n : names)
				l.Add(n);
		return l;
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName).getObject(),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				l.Add(line);
		}
		return l;
	}

	// Each item's text on its own line.
	public static void WriteList(String dir, String fileName, List list) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
			for (int i = 0; i < list.getSize(); i++)
				w.write(String.valueOf(list.Get(i)) + "\n");
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = OpenInput(dir, fileName).getObject();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		Copy2(in, out);
		return out.toString("UTF-8");
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStream in;
		if (dir.equals(ContentDir))
			in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
		else
			in = new FileInputStream(new java.io.File(dir, fileName));
		if (in == null)
			throw new FileNotFoundException(fileName);
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(in);
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	// Copies everything and closes both streams.
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		// Closing the output here is unlike B4A, whose Copy2 closes only the input stream and
		// leaves the output open for the caller.
		try (InputStream i = in; OutputStream o = out) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = i.read(buf)) > 0)
				o.write(buf, 0, n);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
