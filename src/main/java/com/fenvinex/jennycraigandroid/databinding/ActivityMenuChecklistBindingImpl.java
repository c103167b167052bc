/*
 * Maps the activity_menu_checklist views into slots once, watches three Integer LiveData objects
 * from a SelfMonitorViewModel, and applies them as view visibilities. A five-bit dirty mask ties
 * the steps together. setViewModel and invalidateAll set bits, and onFieldChange sets one when an
 * observed LiveData reports a change. executeBindings then takes and clears the mask under the
 * object lock, re-reads and re-registers only the LiveData whose bits are set, and updates only
 * the affected views. Observers exist only after an executeBindings pass has run with a view model
 * present, and by the data binding library's rules a lifecycle owner must also be set before
 * LiveData changes arrive.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.BR;
import com.fenvinex.jennycraigandroid.R;

public class ActivityMenuChecklistBindingImpl extends ActivityMenuChecklistBinding {

    /**
     * No included layouts to merge during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 31; slots 1 to 3 are missing because txtChooseMenuMessage,
     * ivInfo and txtMenuCalorieMessage carry binding expressions and are found through their tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.view_header_background, 5);
        sViewsWithIds.put(R.id.imageView_menu_back, 6);
        sViewsWithIds.put(R.id.txt_selected_date_day, 7);
        sViewsWithIds.put(R.id.txt_selected_date, 8);
        sViewsWithIds.put(R.id.iv_header_arrow, 9);
        sViewsWithIds.put(R.id.tv_email_pdf, 10);
        sViewsWithIds.put(R.id.iv_previous_date, 11);
        sViewsWithIds.put(R.id.iv_next_date, 12);
        sViewsWithIds.put(R.id.sv_spinner_menu, 13);
        sViewsWithIds.put(R.id.ll_spinner_menu, 14);
        sViewsWithIds.put(R.id.btn_choose_menu, 15);
        sViewsWithIds.put(R.id.btn_choose_callorie, 16);
        sViewsWithIds.put(R.id.btn_choose_week, 17);
        sViewsWithIds.put(R.id.btn_choose_day, 18);
        sViewsWithIds.put(R.id.group_expand_all, 19);
        sViewsWithIds.put(R.id.txt_expand_all, 20);
        sViewsWithIds.put(R.id.iv_expand_collapse_icon, 21);
        sViewsWithIds.put(R.id.scrollMessageMenuSelection, 22);
        sViewsWithIds.put(R.id.rv_foodmenu, 23);
        sViewsWithIds.put(R.id.fl_menu_Activity, 24);
        sViewsWithIds.put(R.id.rl_tutorial, 25);
        sViewsWithIds.put(R.id.cont_haeder, 26);
        sViewsWithIds.put(R.id.rl_info, 27);
        sViewsWithIds.put(R.id.txt_tutorial_name, 28);
        sViewsWithIds.put(R.id.checkboxFoodItemSelection, 29);
        sViewsWithIds.put(R.id.iv_edit, 30);
        sViewsWithIds.put(R.id.tv_got_it, 31);
    }
    /**
     * Root ConstraintLayout taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMenuChecklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: the root at 0, the three tagged views at 1 to 3, and the mapped ids at 4 to
        // 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMenuChecklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots: 0 choose-menu, 1 calorie, 2 loading, matching both
        // the onFieldChange cases and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used to find the root and the three bound views, so those
        // markers do not stay on the live views.
        this.ivInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtChooseMenuMessage.setTag(null);
        this.txtMenuCalorieMessage.setTag(null);
        // Links root to this binding so a later bind on the same root returns this instance.
        setRootTag(root);
        // Marks all bindings dirty so the first pass reads and registers all three LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the refresh-all bit and is part of every mask in executeBindings (0x19,
                // 0x1a, 0x1c), so one pass redoes all three bindings; assigning drops nothing,
                // since any bit already set is covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 31, the id setViewModel announces, is accepted; any other id changes nothing and
        // returns false.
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
        // The field is written before the bit is set, so the scheduled rebind sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so swapping the model re-reads and re-registers every
            // LiveData and releases the observers on the old model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 31, then schedules executeBindings.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these case numbers must
        // stay in step with those slots; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetChooseMenuMessageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCalorieMessageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelGetLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetChooseMenuMessageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetChooseMenuMessageVisibility, int fieldId) {
        // Only a fieldId equal to BR._all sets bit 0x1 and returns true, which makes the base
        // class schedule a rebind; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalorieMessageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCalorieMessageVisibility, int fieldId) {
        // Same rule for the calorie slot, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetLoadingVisibility, int fieldId) {
        // Same rule for the loading slot, setting bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy then clear inside the lock, so a change reported while views are updated sets its
        // bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or 0 default unless its branch runs, and it is read later only
        // under the same mask that assigns it.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCalorieMessageVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetLoadingVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetChooseMenuMessageVisibility = null;
        // Read once, so every branch in this pass uses the same model even if setViewModel runs
        // meanwhile.
        com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.SelfMonitorViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCalorieMessageVisibilityGetValue = null;
        java.lang.Integer viewModelGetLoadingVisibilityGetValue = null;
        java.lang.Integer viewModelGetChooseMenuMessageVisibility1 = null;
        int viewModelCalorieMessageVisibilityViewVISIBLEViewGONE = 0;
        int viewModelGetLoadingVisibilityViewVISIBLEViewGONE = 0;

        // 0x1f is the union of all five bits; with a mask of 0 nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is refresh-all 0x10 plus viewModel 0x8 plus the choose-menu bit 0x1.
            if ((dirtyFlags & 0x19L) != 0) {

                    // With no model the LiveData stays null, and the registration below then only
                    // drops the old observer.
                    if (viewModel != null) {
                        // read viewModel.getChooseMenuMessageVisibility()
                        viewModelGetChooseMenuMessageVisibility = viewModel.getChooseMenuMessageVisibility();
                    }
                    // Points slot 0 at the current LiveData, replacing any observer on a previous
                    // one.
                    updateLiveDataRegistration(0, viewModelGetChooseMenuMessageVisibility);


                    if (viewModelGetChooseMenuMessageVisibility != null) {
                        // read viewModel.getChooseMenuMessageVisibility().getValue()
                        viewModelGetChooseMenuMessageVisibility1 = viewModelGetChooseMenuMessageVisibility.getValue();
                    }
            }
            // 0x1a is 0x10 plus 0x8 plus the calorie bit 0x2; safeUnbox turns a null Integer,
            // whether from a null model, LiveData or value, into 0, which equals View.VISIBLE.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCalorieMessageVisibility()
                        viewModelCalorieMessageVisibility = viewModel.getCalorieMessageVisibility();
                    }
                    // Points slot 1 at the current calorie LiveData, releasing the previous one.
                    updateLiveDataRegistration(1, viewModelCalorieMessageVisibility);


                    if (viewModelCalorieMessageVisibility != null) {
                        // read viewModel.getCalorieMessageVisibility().getValue()
                        viewModelCalorieMessageVisibilityGetValue = viewModelCalorieMessageVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCalorieMessageVisibility().getValue())
                    viewModelCalorieMessageVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalorieMessageVisibilityGetValue);
            }
            // 0x1c is 0x10 plus 0x8 plus the loading bit 0x4; e.g. a mask of just 0x4 runs only
            // this branch and then only the progressBar update.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingVisibility()
                        viewModelGetLoadingVisibility = viewModel.getLoadingVisibility();
                    }
                    // Points slot 2 at the current loading LiveData, releasing the previous one.
                    updateLiveDataRegistration(2, viewModelGetLoadingVisibility);


                    if (viewModelGetLoadingVisibility != null) {
                        // read viewModel.getLoadingVisibility().getValue()
                        viewModelGetLoadingVisibilityGetValue = viewModelGetLoadingVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingVisibility().getValue())
                    viewModelGetLoadingVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoadingVisibilityGetValue);
            }
        }
        // ivInfo and txtMenuCalorieMessage receive one shared value, so e.g. View.GONE from the
        // LiveData hides both at once.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivInfo.setVisibility(viewModelCalorieMessageVisibilityViewVISIBLEViewGONE);
            this.txtMenuCalorieMessage.setVisibility(viewModelCalorieMessageVisibilityViewVISIBLEViewGONE);
        }
        // Same 0x1c mask as the read above, so progressBar changes only when the loading value was
        // re-read.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(viewModelGetLoadingVisibilityViewVISIBLEViewGONE);
        }
        // The LiveData itself, possibly null, goes to BindingAdaptersKt.setMutableVisibility
        // instead of an unboxed value.
        if ((dirtyFlags & 0x19L) != 0) {

            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.txtChooseMenuMessage, viewModelGetChooseMenuMessageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getChooseMenuMessageVisibility()
        flag 1 (0x2L): viewModel.getCalorieMessageVisibility()
        flag 2 (0x4L): viewModel.getLoadingVisibility()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
