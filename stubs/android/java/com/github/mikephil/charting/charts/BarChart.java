// Stand-in for MPAndroidChart (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * A bar chart: every entry of every data set is a bar in its set's colour, as tall as its share of
 * the largest value, placed by its x value, with its value written over it (through the data's
 * formatter) and, when the legend is on, each set's label under the bars. Axes are not drawn.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxis(YAxis.AxisDependency side) { return side == YAxis.AxisDependency.LEFT ? leftAxis : rightAxis; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Draws the chart again from its data. */
    public void notifyDataSetChanged() { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        float max = 0f, maxX = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
                maxX = Math.max(maxX, e.getX());
            }
        }
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float legendHeight = legend.isEnabled() ? 20f * density : 0f;
        float top = getPaddingTop() + 20f * density, bottom = getHeight() - getPaddingBottom() - legendHeight;
        if (right <= left || bottom <= top) return;
        float slot = (right - left) / (maxX + 1f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float centre = left + slot * (e.getX() + 0.5f);
                float height = max > 0f ? (bottom - top) * e.getY() / max : 0f;
                paint.setColor(set.getColor());
                canvas.drawRect(centre - slot * 0.3f, bottom - height, centre + slot * 0.3f, bottom, paint);
                String label = data.getValueFormatter() != null ? data.getValueFormatter().getBarLabel(e) : String.valueOf(e.getY());
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(label, centre, bottom - height - 4f * density, paint);
            }
        }
        if (legend.isEnabled()) {
            // Each set's colour and label, side by side under the bars.
            float x = left, size = 10f * density, y = getHeight() - getPaddingBottom() - 5f * density;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(12f * density);
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size, x + size, y, paint);
                x += size + 4f * density;
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + 12f * density;
            }
        }
    }
}
