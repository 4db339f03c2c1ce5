package com.cylarix.cylarix.view5.hra.hra.results;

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

/**
 * Semicircular gauge of fixed 740x550 size. It draws a coloured background arc, a grey reference
 * needle pointing straight up, a needle for gaugeValue, and five numeric labels along the arc.
 */
public class AgeGage4 extends View {
	private int SEGMENT_COUNT = 4;

	private float TICK_HEIGHT = 40; // height of tick mark
	private int GUAGE_WIDTH = 740; // width of guage canvas
	private int GUAGE_HEIGHT = 550; // height of guage canvas
	private int Y_OFFSET = 120;
	private float centerX;
	private float centerY; // x, y center point of the dial
	private float radius = 310;
	final RectF oval = new RectF();

	public boolean valid = false; // needles and legend are drawn only when true
	public float value = DEFAULT_VALUE; // actual value to be displayed
	public float gaugeValue = DEFAULT_VALUE;
	public int label0 = DEFAULT_LABEL_0; // 0 label
	public int label45 = DEFAULT_LABEL_45; // 45 label
	public int label90 = DEFAULT_LABEL_90; // 90 label
	public int label135 = DEFAULT_LABEL_135; // 135 label
	public int label180 = DEFAULT_LABEL_180; // 180 label
	private int angleRange = 180;

	private static float DEFAULT_VALUE = 60.0f;

	private static int DEFAULT_LABEL_0 = 0;
	private static int DEFAULT_LABEL_45 = 25;
	private static int DEFAULT_LABEL_90 = 50;
	private static int DEFAULT_LABEL_135 = 75;
	private static int DEFAULT_LABEL_180 = 100;

	public AgeGage4(Context context) {
		// only called programatically, attributes defined in XML
		// do not support custom attributes without XML entries
		super(context);
	}

	/**
	 * Constructor used when inflating from XML; reads the gauge attributes.
	 * 
	 */
	public AgeGage4(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Speedometer, 0, 0);

