/*
 * Binds the self-monitoring layout to a SelfMonitorViewModel so that the progress bar follows the
 * model's LiveData<Integer> of loading visibility, while the other fifteen views are only looked
 * up and handed to the parent. Three dirty bits say why a pass is due: 0x2 when setViewModel runs,
 * 0x1 when the observed LiveData changes through onFieldChange, and 0x4 from invalidateAll.
 * executeBindings takes and clears the bits under the instance lock, reads the LiveData from the
 * current model, registers it as observed field 0 and passes it to the setMutableVisibility
 * adapter.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the progress bar in step with the view model's loading LiveData.
 */
public class NewSelfMonitorFragmentBindingImpl extends NewSelfMonitorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 2 to 16. Slot 0 is the root and slot 1 the progress bar, which carries an
        // expression and is found by its binding tag, giving the array size of 17 below.
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rl_self_monitor_header, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_selected_date, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_previous_date, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_selected_date, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_header_arrow, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_next_date, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_email_pdf, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_rejuvenation_progress, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progress_rejuvenation, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progress_rejuvenation2, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rejuvenation_moon_shine_btn, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_rejuvenation_timer, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_dots, 14);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tabs, 15);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.viewpager, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewSelfMonitorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewSelfMonitorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field. Slots go over in the parent's parameter order, so
        // bindings[1] becomes progressBar and bindings[2] becomes rlSelfMonitorHeader; same-typed
        // views swapped here would still compile.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (com.timqi.sectorprogressview.ColorfulRingProgressView) bindings[10]
            , (com.timqi.sectorprogressview.ColorfulRingProgressView) bindings[11]
            , (com.sackcentury.shinebuttonlib.ShineButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (com.fenvinex.jennycraigandroid.utils.CustomViewPager) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both views that mapBindings found by binding tag, the root and the progress bar, get
        // their tags cleared.
        this.progressBar.setTag(null);
        setRootTag(root);
        // Begins with bit 0x4, so a first pass runs before any model is set and gives the adapter
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and a value that is not a
        // SelfMonitorViewModel throws ClassCastException at the cast.
        if (com.fenvinex.jennycraigandroid.BR.viewModel == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel ViewModel) {
        // Stored before the bit is set, so the pass it triggers reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        // LiveData changes arrive as BR._all; returning true makes the base class schedule a
        // rebind, and other field ids are ignored.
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
            // Taking and clearing the bits in one locked step means a bit set after this point
            // waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mViewModel keeps the pass on a single model even if setViewModel runs
        // meanwhile.
        com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;

        // Mask 0x7 takes all three bits: if only the LiveData changed, 0x1 & 0x7 = 0x1, so the
        // LiveData is read and registered again from the current model.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // Putting a new LiveData, or null when there is no model, into slot 0 drops the
                // observer on the old one.
                updateLiveDataRegistration(0, viewModelLoadingVisibility);
        }
        // Uses the same mask, so the adapter runs in every pass that re-read the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter observes the LiveData itself; a null model passes null and leaves the view as it is.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.progressBar, viewModelLoadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoadingVisibility()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
