/*
 * Draws seven amber dots spaced evenly on a circle around the view's centre. The circle's radius
 * grows with the progress while each dot shrinks. Animations drive the progress through
 * DOTS_PROGRESS, whose setter stores the value and invalidates the view, so every step repaints
 * from the stored field.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * Dots of the like and coin bursts. With the progress going from 0 to 1 the dots fly from the
 * centre to the edge of the view, shrinking as they go; at 0 and at 1 nothing shows.
 */
public class DotsView extends View {

    /**
     * The setter goes through setCurrentProgress rather than the field, so each animated value
     * also triggers a redraw.
     */
    public static final Property<DotsView, Float> DOTS_PROGRESS = new Property<DotsView, Float>(Float.class, "dotsProgress") {
        @Override
        public Float get(DotsView object) {
            return object.currentProgress;
        }

        @Override
        public void set(DotsView object, Float value) {
            object.setCurrentProgress(value);
        }
    };

    public static final int DOTS_COUNT = 7;

    public float currentProgress = 0;
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This guard also keeps a zero-radius draw from happening at progress 1, where dotRadius
        // would be 0.
        if (currentProgress <= 0 || currentProgress >= 1) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // For a 240 by 120 view, maxRadius is 60; at progress 0.5 each dot has radius 60 / 12 *
        // 0.5 = 2.5 and sits (60 - 5) * 0.5 = 27.5 from the centre.
        float dotRadius = maxRadius / 12 * (1 - currentProgress);
        // The travel stops one full dot radius short of maxRadius, so even a full-size dot would
        // stay inside the view.
        float distance = (maxRadius - maxRadius / 12) * currentProgress;
        for (int i = 0; i < DOTS_COUNT; i++) {
            // Angles are 2π/7 apart, with the first dot straight right of the centre.
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            canvas.drawCircle((float) (centerX + distance * Math.cos(angle)), (float) (centerY + distance * Math.sin(angle)), dotRadius, dotPaint);
        }
    }
}
