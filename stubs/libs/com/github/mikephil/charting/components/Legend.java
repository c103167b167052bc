// Stand-in for MPAndroidChart's Legend: only its on/off switch and text style.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
