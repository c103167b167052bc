/*
 * Binds the motivation editing layout: it maps nine slots, including an included header, and
 * forwards the headerText variable into that header. setHeaderText or setVariable records the
 * value, marks bit 1 of mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and passes the value to the header when bit 1 or the full-invalidation
 * bit 2 is set. It finally runs the header's own pass. A header change sets bit 0, which only
 * schedules a pass.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Passes headerText to the header.
 */
public class FragmentUpdateMotivationBindingImpl extends FragmentUpdateMotivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root FrameLayout, 1 is the included header, and 2 to 8 are the
        // views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_edit_moti_text, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_motivation_entry_txt, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_clear_text, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_save, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_added_icon, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_tick_added, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progressbar_motivationr, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUpdateMotivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateMotivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order: etMotivationEntryTxt is slot 3 and tvSave is slot 5. A new
        // view needs a matching id entry and argument position.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone covers every binding; executeBindings tests it through the 0x6 mask.
                mDirtyFlags = 0x4L;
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
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than headerText, so the caller can tell the variable is
        // not in this layout. A non-String value for headerText throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (com.fenvinex.jennycraigandroid.BR.headerText == variableId) {
            setHeaderText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable java.lang.String HeaderText) {
        this.mHeaderText = HeaderText;
        // The value is stored before the bit is set under the lock, so a pass that sees bit 1 also
        // reads the new text.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.headerText);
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
            mDirtyFlags = 0;
        }
        java.lang.String headerText = mHeaderText;
        // 0x6 is bits 1 and 2. setHeaderText("Tips") leaves 0x2, and 0x2 & 0x6 = 0x2, so the
        // header gets "Tips". A header-only change leaves 0x1, and 0x1 & 0x6 = 0, so this step is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setHeaderText(headerText);
        }
        // Runs after the header's text is set, so the header's own pass writes it in this same
        // pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): headerText
        flag 2 (0x4L): null
    flag mapping end*/
}
