// Stand-in for BottomNavBar's NavObject: one button of the bar, with its title, icon and tag.
package io.github.jitinsharma.bottomnavbar.model

import android.graphics.drawable.Drawable

class NavObject(
    val name: String?,
    val image: Drawable?,
    val tag: String?
)
