/*
 * Draws two filled sine waves hanging from the top edge; each path runs along the top, down the
 * curve sampled every 4 px, and back up the right side. The back wave is a quarter period ahead
 * and drawn first, so the front one covers it. Amplitude is 6% of the height and the baseline sits
 * two amplitudes above the bottom, so the troughs reach one amplitude above the bottom.
 */
package com.weldeRen.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头部波浪：两层正弦波从顶部填充到波峰波谷处，前层在上。
 * 波的水平位移由 HeaderWaveHelper 驱动。
 */
public class HeaderWaveView extends View {
    private Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    /** 0..1，一个周期内的水平位移 */
    private float shiftRatio;

    public HeaderWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setStyle(Paint.Style.FILL);
        behindPaint.setStyle(Paint.Style.FILL);
    }

    public void setWaveColor(int frontColor, int behindColor) {
        frontPaint.setColor(frontColor);
        behindPaint.setColor(behindColor);
        invalidate();
    }

    public void setShiftRatio(float shiftRatio) {
        this.shiftRatio = shiftRatio;
        invalidate();
    }

    /** 前层波在 x 处相对基线的偏移（px） */
    public float getWaveOffset(float x) {
        // Positive means below the baseline, since y grows downward; the range is plus or minus
        // one amplitude, e.g. 12 px for a 200 px tall view.
        return waveY(x, 0f) - baseLine();
    }

    private float amplitude() {
        return getHeight() * 0.06f;
    }

    private float baseLine() {
        return getHeight() - amplitude() * 2;
    }

    private float waveY(float x, float phase) {
        // The max with 1 avoids dividing by zero before layout gives a width.
        double angle = 2 * Math.PI * (x / Math.max(getWidth(), 1) + shiftRatio + phase);
        return baseLine() + (float) (amplitude() * Math.sin(angle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        drawWave(canvas, behindPaint, 0.25f);
        drawWave(canvas, frontPaint, 0f);
    }

    private void drawWave(Canvas canvas, Paint paint, float phase) {
        int width = getWidth();
        path.reset();
        path.moveTo(0, 0);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, waveY(x, phase));
        }
        // Ends exactly at the right edge when the width is not a multiple of 4.
        path.lineTo(width, waveY(width, phase));
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
