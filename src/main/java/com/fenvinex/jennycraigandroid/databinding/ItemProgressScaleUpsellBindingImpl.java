/*
 * Concrete binding for item_progress_scale_upsell whose one bound value, showScaleUpSell, sets the
 * visibility of the root card. The setter stores the boolean, sets bit 0x1, notifies observers and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and passes the
 * value through BindingConversions.convertBooleanToVisibility onto the root. invalidateAll uses
 * bit 0x2, which the mask 0x3 also covers, so the root is written on the first pass even if the
 * value was never set.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.binding.BindingConversions;

@SuppressWarnings("unchecked")
public class ItemProgressScaleUpsellBindingImpl extends ItemProgressScaleUpsellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All four child views are found by id into slots 1 to 4. Slot 0 is the root card, and the
        // 5 given to mapBindings is the slot count.
        sViewsWithIds.put(R.id.tag_text_view, 1);
        sViewsWithIds.put(R.id.header_text_view, 2);
        sViewsWithIds.put(R.id.info_button, 3);
        sViewsWithIds.put(R.id.upsell_cta_button, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemProgressScaleUpsellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProgressScaleUpsellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial bind while showScaleUpSell still holds its default false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (23 == variableId) {
            // The cast unboxes, so null throws NullPointerException and a non-Boolean throws
            // ClassCastException. Ids other than 23 return false.
            setShowScaleUpSell((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowScaleUpSell(boolean ShowScaleUpSell) {
        this.mShowScaleUpSell = ShowScaleUpSell;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showScaleUpSell = mShowScaleUpSell;
        // Mask 0x3 covers the value bit and the full-refresh bit. When both are clear, the card's
        // visibility is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(BindingConversions.convertBooleanToVisibility(showScaleUpSell));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showScaleUpSell
        flag 1 (0x2L): null
    flag mapping end*/
}
