/*
 * Static helpers with no state of their own, shared by the screens. The orientation helper reads
 * the starter module's preference manager and language strings, and the checkbox helper loads its
 * images from the app assets.
 */
package fg.cronomillemiglia;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import java.io.InputStream;

/**
 * General helpers shared by the screens.
 */
public class mallg {

	public static String _process_globals() throws Exception {
		return "";
	}

	public static int _getsdkversion(BA ba) throws Exception {
		return Build.VERSION.SDK_INT;
	}

	// A solid colour with rounded corners and a border.
	public static ColorDrawable _createborderdrawable(BA ba, int color, int radius, int borderWidth, int borderColor) throws Exception {
		ColorDrawable cd = new ColorDrawable();
		// Initialize2 takes colour, corner radius, border width and border colour in that order.
		cd.Initialize2(color, radius, borderWidth, borderColor);
		return cd;
	}

	// Gives the checkbox the two asset images as its box: onAsset when checked, offAsset otherwise,
	// both scaled to size x size pixels.
	public static String _setcheckboximages(BA ba, CompoundButtonWrapper.CheckBoxWrapper chk, String offAsset,
			String onAsset, int size) throws Exception {
		StateListDrawable sld = new StateListDrawable();
		// The checked state is added before the empty state set, because a StateListDrawable uses
		// the first matching entry and the empty set matches every state.
		sld.addState(new int[]{android.R.attr.state_checked}, _assetdrawable(onAsset, size));
		sld.addState(new int[]{}, _assetdrawable(offAsset, size));
		((CompoundButton) chk.getObject()).setButtonDrawable(sld);
		return "";
	}

	private static BitmapDrawable _assetdrawable(String asset, int size) throws Exception {
		Bitmap bmp;
		// open throws when the asset is missing, and try-with-resources closes the stream after
		// decoding.
		try (InputStream in = BA.applicationContext.getAssets().open(asset)) {
			bmp = BitmapFactory.decodeStream(in);
		}
		// A size of 0 or less keeps the image's own pixel size.
		if (size > 0)
			bmp = Bitmap.createScaledBitmap(bmp, size, size, true);
		BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), bmp);
		d.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
		return d;
	}

	// Applies the orientation preference when it names portrait or landscape; any other value
	// leaves the orientation as it is.
	public static String setup(BA ba) throws Exception {
		Activity act = ba.activity;
		if (act == null)
			return "";
		String mode = starter._preferencemanager.GetString("rbtOrientationModus");
		// The preference holds the text of the chosen option in the current language, so it is
		// compared with the translated words.
		if (mode.equals(starter._language.getString("Portrait")))
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else if (mode.equals(starter._language.getString("Landscape")))
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		return "";
	}
}
