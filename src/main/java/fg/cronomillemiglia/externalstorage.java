/*
 * Wraps java.io.File objects in _externalfile records and works on their RealFile for listing,
 * checks, deletion, copying and line reading, always reaching the disk directly with nothing
 * cached. _initialize must run first: it creates the folder and sets _rootfile, which callers pass
 * as the folder argument.
 */
package fg.cronomillemiglia;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The race files folder on the external storage: a real folder under
 * Environment.getExternalStorageDirectory(), handled with java.io.File.
 */
public class externalstorage {
	// Name of the folder under the external storage root.
	public static final String FOLDERNAME = "RaceFiles";

	// One file or folder; RealFile is the file it stands for.
	public static class _externalfile {
		public boolean IsInitialized;
		public String Name;
		public java.io.File RealFile;

		public void Initialize() {
			// Name starts empty and RealFile null until _wrap fills them.
			IsInitialized = true;
			Name = "";
			RealFile = null;
		}
	}

	public _externalfile _rootfile = null;

	private static _externalfile _wrap(java.io.File f) {
		_externalfile ef = new _externalfile();
		ef.Initialize();
		ef.Name = f.getName();
		ef.RealFile = f;
		return ef;
	}

	// Creates the folder when it is missing.
	public String _initialize(BA ba) throws Exception {
		java.io.File root = new java.io.File(Environment.getExternalStorageDirectory(), FOLDERNAME);
		// mkdirs also creates any missing parent folders.
		if (!root.isDirectory())
			root.mkdirs();
		_rootfile = _wrap(root);
		return "";
	}

	// The entries of the folder, unsorted; empty when the folder cannot be read.
	public List _listfiles(_externalfile folder) throws Exception {
		List res = new List();
		res.Initialize();
		// listFiles also returns null when RealFile is a plain file, which likewise yields an
		// empty list.
		java.io.File[] files = folder.RealFile.listFiles();
		if (files != null) {
			for (java.io.File f : files)
				res.Add(_wrap(f));
		}
		return res;
	}

	public boolean _fileexists(_externalfile folder, String name) throws Exception {
		return new java.io.File(folder.RealFile, name).exists();
	}

	public boolean _deletefile(_externalfile folder, String name) throws Exception {
		// Returns false when no such entry exists or it cannot be deleted, such as a folder that
		// is not empty.
		return new java.io.File(folder.RealFile, name).delete();
	}

	public boolean _removefile(_externalfile f) throws Exception {
		return f.RealFile.delete();
	}

	// Copies dir/name into the folder under the same name, replacing a file of that name.
	public String _copyfile(String dir, String name, _externalfile folder) throws Exception {
		// Throws when the source is missing or the target folder does not exist.
		Files.copy(new java.io.File(dir, name).toPath(), new java.io.File(folder.RealFile, name).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return "";
	}

	// Copies the file into the internal folder (File.getDirInternal()) under its own name.
	public String _copytointernal(_externalfile f) throws Exception {
		// getFilesDir is the app's private internal folder. The copy keeps the file's Name and
		// replaces a file with that name.
		java.io.File internal = BA.applicationContext.getFilesDir();
		Files.copy(f.RealFile.toPath(), new java.io.File(internal, f.Name).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return "";
	}

	// The lines of the file.
	public List _listentries(_externalfile f) throws Exception {
		List res = new List();
		res.Initialize();
		// Lines are read as UTF-8 without their line terminators, and try-with-resources closes
		// the stream even when a read fails.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f.RealFile),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				res.Add(line);
		}
		return res;
	}
}
