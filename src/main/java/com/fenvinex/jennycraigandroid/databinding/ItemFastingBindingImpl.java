/*
 * Implements the fasting-row binding. The constructor maps five views, and each setter stores the
 * date or duration and sets bit 0x1 or 0x2 before requesting a rebind. executeBindings writes only
 * the texts whose bit, or the full-refresh bit 0x4, is set.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenvinex.jennycraigandroid.R;

public class ItemFastingBindingImpl extends ItemFastingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The edit and delete views have ids but no expressions, so they take slots 3 and 4 of the
    // five-slot array.
    sViewsWithIds.put(R.id.edit_text_view, 3);
    sViewsWithIds.put(R.id.delete_text_view, 4);
  }
  @NonNull
  private final TextView mboundView1;

  public ItemFastingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemFastingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      , (SwipeRevealLayout) bindings[0]
      );
    this.dateTextView.setTag(null);
    // Slot 1 is an id-less view kept privately; it receives the duration text.
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.swipeRevealLayout.setTag(null);
    setRootTag(root);
    // Sets the mask to the full-refresh bit 0x4, replacing the all-ones initializer, so the first
    // pass writes both texts.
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

  /**
   * Unknown ids return false and change nothing; a value that is not a String throws in the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setDate((String) variable);
    }
    else if (6 == variableId) {
      setDuration((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

      @Override
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
    }

      @Override
    public void setDuration(@Nullable String Duration) {
        this.mDuration = Duration;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the mask under the lock keeps a setter call made during this pass for
    // the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String date = mDate;
        String duration = mDuration;

    // Mask 0x6 means duration or full refresh is dirty. For example, after only setDate the mask
    // is 0x1, so this write is skipped and only the date write under 0x5 runs.
    if((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, duration);
    }
    if((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.dateTextView, date);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): date
      flag 1 (0x2L): duration
      flag 2 (0x4L): all bindings
    flag mapping end*/
}
