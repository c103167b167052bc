/*
 * Binds the update-info layout: mapBindings fills 20 slots with the root frame layout (0), the
 * progress bar (1), the included header's binding (2) and the views found by id (3 to 19). Two
 * local fields are observed, the header (0) and the view model's loading LiveData (1); their
 * changes, setViewModel and invalidateAll set bits in mDirtyFlags. executeBindings takes and
 * clears those bits, rebinds the progress bar when any bit but the header's is set, and then runs
 * the header's own bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the progress bar in step with the view model's loading LiveData. The screen sets
 * the header title itself.
 */
public class ActivityUpdateInfoBindingImpl extends ActivityUpdateInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 binding slots; the entry says the view at slot 0 holds an include of
        // include_jc_header, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {2},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Each id gets a fixed slot; the progress bar has no entry, because it is found through
        // its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_edit_email_parent, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_new_email, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_change_email_code, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_change_email_code, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_change_password_parent, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_old_password, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_ic_password_visibility_old, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_new_password, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_ic_password_visibility_new, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_confirm_password, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_ic_password_visibility_confirm, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_country_change_parent, 14);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_selected_country_name, 15);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_names_change_parent, 16);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_field_header, 17);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_field_value, 18);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_update_data, 19);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityUpdateInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching the two cases of onFieldChange. The
        // casts take slots in the parent's parameter order, not in slot order, so each slot number
        // must agree with the id table above.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            );
        // Links the header to this binding, so a rebind the header requests is routed here and is
        // carried out by executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the views bind once even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 falls inside the 0xe mask, so the progress bar is rebound; the header
                // keeps its own flags, which is why it is invalidated separately.
                mDirtyFlags = 0x8L;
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
        // A header with work left counts as pending here too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; for any other id the method returns false so the caller can
        // tell that nothing was set.
        if (com.fenvinex.jennycraigandroid.BR.viewModel == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass re-read the LiveData from the new model, which also drops
            // the old model's LiveData when the new one differs or is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations in the header observe only once it has a lifecycle owner, so the
        // owner is passed down as well.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones used at registration: 0 for the header, and 1 for the
        // LiveData passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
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
    private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == com.fenvinex.jennycraigandroid.BR._all) {
            synchronized(this) {
                    // Bit 1 marks a loading-visibility change; returning true makes a rebind
                    // follow.
                    mDirtyFlags |= 0x2L;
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
            // Clearing under the lock means that a change arriving during this pass sets fresh
            // bits and gets its own pass.
            mDirtyFlags = 0;
        }
        com.fenvinex.jennycraigandroid.view.ui.home.settings.updateDetails.UpdateInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;

        // 0xe covers bits 1 to 3. For example, a LiveData change leaves 0x2, and 0x2 & 0xe is 2,
        // so the progress bar is rebound; a header-only change leaves 0x1, and 0x1 & 0xe is 0, so
        // only the header runs.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // Registering null drops any listener on a previous LiveData, so a cleared model
                // stops updating this binding.
                updateLiveDataRegistration(1, viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter observes the LiveData itself; a null model passes null and leaves the view as it is.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.progressBar, viewModelLoadingVisibility);
        }
        // Runs on every pass, after the progress bar, whatever bits were set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.getLoadingVisibility()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
