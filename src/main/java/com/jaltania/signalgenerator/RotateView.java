/*
 * Draws a round knob filled with a radial gradient, plus a white mark line pointing at the last
 * touched angle. onTouchEvent turns each touch into an angle around the centre and stores it in
 * degree. It then tells the listener (start on press, change on drag) and redraws, so onDraw
 * always shows the stored angle.
 */
package com.jaltania.signalgenerator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 旋转旋钮，按下和滑动时回调触摸点绕中心的角度（0~360，屏幕上顺时针增大）
 */
public class RotateView extends View {

    private Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int gradientColor = Color.GRAY;
    /**
     * Kept between 0 and 360 by onTouchEvent. Zero points to the right of centre, and larger
     * values turn clockwise on screen.
     */
    private float degree;//当前角度，用于画标记线
    private OnDegreeChangeListener listener;

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setGradientColor(int color) {
        this.gradientColor = color;
    }

    public void setOnDegreeChangeListener(OnDegreeChangeListener l) {
        this.listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (r <= 0) {
            return;
        }
        //由设置的颜色渐变到较暗的颜色
        int dark = Color.rgb(Color.red(gradientColor) / 3, Color.green(gradientColor) / 3, Color.blue(gradientColor) / 3);
        knobPaint.setShader(new RadialGradient(cx, cy, r, gradientColor, dark, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, knobPaint);
        //标记线
        double rad = Math.toRadians(degree);
        // The mark runs from half to 85% of the radius along the stored angle, leaving the centre
        // clear.
        canvas.drawLine(cx + (float) Math.cos(rad) * r * 0.5f, cy + (float) Math.sin(rad) * r * 0.5f,
                cx + (float) Math.cos(rad) * r * 0.85f, cy + (float) Math.sin(rad) * r * 0.85f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen y grows downward, so atan2 gives angles that increase clockwise, from −180 to
        // 180.
        float d = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Negative angles are moved into 0..360: −90 (straight up) becomes 270.
        degree = d < 0 ? (d + 360) % 360 : d;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.start(degree);
                }
                invalidate();
                // Returning true for the press makes the view receive the following MOVE events of
                // the same gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.change(degree);
                }
                invalidate();
                return true;
        }
        // Other actions, such as lifting the finger, change the stored degree but call no listener
        // and do not redraw.
        return super.onTouchEvent(event);
    }

    public interface OnDegreeChangeListener {
        void start(float degree);

        void change(float degree);
    }
}
