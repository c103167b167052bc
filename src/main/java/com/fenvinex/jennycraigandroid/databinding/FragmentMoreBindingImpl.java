/*
 * Wires the inflated More screen into its typed binding and ties the progress bar to the view
 * model's loading-visibility LiveData. The constructor fills 24 view slots, casts them into the
 * parent's fields and marks every bit dirty. setViewModel and LiveData change notices only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock. It then fetches the LiveData, registers it in observer slot 0 and hands
 * it to setMutableVisibility.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the progress bar in step with the view model's loading LiveData.
 */
public class FragmentMoreBindingImpl extends FragmentMoreBinding {

    /**
     * No other layouts are included here, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not looked up by id;
     * the constructor reads the root and the progress bar from bindings[0] and bindings[1].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match a cast in the private constructor; for example slot 4 is
        // cast to ImageView and slot 3 to CircleImageView, so a mismatch fails there with
        // ClassCastException.
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.fl_user_image, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_user_image, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.camera_icon, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_first_name, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_last_name, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_account_info_parent, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_more_details, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.sonic_switch_btn, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_tracker_app_connect, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_clear_tracking_history, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_dna_results, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_start_guide_pdf, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_healthy_habbits_pdf, 14);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_portion_size_chart_pdf, 15);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_grocery_guide_pdf, 16);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_flavor_enhancers_foods, 17);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_activity_video_library, 18);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_quality_of_life_survey, 19);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_privacy_policy, 20);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.version_container, 21);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_app_version, 22);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_logout, 23);
    }
    /**
     * Root view of the layout, kept so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: the root at 0, the progress bar at 1 and the mapped ids 2 through
        // 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots this binding owns, and slot 0 is used for the
        // loading LiveData. Every bindings entry is cast to the exact type the parent constructor
        // takes.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout used to mark this view for binding, once it has been located.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Forces a first pass even when no view model is ever set; in that case the adapter
        // receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with bit 0x4. That
                // bit lies inside the 0x7 mask, so the next pass rereads everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones value a fresh
            // instance holds before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value of another
        // type fails the cast with ClassCastException, while null is allowed and clears the model.
        if (com.fenvinex.jennycraigandroid.BR.viewModel == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the model object itself was replaced.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners registered on this binding that the viewModel property changed.
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the LiveData registered in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        // Only an _all notice counts and sets bit 0x1. Returning true tells the base class to
        // schedule a rebind; any other field id is ignored and returns false.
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
        // Taking and clearing the bits under one lock keeps a bit set by a concurrent change for
        // the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvinex.jennycraigandroid.view.ui.home.settings.MorePageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;

        // Mask 0x7 covers all three bits, so a new model, a new LiveData value and a full
        // invalidate each rerun this block. For example, setViewModel leaves 0x2, and 0x2 & 0x7 =
        // 0x2, so the LiveData is fetched again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // Registers even when the value is null. That replaces whatever LiveData sat in
                // slot 0, so a previous model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelLoadingVisibility);
        }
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
