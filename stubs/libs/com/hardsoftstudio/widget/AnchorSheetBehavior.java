// Stand-in for AnchorSheetBehavior: a CoordinatorLayout behaviour for a bottom sheet with a
// state (the numbers the app uses: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden,
// 6 anchored). Setting a new state calls the callback and places the sheet: expanded at the
// top, anchored half-way, collapsed showing the peek height, hidden below the parent. It does
// not follow drags.
package com.hardsoftstudio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHOR = 6;

    public abstract static class AnchorSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private boolean hideable;
    private float anchorPoint = 0.5f;
    private AnchorSheetCallback callback;
    private V sheet;

    public AnchorSheetBehavior() {
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behaviour of a view placed in a CoordinatorLayout with this behaviour. */
    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior =
                ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorSheetBehavior");
        }
        AnchorSheetBehavior<V> sheetBehavior = (AnchorSheetBehavior<V>) behavior;
        sheetBehavior.sheet = view;
        return sheetBehavior;
    }

    public int getState() {
        return state;
    }

    /** Moves the sheet to this state; a change is reported to the callback. */
    public void setState(int newState) {
        if (newState == STATE_HIDDEN && !hideable) {
            return;
        }
        if (newState == state) {
            return;
        }
        state = newState;
        if (sheet != null) {
            placeSheet(sheet);
            if (callback != null) {
                callback.onStateChanged(sheet, newState);
            }
        }
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
        if (sheet != null && state == STATE_COLLAPSED) {
            placeSheet(sheet);
        }
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    /** Where the anchored sheet's top sits, as a fraction of the parent's height from the top. */
    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public void setAnchorSheetCallback(AnchorSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        sheet = child;
        placeSheet(child);
        return true;
    }

    private void placeSheet(V child) {
        View parent = (View) child.getParent();
        if (parent == null) {
            return;
        }
        int parentHeight = parent.getHeight();
        int top;
        switch (state) {
            case STATE_EXPANDED:
                top = 0;
                break;
            case STATE_ANCHOR:
                top = Math.round(parentHeight * anchorPoint);
                break;
            case STATE_HIDDEN:
                top = parentHeight;
                break;
            case STATE_COLLAPSED:
                top = parentHeight - peekHeight;
                break;
            default:
                return;
        }
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        if (callback != null && parentHeight > 0) {
            float collapsedTop = parentHeight - peekHeight;
            float offset = collapsedTop == 0 ? 0f : (collapsedTop - top) / collapsedTop;
            callback.onSlide(child, offset);
        }
    }
}
