package com.game.doteenpanch.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * Ring of the like and coin bursts. The outer edge grows with the outer progress and the hole with
 * the inner progress, both 0 to 1 of half the view's size; once the hole reaches the edge nothing
 * is drawn.
 */
public class CircleView extends View {

    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS = new Property<CircleView, Float>(Float.class, "innerCircleRadiusProgress") {
        @Override
        public Float get(CircleView object) {
            return object.innerCircleRadiusProgress;
        }

        @Override
        public void set(CircleView object, Float value) {
            object.setInnerCircleRadiusProgress(value);
        }
    };

    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS = new Property<CircleView, Float>(Float.class, "outerCircleRadiusProgress") {
        @Override
        public Float get(CircleView object) {
            return object.outerCircleRadiusProgress;
        }

        @Override
        public void set(CircleView object, Float value) {
            object.setOuterCircleRadiusProgress(value);
        }
    };

    public float innerCircleRadiusProgress = 0;
    public float outerCircleRadiusProgress = 0;
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        this.innerCircleRadiusProgress = innerCircleRadiusProgress;
        invalidate();
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
        this.outerCircleRadiusProgress = outerCircleRadiusProgress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outer = outerCircleRadiusProgress * maxRadius;
        float inner = innerCircleRadiusProgress * maxRadius;
        if (outer > inner) {
            // A stroke centred between the two radii covers exactly the ring between them.
            circlePaint.setStrokeWidth(outer - inner);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2, circlePaint);
        }
    }
}
