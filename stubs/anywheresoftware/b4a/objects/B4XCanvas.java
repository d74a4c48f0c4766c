// Stand-in for the B4A XUI library's B4XCanvas: draws on a bitmap of a view's size.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XCanvas {
	private Bitmap bitmap;
	private Canvas canvas;
	private B4XRect targetRect;

	/**
	 * The drawing goes onto an off-screen bitmap in this stub, so it never shows on the view. The
	 * XUI B4XCanvas draws onto the panel itself, and the result appears there after Invalidate.
	 */
	public void Initialize(B4XViewWrapper view) {
		View v = (View) view.getObject();
		int w = CanvasWrapper.viewSize(v, true), h = CanvasWrapper.viewSize(v, false);
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		targetRect = new B4XRect();
		targetRect.Initialize(0, 0, w, h);
	}

	public B4XRect getTargetRect() {
		return targetRect;
	}

	private static Paint paint(B4XViewWrapper.B4XFont font) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(font.ToNativeFont());
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, font.getSize(),
				BA.applicationContext.getResources().getDisplayMetrics()));
		return p;
	}

	// Bounds of the text drawn with its baseline at y = 0 (top is negative above the baseline).
	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		Rect r = new Rect();
		paint(font).getTextBounds(text, 0, text.length(), r);
		B4XRect res = new B4XRect();
		res.Initialize(r.left, r.top, r.right, r.bottom);
		return res;
	}

	public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
		Paint p = paint(font);
		p.setColor(color);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
				bitmap.copy(Bitmap.Config.ARGB_8888, false));
	}

	public void Release() {
		canvas = null;
		if (bitmap != null)
			bitmap.recycle();
		bitmap = null;
	}

	public static class B4XRect {
		private float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getTop() {
			return top;
		}

		public float getHeight() {
			return bottom - top;
		}

		public float getCenterX() {
			return (left + right) / 2;
		}

		public float getCenterY() {
			return (top + bottom) / 2;
		}
	}
}
