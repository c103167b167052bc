/*
 * Maps the 17 slots of the weight layout, including an included upsell layout, and keeps that
 * nested binding in step with this one. setShowScaleUpSell stores the flag, sets bit 0x2 and asks
 * for a rebind. executeBindings forwards the flag to upsellLayout when bit 0x2 or 0x4 is set, then
 * runs the nested binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * act on both bindings, so the pair behaves as one.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Passes showScaleUpSell to the included scale offer card.
 */
public class FragmentProgressWeightBindingImpl extends FragmentProgressWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 17 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The view in slot 1 includes item_progress_scale_upsell, whose binding is stored in slot
        // 14; that is why 14 has no entry in sViewsWithIds.
        sIncludes.setIncludes(1, 
            new String[] {"item_progress_scale_upsell"},
            new int[] {14},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.item_progress_scale_upsell});
        // Mapped ids fill slots 2 to 13, 15 and 16, around the include's slot 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_progress_month, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.view_start_weight, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_progress_starting_weight, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.view_goal_weight, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_progress_goal_weight, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_label_weight, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_progress_last_weight_in, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_weight_unit, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_weight_status_progress, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_progress_weight_loss, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_progress_status, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progress_weight_chart, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.imageView_add_weight_history, 15);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_weight_history, 16);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProgressWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the include's parent at 1 and the rest from the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentProgressWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, which onFieldChange treats as upsellLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (com.github.mikephil.charting.charts.LineChart) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.fenvinex.jennycraigandroid.databinding.ItemProgressScaleUpsellBinding) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.upsellLayout);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is not in sViewsWithIds, so its binding tag is cleared here once the view is
        // located.
        this.clProgressWeightParent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x4. That bit is inside the 0x6 mask, so the
        // first pass pushes the default false to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full refresh reaches the card's own
        // expressions.
        upsellLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding's pending work counts as this binding's.
        if (upsellLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable is cast to Boolean and unboxed, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException. Any other id returns false.
        if (com.fenvinex.jennycraigandroid.BR.showScaleUpSell == variableId) {
            setShowScaleUpSell((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowScaleUpSell(boolean ShowScaleUpSell) {
        this.mShowScaleUpSell = ShowScaleUpSell;
        synchronized(this) {
            // Bit 0x2 marks the flag as changed; setting the same value again still causes a pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.showScaleUpSell);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner for its own LiveData observation.
        upsellLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, holding upsellLayout; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUpsellLayout((com.fenvinex.jennycraigandroid.databinding.ItemProgressScaleUpsellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpsellLayout(com.fenvinex.jennycraigandroid.databinding.ItemProgressScaleUpsellBinding UpsellLayout, int fieldId) {
        // Only an _all notice sets bit 0x1 and returns true. 0x1 lies outside the 0x6 mask, so
        // that pass only reruns the nested binding.
        if (fieldId == com.fenvinex.jennycraigandroid.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock keeps a bit set during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showScaleUpSell = mShowScaleUpSell;
        // Mask 0x6 covers the flag bit and the invalidate bit. For example, dirtyFlags 0x1 gives
        // 0x1 & 0x6 = 0, so the flag is not forwarded again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.upsellLayout.setShowScaleUpSell(showScaleUpSell);
        }
        // Runs the nested binding's pending pass now, so the card is updated in the same frame as
        // this binding.
        executeBindingsOn(upsellLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upsellLayout
        flag 1 (0x2L): showScaleUpSell
        flag 2 (0x4L): null
    flag mapping end*/
}
