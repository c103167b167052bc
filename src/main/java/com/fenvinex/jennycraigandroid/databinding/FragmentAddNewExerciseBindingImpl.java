/*
 * Implements the add-new-exercise binding. It resolves the layout's 24 slots into the base class
 * fields, sets the included header's text, and shows or hides progressBar from the view model's
 * loading-visibility LiveData. Two observed fields feed onFieldChange: the header binding as 0 and
 * that LiveData as 1. Each change or setter ORs a bit into mDirtyFlags before a rebind is
 * requested. executeBindings consumes the bits, re-registers the LiveData only when the view
 * model, its LiveData or the whole binding is dirty, and finally runs the header's bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.BR;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.utils.BindingAdaptersKt;
import com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.activitiesmodule.ActivityModuleViewModel;

public class FragmentAddNewExerciseBindingImpl extends FragmentAddNewExerciseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 24 slots; the subtree in slot 1 includes include_jc_header, whose binding fills slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(1, 
        new String[] {"include_jc_header"},
        new int[] {3},
        new int[] {R.layout.include_jc_header});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 23 come from these key-to-slot entries; slots 0 and 1 are the tagged FrameLayout
    // root and RelativeLayout parent.
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.ll_activty_type_selection, 4);
    sViewsWithIds.put(2131362657, 5);
    sViewsWithIds.put(2131362658, 6);
    sViewsWithIds.put(R.id.ll_activity_type_field_parent, 7);
    sViewsWithIds.put(2131362261, 8);
    sViewsWithIds.put(2131362072, 9);
    sViewsWithIds.put(2131362068, 10);
    sViewsWithIds.put(2131362066, 11);
    sViewsWithIds.put(2131362475, 12);
    sViewsWithIds.put(2131362290, 13);
    sViewsWithIds.put(2131362044, 14);
    sViewsWithIds.put(R.id.line_grey, 15);
    sViewsWithIds.put(R.id.ll_duration_cont, 16);
    sViewsWithIds.put(2131362050, 17);
    sViewsWithIds.put(R.id.line_grey_three, 18);
    sViewsWithIds.put(2131362047, 19);
    sViewsWithIds.put(R.id.line_grey_two, 20);
    sViewsWithIds.put(2131362779, 21);
    sViewsWithIds.put(2131362265, 22);
    sViewsWithIds.put(2131362226, 23);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentAddNewExerciseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private FragmentAddNewExerciseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2: field 0 is the header and field 1 the loading-visibility LiveData; the
    // casts follow the base constructor's parameter order, not slot order.
    super(bindingComponent, root, 2
        , (EditText) bindings[14]
        , (EditText) bindings[19]
        , (EditText) bindings[17]
        , (EditText) bindings[11]
        , (EditText) bindings[10]
        , (EditText) bindings[9]
        , (IncludeJcHeaderBinding) bindings[3]
        , (LottieAnimationView) bindings[23]
        , (View) bindings[15]
        , (View) bindings[18]
        , (View) bindings[20]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[13]
        , (RelativeLayout) bindings[1]
        , (View) bindings[2]
        , (RelativeLayout) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[21]
        );
    setContainedBinding(this.header);
    // Clears the binding tags set at inflation on the two tagged views.
    this.llParentViewAddnewExercise.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x8, the full-invalidation bit; 0x8 also falls inside the 0xe mask, so the
      // progress bar is rebound as well.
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
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 31 is the same id setViewModel passes to notifyPropertyChanged; any other id returns false.
    if (31 == variableId) {
      setViewModel((ActivityModuleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ActivityModuleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 marks a new view model so the next pass rereads its LiveData.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the header can observe its own LiveData with the same owner.
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((IncludeJcHeaderBinding) object, fieldId);
      case 1 :
        // Slot 1 is registered in executeBindings only with a MutableLiveData<Integer>, which is
        // what this cast relies on.
        return onChangeViewModelGetMLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
      }
    return false;
  }

  private boolean onChangeHeader(
      IncludeJcHeaderBinding Header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelGetMLoadingVisibility(
      MutableLiveData<Integer> MLoadingVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x2 records a new loading-visibility value.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock so changes during the pass are kept for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer viewModelGetMLoadingVisibilityGetValue = null;
    MutableLiveData<Integer> viewModelGetMLoadingVisibility = null;
    ActivityModuleViewModel viewModel = mViewModel;

    // 0xe is 0x2 | 0x4 | 0x8: a new view model gives 0x4 & 0xe = 0x4 and enters, while a
    // header-only change of 0x1 gives 0 and skips this block.
    if ((dirtyFlags & 0xeL) != 0) {
      if (viewModel != null) {
        // read viewModel.getMLoadingVisibility()
        viewModelGetMLoadingVisibility = viewModel.getMLoadingVisibility();
      }
      // Moves the field-1 observer to the current LiveData; with a null view model it passes null,
      // dropping any earlier observer. LiveData updates arrive only after a lifecycle owner is
      // set.
      updateLiveDataRegistration(1, viewModelGetMLoadingVisibility);

      if (viewModelGetMLoadingVisibility != null) {
        // read viewModel.getMLoadingVisibility().getValue()
        viewModelGetMLoadingVisibilityGetValue = viewModelGetMLoadingVisibility.getValue();
      }
    }

    if ((dirtyFlags & 0x8L) != 0) {
      // Text is set only on full invalidation, bit 0x8.
      this.header.setHeaderText(getRoot().getResources().getString(R.string.add_new_actvity));
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The adapter receives the LiveData itself rather than its value; with a null view model it
      // receives null.
      BindingAdaptersKt.setMutableVisibility(this.progressBar, viewModelGetMLoadingVisibility);
    }
    // Header bindings run last, after its text may have been set above.
    executeBindingsOn(header);
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

}
