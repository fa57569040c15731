/*
 * Runs one endless, linear 2-second animator from 0 to 1 and feeds each value to the wave view as
 * its shift, so the waves slide one full period per cycle. On each frame it also moves the
 * optional image up or down by the front wave's offset at the image's horizontal center.
 */
package com.weldeRen.app.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 驱动 HeaderWaveView 的波浪动画，并让 imageView 随波浪上下浮动。
 * start 可重复调用，动画已在运行时不会重新开始。
 */
public class HeaderWaveHelper {
    private HeaderWaveView waveView;
    private ImageView imageView;
    private ValueAnimator animator;
    /**
     * Buffers reused for getLocationOnScreen, so frames allocate no arrays.
     */
    private int[] imageLocation = new int[2];
    private int[] waveLocation = new int[2];

    public HeaderWaveHelper(HeaderWaveView waveView, int frontColor, int behindColor, ImageView imageView) {
        this.waveView = waveView;
        this.imageView = imageView;
        waveView.setWaveColor(frontColor, behindColor);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onShift((Float) animation.getAnimatedValue());
            }
        });
    }

    private void onShift(float ratio) {
        waveView.setShiftRatio(ratio);
        if (imageView != null) {
            // 图片中心在波浪视图中的横坐标
            imageView.getLocationOnScreen(imageLocation);
            waveView.getLocationOnScreen(waveLocation);
            // e.g. image at screen x 300 with width 100 and the wave view at x 0 give centerX 350.
            float centerX = imageLocation[0] + imageView.getWidth() / 2f - waveLocation[0];
            imageView.setTranslationY(waveView.getWaveOffset(centerX));
        }
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void cancel() {
        animator.cancel();
    }
}
