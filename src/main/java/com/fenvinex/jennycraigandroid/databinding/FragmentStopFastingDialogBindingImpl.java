/*
 * Puts the three string values of the stop-fasting sheet into their text views. Each setter stores
 * its value, sets its own dirty bit under the lock and requests a rebind. executeBindings then
 * takes the bits and rewrites only the text views whose mask they hit. Nothing is observed, and
 * there is no included binding.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Writes the title and the start and stop dates.
 */
public class FragmentStopFastingDialogBindingImpl extends FragmentStopFastingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include, so there is no include table.
        sIncludes = null;
        // Slots 4 to 7 come from ids. Slots 1 to 3 are the title, start and stop text views and
        // slot 0 is the root; the constructor clears the tags on all four.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.edit_start_date_view, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.edit_stop_date_view, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.cta_button, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.dont_show_again_button, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStopFastingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStopFastingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has no case.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        this.startDateTextView.setTag(null);
        this.stopDateTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks (0xc, 0x9, 0xa), so an invalidation writes all three
                // texts.
                mDirtyFlags = 0x8L;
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
        // There is no included binding, so only this object's bits decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false; a non-String value for a known id throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (com.fenvinex.jennycraigandroid.BR.startDate == variableId) {
            setStartDate((java.lang.String) variable);
        }
        else if (com.fenvinex.jennycraigandroid.BR.stopDate == variableId) {
            setStopDate((java.lang.String) variable);
        }
        else if (com.fenvinex.jennycraigandroid.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartDate(@Nullable java.lang.String StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            // 0x1 is only in mask 0x9, so only the start text is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.startDate);
        super.requestRebind();
    }
    @Override
    public void setStopDate(@Nullable java.lang.String StopDate) {
        this.mStopDate = StopDate;
        synchronized(this) {
            // 0x2 is only in mask 0xa, so only the stop text is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.stopDate);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x4 is only in mask 0xc, so only the title is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no local fields, no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setter called during this pass marks
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String startDate = mStartDate;
        java.lang.String stopDate = mStopDate;
        java.lang.String title = mTitle;
        // Example: setTitle marks 0x4, and 0x4 & 0xc = 0x4, while 0x4 & 0x9 = 0 and 0x4 & 0xa = 0,
        // so only the title is written.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTextView, startDate);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopDateTextView, stopDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startDate
        flag 1 (0x2L): stopDate
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
