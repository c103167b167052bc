/*
 * Concrete binding for activity_exercise: it resolves the layout's views once, owns three child
 * bindings for included layouts, and maps the header, edit-mode, loading and wearable inputs onto
 * texts, visibility, enabled state and alpha. All change tracking goes through one long bit mask
 * guarded by the instance lock. Setters and child notifications OR in bits, invalidateAll sets the
 * full-refresh bit, and executeBindings snapshots and clears the mask, tests it with combined
 * masks, updates only the affected views and then runs the children. Bits above 0x80 are set
 * during a pass to record which side of a condition was taken.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract;
import com.fenvinex.jennycraigandroid.R;

public class ActivityExerciseBindingImpl extends ActivityExerciseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 is the ConstraintLayout root and 5 a LinearLayout that holds three includes
        // at slots 9, 10 and 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(5, 
            new String[] {"include_daily_exercise_list", "include_my_exercise_list", "layout_training"},
            new int[] {9, 10, 11},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_daily_exercise_list, com.fenvinex.jennycraigandroid.R.layout.include_my_exercise_list, com.fenvinex.jennycraigandroid.R.layout.layout_training});
        // These are views found by id rather than by binding tag: progressBar goes to slot 8, the
        // back icon to slot 12, and the remaining ids fill slots 13 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.progressBar, 8);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.iv_menu_back, 12);
        sViewsWithIds.put(2131362203, 13);
        sViewsWithIds.put(2131362223, 14);
        sViewsWithIds.put(2131362219, 15);
        sViewsWithIds.put(2131362206, 16);
        sViewsWithIds.put(2131362652, 17);
        sViewsWithIds.put(2131362680, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ActivityExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives one observer slot per child binding: 0 daily exercise, 1
        // training and 2 recent exercise, matching onFieldChange. The arguments follow the parent
        // constructor's parameter order, not slot order; for example, the previous-date icon is
        // slot 14 and the next-date icon slot 15.
        super(bindingComponent, root, 3
            , (com.fenvinex.jennycraigandroid.databinding.IncludeDailyExerciseListBinding) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[8]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeMyExerciseListBinding) bindings[10]
            , (com.fenvinex.jennycraigandroid.databinding.LayoutTrainingBinding) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        setContainedBinding(this.dailyExercise);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.recentExercise);
        setContainedBinding(this.training);
        // The six views that receive bound values sit in slots 1 to 4, 6 and 7; like the two
        // containers above, their lookup tags are cleared once they are resolved.
        this.tvDailyActivityMins.setTag(null);
        this.tvDailySteps.setTag(null);
        this.tvLastSyncTime.setTag(null);
        this.tvSyncHealthApp.setTag(null);
        this.txtSelectedDate.setTag(null);
        this.txtSelectedDateDay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 belongs to every mask tested in executeBindings, so a full refresh
                // recomputes every bound view; the assignment also replaces the all-ones starting
                // value.
                mDirtyFlags = 0x80L;
        }
        dailyExercise.invalidateAll();
        recentExercise.invalidateAll();
        training.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work keeps the whole binding pending, checked in the order
        // dailyExercise, recentExercise, training.
        if (dailyExercise.hasPendingBindings()) {
            return true;
        }
        if (recentExercise.hasPendingBindings()) {
            return true;
        }
        if (training.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id routes to its setter; an unknown id returns false, so the caller can tell
        // this layout has no such variable.
        if (10 == variableId) {
            setHeader((com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract.HeaderState) variable);
        }
        else if (7 == variableId) {
            setEditMode((Boolean) variable);
        }
        else if (19 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (32 == variableId) {
            setWearable((com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract.WearableState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable ExerciseContract.HeaderState Header) {
        // Every setter follows the same order: store the value, OR in its own dirty bit under the
        // lock, notify observers with the same id that setVariable uses, then request a rebind.
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setEditMode(@Nullable Boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setWearable(@Nullable ExerciseContract.WearableState Wearable) {
        this.mWearable = Wearable;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same lifecycle owner, so observable data in the included layouts
        // follows it.
        dailyExercise.setLifecycleOwner(lifecycleOwner);
        recentExercise.setLifecycleOwner(lifecycleOwner);
        training.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDailyExercise((com.fenvinex.jennycraigandroid.databinding.IncludeDailyExerciseListBinding) object, fieldId);
            case 1 :
                return onChangeTraining((com.fenvinex.jennycraigandroid.databinding.LayoutTrainingBinding) object, fieldId);
            case 2 :
                return onChangeRecentExercise((com.fenvinex.jennycraigandroid.databinding.IncludeMyExerciseListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The three child handlers only mark their bit for field id 0 and return false otherwise; no
     * view in this layout is recomputed from those bits.
     */
    private boolean onChangeDailyExercise(com.fenvinex.jennycraigandroid.databinding.IncludeDailyExerciseListBinding DailyExercise, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTraining(com.fenvinex.jennycraigandroid.databinding.LayoutTrainingBinding Training, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecentExercise(com.fenvinex.jennycraigandroid.databinding.IncludeMyExerciseListBinding RecentExercise, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter while binding runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract.HeaderState header = mHeader;
        java.lang.Boolean editMode = mEditMode;
        java.lang.Boolean isLoading = mIsLoading;
        com.fenvinex.android.logic.viewmodel.exercise.ExerciseContract.WearableState wearable = mWearable;
        java.lang.String headerSelectedDate = null;
        java.lang.String headerDailyStepsCount = null;
        java.lang.String headerDurationMinutes = null;
        java.lang.String headerDayOfWeek = null;
        int headerDayOfWeekVisibility = 0;
        boolean headerSelectedDateFuture = false;
        boolean notHeaderSelectedDateFuture = false;
        float headerSelectedDateFutureAlpha = 0.0f;
        boolean isLoadingUnboxed = false;
        boolean wearableConnected = false;
        boolean notWearableConnected = false;
        java.lang.String wearableLastSyncInfo = null;
        boolean lastSyncTimeVisible = false;

        // 0xc8 covers a header change, a wearable change or a full refresh. Everything derived
        // from the future-date flag is computed here, because last-sync visibility needs both
        // header and wearable.
        if ((dirtyFlags & 0xc8L) != 0) {
            // 0x88 covers a header change or a full refresh, and only then are the header texts
            // read; a null header leaves all four strings null, so those text views are emptied.
            if ((dirtyFlags & 0x88L) != 0) {
                if (header != null) {
                    // read header.selectedDate
                    headerSelectedDate = header.getSelectedDate();
                    // read header.dailyStepsCount
                    headerDailyStepsCount = header.getDailyStepsCount();
                    // read header.durationMinutes
                    headerDurationMinutes = header.getDurationMinutes();
                    // read header.dayOfWeek
                    headerDayOfWeek = header.getDayOfWeek();
                }
                // A missing day leaves its view INVISIBLE rather than GONE, so it keeps its space
                // in the layout.
                boolean hasDayOfWeek = headerDayOfWeek != null;
                if((dirtyFlags & 0x88L) != 0) {
                    if(hasDayOfWeek) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read header.dayOfWeek != null ? View.VISIBLE : View.INVISIBLE
                headerDayOfWeekVisibility = hasDayOfWeek ?
                    (android.view.View.VISIBLE) :
                    (android.view.View.INVISIBLE);
            }
            // This read sits outside the header-only check, so a wearable-only change (flags 0x40)
            // still uses the current future-date flag.
            if (header != null) {
                // read header.selectedDateFuture
                headerSelectedDateFuture = header.isSelectedDateFuture();
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(headerSelectedDateFuture) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read !header.selectedDateFuture
            notHeaderSelectedDateFuture = !headerSelectedDateFuture;
            // Bit 0x800 records that the selected date is not in the future, which is the case
            // where last-sync visibility depends on wearable.connected.
            if((dirtyFlags & 0xc8L) != 0) {
                if(notHeaderSelectedDateFuture) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: a future date gives alpha 0.5 and a disabled sync button, while today or a
            // past date gives 1.0 and an enabled one; a null header counts as not in the future.
            if ((dirtyFlags & 0x88L) != 0) {
                // read header.selectedDateFuture ? 0.5f : 1.0f
                headerSelectedDateFutureAlpha = headerSelectedDateFuture ? 0.5f : 1.0f;
            }
        }
        // safeUnbox turns a null Boolean into false, so a cleared loading flag counts as not
        // loading.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read isLoading
            isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoading);
        }
        // With a null wearable, connected stays false and the sync info null, so
        // notWearableConnected becomes true.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (wearable != null) {
                // read wearable.connected
                wearableConnected = wearable.isConnected();
                // read wearable.lastSyncInfo
                wearableLastSyncInfo = wearable.getLastSyncInfo();
            }
            // read !wearable.connected
            notWearableConnected = !wearableConnected;
        }
        // This covers a header-only change: with flags 0x8 the wearable block above is skipped, so
        // wearableConnected would still be false; it is read here whenever the date is not in the
        // future.
        if ((dirtyFlags & 0x800L) != 0) {
            if (wearable != null) {
                // read wearable.connected
                wearableConnected = wearable.isConnected();
            }
        }
        // Example: a date not in the future with a connected wearable gives true, while a future
        // date gives false whatever the wearable reports.
        if ((dirtyFlags & 0xc8L) != 0) {
            // read !header.selectedDateFuture ? wearable.connected : false
            lastSyncTimeVisible = notHeaderSelectedDateFuture ? wearableConnected : false;
        }

        // Edit mode is forwarded to the daily exercise child as it is, null included.
        if ((dirtyFlags & 0x90L) != 0) {
            this.dailyExercise.setEditMode(editMode);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.progressBar.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(isLoadingUnboxed));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDailyActivityMins, headerDurationMinutes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDailySteps, headerDailyStepsCount);
            this.tvSyncHealthApp.setEnabled(notHeaderSelectedDateFuture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSelectedDate, headerSelectedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSelectedDateDay, headerDayOfWeek);
            this.txtSelectedDateDay.setVisibility(headerDayOfWeekVisibility);
            // View.setAlpha exists only from API 11 onward, hence the guard.
            if (getBuildSdkInt() >= 11) {
                        this.tvSyncHealthApp.setAlpha(headerSelectedDateFutureAlpha);
            }
        }
        // The last-sync text and the sync button's visibility depend only on a wearable change or
        // a full refresh; the button's visibility comes from the negated connected flag.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastSyncTime, wearableLastSyncInfo);
            this.tvSyncHealthApp.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(notWearableConnected));
        }
        // This last-sync visibility needs both inputs, so it uses the wider 0xc8 mask, unlike the
        // text set just above.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.tvLastSyncTime.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(lastSyncTimeVisible));
        }
        // The children run last, so values pushed into them in this pass, such as edit mode, are
        // applied in the same pass.
        executeBindingsOn(dailyExercise);
        executeBindingsOn(recentExercise);
        executeBindingsOn(training);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dailyExercise
        flag 1 (0x2L): training
        flag 2 (0x4L): recentExercise
        flag 3 (0x8L): header
        flag 4 (0x10L): editMode
        flag 5 (0x20L): isLoading
        flag 6 (0x40L): wearable
        flag 7 (0x80L): null
        flag 8 (0x100L): header.dayOfWeek != null ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): header.dayOfWeek != null ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): !header.selectedDateFuture ? wearable.connected : false
        flag 11 (0x800L): !header.selectedDateFuture ? wearable.connected : false
        flag 12 (0x1000L): header.selectedDateFuture ? 0.5f : 1.0f
        flag 13 (0x2000L): header.selectedDateFuture ? 0.5f : 1.0f
    flag mapping end*/
}
