/*
 * Concrete binding for the add-other-food layout, using the same change tracking as the
 * add-custom-food binding. Bits in mDirtyFlags record a changed header (0x1), loading LiveData
 * (0x2), view model (0x4) or a full refresh (0x8). Each change source sets its bit and requests a
 * rebind. executeBindings then swaps the mask to zero under the lock, sets the header title only
 * on a full refresh, re-observes the loading LiveData and routes it to the progress bar, and ends
 * by rebinding the header. Both the root and the header's parent here are ConstraintLayouts, kept
 * as private fields.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddOtherFoodBindingImpl extends ActivityAddOtherFoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots; include_jc_header lies inside the view in slot 1, and its binding goes
        // into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {3},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Id-to-slot table for views reached by id; slots 0 and 1, the two ConstraintLayouts, are
        // not in it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progressBar, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_food_name, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_food_serving_size, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_food_quantity, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_food_slice_size, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.btn_save, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.container_aplha, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_added_icon_log_food, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_tick_added_log_food, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * All bits are set at first, but the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddOtherFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array from the root's view tree for the private
        // constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddOtherFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the header binding and 1 for the loading LiveData.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the header to this binding so executeBindingsOn can rebind it.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough to force both the title and the progress bar update
                // on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated along with this binding so that it is redrawn in full as well.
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
        // The header's pending state counts here because this binding rebinds it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 is the viewModel variable, the same id that setViewModel passes to
        // notifyPropertyChanged; other ids return false.
        if (31 == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 forces a fresh read of getLoadingVisibility on the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, which LiveData observation needs.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header and slot 1 the loading LiveData; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelGetLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        // Only a whole-object change of the header (fieldId 0) sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetLoadingVisibility, int fieldId) {
        // Value changes of the observed LiveData come in as fieldId 0 and set 0x2.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Taking and zeroing the mask under the lock means bits set during this pass schedule
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetLoadingVisibility = null;
        java.lang.Integer viewModelGetLoadingVisibilityInt = null;
        com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel viewModel = mViewModel;

        // Runs when bit 0x2, 0x4 or 0x8 is set; for example, a LiveData change alone gives a mask
        // of 0x2, and 0x2 & 0xe is 2.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    viewModelGetLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // Slot 1 now tracks the current model's LiveData, or nothing if the model or its
                // LiveData is null.
                updateLiveDataRegistration(1, viewModelGetLoadingVisibility);


                if (viewModelGetLoadingVisibility != null) {
                    // read viewModel.getLoadingVisibility().getValue()
                    viewModelGetLoadingVisibilityInt = viewModelGetLoadingVisibility.getValue();
                }
        }
        // Only a full refresh sets the header title, taken from the add_food_only string.
        if ((dirtyFlags & 0x8L) != 0) {

            this.header.setHeaderText(getRoot().getResources().getString(com.fenvinex.jennycraigandroid.R.string.add_food_only));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter receives the LiveData object, or null when there is no model.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.progressBar, viewModelGetLoadingVisibility);
        }
        // The header is rebound last so that any title set above is applied.
        executeBindingsOn(header);
    }
}
