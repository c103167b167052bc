/*
 * Maps the add-water layout's eighteen slots into typed views and runs the included header's
 * bindings; no value of this layout is bound here. The dirty-flag word, guarded by
 * synchronized(this), only tells whether a pass is pending. Invalidation sets it and
 * onChangeHeader ORs in the header bit. executeBindings clears it and then executes the header.
 * Invalidation and the lifecycle owner are passed on to the header, and hasPendingBindings also
 * asks the header.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The screen sets the header title itself, so executeBindings only runs the header. Bit 0
 * is the header and bit 1 stands for every view.
 */
public class FragmentAddWaterBindingImpl extends FragmentAddWaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the FrameLayout root, 1 the included header, and 2 to 17 the views
        // with the ids below, each id fixed to one index.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_water_parent_view, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_log_water_txt, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_water_qty, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.toggle, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rb_oz, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rb_ml, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_quick_add_txt, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_quick_add_parent, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_water_unit_small, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_water_unit_medium, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_water_unit_large, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_water_unit_extra_large, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_save, 14);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_added_icon, 15);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_tick_added, 16);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progressbar_addwater, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAddWaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAddWaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. bindings[4]
        // (et_water_qty) comes first and the header at slot 1 second, and progressbar_addwater is
        // passed as a plain View. The count of 1 gives the header local id 0, which onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[17]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root is not one of the parent's fields, so only this private reference holds it; its
        // tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single 0x2 bit; because the constructor calls this, it replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables
        return true;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header on the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        // Only a whole-binding header change is recorded. Its 0x1 bit keeps hasPendingBindings
        // true until the next pass.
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
            // No bit selects any work here; clearing the word under the lock is what stops
            // hasPendingBindings from reporting this binding as pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Applies the header's own pending bindings as part of this pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
