// Stand-in for the ScrollView2D library: a view scrolling both ways over one inner panel (the content).
package flm.b4a.scrollview2d;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

// A vertical ScrollView holds a HorizontalScrollView holding the panel; the panel's Width/Height set the content size.
public class ScrollView2DWrapper extends ViewWrapper<ScrollView> {
	// width / height: the inner panel's (content) size.
	public void Initialize(BA ba, int width, int height, String eventName) {
		ScrollView sv = new ScrollView(ba.context);
		HorizontalScrollView hsv = new HorizontalScrollView(ba.context);
		hsv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(width, height));
		sv.addView(hsv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setObject(sv);
	}

	private HorizontalScrollView horizontal() {
		return (HorizontalScrollView) getObject().getChildAt(0);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) horizontal().getChildAt(0));
		return p;
	}

	public void ScrollbarsVisibility(boolean horizontal, boolean vertical) {
		horizontal().setHorizontalScrollBarEnabled(horizontal);
		getObject().setVerticalScrollBarEnabled(vertical);
	}

	// Scrolls to the end (direction 1: bottom / right) or to the start (any other direction: top / left),
	// vertically and / or horizontally.
	public void FullScroll(byte direction, boolean vertical, boolean horizontal) {
		relayout();
		ScrollView sv = getObject();
		HorizontalScrollView hsv = horizontal();
		if (vertical)
			sv.scrollTo(sv.getScrollX(), direction == 1 ? Math.max(0, hsv.getHeight() - sv.getHeight()) : 0);
		if (horizontal)
			hsv.scrollTo(direction == 1 ? Math.max(0, hsv.getChildAt(0).getWidth() - hsv.getWidth()) : 0, 0);
	}

	public int getVerticalScrollPosition() {
		return getObject().getScrollY();
	}

	public void setVerticalScrollPosition(int y) {
		relayout();
		getObject().scrollTo(getObject().getScrollX(), y);
	}

	// Goes straight to the position (the animation is left out).
	public void SmoothScrollTo(int x, int y) {
		relayout();
		horizontal().scrollTo(x, 0);
		getObject().scrollTo(getObject().getScrollX(), y);
	}

	// Scrolling is clamped to the laid-out content: a pending layout (the panel just grew) is done now.
	private void relayout() {
		View sv = getObject();
		if (sv.getWidth() > 0 && sv.isLayoutRequested()) {
			sv.measure(View.MeasureSpec.makeMeasureSpec(sv.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(sv.getHeight(), View.MeasureSpec.EXACTLY));
			sv.layout(sv.getLeft(), sv.getTop(), sv.getRight(), sv.getBottom());
		}
	}
}
