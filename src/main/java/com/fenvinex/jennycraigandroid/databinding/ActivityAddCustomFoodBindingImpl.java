/*
 * Concrete binding for the add-custom-food layout. It maps the inflated view tree into slots,
 * tracks what has changed in the bit mask mDirtyFlags, and on each rebind sets the header title
 * and drives the progress bar from the view model's loading LiveData. Each change source
 * (setViewModel, invalidateAll, the observed LiveData or the nested header) ORs or assigns a bit
 * and requests a rebind. executeBindings then takes and clears the mask under the lock, updates
 * only the views whose inputs changed, and rebinds the header last. The bits are 0x1 header, 0x2
 * loading LiveData, 0x4 view model and 0x8 full refresh.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddCustomFoodBindingImpl extends ActivityAddCustomFoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in the bindings array; the header include sits inside the view held in
        // slot 1, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {3},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Maps view ids to slot indices so mapBindings can place each view; slot 0 (the root) and
        // slot 1 (the container) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progressBar, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.line_grey_1, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_food_name, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_label_custom_food_name, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_add_custom_food, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.line_grey, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_serving_cont, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_add_custom_serving_size, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.line_grey_3, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_required_txt, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_add_custom_food, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_custom_added_icon, 14);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_tick_custom_added, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x8 before the
     * first rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddCustomFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the 16-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAddCustomFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 is the header binding and slot 1 the loading
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags the layout used to mark these views, now that they are mapped into
        // fields.
        this.llParentViewAddnewExercise.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the header a child of this binding, so its rebinds run through executeBindingsOn
        // at the end of executeBindings.
        setContainedBinding(this.header);
        // Stores this binding on the root view so that a later bind call on the same view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone already satisfies both view tests in
                // executeBindings, so no other bit adds anything.
                mDirtyFlags = 0x8L;
        }
        // The nested header is refreshed too; otherwise its own bindings would keep stale values.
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
        // Pending work inside the header counts as pending here, since executeBindings finishes by
        // rebinding it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the variable id for viewModel in this binding, the same id that setViewModel
        // announces; any other id is ignored, and false tells the caller it was not handled.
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
            // Bit 0x4 makes the next pass call getLoadingVisibility again, so switching models
            // moves the LiveData observation over to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData updates only reach a binding while it has a lifecycle owner; passing the owner
        // down gives the header the same one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot registered earlier; returning true asks for a rebind, and false
        // means nothing here changed.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelGetLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        // fieldId 0 means every property of the header changed; only that case sets 0x1, and no
        // view in this class tests that bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetLoadingVisibility, int fieldId) {
        // A change to the LiveData's value arrives as fieldId 0 and sets 0x2, which the 0xe tests
        // in executeBindings pick up.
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
            // The mask is copied and cleared under the lock, so changes made during this pass set
            // fresh bits and trigger another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetLoadingVisibility = null;
        java.lang.Integer viewModelGetLoadingVisibilityInt = null;
        com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel viewModel = mViewModel;

        // 0xe covers 0x2, 0x4 and 0x8: a new LiveData value, a new view model or a full refresh.
        // Example: after setViewModel the mask is 0x4, 0x4 & 0xe is 4, so this block runs.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoadingVisibility()
                    viewModelGetLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // Points slot 1 at the current LiveData; when the model is null the value is null
                // and any earlier observation is dropped.
                updateLiveDataRegistration(1, viewModelGetLoadingVisibility);


                if (viewModelGetLoadingVisibility != null) {
                    // read viewModel.getLoadingVisibility().getValue()
                    viewModelGetLoadingVisibilityInt = viewModelGetLoadingVisibility.getValue();
                }
        }
        // The title depends on no variable, so only a full refresh sets it; for example, after
        // setViewModel alone (mask 0x4), 0x4 & 0x8 is 0 and this is skipped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.header.setHeaderText(getRoot().getResources().getString(com.fenvinex.jennycraigandroid.R.string.add_custom_food));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the LiveData object itself, which is null when no view model is set, to the
            // setMutableVisibility adapter.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.progressBar, viewModelGetLoadingVisibility);
        }
        // The header's pending bindings run last, after any title set just above.
        executeBindingsOn(header);
    }
}
