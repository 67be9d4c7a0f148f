/*
 * Draws the points array as a polyline across the view's full width, with 1 at the top and 0 at
 * the bottom. setChColor and setDataPoint only store the colour and data, so onDraw shows them at
 * the next redraw, and nothing is drawn while the array is null.
 */
package com.jaltania.signalgenerator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 调制波形预览：数据 0~1，从左到右连线，1 在顶部
 */
public class LineView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] points;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is one density unit wide, so the line looks the same thickness on every
        // screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setChColor(int color) {
        paint.setColor(color);
    }

    public void setDataPoint(float[] points) {
        this.points = points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) {
            return;
        }
        //上下留出半个线宽
        float pad = paint.getStrokeWidth() / 2;
        // h leaves half a stroke at top and bottom, so 1 maps to y = pad and 0 maps to y = height
        // − pad.
        float h = getHeight() - pad * 2;
        float lastX = 0;
        float lastY = pad + (1 - points[0]) * h;
        for (int i = 1; i < points.length; i++) {
            // Points are spread evenly so the last one lands on the right edge: with 5 points and
            // a width of 400, x goes 100, 200, 300, 400.
            float x = i * getWidth() * 1.0f / (points.length - 1);
            float y = pad + (1 - points[i]) * h;
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
    }
}
