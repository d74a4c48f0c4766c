// Stand-in for the B4A ContentResolver library: queries content providers.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
	public void Initialize(String eventName) {
		setObject(BA.applicationContext.getContentResolver());
	}

	// The cursor wrapper is left uninitialized when the provider returns no cursor.
	public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				getObject().query(uri.getObject(), projection, selection, selectionArgs, sortOrder));
	}

	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String uri) {
			setObject(Uri.parse(uri));
		}
	}
}
