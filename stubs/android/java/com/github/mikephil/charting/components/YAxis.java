// Stand-in for MPAndroidChart (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** One of a bar chart's two y axes (left, right). */
public class YAxis extends AxisBase {
    /** Which side an axis stands on. */
    public enum AxisDependency { LEFT, RIGHT }

    private boolean drawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
}
