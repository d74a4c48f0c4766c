/*
 * Builds an ACTION_SEND intent for a file in a folder and wraps it in a chooser titled with the
 * subject. It starts the chooser from the current activity or, when none is set, from the
 * application context.
 */
package fg.cronomillemiglia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/**
 * Shares a file through the system chooser (ACTION_SEND with the file as EXTRA_STREAM).
 */
public class clssharefile {
	private BA ba;

	public String _initialize(BA ba) throws Exception {
		this.ba = ba;
		return "";
	}

	public String _sendfile(String dir, String subject, String body, String fileName) throws Exception {
		Uri uri = Uri.fromFile(new java.io.File(dir, fileName));
		Intent send = new Intent(Intent.ACTION_SEND);
		// The MIME type is text/plain whatever the file holds.
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, body);
		send.putExtra(Intent.EXTRA_STREAM, uri);
		send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent chooser = Intent.createChooser(send, subject);
		Activity act = ba.activity;
		if (act != null) {
			act.startActivity(chooser);
		} else {
			Context ctx = BA.applicationContext;
			// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(chooser);
		}
		return "";
	}
}
