/*
 * Ties the web view layout to its header. The first pass after invalidation pushes both the header
 * text and the share drawable into the included header binding; later passes push only text that
 * setHeaderText changed. State is one dirty-flag word guarded by synchronized(this): setters and
 * invalidation set bits and request a rebind, and executeBindings takes and clears the word,
 * applies the set bits, then runs the header's own bindings. Invalidation and the lifecycle owner
 * are passed on to the header so both refresh together.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Passes headerText to the header and gives its action button the share icon; the screen
 * decides whether that button shows.
 */
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included header, 2 the WebView and 3 the progress bar.
        // Slot 0 declares the header include placed at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.webview_html, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.pd, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the header local id 0, the id onFieldChange switches on.
        // The casts follow the parent constructor's order, so bindings[3] becomes pd and
        // bindings[2] webviewHtml.
        super(bindingComponent, root, 1
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a full invalidation is the single 0x4 bit.
                // That also replaces the all-ones start value when the constructor calls it.
                mDirtyFlags = 0x4L;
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
        if (com.fenvinex.jennycraigandroid.BR.headerText == variableId) {
            // Any id other than BR.headerText returns false, so the caller learns the variable is
            // not in this layout. A non-String value fails the cast.
            setHeaderText((java.lang.String) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.fenvinex.jennycraigandroid.BR.headerText);
        super.requestRebind();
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
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        if (fieldId == com.fenvinex.jennycraigandroid.BR._all) {
            synchronized(this) {
                    // Only a whole-binding change of the header is recorded; any other field id
                    // returns false and sets no bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a set made while bindings run marked for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerText = mHeaderText;
        // The mask 0x6 covers both headerText and full invalidation. Example: after
        // setHeaderText("Guides") the word is 0x2. Then 0x2 & 0x6 is nonzero, so the text is
        // pushed, while 0x2 & 0x4 is zero, so the icon is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setHeaderText(headerText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The share icon is fixed, so it is set only on a full invalidation.
            this.header.setBtnDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.fenvinex.jennycraigandroid.R.drawable.ic_share_white));
        }
        // Runs the header's pending bindings after its values are set, so its views update in this
        // same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): headerText
        flag 2 (0x4L): null
    flag mapping end*/
}
