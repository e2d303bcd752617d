// Stand-in for MPAndroidChart (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** The chart's legend: the pie chart draws none, the bar chart its data sets' labels in [textColor]. */
public class Legend extends ComponentBase {
    private int textColor = 0xFF000000;

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }
}