		try {
			value = a.getFloat(R.styleable.Speedometer_value, DEFAULT_VALUE);
			label0 = a.getInt(R.styleable.Speedometer_label0, DEFAULT_LABEL_0);
			label45 = a.getInt(R.styleable.Speedometer_label45, DEFAULT_LABEL_45);
			label90 = a.getInt(R.styleable.Speedometer_label90, DEFAULT_LABEL_90);
			label135 = a.getInt(R.styleable.Speedometer_label135, DEFAULT_LABEL_135);
			label180 = a.getInt(R.styleable.Speedometer_label180, DEFAULT_LABEL_180);
		} finally {
			// Recycled in finally, so the TypedArray is released even if a read throws.
			a.recycle();
		}
	}

	@Override
	protected void onSizeChanged(int wide, int high, int oldWide, int oldHigh) {
		// Relies on centerX/centerY set in onMeasure, which runs before the first size change.
		// With the defaults the box spans 60,85 to 680,705; its lower half falls below the 550 px
		// view, but only the upper half of the arc is drawn.
		oval.set(centerX-radius , centerY-radius, centerX + radius, centerY + radius);
	}

	@Override
	protected void onMeasure(int wms, int hms) {
		int w = GUAGE_WIDTH;
		int h = GUAGE_HEIGHT;
		centerX = w / 2;
		// The centre sits 120 px below mid-height, at 370,395 with the defaults, so the upper
		// semicircle of radius 310 tops out at y 85.
		centerY = h / 2 + Y_OFFSET;
		// fixed size, measure spec mode EXACTLY
		setMeasuredDimension(w | MeasureSpec.EXACTLY, h | MeasureSpec.EXACTLY);
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawScaleBackground(canvas);
		if (valid) {
			drawActualAgeNeedle(canvas);
			// The grey needle is drawn after the value needle, so it sits on top where they
			// overlap.
			drawDefaultNeedle(canvas);
			// draw the section values on the top of the colored background
			drawLegend(canvas);
		}
	}

	// Draw the green portion of the gage
	private void drawGreen(Canvas canvas, int i, int start, float width) {
		Path path = new Path();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(TICK_HEIGHT);
		paint.setAntiAlias(true);
		paint.setColor(ContextCompat.getColor(getContext(), com.meritain.CylaRix.R.color.hra_age_gage_green));
		this.drawArc(canvas, start, width, path, paint);
	}

	// Draw the yellow portion of the gage
	private void drawYellow(Canvas canvas, int i, int start, float width) {
		Path path = new Path();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(TICK_HEIGHT);
		paint.setAntiAlias(true);
		paint.setColor(ContextCompat.getColor(getContext(), com.meritain.CylaRix.R.color.hra_age_gage_yellow));
		this.drawArc(canvas, start, width, path, paint);
	}

	// Draw the red portion of the gage
	private void drawRed(Canvas canvas, int i, int start, float width) {
		Path path = new Path();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(TICK_HEIGHT);
		paint.setAntiAlias(true);
		paint.setColor(ContextCompat.getColor(getContext(), com.meritain.CylaRix.R.color.hra_age_gage_red));
		this.drawArc(canvas, start, width, path, paint);
	}

	// Actually do the drawing into the canvas
	private void drawArc(Canvas canvas, int start, float width, Path path,
			Paint paint) {
		path.addArc(oval, start, width);
		canvas.drawPath(path, paint);
		canvas.save();
	}

	private void drawScaleBackground(Canvas canvas) {
		// draw the section of the circle at the bottom left corner as
		// range (angleRange) is less that the total degree of a circle(360).
		int range = angleRange / SEGMENT_COUNT;
		float width = range;
		// Angles run clockwise from 3 o'clock. Starting at -180 (9 o'clock), each 45-degree step
		// moves over the top: green -180 to -90, yellow -90 to -45, red -45 to 0.
		int start = -angleRange;

		// First draw the "good" segment - green
		for (int i = 0; i <= 1; i++) {
			this.drawGreen(canvas, i, start, width);
			start = start + range;
		}
		// Draw the "ideal" segment - yellow
		for (int i = 0; i <= 0; i++) {
			this.drawYellow(canvas, i, start, width);
			start = start + range;
		}
		// Draw the "bad" segment - red
		for (int i = 0; i <= 0; i++) {
			this.drawRed(canvas, i, start, width);
			start = start + range;
		}
	}

	private void drawLegend(Canvas canvas) {
		Paint textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.BLACK);
		float textSize = 35;
		textPaint.setTextSize(textSize);
		canvas.saveLayer(0, 0, getWidth(), getHeight(), null);

		// Rotate the header depending on the total angle value
		int headerAngle = -(angleRange + 10);
		// A CW circle path starts at its 3 o'clock point. Rotating by -190 moves that start 10
		// degrees below 9 o'clock, and the label offsets below count from there.
		canvas.rotate(headerAngle, centerX, centerY);

		Path p = new Path();
		p.addCircle(centerX, centerY, radius,
				Path.Direction.CW);

		// length of half the circle
		double pathLen1 = (radius * 1f) * Math.PI;

		// draw the zero label
		String text = Integer.toString(this.label0);
		// 4% is about 7 degrees, placing the text start near 9 o'clock. The later offsets 28, 53,
		// 78 and 104% land near -140, -95, -50 and -3 degrees. A vOffset of -30 moves the baseline
		// away from the centre, outside the 40 px coloured band.
		canvas.drawTextOnPath(text, p, (float) (pathLen1 * 4 / 100), -30, textPaint);

		// now do the 45 label
		p.addCircle(centerX, centerY, radius, Path.Direction.CW);
		text = Integer.toString(this.label45);
		canvas.drawTextOnPath(text, p, (float) (pathLen1 * 28 / 100), -30, textPaint);

		// now do the 90 label
		textPaint.setTextSize(45);
		p.addCircle(centerX, centerY, radius, Path.Direction.CW);
		text = Integer.toString(this.label90);
		canvas.drawTextOnPath(text, p, (float) (pathLen1 * 53 / 100), -30, textPaint);
		textPaint.setTextSize(textSize);

		// now do the 135 label
		p.addCircle(centerX, centerY, radius, Path.Direction.CW);
		text = Integer.toString(this.label135);
		canvas.drawTextOnPath(text, p, (float) (pathLen1 * 78 / 100), -30, textPaint);

		// Now, the 180 label
		p.addCircle(centerX, centerY, radius, Path.Direction.CW);
		text = Integer.toString(this.label180);
		canvas.drawTextOnPath(text, p, (float) (pathLen1 * 104 / 100), -30, textPaint);

		canvas.restore();
	}

	private void drawActualAgeNeedle(Canvas canvas) {
		float fillValue = gaugeValue;
		// Lets the value run 3 units past label180. With default labels, 103 gives 185 degrees,
		// which drawNeedle then clamps to 180.
		if (fillValue > this.label180 + 3) {
			fillValue = this.label180 + 3;
		}
		if (fillValue < this.label0) {
			fillValue = this.label0;
		}
		// Calculate the displayed angle
		float span = this.label180 - this.label0;
		float fillValueAdjusted = fillValue - this.label0;
		// With default labels 0 and 100, a gaugeValue of 60 gives 60 / 100 * 180 = 108 degrees.
		float percentageAngle = fillValueAdjusted / span * 180f;

		// Determine which color from segment array
		int color = com.meritain.CylaRix.R.color.hra_age_gage_red;
		
		// Colour follows the value, not the background segment. With the defaults, up to 50 is
		// green, above 50 up to 55 is yellow, and anything higher is red.
		if (fillValue <= this.label90) {
			color = com.meritain.CylaRix.R.color.hra_age_gage_green;
		} else if (fillValue <= (this.label90 + 5)) {
			color = com.meritain.CylaRix.R.color.hra_age_gage_yellow;
		} 
		drawNeedle(canvas, (int) percentageAngle, color);
	}

	private void drawDefaultNeedle(Canvas canvas) {
		int color = com.meritain.CylaRix.R.color.hra_age_gage_grey;
		// 90 degrees points straight up, the middle of the dial.
		int angle = 90;
		drawNeedle(canvas, angle, color);
	}
	
	/**
	 * Angle 0 points to 9 o'clock, 90 up and 180 to 3 o'clock. The needle is a triangle with a 24
	 * px base across the centre and its tip 240 px out, inside the band whose inner edge is at
	 * 290.
	 */
	private void drawNeedle(Canvas canvas, int percentageAngle, int color) {
		if (percentageAngle < 0) {
			percentageAngle = 0;
		} else if (percentageAngle > 180) {
			percentageAngle = 180;
		}

		Paint centerPaint = new Paint();
		centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(ContextCompat.getColor(getContext(), color));
		int needleCenterRadius = 18;
		// The hub circle of radius 18 is drawn first, under the triangle.
		canvas.drawCircle(centerX, centerY, needleCenterRadius, centerPaint);

		Paint pointerPaint = new Paint();
		pointerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		pointerPaint.setAntiAlias(true);
		pointerPaint.setColor(ContextCompat.getColor(getContext(), color));
		int needleBaseRadius = 12;
		// p1 and p3 sit 12 px either side of the centre, perpendicular to the needle direction.
		int needleCtrPtX = ((int) centerX - (int) (needleBaseRadius * Math.sin(Math.toRadians(percentageAngle))));
		int needleCtrPtY = ((int) centerY + (int) (needleBaseRadius * Math.cos(Math.toRadians(percentageAngle))));
		Point p1 = new Point(needleCtrPtX, needleCtrPtY);
		int needleEndPtX = ((int) (240 * Math.cos(Math.toRadians(percentageAngle))));
		int needleEndPtY = ((int) (240 * Math.sin(Math.toRadians(percentageAngle))));
		Point p2 = new Point(
				(int) (centerX - needleEndPtX),
				(int) (centerY - needleEndPtY));
		needleCtrPtX = ((int) centerX + (int) (needleBaseRadius * Math.sin(Math.toRadians(percentageAngle))));
		needleCtrPtY = ((int) centerY - (int) (needleBaseRadius * Math.cos(Math.toRadians(percentageAngle))));
		Point p3 = new Point(needleCtrPtX, needleCtrPtY);
		Path pointerPath = new Path();
		pointerPath.moveTo(p1.x, p1.y);
		pointerPath.lineTo(p2.x, p2.y);
		pointerPath.lineTo(p3.x, p3.y);
		pointerPath.lineTo(p1.x, p1.y);
		canvas.drawPath(pointerPath, pointerPaint);
	}	

}
