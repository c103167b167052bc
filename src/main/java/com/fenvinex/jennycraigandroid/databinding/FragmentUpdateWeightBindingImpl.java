/*
 * Wires the fragment_update_weight views to their binding fields and keeps the included header's
 * text matching mHeaderText. The constructor maps the view tree once into 15 slots, passes them to
 * the base constructor and requests a full rebind. Text changes and header changes set bits in
 * mDirtyFlags under a lock; executeBindings snapshots and clears them, pushes the text when its
 * bits are set, and finally executes the header's pending bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentUpdateWeightBindingImpl extends FragmentUpdateWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include lives inside the view in slot 1, and its binding goes to slot 2, which
        // becomes the header field.
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {2},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Assigns view ids to slots 3 through 14; for example R.id.ll_add_weight_cell goes to slot
        // 4, which the private constructor casts to LinearLayout and passes as llAddWeightCell.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362806, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_add_weight_cell, 4);
        sViewsWithIds.put(2131362911, 5);
        sViewsWithIds.put(2131362809, 6);
        sViewsWithIds.put(2131362078, 7);
        sViewsWithIds.put(2131362921, 8);
        sViewsWithIds.put(2131362263, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_date_label_label, 10);
        sViewsWithIds.put(2131362800, 11);
        sViewsWithIds.put(2131362765, 12);
        sViewsWithIds.put(2131362265, 13);
        sViewsWithIds.put(2131362226, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUpdateWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indexes must agree with the slots above and positions with the base constructor's
        // parameters; R.id.txt_date_label_label maps to slot 10, which lands in txtDateLabelLabel.
        // The 1 counts the header, the single observed field, seen as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Registers the header so its property changes reach onFieldChange.
        setContainedBinding(this.header);
        this.llScreenView.setTag(null);
        // Slot 0 is the root FrameLayout, held privately since no public field exposes it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After super returns the flag field holds all ones; this call narrows it to the
        // invalidateAll bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because bit 0x4 by itself makes executeBindings
                // push the header text.
                mDirtyFlags = 0x4L;
        }
        // The header binding tracks its own dirty state and must be invalidated on its own.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 matches the id setHeaderText passes to notifyPropertyChanged; other ids are not
        // handled here and return false.
        if (11 == variableId) {
            setHeaderText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included header observes with the same lifecycle.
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
        // 0 means any property of the included header changed
        if (fieldId == 0) {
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
        // Reading and clearing the flags inside one lock keeps any flag set during the rest of
        // this method for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerText = mHeaderText;
        // The mask joins the HeaderText bit 0x2 and invalidateAll bit 0x4: a fresh binding has
        // flags 0x4, 0x4 & 0x6 is nonzero and the text is pushed, whereas a header-only change
        // (0x1) yields 0 and is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setHeaderText(headerText);
        }
        // Brings the header's views up to date in the same pass.
        executeBindingsOn(header);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): HeaderText
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
