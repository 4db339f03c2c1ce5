/*
 * Draws a fixed-size semicircular age gauge: a four-band coloured arc, and, once valid is true, a
 * coloured needle for gaugeValue, a grey reference needle pointing straight up, and five numeric
 * labels around the arc. onMeasure fixes the view at 740 by 550 pixels and sets the centre.
 * onSizeChanged then builds the arc's bounding square from that centre, so the oval stays empty
 * until measurement has run. onDraw always paints the bands first so needles and labels sit on
 * top. Callers set gaugeValue, the label fields and valid directly, and the attribute constructor
 * preloads value and the labels from XML.
 */
package com.cylarix.cylarix.view1.hraV3.results;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixreria.cylarix.R;

public class AgeGage4 extends View {
    private static final int DEFAULT_LABEL_0 = 0;
    /**
     * Defaults used when the XML omits the matching label attribute; they equal the initial values
     * of the public label fields, so both constructors start from the same scale.
     */
    private static int DEFAULT_LABEL_45 = 25;
    private static int DEFAULT_LABEL_90 = 50;
    private static int DEFAULT_LABEL_135 = 75;
    private static int DEFAULT_LABEL_180 = 100;
    private static final float DEFAULT_VALUE = 60;

    /**
     * Number of equal slices the 180-degree arc is split into; with angleRange 180 each slice is
     * 45 degrees, and drawScaleBackground always paints four slices (two green, one yellow, one
     * red), so changing this alone leaves part of the arc unpainted or overlapping.
     */
    private int SEGMENT_COUNT = 4;
    /**
     * Used as the arc stroke width, so each band is 40 px thick, centred on radius and spanning
     * 290 to 330 px from the centre.
     */
    private float TICK_HEIGHT = 40;

    /**
     * Pixel size forced in onMeasure whatever the parent offers; Y_OFFSET pushes the centre down
     * so the upper half-circle, which is all that is drawn, fits in the height.
     */
    private int GUAGE_WIDTH = 740;
    private int GUAGE_HEIGHT = 550;
    private int Y_OFFSET = 120;


    /**
     * Radius of the coloured arc and of the label circle; with the centre at (370, 395) the oval
     * spans 60..680 horizontally and 85..705 vertically, and its lower half, below the view's 550
     * px height, is never drawn.
     */
    private float radius = 310;
    final RectF oval = new RectF();
    private float centerX;
    private float centerY;

    /**
     * Gate checked in onDraw: while false only the coloured bands are painted.
     */
    public boolean valid = false;
    public float value = 60;
    /**
     * Value the coloured needle points at, in the same units as the labels.
     */
    public float gaugeValue = 60;
    public int label0 = 0;
    public int label45 = 25;
    public int label90 = 50;
    public int label135 = 75;
    public int label180 = 100;

    /**
     * Total sweep of the gauge in degrees; it drives the arc start angle (-180, the 9 o'clock
     * position in Canvas's clockwise-from-3-o'clock convention), the slice width and the legend
     * rotation.
     */
    private int angleRange = 180;


    public AgeGage4(Context context) {
        super(context);
    }

