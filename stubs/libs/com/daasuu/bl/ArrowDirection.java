// Stand-in for BubbleLayout's ArrowDirection: which side of the bubble its arrow points from.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM,
    LEFT_CENTER, RIGHT_CENTER, TOP_CENTER, BOTTOM_CENTER
}
