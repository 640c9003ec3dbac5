/*
 * Draws a full grey track ring, then an amber arc over it with rounded ends whose sweep is
 * progress percent of 360 degrees. setProgress stores the value and invalidates, and onDraw
 * rebuilds the oval from the current view size on each pass.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress, 0 to 100. The daily reward dialog
 * shows the time left of its cooldown with it.
 */
public class CircularProgressBar extends View {

    public float progress = 0;
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels, so a density of 2 gives a 16 px stroke for both rings.
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#40000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFC107"));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = (float) GameUtils2.clamp(progress, 0, 100);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view. A 16 px stroke gives an 8 px inset.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Android measures angles clockwise from three o'clock, so -90 starts the arc at twelve
        // o'clock. A progress of 25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, progressPaint);
    }
}
