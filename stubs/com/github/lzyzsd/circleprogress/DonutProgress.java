/*
 * Stand-in for DonutProgress of com.github.lzyzsd:circleprogress, which the package registries
 * here do not serve: a small View with the members that the app calls. It draws a ring whose
 * coloured part is progress / max of the circle, and the progress number in its middle.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max = 100;
    private int progress;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);

    public DonutProgress(Context context) {
        this(context, null);
    }

    /**
     * The library's own XML attributes, such as the finished colour, are not read in this stub;
     * the library reads them.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        this.finishedStrokeColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        ringPaint.setStrokeWidth(stroke);
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        ringPaint.setColor(Color.rgb(204, 204, 204));
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        ringPaint.setColor(finishedStrokeColor);
        canvas.drawArc(ring, -90, max > 0 ? 360f * progress / max : 0, false, ringPaint);
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f,
                (getHeight() - textPaint.descent() - textPaint.ascent()) / 2f, textPaint);
    }
}
