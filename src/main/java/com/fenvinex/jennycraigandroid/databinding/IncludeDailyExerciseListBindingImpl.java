/*
 * Maps the exercise list layout and keeps the edit label's text in step with editMode. setEditMode
 * or setVariable records the value, marks a bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock. It rewrites the label when editMode changed or everything is
 * invalid. The layout has no included layouts and no observed fields.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Switches the edit label between Edit and Done. Bit 0 is editMode and bit 1 stands for
 * every view.
 */
public class IncludeDailyExerciseListBindingImpl extends IncludeDailyExerciseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four slots: 0 is the root, 1 is the label found through its binding tag, and 2 and 3 are
        // the views keyed by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.container_daily_exercise, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_selfmonitor_activities, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeDailyExerciseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeDailyExerciseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The label was found by its tag, so the tag is cleared once it is mapped.
        this.tvEditDailyActivities.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit alone forces the label to be rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than editMode returns false; a non-Boolean value throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (com.fenvinex.jennycraigandroid.BR.editMode == variableId) {
            setEditMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditMode(@Nullable java.lang.Boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.editMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared (count 0 above), so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean editMode = mEditMode;
        // 0x3 is bits 0 and 1. setEditMode(true) leaves 0x1, so the label reads Done. After
        // invalidateAll, the flags are 0x2 and editMode is still null, which gives Edit.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null editMode reads as false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEditDailyActivities, androidx.databinding.ViewDataBinding.safeUnbox(editMode) ? "Done" : "Edit");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editMode
        flag 1 (0x2L): null
    flag mapping end*/
}
