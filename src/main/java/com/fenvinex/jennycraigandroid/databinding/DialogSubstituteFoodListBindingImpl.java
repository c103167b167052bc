/*
 * Binds the substitute-food dialog layout. It resolves the layout's views into the fields of
 * DialogSubstituteFoodListBinding, wraps an included header layout as a nested binding, and sets
 * that header's text from a string resource. Changes are tracked as bits in mDirtyFlags.
 * invalidateAll and header notifications set bits and requestRebind schedules a pass;
 * executeBindings then consumes the bits and runs the header's own bindings. The lifecycle owner
 * and invalidation are forwarded to the header so both bindings update together.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvinex.jennycraigandroid.BR;
import com.fenvinex.jennycraigandroid.R;

public class DialogSubstituteFoodListBindingImpl extends DialogSubstituteFoodListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in the bindings array; the subtree in slot 1 holds an include whose binding
        // lands in slot 2 with the include_jc_header layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"include_jc_header"},
            new int[] {2},
            new int[] {R.layout.include_jc_header});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a key to a slot index; slots 3, 4 and 5 are later cast to the
        // RecyclerView, LinearLayout and LottieAnimationView.
        sViewsWithIds.put(2131362497, 3);
        sViewsWithIds.put(2131362265, 4);
        sViewsWithIds.put(2131362226, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogSubstituteFoodListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSubstituteFoodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the header binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (IncludeJcHeaderBinding) bindings[2]
            , (LottieAnimationView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // Registers the header as a child binding so its changes report back through
        // onFieldChange.
        setContainedBinding(this.header);
        this.llSubstituions.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full invalidation discards the header bit 0x1 and
                // leaves only 0x2, the bit that triggers setting the header text.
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
        // Pending work in the included header counts as pending here too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IncludeJcHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(IncludeJcHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 marks the header as changed; only BR._all notifications are
                    // accepted, any other field id returns false.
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after invalidateAll the flags are 0x2, so the text is set; a header-only
        // change leaves 0x1 and skips this.
        if ((dirtyFlags & 0x2L) != 0) {
                header.setHeaderText(getRoot().getResources().getString(R.string.substitutions));
        }
        // Runs the header's pending bindings after this binding's own, so the header text set
        // above is applied in the same pass.
        executeBindingsOn(header);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
