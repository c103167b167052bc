/*
 * Concrete binding for activity_menu_pdf: it locates the views once, wires the included header as
 * a child binding and pushes two fixed values into that header. The static tables give each view a
 * slot in the array filled by mapBindings, and the private constructor hands those slots to the
 * parent. Rebinding is driven by mDirtyFlags. invalidateAll sets bit 0x2. executeBindings reads
 * and clears the flags under the lock, applies the header text and share icon when 0x2 was set,
 * and then always runs the header's own pending bindings.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.BR;
import com.fenvinex.jennycraigandroid.R;

public class ActivityMenuPdfBindingImpl extends ActivityMenuPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches the slot count given to mapBindings. The include is declared on slot 0,
        // the root LinearLayout, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {R.layout.include_jc_header});
        // Views with ids take slots 2 to 7. The private constructor casts each slot back to its
        // view type, so these numbers and those casts must agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_email_week_selection, 2);
        sViewsWithIds.put(R.id.tv_first_day_week, 3);
        sViewsWithIds.put(R.id.tv_last_day_week, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_apply, 6);
        sViewsWithIds.put(R.id.webview_pdf, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMenuPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMenuPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the header binding at local id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[7]
            );
        // Makes the header a child of this binding, so its rebind requests run through this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first executeBindings sets the
        // header text and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any bits already set are replaced by the full-refresh
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The header is reset as well, because executeBindings only flushes it through
        // executeBindingsOn.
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
        // Pending work in the header counts even when this binding has no bits set.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and ignores the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header binding observes with the same owner.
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
        // Only a whole-object change of the header (BR._all) sets bit 0x1. Any other field id
        // returns false and leaves the flags alone.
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
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass marks
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so these resource lookups run on the first bind
        // and after each full invalidation, never for a header change (0x1) alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.header.setHeaderText(getRoot().getResources().getString(R.string.view_menu));
            this.header.setBtnDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_share_white));
        }
        // Runs on every pass, so pending header updates are flushed together with this binding.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
