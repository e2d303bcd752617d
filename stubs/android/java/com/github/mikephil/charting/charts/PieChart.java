// Stand-in for MPAndroidChart (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A pie (donut) chart: each entry of its data set is drawn as a slice whose sweep is its share of
 * the total, in the data set's colours, with a hole of [holeColor] in the middle.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PieData data;
    private boolean drawEntryLabels = true;
    private int holeColor = Color.WHITE;
    private final float holeRadiusPercent = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public PieData getData() { return data; }

    public void setData(PieData data) { this.data = data; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setHoleColor(int color) { holeColor = color; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) total += e.getValue();
        if (total <= 0f) return;

        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0f) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);

        // The slice space is a gap in pixels on the outer edge, turned into degrees.
        float radius = size / 2f;
        float gapDegrees = entries.size() > 1 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float start = 270f;
        // Drawn on a layer of its own, so a transparent hole clears only the slices under it.
        int layer = canvas.saveLayer(bounds, null);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(bounds, start + gapDegrees / 2f, Math.max(0f, sweep - gapDegrees), true, paint);
            if (drawEntryLabels && entries.get(i).getLabel() != null) {
                double mid = Math.toRadians(start + sweep / 2f);
                paint.setColor(Color.BLACK);
                paint.setTextSize(radius / 6f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entries.get(i).getLabel(),
                        bounds.centerX() + (float) Math.cos(mid) * radius * 0.75f,
                        bounds.centerY() + (float) Math.sin(mid) * radius * 0.75f, paint);
            }
            start += sweep;
        }
        if (Color.alpha(holeColor) > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius * holeRadiusPercent / 100f, paint);
        } else {
            // A transparent hole still cuts the middle out of the slices.
            Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
            clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius * holeRadiusPercent / 100f, clear);
        }
        canvas.restoreToCount(layer);
    }
}
