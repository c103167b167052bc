/*
 * Maps the six slots of the clear tracking history layout and fills the included header, setting
 * its text from R.string.settings_clear_tracking_title on the first pass after invalidation. Dirty
 * bits under synchronized(this) record a whole-header change (0x1) or a full invalidation (0x2).
 * executeBindings takes and clears them, sets the title when 0x2 was set, then runs the header's
 * bindings. Invalidation and the lifecycle owner reach the header too.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Sets the header title; the layout has no variables.
 */
public class FragmentClearTrackingHistoryBindingImpl extends FragmentClearTrackingHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the RelativeLayout root, 1 the header include, and 2 to 5 the views with
        // the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_start_date, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_starting_weight_value, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_goal_weight_value, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_confirm_clear_history, 5);
    }

    public FragmentClearTrackingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClearTrackingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] and bindings[3] go first, as etGoalWeightValue and etStartingWeightValue.
        // The count of 1 gives the header local id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.header);
        // llParentViewClearHistory is the root itself, so no other root reference is kept.
        this.llParentViewClearHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, replacing the all-ones start value when the
                // constructor runs this.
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
        // Pending work in the header also counts, so a change only in the header is still
        // reported.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables
        return true;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Other header field ids return false and set no bit.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change made during this pass for the next one.
            mDirtyFlags = 0;
        }
        // Example: invalidateAll leaves 0x2, so 0x2 & 0x2 is nonzero and the title string is read
        // from the root's resources and set.
        if ((dirtyFlags & 0x2L) != 0) {
            // The title is a fixed string resource, so it is set only on a full invalidation.
            this.header.setHeaderText(getRoot().getResources().getString(com.fenvinex.jennycraigandroid.R.string.settings_clear_tracking_title));
        }
        // Runs the header's bindings so the title reaches its view in this pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
