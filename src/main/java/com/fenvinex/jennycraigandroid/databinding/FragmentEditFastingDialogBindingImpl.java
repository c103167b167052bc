/*
 * Maps the edit-fasting views into five slots and keeps the two text fields and the progress bar
 * in step with hours, minutes and isLoading. Each setter sets its own bit (0x1, 0x2, 0x4) and asks
 * for a rebind. executeBindings takes and clears the bits under the lock and writes only the views
 * they select. A full invalidation (0x8), set by invalidateAll in the constructor, writes every
 * view and installs the text watchers. From then on, each edit comes back through setHours or
 * setMinutes.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * hours and minutes go into their fields and come back through text watchers; isLoading
 * shows the progress bar over the button.
 */
public class FragmentEditFastingDialogBindingImpl extends FragmentEditFastingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button maps by id, to slot 4; slots 1 to 3 hold the fields and the progress
        // bar, and slot 0 the root.
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.cta_button, 4);
    }
    /**
     * The root LinearLayout in slot 0, held here because the parent has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Installed on hoursEditText only on a pass with bit 0x8; until the first pass runs, edits are
     * not written back.
     */
    private androidx.databinding.InverseBindingListener hoursEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hours: the text typed into hoursEditText is written back to it.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(hoursEditText);
            setHours(callbackArg_0);
        }
    };
    /**
     * Installed on minutesEditText only on a pass with bit 0x8.
     */
    private androidx.databinding.InverseBindingListener minutesEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of minutes: the text typed into minutesEditText is written back to it.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(minutesEditText);
            setMinutes(callbackArg_0);
        }
    };

    public FragmentEditFastingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills five slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEditFastingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in parameter order: button 4, hours 1, minutes 2, progress bar 3. The 0
        // is the observed-field count.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the layout gave these views so mapBindings could find them.
        this.hoursEditText.setTag(null);
        this.minutesEditText.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root so DataBindingUtil can map the view back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, and the only one that installs the text
                // watchers.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id goes to its own setter; for an unknown id nothing is set and false is returned.
        if (com.fenvinex.jennycraigandroid.BR.hours == variableId) {
            setHours((java.lang.String) variable);
        }
        else if (com.fenvinex.jennycraigandroid.BR.minutes == variableId) {
            setMinutes((java.lang.String) variable);
        }
        else if (com.fenvinex.jennycraigandroid.BR.isLoading == variableId) {
            // The value must be a non-null Boolean: the cast and the unboxing into setIsLoading
            // fail otherwise.
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHours(@Nullable java.lang.String Hours) {
        // The watcher also calls this on each edit. The pass that follows writes the same text
        // back, and TextViewBindingAdapter.setText leaves the field alone when the text is
        // unchanged.
        this.mHours = Hours;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.hours);
        super.requestRebind();
    }
    @Override
    public void setMinutes(@Nullable java.lang.String Minutes) {
        this.mMinutes = Minutes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.minutes);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        // Stored before bit 0x4 is set, so the pass that sees the bit reads this value.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.isLoading);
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
        // Takes and clears the bits in one locked step, so an edit during this pass sets them
        // again for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hours = mHours;
        java.lang.String minutes = mMinutes;
        boolean isLoading = mIsLoading;
        // 0x9 means hours or a full invalidation. Example: an edit calls setHours, the bits become
        // 0x1, and 0x1 & 0x9 is nonzero, so hoursEditText is set; 0x1 & 0xa and 0x1 & 0xc are 0,
        // so the minutes field and the progress bar are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hoursEditText, hours);
        }
        // 0xa means minutes or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutesEditText, minutes);
        }
        // 0xc means isLoading or a full invalidation; BindingConversions turns the flag into a
        // visibility value.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progressBar.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(isLoading));
        }
        // Runs on the first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            // The watchers are set once; they write each edit back into its variable.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hoursEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hoursEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.minutesEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, minutesEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hours
        flag 1 (0x2L): minutes
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): null
    flag mapping end*/
}
