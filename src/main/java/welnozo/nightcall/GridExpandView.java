package welnozo.nightcall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/*
 GridView that can measure itself to the full height of its content.
 */

public class GridExpandView extends GridView {
    /**
     * Set through setExpanded. False keeps normal GridView measuring.
     */
    public boolean expanded = false;


    public GridExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridExpandView(Context context) {
        super(context);
    }

    /*
     When expanded, measure with a very large AT_MOST height so every row is laid out.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // 536870911 equals Integer.MAX_VALUE >> 2, so it fits the size bits of a MeasureSpec
            // and leaves the mode bits free.
            int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams para = getLayoutParams();
            // Stores the full measured height so the parent keeps it. This assumes layout params
            // are already set.
            para.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Does not request a layout, so a change applies on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

}