    public AgeGage4(Context context, AttributeSet atts) {
        super(context, atts);

        // Reads the Speedometer styleable; each attribute missing from XML falls back to the
        // matching default constant, and recycle in finally returns the TypedArray even if a read
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(atts, R.styleable.Speedometer, 0, 0);
        try {
            value = a.getFloat(R.styleable.Speedometer_SpeedometerValue, DEFAULT_VALUE);

            label0 = a.getInt(R.styleable.Speedometer_Label0, DEFAULT_LABEL_0);
            label45 = a.getInt(R.styleable.Speedometer_Label45, DEFAULT_LABEL_45);
            label90 = a.getInt(R.styleable.Speedometer_Label90, DEFAULT_LABEL_90);
            label135 = a.getInt(R.styleable.Speedometer_Label135, DEFAULT_LABEL_135);
            label180 = a.getInt(R.styleable.Speedometer_Label180, DEFAULT_LABEL_180);

        } finally {
            a.recycle();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Relies on onMeasure having already set centerX and centerY; w and h are not used because
        // the size is fixed.
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division: 740 / 2 = 370 and 550 / 2 + 120 = 395, so the needle pivot sits below
        // the vertical middle.
        centerX = GUAGE_WIDTH / 2;
        centerY = GUAGE_HEIGHT / 2 + Y_OFFSET;

        setMeasuredDimension(GUAGE_WIDTH | MeasureSpec.EXACTLY, GUAGE_HEIGHT | MeasureSpec.EXACTLY);
    }

    @Override
    public void onDraw(Canvas canvas) {

        //draw background
        drawScaleBackground(canvas);

        //draw foreground
        if (valid) {
            // The grey needle is drawn after the coloured one, so at equal angles, and at the
            // pivot where both circles have an 18 px radius, grey covers the coloured needle.
            drawActualAgeNeedle(canvas);
            drawDefaultNeedle(canvas);

            drawLegend(canvas);
        }
    }

    // Draw the green section
    private void drawGreen(Canvas canvas, int segment, int hour, float segmentAngle) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TICK_HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), com.meritain.CylaRix.R.color.hra_age_gage_green));
        Path path = new Path();
        drawArc(canvas, hour, segmentAngle, path, paint);
    }

    // Draw the yellow section
    private void drawYellow(Canvas canvas, int segment, int hour, float segmentAngle) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TICK_HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), com.meritain.CylaRix.R.color.hra_age_gage_yellow));
        Path path = new Path();
        drawArc(canvas, hour, segmentAngle, path, paint);
    }

    private void drawRed(Canvas canvas, int segment, int hour, float segmentAngle) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TICK_HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), com.meritain.CylaRix.R.color.hra_age_gage_red));
        Path path = new Path();
        drawArc(canvas, hour, segmentAngle, path, paint);
    }

    private void drawArc(Canvas canvas, int hour, float segmentAngle, Path path, Paint paint) {
        // Angles are degrees clockwise from 3 o'clock, so negative start angles lie on the upper
        // half.
        path.addArc(oval, hour, segmentAngle);
        canvas.drawPath(path, paint);
        canvas.save();
    }

    // Draw the color segments
    private void drawScaleBackground(Canvas canvas) {

        int startAngle = -angleRange;
        int hour = startAngle;
        // 180 / 4 = 45, so slices start at -180, -135, -90 and -45 and the last ends at 0: green
        // from 9 o'clock to 12 o'clock, then yellow, then red down to 3 o'clock.
        int segmentAngle = (angleRange) / SEGMENT_COUNT;

        float segmentSweep = segmentAngle;
        int segment;

        // draw green section
        for (segment = 0; segment <= 1; segment++) {
            drawGreen(canvas, segment, hour, segmentSweep);
            // hour carries the running start angle across all three loops, so yellow and red
            // continue where the previous colour stopped.
            hour += segmentAngle;
        }

        // draw Yellow section
        for (segment = 0; segment <= 0; segment++) {
            drawYellow(canvas, segment, hour, segmentSweep);
            hour += segmentAngle;
        }

        // draw Red section
        for (segment = 0; segment <= 0; segment++) {
            drawRed(canvas, segment, hour, segmentSweep);
            hour += segmentAngle;
        }
    }

    private void drawLegend(Canvas canvas) {

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(35);

        // The layer holds the rotation below; the matching restore at the end drops it so later
        // drawing is unrotated.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Rotating by -190 degrees about the centre moves the circle's path start, which addCircle
        // places at 3 o'clock, to 10 degrees below 9 o'clock, so distances along the path run
        // clockwise from just under the gauge's left end.
        canvas.rotate(-(angleRange + 10), centerX, centerY);

        Path arc = new Path();
        float labelRadius = 1 * radius;
        // half of the circle's perimeter
        double labelHalfPerimeter = Math.PI * labelRadius;

        //draw 0
        arc.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // The -30 vertical offset moves each baseline 30 px outward from the circle, clear of the
        // band's 20 px half-thickness.
        canvas.drawTextOnPath(Integer.toString(label0), arc, (float) (labelHalfPerimeter * 4 / 100), -30, paint);

        //draw 45
        arc.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawTextOnPath(Integer.toString(label45), arc, (float) (labelHalfPerimeter * 28 / 100), -30, paint);

        //draw 90
        paint.setTextSize(45);
        arc.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // 53% of the half perimeter is 95.4 degrees past the start, about -95, so the larger
        // middle label sits near 12 o'clock; 28%, 78% and 104% likewise land near -140, -50 and -3
        // degrees.
        canvas.drawTextOnPath(Integer.toString(label90), arc, (float) (labelHalfPerimeter * 53 / 100), -30, paint);

        //draw 135
        paint.setTextSize(35);
        arc.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawTextOnPath(Integer.toString(label135), arc, (float) (labelHalfPerimeter * 78 / 100), -30, paint);

        //draw 180
        arc.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawTextOnPath(Integer.toString(label180), arc, (float) (labelHalfPerimeter * 104 / 100), -30, paint);

        canvas.restore();
    }

    private void drawActualAgeNeedle(Canvas canvas) {
        // Works on a local copy so the clamping never changes the public gaugeValue.
        float gaugeValue = this.gaugeValue;
        // Off the chart by more than 3 => clamp to just above the maximum
        if (gaugeValue > label180 + 3) gaugeValue = label180 + 3;
        // Below the chart => clamp to the minimum
        if (gaugeValue < label0) gaugeValue = label0;

        //percentage value = (evaluatingValue - minValue) / (maxValue - minValue)
        float percentage = (gaugeValue - label0) / (label180 - label0);

        // draw needle
        int colorId;
        // Needle colour: up to label90 green, up to 5 units above it yellow, beyond that red; with
        // default labels 45 is green, 53 yellow and 60 red, while the arc's yellow slice spans
        // label90 to label135.
        if (gaugeValue <= label90) {
            colorId = com.meritain.CylaRix.R.color.hra_age_gage_green;
        } else if ((gaugeValue > label90) && (gaugeValue <= label90 + 5)) {
            colorId = com.meritain.CylaRix.R.color.hra_age_gage_yellow;
        } else {
            colorId = com.meritain.CylaRix.R.color.hra_age_gage_red;
        }

        // percentage * 180 turns the fraction into degrees from the left end; with labels 0..100,
        // gaugeValue 60 gives 0.6 and 108 degrees, and a value clamped to label180 + 3 gives 1.03
        // and 185, which drawNeedle cuts to 180.
        drawNeedle(canvas, (int) (percentage * 180), colorId);
    }

    private void drawDefaultNeedle(Canvas canvas) {
        // Fixed at 90 degrees, straight up, where label90 sits on the scale.
        drawNeedle(canvas, 90, com.meritain.CylaRix.R.color.hra_age_gage_grey);
    }

    private void drawNeedle(Canvas canvas, int angle, int colorId) {
        // Clamping keeps the needle on the upper semicircle whatever the caller passes.
        if (angle < 0)
            angle = 0;
        else if (angle > 180)
            angle = 180;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), colorId));

        // draw centre circle
        canvas.drawCircle(centerX, centerY, 18, paint);

        Paint needle = new Paint();
        needle.setStyle(Paint.Style.FILL_AND_STROKE);
        needle.setAntiAlias(true);
        needle.setColor(ContextCompat.getColor(getContext(), colorId));

        //speedometer triangle point
        int radius = 12;
        int recalX = (int) centerX;
        int recalY = (int) centerY;

        // Here the angle runs from 9 o'clock toward 12 o'clock, unlike the arc angles; the two
        // base points sit 12 px either side of the pivot, perpendicular to the needle, so at 90
        // degrees they are (centerX - 12, centerY) and (centerX + 12, centerY).
        Point point1_draw = new Point(recalX - (int) (radius * Math.sin(Math.toRadians(angle))), recalY + (int) (radius * Math.cos(Math.toRadians(angle))));

        int radius2 = 240;
        // Tip 240 px from the pivot: 0 degrees points left, 90 up to (370, 155), 180 right,
        // staying inside the band's 290 px inner edge.
        Point point2_draw = new Point((int) (centerX - (int) (radius2 * Math.cos(Math.toRadians(angle)))), (int) (centerY - (int) (radius2 * Math.sin(Math.toRadians(angle)))));

        Point point3_draw = new Point(recalX + (int) (radius * Math.sin(Math.toRadians(angle))), recalY - (int) (radius * Math.cos(Math.toRadians(angle))));

        // Draw the needle triangle
        Path path = new Path();

        path.moveTo(point1_draw.x, point1_draw.y);
        path.lineTo(point2_draw.x, point2_draw.y);
        path.lineTo(point3_draw.x, point3_draw.y);
        // Returning to the first point closes the triangle that is then filled and stroked.
        path.lineTo(point1_draw.x, point1_draw.y);

        canvas.drawPath(path, needle);
    }
}
