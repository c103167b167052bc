/*
 * Maps the header layout and writes its two variables to the views: headerText to the title and
 * btnDrawable to the action button image. Each setter stores its value, sets its own bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock, then updates each
 * view only when its bit or the full-invalidation bit is set. Parent layouts reach this binding
 * through their header field and run its pass from their own.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Writes the title text and the action button drawable. Bit 0 is headerText, bit 1 is
 * btnDrawable and bit 2 stands for every view.
 */
public class IncludeJcHeaderBindingImpl extends IncludeJcHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four slots: 0 is the root, 1 is the title and 2 the button (both found by binding tag),
        // and 3 is the back arrow, the only view keyed by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_header_arrow, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public IncludeJcHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeJcHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arrow in slot 3 is passed first to match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeaderText.setTag(null);
        this.ivHeaderButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone triggers both view updates on the next pass.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id; a value of the wrong type throws ClassCastException at
        // its cast.
        boolean variableSet = true;
        if (com.fenvinex.jennycraigandroid.BR.headerText == variableId) {
            setHeaderText((java.lang.String) variable);
        }
        else if (com.fenvinex.jennycraigandroid.BR.btnDrawable == variableId) {
            setBtnDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable java.lang.String HeaderText) {
        this.mHeaderText = HeaderText;
        // Set under the lock because executeBindings reads and clears the flags in one locked
        // step.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.headerText);
        super.requestRebind();
    }
    @Override
    public void setBtnDrawable(@Nullable android.graphics.drawable.Drawable BtnDrawable) {
        this.mBtnDrawable = BtnDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.btnDrawable);
        super.requestRebind();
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
        java.lang.String headerText = mHeaderText;
        android.graphics.drawable.Drawable btnDrawable = mBtnDrawable;
        // 0x5 is bits 0 and 2, and 0x6 is bits 1 and 2. setBtnDrawable alone leaves 0x2, which
        // skips the title (0x2 & 0x5 = 0) and updates the button. The 0x4 left by invalidateAll
        // passes both tests.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeaderText, headerText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null drawable leaves the button image as it is.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setImageResource(this.ivHeaderButton, btnDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerText
        flag 1 (0x2L): btnDrawable
        flag 2 (0x4L): null
    flag mapping end*/
}
