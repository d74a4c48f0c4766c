// Stand-in for the B4A runtime's BALayout: an AbsoluteLayout whose children sit at pixel left/top/width/height.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.keywords.Common;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
	private static float deviceScale = 1f;

	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
		Common.Density = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	// Inside a scroll view the measure spec is UNSPECIFIED; a size set in the layout params still counts then.
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null)
			return;
		int w = getMeasuredWidth(), h = getMeasuredHeight();
		if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED && lp.width >= 0)
			w = lp.width;
		if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED && lp.height >= 0)
			h = lp.height;
		setMeasuredDimension(w, h);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof AbsoluteLayout.LayoutParams) {
			AbsoluteLayout.LayoutParams a = (AbsoluteLayout.LayoutParams) p;
			return new LayoutParams(a.x, a.y, a.width, a.height);
		}
		return new LayoutParams(0, 0, p.width, p.height);
	}

	public static class LayoutParams extends AbsoluteLayout.LayoutParams {
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height, left, top);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
	}
}
