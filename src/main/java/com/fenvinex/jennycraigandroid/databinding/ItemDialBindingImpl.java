/*
 * Implements the dial binding: it maps the views of item_dial, records which inputs changed in a
 * bit mask, and on each binding pass pushes only the affected values into the views. Most setters
 * store their value, set their bit under the object lock, notify property observers and request a
 * rebind. executeBindings later copies and clears the mask, derives fasting and weight-loss
 * visibility from the Boolean inputs, and writes texts, visibilities, the button tint and the dial
 * state. Bit 0x200 means full refresh and is part of every mask tested, so invalidateAll redraws
 * everything.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.binding.BindingConversions;
import com.fenvinex.jennycraigandroid.widgets.FastingTrackerDial;

public class ItemDialBindingImpl extends ItemDialBinding {

  /**
   * No included layouts are bound, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression get the fixed slots 15 and 16, after slots 0
   * to 14 used by bound views, giving the 17-entry array that the private constructor indexes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_barrier, 15);
    sViewsWithIds.put(R.id.center_horizontal, 16);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Bound views without an id are kept private: slot 12 shows the start time and slot 14 the stop
   * time.
   */
  @NonNull
  private final TextView mboundView12;
  @NonNull
  private final TextView mboundView14;

  /**
   * Finds all 17 views in one mapBindings walk and hands the array on; the indices used below must
   * match sViewsWithIds and the layout.
   */
  public ItemDialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemDialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (MaterialButton) bindings[10]
      , (Guideline) bindings[16]
      , (LinearLayout) bindings[11]
      , (LinearLayout) bindings[13]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (FastingTrackerDial) bindings[2]
      , (Barrier) bindings[15]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      );
    // Resets each mapped view's tag to null after mapping, and setRootTag then links the root to
    // this binding.
    this.buttonDashboardFasting.setTag(null);
    this.editStartTimeView.setTag(null);
    this.editStopTimeView.setTag(null);
    this.fastingTimeElapsed.setTag(null);
    this.fastingTimeTextView.setTag(null);
    this.fastingTrackerDial.setTag(null);
    this.headerFastingMessageSmall.setTag(null);
    this.headerMessage.setTag(null);
    this.headerMessageSmall.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView14 = (TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.textViewDashboardMenuPlanType.setTag(null);
    this.weightLost.setTag(null);
    this.weightLostLabel.setTag(null);
    setRootTag(root);
    // Replaces the all-ones field initializer with the full-refresh bit and schedules the first
    // pass, so the views show the initial null values as false or empty.
    invalidateAll();
  }

  /**
   * Sets only bit 0x200 and drops any partial bits. Because every mask in executeBindings includes
   * 0x200, the next pass rewrites every bound view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  /**
   * True from any setter or invalidateAll until executeBindings clears the mask.
   */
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
   * Routes a variable id to its typed setter and returns false for ids this layout does not use,
   * changing nothing; a value of the wrong type fails with ClassCastException in the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (16 == variableId) {
      setIsFastOvertime((Boolean) variable);
    }
    else if (21 == variableId) {
      setMealPlanName((String) variable);
    }
    else if (17 == variableId) {
      setIsFasting((Boolean) variable);
    }
    else if (9 == variableId) {
      setHasLostWeight((Boolean) variable);
    }
    else if (8 == variableId) {
      setFastingTime((String) variable);
    }
    else if (18 == variableId) {
      setIsFastingEnabled((Boolean) variable);
    }
    else if (27 == variableId) {
      setStopTime((String) variable);
    }
    else if (20 == variableId) {
      setIsMealTracked((Boolean) variable);
    }
    else if (25 == variableId) {
      setStartTime((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

      @Override
    public void setIsFastOvertime(@Nullable Boolean IsFastOvertime) {
        this.mIsFastOvertime = IsFastOvertime;
    }

      /**
       * The setters from here on share one pattern: store the value, set its bit under the lock
       * that executeBindings also takes, notify observers of the property id, then request a
       * rebind so the view changes on the next pass rather than at once.
       */
      @Override
    public void setMealPlanName(@Nullable String MealPlanName) {
        this.mMealPlanName = MealPlanName;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
    }

      @Override
    public void setIsFasting(@Nullable Boolean IsFasting) {
        this.mIsFasting = IsFasting;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
    }

      @Override
    public void setHasLostWeight(@Nullable Boolean HasLostWeight) {
        this.mHasLostWeight = HasLostWeight;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
    }

      @Override
    public void setFastingTime(@Nullable String FastingTime) {
        this.mFastingTime = FastingTime;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
    }

      @Override
    public void setIsFastingEnabled(@Nullable Boolean IsFastingEnabled) {
        this.mIsFastingEnabled = IsFastingEnabled;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
    }

      @Override
    public void setStopTime(@Nullable String StopTime) {
        this.mStopTime = StopTime;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
    }

      @Override
    public void setIsMealTracked(@Nullable Boolean IsMealTracked) {
        this.mIsMealTracked = IsMealTracked;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
    }

      @Override
    public void setStartTime(@Nullable String StartTime) {
        this.mStartTime = StartTime;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(25);
            super.requestRebind();
    }

  /**
   * No observable fields are registered, since the field count passed up is zero, so there is no
   * local field change to handle.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Copies the mask and clears it under the lock, so a setter that runs during this pass marks a
    // new pass instead of being lost; the fields are then read once into locals.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String mealPlanName = mMealPlanName;
        Boolean isFasting = mIsFasting;
        Boolean hasLostWeight = mHasLostWeight;
        String fastingTime = mFastingTime;
        String fastingButtonText = null;
        Boolean isFastingEnabled = mIsFastingEnabled;
        String stopTime = mStopTime;
        Boolean isMealTracked = mIsMealTracked;
        String startTime = mStartTime;
        boolean headerMessageVisible = false;
        boolean notFasting;
        int fastingButtonBackgroundColor;
        boolean unboxedNotFasting;
        boolean unboxedIsFasting;

        // Mask 0x204 means isFasting or full refresh is dirty; a null isFasting unboxes to false,
        // giving the not-fasting text, white tint and visibilities.
        if ((dirtyFlags & 0x204L) != 0) {
            unboxedIsFasting = ViewDataBinding.safeUnbox(isFasting);
            if((dirtyFlags & 0x204L) != 0) {
                if(unboxedIsFasting) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            notFasting = !unboxedIsFasting;
            // Text and tint are chosen together: end-fasting text with the blue tint while
            // fasting, start-fasting text with the white tint otherwise.
            fastingButtonText = buttonDashboardFasting.getResources().getString(unboxedIsFasting ? R.string.dashboard_dial_end_fasting : R.string.dashboard_dial_start_fasting);
            fastingButtonBackgroundColor = unboxedIsFasting ? getColorFromResource(buttonDashboardFasting, R.color.jc_color_brand_blue_20) : getColorFromResource(buttonDashboardFasting, R.color.jc_color_white_20);
            unboxedNotFasting = ViewDataBinding.safeUnbox(Boolean.valueOf(notFasting));
        }
        else {
            // These defaults apply when isFasting is clean and never reach a view, because the
            // writes below are guarded by the same 0x204 mask.
            fastingButtonBackgroundColor = 0;
            unboxedNotFasting = false;
            unboxedIsFasting = false;
            notFasting = false;
        }

        boolean unboxedHasLostWeight;
        boolean notLostWeight;
        // Mask 0x20c includes isFasting as well as hasLostWeight, so a change to either input
        // recomputes the weight and header visibility.
        if ((dirtyFlags & 0x20cL) != 0) {
            unboxedHasLostWeight = ViewDataBinding.safeUnbox(hasLostWeight);
            if((dirtyFlags & 0x20cL) != 0) {
                // The local bits 0x20000 (weight lost) and 0x800 (none lost) make sure one of them
                // is always set here, which the check at 499 depends on.
                dirtyFlags |= unboxedHasLostWeight ? 0x20000L : 0x10000L;
            }
            notLostWeight = !unboxedHasLostWeight;
            if((dirtyFlags & 0x20cL) != 0) {
                dirtyFlags |= notLostWeight ? 0x800L : 0x400L;
            }
        }
        else {
            unboxedHasLostWeight = false;
            notLostWeight = false;
        }

        // Each flag is unboxed only when its own bit or the full-refresh bit is set; the false
        // fallback is never written, because its write uses the same mask.
        boolean unboxedIsFastingEnabled = (dirtyFlags & 0x220L) != 0 ? ViewDataBinding.safeUnbox(isFastingEnabled) : false;
        boolean unboxedIsMealTracked = (dirtyFlags & 0x280L) != 0 ? ViewDataBinding.safeUnbox(isMealTracked) : false;

        // Recomputes notFasting from the current isFasting value, so the weight visibility uses
        // the real fasting state even when only hasLostWeight changed. For example, with mask 0x8
        // and hasLostWeight true, 0x20000 is set and notFasting becomes !isFasting instead of the
        // default false.
        if ((dirtyFlags & 0x20800L) != 0) {
            unboxedIsFasting = ViewDataBinding.safeUnbox(isFasting);
            if((dirtyFlags & 0x204L) != 0) {
                if(unboxedIsFasting) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            notFasting = !unboxedIsFasting;
        }

        // One value serves both the computation and the writes at 553, so the two always use the
        // same condition.
        long weightFlags = dirtyFlags & 0x20cL;
        boolean weightLostVisible;
        if (weightFlags != 0) {
            // the header shows only when not fasting and no weight was lost, the weight only when not fasting and weight was lost
            boolean headerVisible = notLostWeight ? notFasting : false;
            if (unboxedHasLostWeight) {
                headerMessageVisible = notFasting;
            }
            // headerMessageVisible briefly holds the weight result before taking headerVisible.
            // With isFasting false and hasLostWeight true it is true here, so the weight views
            // show, and then it becomes false for the header.
            weightLostVisible = headerMessageVisible;
            headerMessageVisible = headerVisible;
        }
        else {
            weightLostVisible = false;
        }

    // The tint, button text and fasting-only views change together; headerMessageSmall gets the
    // inverse flag.
    if((dirtyFlags & 0x204L) != 0) {
        // setBackgroundTintList needs API 21
        if (getBuildSdkInt() >= 21) {

            this.buttonDashboardFasting.setBackgroundTintList(Converters.convertColorToColorStateList(fastingButtonBackgroundColor));
        }
        TextViewBindingAdapter.setText(this.buttonDashboardFasting, fastingButtonText);
        this.editStartTimeView.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedIsFasting));
        this.editStopTimeView.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedIsFasting));
        this.fastingTimeElapsed.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedIsFasting));
        this.fastingTimeTextView.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedIsFasting));
        // The dial gets the raw flag, not a visibility value.
        this.fastingTrackerDial.setFasting(unboxedIsFasting);
        this.headerFastingMessageSmall.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedIsFasting));
        this.headerMessageSmall.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedNotFasting));
    }
    if((dirtyFlags & 0x220L) != 0) {
        this.buttonDashboardFasting.setVisibility(BindingConversions.convertBooleanToVisibility(unboxedIsFastingEnabled));
    }
    if((dirtyFlags & 0x210L) != 0) {
        // Only the text is written here; this view's visibility is set in the 0x204 block.
        TextViewBindingAdapter.setText(this.fastingTimeTextView, fastingTime);
    }
    if((dirtyFlags & 0x280L) != 0) {
        this.fastingTrackerDial.setMealTracked(unboxedIsMealTracked);
    }
    if(weightFlags != 0) {
        this.headerMessage.setVisibility(BindingConversions.convertBooleanToVisibility(headerMessageVisible));
        this.weightLost.setVisibility(BindingConversions.convertBooleanToVisibility(weightLostVisible));
        this.weightLostLabel.setVisibility(BindingConversions.convertBooleanToVisibility(weightLostVisible));
    }
    // The start time goes to the id-less view in slot 12, and the stop time below goes to slot 14.
    if((dirtyFlags & 0x300L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView12, startTime);
    }
    if((dirtyFlags & 0x240L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView14, stopTime);
    }
    if((dirtyFlags & 0x202L) != 0) {
        TextViewBindingAdapter.setText(this.textViewDashboardMenuPlanType, mealPlanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isFastOvertime
      flag 1 (0x2L): mealPlanName
      flag 2 (0x4L): isFasting
      flag 3 (0x8L): hasLostWeight
      flag 4 (0x10L): fastingTime
      flag 5 (0x20L): isFastingEnabled
      flag 6 (0x40L): stopTime
      flag 7 (0x80L): isMealTracked
      flag 8 (0x100L): startTime
      flag 9 (0x200L): all bindings
    flag mapping end*/
}
