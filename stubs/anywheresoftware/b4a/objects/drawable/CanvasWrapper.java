// Stand-in for the B4A core library's Canvas (CanvasWrapper) with its Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper {
	public Canvas canvas;

	// Draws on a new bitmap of the view's size (its layout size before the first layout pass, at least 1x1).
	public void Initialize(View view) {
		// Unlike B4A, whose Canvas takes over the view's background (drawing the old background
		// onto a new bitmap of the view's size and showing that bitmap on the view), this stub
		// only makes a detached bitmap, so nothing drawn here appears on the view.
		Initialize2(Bitmap.createBitmap(viewSize(view, true), viewSize(view, false), Bitmap.Config.ARGB_8888));
	}

	public void Initialize2(Bitmap mutableBitmap) {
		canvas = new Canvas(mutableBitmap);
	}

	public void DrawDrawable(Drawable drawable, Rect destRect) {
		Rect old = drawable.copyBounds();
		drawable.setBounds(destRect);
		drawable.draw(canvas);
		drawable.setBounds(old);
	}

	// Width in pixels of the text at the given text size (same unit as a view's text size).
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				BA.applicationContext.getResources().getDisplayMetrics()));
		return paint.measureText(text);
	}

	// A view's pixel size: its laid-out size, else its layout-params size, else its measured size; at least 1.
	public static int viewSize(View v, boolean width) {
		int size = width ? v.getWidth() : v.getHeight();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (size <= 0 && lp != null)
			size = width ? lp.width : lp.height;
		if (size <= 0)
			size = width ? v.getMeasuredWidth() : v.getMeasuredHeight();
		return Math.max(1, size);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
