/*
 * Fills the exercise log binding from a 20-slot view lookup and puts headerText and the view
 * model's loading LiveData on screen. Setters and observer callbacks only OR bits into mDirtyFlags
 * under the lock and request a rebind. executeBindings takes and clears those bits, then uses two
 * masks to choose which output to refresh. The LiveData registration is renewed whenever the view
 * model or its loading value may have changed, so the progress bar follows the current model. The
 * header gets the title and then runs its own bindings in the same pass.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Passes headerText to the header and keeps the progress bar in step with the view
 * model's loading LiveData.
 */
public class FragmentSaveLogExerciseBindingImpl extends FragmentSaveLogExerciseBinding {

    /**
     * Twenty slots in all; slot 1 (llScreenView) contains the include, and the header's binding
     * goes to slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {3},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        // Id lookups for slots 4 to 19. Slots 0 (root), 1 (llScreenView) and 2 (progressBar) are
        // not listed; these are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_exercise_name, 4);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_edit_exercise_name, 5);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_exercise_name, 6);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_activity_type_cardio, 7);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_exercise_duration, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_distance, 9);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_activity_type_strength, 10);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_strength_sets, 11);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_strength_repititions, 12);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_daily_step_count, 13);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.et_step_count, 14);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_delete_exercise, 15);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_savelog, 16);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.ll_added_icon, 17);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_tick_added, 18);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.tv_tick_text, 19);
    }
    /**
     * The root FrameLayout, kept so its tag can be cleared; nothing binds to it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSaveLogExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSaveLogExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: the header at 0 and the view model's loading LiveData at 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            );
        // Links the header's binding so its changes arrive as local field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the three slot views that mapBindings found without an id entry.
        this.mboundView0.setTag(null);
        this.llScreenView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass has all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks used by executeBindings (0x1a and 0x14), so an
                // invalidation refreshes both the header text and the progress bar.
                mDirtyFlags = 0x10L;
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
        // An unknown id leaves variableSet false, telling the caller this layout has no such
        // variable. A value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (com.fenvinex.jennycraigandroid.BR.headerText == variableId) {
            setHeaderText((java.lang.String) variable);
        }
        else if (com.fenvinex.jennycraigandroid.BR.viewModel == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable java.lang.String HeaderText) {
        // The value is stored before the bit is set, so the pass that reads mHeaderText after
        // taking the bits sees it.
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs listeners on this binding; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.headerText);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is only in mask 0x1a. The next pass therefore reads the new model's LiveData and
            // updates the progress bar, leaving the header text alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.viewModel);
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
            case 1 :
                // Local field 1 holds whatever LiveData updateLiveDataRegistration last
                // registered.
                return onChangeViewModelMLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        if (fieldId == com.fenvinex.jennycraigandroid.BR._all) {
            synchronized(this) {
                    // 0x1 is in neither 0x1a nor 0x14, so a header change writes nothing here; the
                    // header's own pass still runs through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMLoadingVisibility, int fieldId) {
        if (fieldId == com.fenvinex.jennycraigandroid.BR._all) {
            synchronized(this) {
                    // A new loading value sets 0x2, which is in 0x1a, so the bar is updated on the
                    // next pass.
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
            // Taking and clearing the bits under the lock lets a setter called during this pass
            // mark bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, after the bits are taken, so both blocks below use
        // the same values.
        java.lang.String headerText = mHeaderText;
        com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel viewModel = mViewModel;
        // Stays null when viewModel is null.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMLoadingVisibility = null;

        // Example: setViewModel marks 0x8, and 0x8 & 0x1a = 0x8, so this block runs; 0x8 & 0x14 =
        // 0, so the header block is skipped.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMLoadingVisibility()
                    viewModelMLoadingVisibility = viewModel.getMLoadingVisibility();
                }
                // Registers the current LiveData as local field 1, replacing the one from an
                // earlier model; with null there is no LiveData to observe.
                updateLiveDataRegistration(1, viewModelMLoadingVisibility);
        }
        // Only 0x4 from setHeaderText or 0x10 from invalidateAll passes this mask; for example,
        // 0x4 & 0x14 = 0x4.
        if ((dirtyFlags & 0x14L) != 0) {
            this.header.setHeaderText(headerText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter observes the LiveData itself; a null model passes null and leaves the view as it is.
            com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt.setMutableVisibility(this.progressBar, viewModelMLoadingVisibility);
        }
        // Runs after setHeaderText on the header, so the header writes the new title in this pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.getMLoadingVisibility()
        flag 2 (0x4L): headerText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
