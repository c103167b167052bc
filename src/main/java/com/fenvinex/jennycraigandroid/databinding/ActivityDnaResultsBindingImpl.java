/*
 * Concrete binding for activity_dna_results: it locates the layout's views once, wires the
 * included header binding as a child, and fills the header title from a string resource. Views are
 * found through two static tables, one describing the include and one mapping view ids to slots in
 * a bindings array. The private constructor casts those slots into the parent's final fields.
 * Rebinding is driven by a bit mask guarded by the instance lock: invalidateAll and header changes
 * set bits, and executeBindings consumes and clears them, then lets the header binding run its own
 * pending work.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

public class ActivityDnaResultsBindingImpl extends ActivityDnaResultsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 the included header, and 2 to 4 the id-mapped
        // views below; the include is declared on slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_jc_header"},
            new int[] {1},
            new int[] {com.fenvinex.jennycraigandroid.R.layout.include_jc_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rl_dna_results, 2);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.rv_dna_results_details, 3);
        sViewsWithIds.put(com.fenvinex.jennycraigandroid.R.id.txt_no_dna_found, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDnaResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 5 entries indexed by the
        // slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDnaResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Ties the header's binding to this one as its container before any rebind is requested.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value; bit 0x2 alone
                // stands for a full refresh, and only that bit makes executeBindings set the
                // header title.
                mDirtyFlags = 0x2L;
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
        // The header's own pending work counts too, so a caller waiting for settled views also
        // waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so any observable data in the included layout
        // follows it.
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
    /**
     * Only field id 0 is handled, by marking bit 0x1; any other id returns false and marks
     * nothing.
     */
    private boolean onChangeHeader(com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread while binding runs
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only on a full refresh, after construction or invalidateAll; a header
                // change alone does not rewrite the title.
                this.header.setHeaderText(getRoot().getResources().getString(R.string.dna_results_lower_case));
        }
        // The header binding runs after this layout's own bindings, so the title just set is
        // applied in the same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
        flag mapping end*/
}
