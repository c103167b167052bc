/*
 * Binds eight screen values (header, weight, instructions, button text and four flags) onto the
 * views of the scale layout. Each setter stores its value, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of the flags, clears them under the
 * lock and writes only the views whose bits are set. Bit 0x100 stands for the whole layout, so the
 * invalidateAll call in the constructor makes the first pass write every bound view. The text
 * colours for the error state and the button tint for the enabled state are read from resources
 * during that pass.
 */
package com.fenvinex.jennycraigandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.R;

/**
 * Views that are only looked up by ID are passed to the superclass as-is; the views with
 * expressions also get their tags cleared and are stored here or in the superclass.
 */
public class ActivityScaleBindingImpl extends ActivityScaleBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 7 to 14 of the bindings array. Slots 0 to 6 are filled without this
     * table and are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.header_text_view, 8);
        sViewsWithIds.put(R.id.scale_view, 9);
        sViewsWithIds.put(R.id.cancel_button, 10);
        sViewsWithIds.put(R.id.scrim_viewm, 11);
        sViewsWithIds.put(R.id.confirmed_image_view, 12);
        sViewsWithIds.put(R.id.midscreen_guideline, 13);
        sViewsWithIds.put(R.id.confirmed_text, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is slot 2 of the bindings array; its text colour follows isErrorState in the same way
     * as displayTextView.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * This is slot 6; it is a Group whose visibility executeBindings sets from isConfirmed.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;

    public ActivityScaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 must be at least the highest slot index used (14) plus one, or the casts in the
        // private constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityScaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameters. The 0 means no
        // observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        // The tags on bound views are cleared once mapBindings has used them to find the views.
        this.ctaButton.setTag(null);
        this.displayTextView.setTag(null);
        this.instructionsBodyTextView.setTag(null);
        this.instructionsHeaderTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns it.
        setRootTag(root);
        // This runs last because the rebind it schedules reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only the layout bit is set, and every update check in
                // executeBindings includes 0x100, so the next pass rewrites all bound views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings takes and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setWeight((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setIsConfirmed((java.lang.Boolean) variable);
        }
        else if (19 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setIsErrorState((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setInstructions((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setCtaText((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setCtaEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same pattern. It writes the field, ORs its bit under the lock so
     * concurrent setters keep each other's bits, notifies listeners of its id and schedules a
     * rebind. For example, setHeader followed by setWeight before a pass leaves the flags at 0x3.
     */
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setWeight(@Nullable java.lang.String Weight) {
        this.mWeight = Weight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setIsConfirmed(boolean IsConfirmed) {
        this.mIsConfirmed = IsConfirmed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setIsErrorState(boolean IsErrorState) {
        this.mIsErrorState = IsErrorState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setInstructions(@Nullable java.lang.String Instructions) {
        this.mInstructions = Instructions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setCtaText(@Nullable java.lang.String CtaText) {
        this.mCtaText = CtaText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setCtaEnabled(boolean CtaEnabled) {
        this.mCtaEnabled = CtaEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock as the setters. A value set during the
        // pass adds a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once so that the whole pass uses one consistent set of values.
        java.lang.String header = mHeader;
        java.lang.String weight = mWeight;
        boolean isConfirmed = mIsConfirmed;
        boolean isLoading = mIsLoading;
        boolean isErrorState = mIsErrorState;
        java.lang.String instructions = mInstructions;
        java.lang.String ctaText = mCtaText;
        boolean ctaEnabled = mCtaEnabled;
        // The colours stay 0 if their block below is skipped; they are only read inside blocks
        // guarded by the same mask.
        int colorColorJcColorMidnightBlue60AndroidColorMboundView2JavaLangObjectColorJcColorMidnightBlue250 = 0;
        int colorColorJcColorMidnightBlue60AndroidColorMboundView2JavaLangObjectColorJcColorMidnightBlue600 = 0;
        int colorColorJcColorMidnightBlue60AndroidColorDisplayTextViewJavaLangObjectColorJcColorMidnightBlue250 = 0;
        int colorColorJcColorMidnightBlue60AndroidColorDisplayTextViewJavaLangObjectColorJcColorMidnightBlue600 = 0;
        int colorColorJcColorBrandBlueAndroidColorCtaButtonJavaLangObjectColorJcColorBrandBlue250 = 0;
        int colorColorJcColorBrandBlueAndroidColorCtaButtonJavaLangObjectColorJcColorBrandBlue = 0;

        // 0x110 is the isErrorState bit 0x10 or the layout bit 0x100. After setIsErrorState(true),
        // the flags are 0x10 and 0x10 & 0x110 is non-zero, so both colours are read for each of
        // the two views.
        if ((dirtyFlags & 0x110L) != 0) {
            // The branch bits 0x200 to 0x1000 are set only on the local copy, so they end with
            // this pass.
            if((dirtyFlags & 0x110L) != 0) {
                if(isErrorState) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
                colorColorJcColorMidnightBlue60AndroidColorMboundView2JavaLangObjectColorJcColorMidnightBlue250 = getColorFromResource(mboundView2, com.fenvinex.jennycraigandroid.R.color.jc_color_midnight_blue_25);
                // read isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
                colorColorJcColorMidnightBlue60AndroidColorMboundView2JavaLangObjectColorJcColorMidnightBlue600 = getColorFromResource(mboundView2, com.fenvinex.jennycraigandroid.R.color.jc_color_midnight_blue_60);
                // read isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
                colorColorJcColorMidnightBlue60AndroidColorDisplayTextViewJavaLangObjectColorJcColorMidnightBlue250 = getColorFromResource(displayTextView, com.fenvinex.jennycraigandroid.R.color.jc_color_midnight_blue_25);
                // read isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
                colorColorJcColorMidnightBlue60AndroidColorDisplayTextViewJavaLangObjectColorJcColorMidnightBlue600 = getColorFromResource(displayTextView, com.fenvinex.jennycraigandroid.R.color.jc_color_midnight_blue_60);
        }
        // 0x180 is the ctaEnabled bit 0x80 or the layout bit; both button colours are read and the
        // choice between them is made when they are applied.
        if ((dirtyFlags & 0x180L) != 0) {
            if((dirtyFlags & 0x180L) != 0) {
                if(ctaEnabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read ctaEnabled ? @color/jc_color_brand_blue : @color/jc_color_brand_blue_25
                colorColorJcColorBrandBlueAndroidColorCtaButtonJavaLangObjectColorJcColorBrandBlue250 = getColorFromResource(ctaButton, com.fenvinex.jennycraigandroid.R.color.jc_color_brand_blue_25);
                // read ctaEnabled ? @color/jc_color_brand_blue : @color/jc_color_brand_blue_25
                colorColorJcColorBrandBlueAndroidColorCtaButtonJavaLangObjectColorJcColorBrandBlue = getColorFromResource(ctaButton, com.fenvinex.jennycraigandroid.R.color.jc_color_brand_blue);
        }

        if ((dirtyFlags & 0x180L) != 0) {

            // The background tint is applied only on API 21 and above; older devices get only the
            // enabled state.
            if (getBuildSdkInt() >= 21) {

                // The single chosen colour is wrapped in a ColorStateList because
                // setBackgroundTintList takes one.
                this.ctaButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ctaEnabled ? colorColorJcColorBrandBlueAndroidColorCtaButtonJavaLangObjectColorJcColorBrandBlue : colorColorJcColorBrandBlueAndroidColorCtaButtonJavaLangObjectColorJcColorBrandBlue250));
            }
            this.ctaButton.setEnabled(ctaEnabled);
        }
        // 0x140 is the ctaText bit 0x40 or the layout bit.
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaButton, ctaText);
        }
        // 0x102 is the weight bit 0x2 or the layout bit.
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayTextView, weight);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Both views use the same colour pair, each resolved against its own view, so the
            // number and its companion label change colour together.
            this.displayTextView.setTextColor(isErrorState ? colorColorJcColorMidnightBlue60AndroidColorDisplayTextViewJavaLangObjectColorJcColorMidnightBlue250 : colorColorJcColorMidnightBlue60AndroidColorDisplayTextViewJavaLangObjectColorJcColorMidnightBlue600);
            this.mboundView2.setTextColor(isErrorState ? colorColorJcColorMidnightBlue60AndroidColorMboundView2JavaLangObjectColorJcColorMidnightBlue250 : colorColorJcColorMidnightBlue60AndroidColorMboundView2JavaLangObjectColorJcColorMidnightBlue600);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionsBodyTextView, instructions);
        }
        // 0x101 is the header bit 0x1 or the layout bit; the header value goes to
        // instructionsHeaderTextView, not headerTextView.
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionsHeaderTextView, header);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // The app's conversion helper turns isConfirmed into a visibility value for the Group.
            this.mboundView6.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(isConfirmed));
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // progressBar is shown or hidden from isLoading through the same conversion helper.
            this.progressBar.setVisibility(com.fenvinex.jennycraigandroid.binding.BindingConversions.convertBooleanToVisibility(isLoading));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): weight
        flag 2 (0x4L): isConfirmed
        flag 3 (0x8L): isLoading
        flag 4 (0x10L): isErrorState
        flag 5 (0x20L): instructions
        flag 6 (0x40L): ctaText
        flag 7 (0x80L): ctaEnabled
        flag 8 (0x100L): layout
        flag 9 (0x200L): isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
        flag 10 (0x400L): isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
        flag 11 (0x800L): isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
        flag 12 (0x1000L): isErrorState ? @color/jc_color_midnight_blue_25 : @color/jc_color_midnight_blue_60
        flag 13 (0x2000L): ctaEnabled ? @color/jc_color_brand_blue : @color/jc_color_brand_blue_25
        flag 14 (0x4000L): ctaEnabled ? @color/jc_color_brand_blue : @color/jc_color_brand_blue_25
    flag mapping end*/
}
