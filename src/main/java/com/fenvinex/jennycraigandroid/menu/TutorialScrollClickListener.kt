package com.fenvinex.jennycraigandroid.menu

import android.view.View

/**
 * A no-op click listener.
 */
object TutorialScrollClickListener : View.OnClickListener {
    /**
     * Setting this listener makes a view clickable, so taps are absorbed with no effect.
     */
    override fun onClick(v: View) = Unit
}
