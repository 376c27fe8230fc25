/*
 * Lays out every visible child inside one rectangle, given as percentages of this view's size and
 * set through setPosition. onMeasure caps each child at the rectangle's size, and onLayout centers
 * it within the rectangle. All children share the same rectangle, so they overlap. Until
 * setPosition is called, the rectangle fills the whole view.
 */
package welnozo.nightcall.NightWebrtcData.CallCustmView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FrameViewCustom extends ViewGroup {
    /**
     * The four fields are whole percentages from 0 to 100 of this view's width or height. Integer
     * division truncates the pixel values that come from them.
     */
    private int percHeight = 100;
    private int percX = 0;
    private int percY = 0;
    private int percWidth = 100;

    public FrameViewCustom(Context context) {
        super(context);
    }

    public FrameViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The new values are read only on the next measure and layout pass, because this method does
     * not trigger one.
     */
    public void setPosition(int percX, int percY, int percWidth,
                            int percHeight) {
        this.percX = percX;
        this.percY = percY;
        this.percWidth = percWidth;
        this.percHeight = percHeight;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        // For example, with width 1000, height 800 and setPosition(25, 10, 50, 50), the rectangle
        // is 500 by 400 at offset (250, 80).
        int childWidth = width * percWidth / 100;
        int childHeight = height * percHeight / 100;
        // Children are placed relative to this view, so its own l and t are not added.
        int childLeft = width * percX / 100;
        int childTop = height * percY / 100;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childMeasuredWidth = child.getMeasuredWidth();
                final int childMeasuredHeight = child.getMeasuredHeight();

                // In that example, a child measured at 300 by 200 is placed at left 250 + 100 =
                // 350 and top 80 + 100 = 180.
                int centeredLeft = childLeft + (childWidth - childMeasuredWidth) / 2;
                int centeredTop = childTop + (childHeight - childMeasuredHeight) / 2;
                child.layout(centeredLeft, centeredTop, centeredLeft + childMeasuredWidth, centeredTop
                        + childMeasuredHeight);
            }
        }
    }

    /**
     * Any layout manager that doesn't scroll will want this.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec, getDefaultSize returns Integer.MAX_VALUE. Otherwise it returns
        // the size the parent offers.
        int width = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        int height = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int childWidth = percWidth * width / 100;
        int childHeight = percHeight * height / 100;
        // AT_MOST lets a child be smaller than the rectangle, and onLayout then centers whatever
        // size the child chose.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);
        int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children marked GONE are neither measured nor laid out, and they take no space.
            if (child.getVisibility() != View.GONE) {
                child.measure(childWidthMeasureSpec, childheightMeasureSpec);
            }
        }
    }
}
