/*
 * ViewPager whose swiping can be switched off. After setPagingEnabled(false), both touch handling
 * and interception return false, so swipes neither change pages nor get taken from child views.
 */
package com.fenvinex.jennycraigandroid.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var mEnabled: Boolean = true

    /**
     * Only the XML-inflation constructor is provided, so this view is created from layouts.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (mEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (mEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    }

    fun setPagingEnabled(enabled: Boolean) {
        mEnabled = enabled
    }
}
