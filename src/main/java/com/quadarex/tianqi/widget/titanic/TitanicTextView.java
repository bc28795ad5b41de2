/*
 * Paints a TextView's glyphs with a repeating bitmap shader made from a wave drawable laid over
 * the text colour. It animates the shader so the pattern drifts sideways and rises and falls
 * inside the text. updateShader builds the shader and must rerun on each size or text-colour
 * change; onSizeChanged then starts the animators once a height exists, and onDraw applies shiftX
 * and shiftY through shaderMatrix. stop and detaching cancel and drop the AnimatorSet, so a later
 * start builds a fresh one.
 */
package com.quadarex.tianqi.widget.titanic;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.quadarex.tianqi.R;

public class TitanicTextView extends AppCompatTextView implements Animatable {
    public AnimatorSet animatorSet;
    public Drawable shaderDrawable;
    public BitmapShader textShader;
    public Matrix shaderMatrix;
    /**
     * Centres the pattern vertically as (height − intrinsicHeight) / 2, computed with integer
     * division before the cast.
     */
    public float shaderOffsetY;
    public float shiftX;
    public float shiftY;
    /**
     * While false, onDraw removes the shader and the text draws in its plain colour.
     */
    public boolean sinking;

    /**
     * The bitmap has the drawable's intrinsic size and is filled with the current text colour
     * before the drawable is drawn on top. REPEAT tiles it across the width and CLAMP extends its
     * edge rows vertically.
     */
    public final void updateShader() {
        if (this.shaderDrawable == null) {
            this.shaderDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.titanic_wave, null);
        }
        int intrinsicWidth = this.shaderDrawable.getIntrinsicWidth();
        int intrinsicHeight = this.shaderDrawable.getIntrinsicHeight();
        Bitmap patternBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(patternBitmap);
        canvas.drawColor(getCurrentTextColor());
        this.shaderDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        this.shaderDrawable.draw(canvas);
        this.textShader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        getPaint().setShader(this.textShader);
        this.shaderOffsetY = (float) ((getHeight() - intrinsicHeight) / 2);
    }

    public final void initMatrix() {
        this.shaderMatrix = new Matrix();
    }

    @Override
    public void start() {
        startAnimation();
    }

    /**
     * Does nothing before measurement or while an AnimatorSet already exists, so repeated size
     * changes do not stack animators; both start() and onSizeChanged reach it.
     */
    public void startAnimation() {
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight != 0) {
            if (this.animatorSet == null) {
                setSinking(true);
                ValueAnimator waveAnimator = ValueAnimator.ofInt(new int[]{0, 200});
                // shiftX runs from 0 to 200 px each second, then jumps back to 0.
                waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
                waveAnimator.setDuration(1000);
                waveAnimator.setStartDelay(0);
                waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        TitanicTextView.this.shiftX = (float) ((Integer) valueAnimator.getAnimatedValue()).intValue();
                        TitanicTextView.this.invalidate();
                    }
                });
                // For a 100 px view, shiftY runs from 50 to -50 over 10 s, and the REVERSE repeat
                // mode brings it back.
                ValueAnimator sinkAnimator = ValueAnimator.ofInt(new int[]{measuredHeight / 2, (-measuredHeight) / 2});
                sinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
                sinkAnimator.setDuration(10000);
                sinkAnimator.setStartDelay(0);
                sinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        TitanicTextView.this.shiftY = (float) ((Integer) valueAnimator.getAnimatedValue()).intValue();
                        TitanicTextView.this.invalidate();
                    }
                });
                this.animatorSet = new AnimatorSet();
                this.animatorSet.playTogether(waveAnimator, sinkAnimator);
                // The linear interpolator applies to both children, so both shifts advance at a
                // constant rate.
                this.animatorSet.setInterpolator(new LinearInterpolator());
                this.animatorSet.start();
            }
        }
    }

    @Override
    public void stop() {
        // sinking is left true, so after stopping onDraw keeps the shader at its last offsets.
        if (this.animatorSet != null) {
            this.animatorSet.removeAllListeners();
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    @Override
    public boolean isRunning() {
        if (this.animatorSet != null) {
            return this.animatorSet.isRunning();
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animatorSet != null) {
            this.animatorSet.removeAllListeners();
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
        startAnimation();
    }

    public void setSinking(boolean sinking) {
        this.sinking = sinking;
    }

    public TitanicTextView(Context context) {
        super(context);
        initMatrix();
    }

    public TitanicTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initMatrix();
    }

    public TitanicTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initMatrix();
    }

    /**
     * The shader bitmap is filled with the text colour, so it is rebuilt after every colour
     * change.
     */
    @Override
    public void setTextColor(ColorStateList colorStateList) {
        super.setTextColor(colorStateList);
        updateShader();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        updateShader();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!this.sinking || this.textShader == null) {
            getPaint().setShader(null);
        } else {
            // Puts the shader back after an earlier frame drew without it.
            if (getPaint().getShader() == null) {
                getPaint().setShader(this.textShader);
            }
            // shiftY is added to shaderOffsetY, so at shiftY 0 the pattern is centred and positive
            // values push it down.
            this.shaderMatrix.setTranslate(this.shiftX, this.shiftY + this.shaderOffsetY);
            this.textShader.setLocalMatrix(this.shaderMatrix);
        }
        super.onDraw(canvas);
    }
}
