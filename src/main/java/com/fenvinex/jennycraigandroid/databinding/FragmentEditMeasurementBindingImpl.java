/*
 * Concrete binding for the edit-measurement layout. It resolves fourteen view slots in a single
 * pass, wires the included header in as a nested binding, and writes the date string and a fixed
 * header title into the views. Changes are tracked in the mDirtyFlags bit set: 0x1 is the header,
 * 0x2 the date and 0x4 a full invalidation. Setters and invalidateAll set bits and request a
 * rebind, and executeBindings later takes and clears the bits under the lock and applies only the
 * writes those bits cover. Each pass also runs the header binding's own bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Sets the header title and writes date into the date row.
 */
public class FragmentEditMeasurementBindingImpl extends FragmentEditMeasurementBinding {

    /**
     * Tells mapBindings that slot 2 of the 14-slot array holds the include_jc_header layout,
     * placed directly inside the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {2},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Maps view ids to slots 3 through 13. Slots 0 (root) and 1 (date TextView) are not in
        // this map, and the constructor clears their tags once they are resolved.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_bust_chest, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_bust_chest, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_waist, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_waist, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_abdomen, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_abdomen, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_hips, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_hips, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_submit_measurement, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_added_icon, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_tick_added, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentEditMeasurementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 14 slots, which the private
        // constructor then casts field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEditMeasurementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the maps above. For example, slot 8 is et_abdomen in
        // sViewsWithIds and is passed as etAbdomen, and slot 2 is the include passed as header.
        // The literal 1 is the single observable local field, the header.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the header as a nested binding of this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the slot has been resolved, the tag is cleared on the root and on the date view.
        this.mboundView0.setTag(null);
        this.editDateTextView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first executeBindings writes both the title
        // and the date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the all-ones starting value with
                // just 0x4, which covers both the title and date writes.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the header as well, so that its own bindings also run again on the next
        // pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the one used by the setters and by executeBindings, so the check
            // reads a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.date is accepted here. Any other id returns false. A non-String value makes the
        // cast throw, while null is accepted.
        if (com.fenvinex.jennycraigandroid.BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            // Uses the same lock as executeBindings, so the bit is either seen by a pass that is
            // running or kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding, which is itself Observable, that date changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.date);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the header so that any lifecycle-aware values it observes follow
        // the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, the only field counted by the constructor. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        // Only a whole-object change (_all) sets 0x1 and counts as handled. A change to a single
        // field of the header returns false.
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
            // Copy and clear under the lock. A setter that runs during this pass then leaves its
            // bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        if ((dirtyFlags & 0x4L) != 0) {
            // The title is a fixed string resource, so it is set only on a full invalidation.
            this.header.setHeaderText(getRoot().getResources().getString(com.fenvinex.jennycraigandroid.R.string.header_edit_measurements));
        }
        // 0x6 is date plus full. After a single setDate, dirtyFlags is 0x2: 0x2 & 0x4 is 0, so the
        // title is skipped, while 0x2 & 0x6 is not 0, so the date is written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDateTextView, date);
        }
        // This runs on every pass whatever bits are set, so header changes flagged only by 0x1 are
        // still applied here.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): date
        flag 2 (0x4L): null
    flag mapping end*/
}
