/*
 * Concrete binding for the home dashboard layout. It has no includes and no observable fields,
 * just the isLoading flag. mDirtyFlags uses 0x1 for isLoading and 0x2 for a full invalidation.
 * setIsLoading and invalidateAll set bits and request a rebind, and executeBindings clears the
 * bits and sets the progress bar's visibility whenever either bit is set.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the progress bar while isLoading.
 */
public class FragmentHomeDashboardBindingImpl extends FragmentHomeDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Ids fill slots 2 and 3. Slot 0 (root) and slot 1 (progress bar) are not in this map, and
        // the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.view_background, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.recycler_view, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total: root, progress bar, background and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the full bit, so the first pass
                // sets the visibility from the default false.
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
        boolean variableSet = true;
        if (com.fenvinex.jennycraigandroid.BR.isLoading == variableId) {
            // Only BR.isLoading is accepted. The value is cast to Boolean and unboxed into the
            // boolean setter.
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Uses the same lock as executeBindings, so the bit cannot be lost between the copy
            // and the clear.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this Observable binding before the rebind is scheduled.
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields to observe, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock. A setIsLoading that runs during this pass keeps its
            // bit for the next one.
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        // 0x3 is isLoading or full. For example, after setIsLoading(true) dirtyFlags is 0x1, 0x1 &
        // 0x3 is not 0, and the visibility comes from
        // BindingConversions.convertBooleanToVisibility(true).
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(isLoading));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
