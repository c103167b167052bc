/*
 * Connects the fragment_update_progress_weight views to their binding fields and keeps the
 * included header's text in step with mHeaderText. Construction maps the view tree once into a
 * 14-slot array, hands the slots to the base constructor and requests a full rebind. Setters and
 * header changes set bits in mDirtyFlags under a lock; executeBindings takes and clears them,
 * forwards the text only when its bits are set, then runs the header's own pending bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentUpdateProgressWeightBindingImpl extends FragmentUpdateProgressWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view in slot 1, and its binding object is stored in slot 2,
        // which becomes the header field.
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {2},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Maps view ids to slots 3 through 13; for example R.id.ll_exercise_duration goes to slot
        // 4, which the private constructor casts to LinearLayout and passes as llExerciseDuration.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362806, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_exercise_duration, 4);
        sViewsWithIds.put(2131362691, 5);
        sViewsWithIds.put(2131362078, 6);
        sViewsWithIds.put(2131362921, 7);
        sViewsWithIds.put(2131362263, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_date_label_label, 9);
        sViewsWithIds.put(2131362800, 10);
        sViewsWithIds.put(2131362765, 11);
        sViewsWithIds.put(2131362265, 12);
        sViewsWithIds.put(2131362226, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUpdateProgressWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateProgressWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot chosen above and each position must match the base
        // constructor's parameter order; the 1 is the one observed field, the header, seen as
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Registers the header so its property changes arrive in onFieldChange.
        setContainedBinding(this.header);
        this.llScreenView.setTag(null);
        // Slot 0 holds the root FrameLayout, kept privately because no public field exposes it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag field is set to all ones once super returns; this call replaces that with the
        // invalidateAll bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x4 alone already makes executeBindings push
                // the header text.
                mDirtyFlags = 0x4L;
        }
        // The included header keeps its own dirty state, so it is invalidated separately.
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
        // 11 is the same id that setHeaderText reports through notifyPropertyChanged; any other id
        // returns false.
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
        // Copying and clearing the flags under one lock means a flag set later during this method
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerText = mHeaderText;
        // 0x6 covers the HeaderText bit 0x2 and the invalidateAll bit 0x4: after invalidateAll the
        // flags are 0x4 and 0x4 & 0x6 is nonzero, so the text is pushed, while a header-only
        // change (0x1) gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setHeaderText(headerText);
        }
        // Updates the header's views in the same pass as this binding.
        executeBindingsOn(header);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): HeaderText
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
