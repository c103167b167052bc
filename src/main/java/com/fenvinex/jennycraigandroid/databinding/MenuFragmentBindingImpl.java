/*
 * Links two LiveData<Integer> values from SelfMonitorViewModel to the visibility of the calorie
 * message container and the choose-menu message. Setting the view model, or a change in either
 * LiveData, sets a dirty bit. executeBindings then reads the model's current LiveData objects,
 * re-registers observers on them in local field slots 0 and 1, and passes each LiveData to
 * setMutableVisibility for its view. The constructor fills seventeen view slots and calls
 * invalidateAll, so the first pass covers both views.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinex.jennycraigandroid.R;

public class MenuFragmentBindingImpl extends MenuFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 3 to 16 are views
        // with no expressions; slots 0 to 2 are the root and the two views the expressions update.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_spinner_menu, 3);
        sViewsWithIds.put(2131362328, 4);
        sViewsWithIds.put(2131361898, 5);
        sViewsWithIds.put(2131361896, 6);
        sViewsWithIds.put(2131361899, 7);
        sViewsWithIds.put(2131361897, 8);
        sViewsWithIds.put(R.id.ll_info_message, 9);
        sViewsWithIds.put(2131362216, 10);
        sViewsWithIds.put(R.id.txt_menu_calorie_message, 11);
        sViewsWithIds.put(2131362284, 12);
        sViewsWithIds.put(2131362839, 13);
        sViewsWithIds.put(2131362194, 14);
        sViewsWithIds.put(2131362514, 15);
        sViewsWithIds.put(2131362489, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers slot indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the observer slots used by updateLiveDataRegistration
        // and onFieldChange: slot 0 for the choose-menu visibility and slot 1 for the calorie
        // visibility.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.contTxtMenuCalorieMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtChooseMenuMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of masks 0xf, 0xd and 0xe, so it alone forces both LiveData
                // lookups and both view updates.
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
        // The id matches the one setViewModel passes to notifyPropertyChanged. Any other id
        // returns false and is ignored.
        if (31 == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, because a new model may return different
            // LiveData objects for both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which LiveData changed. A slot without a case returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetChooseMenuMessageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCalorieMessageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetChooseMenuMessageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetChooseMenuMessageVisibility, int fieldId) {
        // Only fieldId 0 marks the flags dirty; any other id leaves them untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalorieMessageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCalorieMessageVisibility, int fieldId) {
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
        // Taking and clearing the flags under the lock lets a LiveData change that arrives during
        // this pass set its bit again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetChooseMenuMessageVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCalorieMessageVisibility = null;
        java.lang.Integer viewModelGetChooseMenuMessageVisibilityGetValue = null;
        java.lang.Integer viewModelCalorieMessageVisibilityGetValue = null;
        com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: when the calorie LiveData emits, onFieldChange(1, ...) sets 0x2. 0x2 & 0xd
            // is 0, so this block and the txtChooseMenuMessage update are skipped. 0x2 & 0xe is 2,
            // so only contTxtMenuCalorieMessage is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getChooseMenuMessageVisibility()
                        viewModelGetChooseMenuMessageVisibility = viewModel.getChooseMenuMessageVisibility();
                    }
                    // Runs even when viewModel is null, leaving slot 0 with no LiveData, so a
                    // replaced model's LiveData no longer marks this binding dirty.
                    updateLiveDataRegistration(0, viewModelGetChooseMenuMessageVisibility);


                    if (viewModelGetChooseMenuMessageVisibility != null) {
                        // read viewModel.getChooseMenuMessageVisibility().getValue()
                        viewModelGetChooseMenuMessageVisibilityGetValue = viewModelGetChooseMenuMessageVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCalorieMessageVisibility()
                        viewModelCalorieMessageVisibility = viewModel.getCalorieMessageVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelCalorieMessageVisibility);


                    if (viewModelCalorieMessageVisibility != null) {
                        // read viewModel.getCalorieMessageVisibility().getValue()
                        viewModelCalorieMessageVisibilityGetValue = viewModelCalorieMessageVisibility.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setMutableVisibility receives the LiveData object itself, not the Integer read from
            // it, and that object is null when there is no view model.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.contTxtMenuCalorieMessage, viewModelCalorieMessageVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.txtChooseMenuMessage, viewModelGetChooseMenuMessageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.GetChooseMenuMessageVisibility
        flag 1 (0x2L): viewModel.CalorieMessageVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
