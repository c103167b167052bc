/*
 * Concrete binding for the training layout: it looks up six views by id, three ImageViews and
 * three TextViews, under a root LinearLayout and passes them to the parent's constructor. It
 * declares no variables and observes nothing, so its only state is a dirty bit that invalidateAll
 * sets and executeBindings clears without touching a view.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The layout has no expressions, so executeBindings has nothing to write.
 */
public class LayoutTrainingBindingImpl extends LayoutTrainingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root, so these six ids fill slots 1 to 6 and the
        // array size passed to mapBindings is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.imageView, 1);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.textView2, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.imageView8, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.textView3, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_all_videos, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_arrow, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTrainingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutTrainingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: images come first as slots 1, 3 and 6, then
        // texts as 2, 4 and 5; a wrong index of the same type still compiles.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Starts with the single dirty bit set, so hasPendingBindings reports true until the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // the layout declares no variables
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
