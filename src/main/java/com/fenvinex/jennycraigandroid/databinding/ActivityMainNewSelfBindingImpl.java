/*
 * Finds the id'd views of the activity_main_new_self layout in one pass, keeps a bit mask of what
 * changed, and shows or hides progressBar from isLoading. setIsLoading and invalidateAll set bits
 * and request a rebind. Later, executeBindings takes and clears the mask under the object lock and
 * applies only the work those bits call for.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

public class ActivityMainNewSelfBindingImpl extends ActivityMainNewSelfBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to merge; sViewsWithIds maps each view
     * id to its slot in the bindings array, with slot 0 kept for the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.bottomBar, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.ib_cancel_popup, 5);
        sViewsWithIds.put(R.id.fl_main_Activity, 6);
        sViewsWithIds.put(R.id.rl_tutorial, 7);
        sViewsWithIds.put(R.id.cont_haeder, 8);
        sViewsWithIds.put(R.id.rl_info, 9);
        sViewsWithIds.put(R.id.txt_tutorial_name, 10);
        sViewsWithIds.put(R.id.checkboxFoodItemSelection, 11);
        sViewsWithIds.put(R.id.iv_edit, 12);
        sViewsWithIds.put(R.id.tv_got_it, 13);
    }
    /**
     * Root FrameLayout from slot 0; its tag is cleared so the tag used while mapping does not stay
     * on the live view.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMainNewSelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen mapped ids in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewSelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields because isLoading is a plain boolean with no LiveData behind
        // it; each slot index here must match sViewsWithIds, e.g. bottomBar is slot 3.
        super(bindingComponent, root, 0
            , (io.github.jitinsharma.bottomnavbar.BottomNavBar) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding so a later bind on the same root finds this instance.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets progressBar visibility even if
        // setIsLoading is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the refresh-all bit, which the 0x3 mask in
                // executeBindings covers, so any pending 0x1 is already included.
                mDirtyFlags = 0x2L;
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
        // Only variable id 19, the same id setIsLoading announces, is handled; any other id
        // changes nothing and returns false.
        if (19 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 19, then schedules executeBindings.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can reach this method and it never asks
        // for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear inside the lock: a setIsLoading that arrives during the view update
            // sets its bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        // 0x3 covers both the isLoading bit and the refresh-all bit; e.g. after setIsLoading(true)
        // the mask is 0x1, 0x1 & 0x3 is non-zero, and progressBar is updated.
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility comes from BindingConversions.convertBooleanToVisibility applied to the
            // snapshot of mIsLoading taken above.
            this.progressBar.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(isLoading));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
