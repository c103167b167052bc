// Stand-in for EasingInterpolator (a dependency of the served shinebutton library, which no
// registry serves): an Interpolator following an Ease curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    public Ease getEase() {
        return ease;
    }

    @Override
    public float getInterpolation(float input) {
        // QUART_OUT is the only curve
        float rest = 1f - input;
        return 1f - rest * rest * rest * rest;
    }
}
