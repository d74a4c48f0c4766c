// Stand-in for the B4A core library's GradientDrawable wrapper: a colour gradient with a corner radius.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.GradientDrawable.Orientation;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
	// A null orientation leaves Android's own default direction.
	public void Initialize(Orientation orientation, int[] colors) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		if (orientation != null)
			d.setOrientation(orientation);
		d.setColors(colors);
		setObject(d);
	}

	public void setCornerRadius(float radius) {
		getObject().setCornerRadius(radius);
	}
}
