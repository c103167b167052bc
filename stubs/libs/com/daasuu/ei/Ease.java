// Stand-in for EasingInterpolator's Ease (a dependency of the served shinebutton library, which
// no registry serves): the easing curves shinebutton asks for.
package com.daasuu.ei;

public enum Ease {
    /** Decelerates: 1 - (1 - t)^4. */
    QUART_OUT
}
