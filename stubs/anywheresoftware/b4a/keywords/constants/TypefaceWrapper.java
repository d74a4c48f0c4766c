// Stand-in for the B4A core's Typeface keyword (TypefaceWrapper): standard typefaces and the icon fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
	private static final String FONTAWESOME_ASSET = "fontawesome.ttf";
	private static final String MATERIALICONS_ASSET = "materialicons.ttf";
	private static Typeface fontAwesome, materialIcons;

	public static Typeface CreateNew(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}

	public static synchronized Typeface getFONTAWESOME() {
		if (fontAwesome == null && BA.applicationContext != null)
			fontAwesome = fromAsset(FONTAWESOME_ASSET);
		return fontAwesome != null ? fontAwesome : Typeface.DEFAULT;
	}

	public static synchronized Typeface getMATERIALICONS() {
		if (materialIcons == null && BA.applicationContext != null)
			materialIcons = fromAsset(MATERIALICONS_ASSET);
		return materialIcons != null ? materialIcons : Typeface.DEFAULT;
	}

	// Typeface.DEFAULT when the asset cannot be read (or before the app context is known).
	private static Typeface fromAsset(String name) {
		try {
			Typeface t = Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
			return t != null ? t : Typeface.DEFAULT;
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}
}
