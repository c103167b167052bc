/*
 * Concrete binding for activity_other_food that resolves its views once, tracks the included
 * header as a child binding and drives the header from the headerText variable. setVariable routes
 * ids 11 and 31 to the two setters. setHeaderText stores the text, sets bit 0x2, notifies
 * observers and requests a rebind, while setViewModel only stores its value. executeBindings takes
 * and clears mDirtyFlags under the lock. It pushes the text when bit 0x2 or 0x8 is set, sets the
 * add-circle icon only on bit 0x8 from invalidateAll, and then flushes the header's pending
 * bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.BR;
import com.fenvinex.jennycraigandroid.R;

public class ActivityOtherFoodBindingImpl extends ActivityOtherFoodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, the count passed to mapBindings. The include sits on slot 1, the inner
        // ConstraintLayout, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {2},
            new int[] {R.layout.include_jc_header});
        // Views with ids take slots 3 to 10; each must match the cast on the same slot in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.ll_tabs, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.ll_search_cont, 6);
        sViewsWithIds.put(R.id.ic_search, 7);
        sViewsWithIds.put(R.id.other_food_search_view, 8);
        sViewsWithIds.put(R.id.ic_clear_search_text, 9);
        sViewsWithIds.put(R.id.fl_fragment_container, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityOtherFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOtherFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the header binding, observed as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.fenvinex.jennycraigandroid.utils.CustomViewPager) bindings[3]
            );
        // The header becomes a child of this binding, so its rebind requests run through this one.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8, so the first pass sets the icon and,
        // through mask 0xa, the current header text, which is null unless it was set earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone marks a full refresh. A pending 0x2 is dropped, but the text is
                // still pushed because 0x8 is in the same 0xa mask.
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
        // Unknown ids return false. For example, setVariable(31, vm) stores the view model and
        // returns true, while setVariable(5, x) stores nothing and returns false.
        if (11 == variableId) {
            // The cast throws ClassCastException if the value given for id 11 is not a String.
            setHeaderText((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setViewModel((com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable java.lang.String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa test in executeBindings. The same id 11 is then reported to
            // property observers before a rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.viewmodel.OtherFoodViewModel ViewModel) {
        // No dirty bit and no rebind: executeBindings never reads mViewModel, so assigning it
        // changes no view.
        this.mViewModel = ViewModel;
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
        }
        return false;
    }
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding HeaderBinding, int fieldId) {
        // Only BR._all sets bit 0x1. executeBindings does not test that bit; it only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed together under the lock, so a setter that races this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, outside the lock. A later setHeaderText sets 0x2 again and causes another
        // pass.
        java.lang.String headerText = mHeaderText;
        // 0xa is 0x2 | 0x8. Example: after setHeaderText("Snacks") the flags are 0x2. 0x2 & 0xa is
        // nonzero, so the text is pushed, and 0x2 & 0x8 is zero, so the icon is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.header.setHeaderText(headerText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The drawable lookup runs only on a full refresh, because nothing here changes the
            // icon.
            this.header.setBtnDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_add_circle));
        }
        // Runs on every pass, so header work queued by invalidateAll or by the header's own
        // changes runs now.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): headerText
        flag 3 (0x8L): null
    flag mapping end*/
}
