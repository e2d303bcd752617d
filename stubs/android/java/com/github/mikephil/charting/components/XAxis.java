// Stand-in for MPAndroidChart (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.components;

/** A bar chart's x axis. */
public class XAxis extends AxisBase {
}
