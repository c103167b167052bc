/*
 * Concrete binding for item_small_card_b that maps header, subheader and text onto three text
 * views. Each view is written only when its dirty bit or the full-refresh bit is set. Setters
 * store the value, set bit 0x1, 0x2 or 0x4, notify observers and request a rebind. executeBindings
 * snapshots and clears the flags under the lock, computes a not-null flag for each string that
 * needs work, then sets that view's text and visibility. A null value therefore changes a view's
 * visibility as well as its text.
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
public class ItemSmallCardBBindingImpl extends ItemSmallCardBBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image views are located by id, into slots 4 and 5. Slots 0 to 3 hold the root
        // card and the header, text and subheader views, and the 6 given to mapBindings is the
        // slot count.
        sViewsWithIds.put(R.id.background_image_view, 4);
        sViewsWithIds.put(R.id.icon_image_view, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemSmallCardBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSmallCardBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slots arrive out of index
        // order: background 4, header 1, icon 5, subheader 3, text 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.headerTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subheaderTextView.setTag(null);
        this.textTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with only the full-refresh bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three update masks, 0x9, 0xa and 0xc, so a full refresh rewrites
                // every text view.
                mDirtyFlags = 0x8L;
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
        // Ids 10, 28 and 29 match the ids the setters notify with. Unknown ids return false, and a
        // non-String value throws ClassCastException.
        if (10 == variableId) {
            setHeader((String) variable);
        }
        else if (28 == variableId) {
            setSubheader((String) variable);
        }
        else if (29 == variableId) {
            setText((String) variable);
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
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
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
        // Taking and zeroing the flags in one locked step means a setter racing this pass sets its
        // bit anew and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Header = mHeader;
        java.lang.String Subheader = mSubheader;
        java.lang.String Text = mText;
        boolean headerNullable = false;
        boolean Subheader___dataIsNotNull = false;
        boolean TextTextView___dataIsNotNull = false;

        // headerNullable is reused: first it means "header needs work", then, only in that case,
        // "header is non-null".
        headerNullable = (dirtyFlags & 0x9L) != 0;
        if (headerNullable) {

                headerNullable = (Header) != (null);
        }
        // Example: setSubheader(null) then setText("a") gives flags 0x6. 0x6 & 0x9 is 0, so the
        // header view is skipped. The subheader view gets null text with a false flag, and the
        // text view gets "a" with a true flag.
        if ((dirtyFlags & 0xaL) != 0) {
                Subheader___dataIsNotNull = Subheader != null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                TextTextView___dataIsNotNull = Text != null;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.headerTextView, Header);
            this.headerTextView.setVisibility(BindingConversions.convertBooleanToVisibility(headerNullable));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subheaderTextView, Subheader);
            this.subheaderTextView.setVisibility(BindingConversions.convertBooleanToVisibility(Subheader___dataIsNotNull));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textTextView, Text);
            this.textTextView.setVisibility(BindingConversions.convertBooleanToVisibility(TextTextView___dataIsNotNull));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): Subheader
        flag 2 (0x4L): Text
        flag 3 (0x8L): null
    flag mapping end*/
}
