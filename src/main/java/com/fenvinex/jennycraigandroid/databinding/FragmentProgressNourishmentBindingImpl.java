/*
 * Maps the ten slots of the nourishment layout into the abstract binding's view fields. The root
 * NestedScrollView sits at slot 0, and the nine id-mapped views at slots 1 to 9. Dirty tracking
 * uses a single bit. invalidateAll sets it, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The layout has no expressions, so executeBindings has nothing to write.
 */
public class FragmentProgressNourishmentBindingImpl extends FragmentProgressNourishmentBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers below must match the casts in the private constructor; for example slot 7 is
     * cast to BarChart.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_progress_month_nourishment, 1);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_progress_rejuvenation, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_rejuvenation_data, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_average_rejuvenation, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_average_rejuvenation, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_rejuvenation_bar_chart, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rejuvenation_bar, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_rejuvenation_details, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_no_rejuvenation_message, 9);
    }
    /**
     * Root scroll view, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProgressNourishmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 and nine mapped ids at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentProgressNourishmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because nothing observable is bound in this layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.github.mikephil.charting.charts.BarChart) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so looking up the binding for that view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x1, so hasPendingBindings is true until the
        // first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is all the state there is; assigning it marks the whole layout
                // stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidate and the pass that clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so every change notice reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock is the pass's only effect, and it makes hasPendingBindings
            // return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
