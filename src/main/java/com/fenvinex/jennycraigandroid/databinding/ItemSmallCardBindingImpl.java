/*
 * Binds three nullable strings (header, subheader and CTA text) to a small card, setting each text
 * view's text and its visibility from whether the string is null. Each setter stores its value,
 * sets one dirty bit under the instance lock, reports the property change and requests a rebind.
 * executeBindings later takes and clears those bits, then updates only the views whose bits are
 * set. The constructor fills seven view slots with mapBindings and calls invalidateAll, so the
 * first pass writes every view.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvinex.jennycraigandroid.R;
import com.fenvinex.jennycraigandroid.binding.BindingConversions;

public class ItemSmallCardBindingImpl extends ItemSmallCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no expressions to slots 4 to 6 of the bindings array. Slots 0
        // to 3 hold the root card and the three text views that expressions update.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 4);
        sViewsWithIds.put(R.id.icon_image_view, 5);
        sViewsWithIds.put(R.id.chevron_image_view, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSmallCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must cover every slot index used here, 0 through 6. The resulting array
        // feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSmallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.ctaButton.setTag(null);
        this.headerTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first executeBindings then sees bit 0x8, which every mask below includes, so all
        // three views are written even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, while a non-String value for a known id throws
        // ClassCastException.
        if (10 == variableId) {
            setHeader((String) variable);
        }
        else if (28 == variableId) {
            setSubheader((String) variable);
        }
        else if (4 == variableId) {
            setCtaText((String) variable);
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
    public void setCtaText(@Nullable String CtaText) {
        this.mCtaText = CtaText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this layout observes no fields and the super call passes a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setter that runs while views are
        // being written sets its bit again and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerJavaLangStringNull = mHeader;
        boolean headerVisible = false;
        java.lang.String subheaderJavaLangStringNull = mSubheader;
        boolean subheaderVisible = false;
        java.lang.String ctaTextJavaLangStringNull = mCtaText;
        boolean ctaTextVisible = false;

        // each text view is shown only when its text is set
        if ((dirtyFlags & 0x9L) != 0) {
            headerVisible = headerJavaLangStringNull != null;
        }
        // Example: after only setSubheader, dirtyFlags is 0x2. 0x2 & 0x9 and 0x2 & 0xc are 0, but
        // 0x2 & 0xa is 2, so only mboundView1 gets new text and visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            subheaderVisible = subheaderJavaLangStringNull != null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ctaTextVisible = ctaTextJavaLangStringNull != null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaButton, ctaTextJavaLangStringNull);
            this.ctaButton.setVisibility(BindingConversions.convertBooleanToVisibility(ctaTextVisible));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTextView, headerJavaLangStringNull);
            this.headerTextView.setVisibility(BindingConversions.convertBooleanToVisibility(headerVisible));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, subheaderJavaLangStringNull);
            this.mboundView1.setVisibility(BindingConversions.convertBooleanToVisibility(subheaderVisible));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): subheader
        flag 2 (0x4L): ctaText
        flag 3 (0x8L): null
    flag mapping end*/
}
