// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: a view that draws the slices of its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean drawSliceText = true;
    private boolean usePercentValues = false;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Angle, in degrees clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0f) return;
        float cx = content.centerX();
        float cy = content.centerY();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());

        float innerRadius = drawHole ? radius * holeRadius / 100f : 0f;
        float angle = rotationAngle;
        float gap = radius > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getValue());
            float sweep = value / total * 360f * phaseY;
            float drawn = sweep > gap ? sweep - gap : sweep;
            float offset = isHighlighted(i) ? shift : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float ox = (float) Math.cos(mid) * offset;
            float oy = (float) Math.sin(mid) * offset;
            slicePaint.setColor(set.getColor(i));
            if (innerRadius > 0f) {
                // A ring: a thick stroke along the middle of the slice, so the hole stays empty.
                float mean = (radius + innerRadius) / 2f;
                slicePaint.setStyle(Paint.Style.STROKE);
                slicePaint.setStrokeWidth(radius - innerRadius);
                canvas.drawArc(new RectF(cx + ox - mean, cy + oy - mean, cx + ox + mean, cy + oy + mean), angle + gap / 2f, drawn, false, slicePaint);
            } else {
                slicePaint.setStyle(Paint.Style.FILL);
                canvas.drawArc(new RectF(cx + ox - radius, cy + oy - radius, cx + ox + radius, cy + oy + radius), angle + gap / 2f, drawn, true, slicePaint);
            }
            // In this stub, setDrawSliceText turns the value text on and off, and entry labels are
            // never drawn. In MPAndroidChart it is the old name of setDrawEntryLabels, which only
            // controls the entries' label text, while values follow the data's own draw-values
            // setting.
            if (drawSliceText && data.isDrawValuesEnabled()) {
                float r = innerRadius > 0f ? (radius + innerRadius) / 2f : radius * 0.6f;
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(dp(data.getValueTextSize()));
                textPaint.setTextAlign(Paint.Align.CENTER);
                float shown = usePercentValues ? value / total * 100f : value;
                // Values are printed with no decimals, plus a spaced percent sign in percent mode.
                // MPAndroidChart passes them through the data's value formatter instead.
                canvas.drawText(String.format("%.0f%s", shown, usePercentValues ? " %" : ""),
                        cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, textPaint);
            }
            angle += sweep;
        }

        if (drawHole && transparentCircleRadius > holeRadius && Color.alpha(transparentCircleColor) > 0 && transparentCircleAlpha > 0) {
            slicePaint.setStyle(Paint.Style.STROKE);
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            float outer = radius * transparentCircleRadius / 100f;
            slicePaint.setStrokeWidth(outer - innerRadius);
            canvas.drawCircle(cx, cy, (outer + innerRadius) / 2f, slicePaint);
        }
        if (drawHole && Color.alpha(holeColor) > 0) {
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, innerRadius, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            int width = (int) Math.max(1f, (innerRadius > 0f ? innerRadius : radius) * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) return false;
        for (Highlight h : highlights) {
            if (h != null && Math.round(h.getX()) == index) return true;
        }
        return false;
    }
}
