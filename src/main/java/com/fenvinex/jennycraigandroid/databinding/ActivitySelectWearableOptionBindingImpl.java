/*
 * Connects the wearable-option layout to its included header binding. The header is a nested
 * binding: invalidation, pending checks, the lifecycle owner and each binding pass are all
 * forwarded to it. Changes the header reports come in through field 0 and set bit 0x1. Bit 0x2 is
 * set only by invalidateAll and drives the header text taken from string resources.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinex.jennycraigandroid.BR;
import com.fenvinex.jennycraigandroid.R;

public class ActivitySelectWearableOptionBindingImpl extends ActivitySelectWearableOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the three binding slots. The include sits inside the view in slot 0 and its binding
    // goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {R.layout.include_jc_header});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView has no expressions, so it is found by ID and placed in slot 2.
    sViewsWithIds.put(R.id.rv_wearable_options, 2);
  }

  public ActivitySelectWearableOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySelectWearableOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 is the header binding, watched as field 0.
    super(bindingComponent, root, 1
        , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[2]
        );
    // Registers the header as contained, so its changes are reported through onFieldChange.
    setContainedBinding(this.header);
    this.llParentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set, which makes the next pass reapply the header text.
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated too, so its own views are rewritten on the same pass.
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
    // A pending header update counts as pending for this binding even when its own flags are
    // clear.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the header uses the same lifecycle owner as this binding.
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
  private boolean onChangeHeader(
      com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change (BR._all) marks the header dirty; any other field id returns
      // false.
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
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
    // The text is set only after invalidateAll; a header change alone, which sets bit 0x1, does
    // not reset it.
    if ((dirtyFlags & 0x2L) != 0) {

        header.setHeaderText(getRoot().getResources().getString(R.string.apps_amp_devices));
    }
    // Runs the header's pending bindings on every pass, after its text may have been set above.
    executeBindingsOn(header);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
  flag mapping end*/
}
