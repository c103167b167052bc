/*
 * Concrete binding for item_large_card that tracks header and subheader in bit flags and copies
 * only the changed values into the card's text views. Each setter stores its value, sets one dirty
 * bit, notifies observers and requests a rebind. executeBindings then takes and clears the flags
 * under the object lock and writes text and visibility. Header drives textView and subheader
 * drives mboundView1. Each view's visibility comes from whether its string is null.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.binding.BindingConversions;

@SuppressWarnings("unchecked")
public class ItemLargeCardBindingImpl extends ItemLargeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two image views are located by id, into slots 3 and 4. Slots 0 to 2 hold the
        // root card and the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 3);
        sViewsWithIds.put(R.id.icon_image_view, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemLargeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots mapBindings fills, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLargeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        // Records this binding on the root view so bind(view) can find it again.
        setRootTag(root);
        // Replaces the all-ones initial flag value with just the full-refresh bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both update masks, 0x5 and 0x6, so a full refresh rewrites header and
                // subheader views even while their own bits are clear.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 28 match the ids the setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false. A non-String value throws ClassCastException.
        if (10 == variableId) {
            setHeader((String) variable);
        }
        else if (28 == variableId) {
            setSubheader((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change here, but the views only change when executeBindings runs
        // after the rebind request.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSubheader(@Nullable String Subheader) {
        this.mSubheader = Subheader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and this always reports
        // no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock means a setter racing this pass sets its bit
        // again and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Header = mHeader;
        java.lang.String Subheader = mSubheader;
        boolean headerNullable = false;
        boolean Subheader___dataIsNotNull = false;

        // headerNullable first means "header needs updating" and then, only in that case, "header
        // is non-null". Example: after setSubheader alone the flags are 0x2. 0x2 & 0x5 is 0, so
        // textView is untouched, while 0x2 & 0x6 is non-zero and only mboundView1 is written.
        headerNullable = (dirtyFlags & 0x5L) != 0;
        if (headerNullable) {

                headerNullable = (Header) != (null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                Subheader___dataIsNotNull = Subheader != null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Subheader);
            this.mboundView1.setVisibility(BindingConversions.convertBooleanToVisibility(Subheader___dataIsNotNull));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, Header);
            this.textView.setVisibility(BindingConversions.convertBooleanToVisibility(headerNullable));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): Subheader
        flag 2 (0x4L): null
    flag mapping end*/
}
