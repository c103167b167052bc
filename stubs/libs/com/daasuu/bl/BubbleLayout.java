// Stand-in for BubbleLayout: a FrameLayout that holds its arrow direction and keeps room for
// the arrow on that side with padding; it draws no bubble.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;
    private final int arrowSize;
    private final int[] basePadding = new int[4];

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Arrow size is always 8 dp rounded to pixels; unlike the library, no layout attribute for
        // the arrow's size is read here.
        arrowSize = Math.round(8 * context.getResources().getDisplayMetrics().density);
        basePadding[0] = getPaddingLeft();
        basePadding[1] = getPaddingTop();
        basePadding[2] = getPaddingRight();
        basePadding[3] = getPaddingBottom();
        applyArrowPadding();
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        applyArrowPadding();
    }

    public int getArrowSize() {
        return arrowSize;
    }

    private void applyArrowPadding() {
        int[] padding = basePadding.clone();
        switch (arrowDirection) {
            case LEFT:
            case LEFT_CENTER:
                padding[0] += arrowSize;
                break;
            case TOP:
            case TOP_CENTER:
                padding[1] += arrowSize;
                break;
            case RIGHT:
            case RIGHT_CENTER:
                padding[2] += arrowSize;
                break;
            default:
                padding[3] += arrowSize;
                break;
        }
        setPadding(padding[0], padding[1], padding[2], padding[3]);
    }
}
