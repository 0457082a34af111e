/*
 * Draws a grey circular track, a dark gradient arc for the progress value and a swarm of glowing
 * sparks thrown off the tip of the arc. setProgress stores the target and starts a Choreographer
 * loop. Each doFrame ages and moves the sparks, eases displayProgress toward the target and
 * smoothedProgress toward displayProgress, then emits new sparks at the tip and redraws. The loop
 * reposts itself until the value has settled and every spark has faded. onSizeChanged must run
 * before sparks can be drawn, because it builds the arc bounds, the gradient and the prerendered
 * spark sprite that onDraw scales per particle.
 */
package com.rallerel.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

import kotlin.random.Random;
import kotlin.random.RandomKt;

/**
 * 粒子渐变圆环进度条。
 */
public final class ParticleProgressView extends View implements Choreographer.FrameCallback {
    /**
     * Limit on live sparks: checked before each spawn and enforced again by trimming at the end of
     * doFrame.
     */
    private static final int MAX_PARTICLES = 150;
    /**
     * Fraction of the remaining gap closed per frame when the gap is at most T_BIG points; the
     * step is per frame, not scaled by dt.
     */
    private static final float T_STIFF = 0.07f;
    private static final float T_BIG = 15f;
    /**
     * Used when the gap exceeds T_BIG. Going from 0 to 60, the first frame moves 60 × 0.4 = 24,
     * the next moves 36 × 0.4 to 38.4, and once the gap drops to 15 or less the 0.07 rate takes
     * over.
     */
    private static final float T_BIG_STIFF = 0.4f;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sparkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public final ArrayList<Particle> particles = new ArrayList<>();
    public final Random random;

    public float progress;
    /**
     * Sparks are emitted at the displayProgress tip, but the arc is drawn from smoothedProgress,
     * so the arc trails slightly behind the sparks.
     */
    public float displayProgress;
    public float targetProgress;
    public float smoothedProgress;
    public float ringRadius;
    public float sparkSize;
    public Bitmap sparkBitmap;
    public SweepGradient sweepGradient;
    public boolean animating;
    public float sparkTimer;
    public float lastSparkAngle;
    /**
     * Zero means no frame has been timed yet, so doFrame uses a fixed 16 ms step instead of a huge
     * gap.
     */
    public long lastFrameTime = 0;

    public ParticleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dpToPx(28));
        trackPaint.setColor(0xFFE8E8E8);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dpToPx(28));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setDither(true);

        sparkPaint.setStyle(Paint.Style.FILL);
        sparkPaint.setDither(true);
        // 固定种子 42
        random = RandomKt.Random(42);
        // NaN marks no spark yet and skips the 0.8 degree distance check in doFrame; tip angles
        // below 25% progress are negative.
        lastSparkAngle = Float.NaN;
    }

    public float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Only the upper end is clamped, so 130 becomes 100. A callback is posted only when the loop
     * is idle, which keeps a single callback per frame; lastFrameTime is reset so the idle period
     * is not counted as dt.
     */
    public void setProgress(float progress) {
        this.progress = Math.min(progress, 100f);
        targetProgress = this.progress;
        if (!animating) {
            animating = true;
            lastFrameTime = 0;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 24 dp padding is wider than half of the 28 dp stroke, so the round-capped ring stays
        // inside the view.
        float padding = dpToPx(24);
        arcBounds.set(padding, padding, w - padding, h - padding);
        // Sparks are placed on a circle of half the width around the bounds centre.
        ringRadius = arcBounds.width() / 2f;
        int[] colors = {0xFF212121, 0xFF424242, 0xFF616161, 0xFF424242, 0xFF212121};
        sweepGradient = new SweepGradient(w / 2f, h / 2f, colors, null);

        // The spark sprite is rendered once per size change: a blurred dark halo, a grey core and
        // a faint white centre, all stacked on the same point.
        int spriteSize = (int) dpToPx(24);
        sparkSize = spriteSize;
        sparkBitmap = Bitmap.createBitmap(spriteSize, spriteSize, Bitmap.Config.ARGB_8888);
        Canvas spriteCanvas = new Canvas(sparkBitmap);
        // 预生成亮点
        float center = spriteSize / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(dpToPx(8), BlurMaskFilter.Blur.NORMAL));
        paint.setColor(0xFF212121);
        paint.setAlpha(55);
        spriteCanvas.drawCircle(center, center, dpToPx(3.5f), paint);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF888888);
        spriteCanvas.drawCircle(center, center, dpToPx(1f), paint);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(180);
        spriteCanvas.drawCircle(center, center, dpToPx(0.35f), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, -90f, 360f, false, trackPaint);
        // A smoothedProgress of 25 gives a 90° sweep starting from the top at -90°.
        float sweep = smoothedProgress / 100f * 360f;
        if (sweep > 0f) {
            progressPaint.setShader(sweepGradient);
            canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        }
        if (sparkBitmap != null) {
            float cx = arcBounds.centerX();
            float cy = arcBounds.centerY();
            float half = sparkSize / 2f;
            for (Particle p : particles) {
                // Sparks faded almost to nothing are skipped. A spark whose life hit zero this
                // frame is left in the list until the next doFrame, but its alpha is then at or
                // below zero, so it is not drawn.
                if (p.alpha <= 0.01f) continue;
                double rad = Math.toRadians(p.angle);
                float r = ringRadius + p.radiusOffset;
                // Angles use the same convention as drawArc: degrees measured clockwise from 3
                // o'clock, with y pointing down.
                float x = (float) (Math.cos(rad) * r + cx);
                float y = (float) (Math.sin(rad) * r + cy);
                // The scale factor maps the 24 dp sprite to the spark's size, so a 3 dp spark
                // gives 0.125. The translation uses half × s so the scaled sprite stays centred on
                // the point.
                float s = p.size / sparkSize;
                canvas.save();
                canvas.translate(x - half * s, y - half * s);
                canvas.scale(s, s);
                sparkPaint.setAlpha((int) (p.alpha * 255));
                canvas.drawBitmap(sparkBitmap, 0f, 0f, sparkPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!animating) return;

        float dt;
        if (lastFrameTime == 0) {
            dt = 0.016f;
        } else {
            dt = (frameTimeNanos - lastFrameTime) / 1_000_000_000f;
            // Frame gaps are capped at 50 ms, so a stalled frame cannot make sparks jump far along
            // the ring.
            if (dt > 0.05f) dt = 0.05f;
        }
        lastFrameTime = frameTimeNanos;
        particles.removeIf(p -> p.life <= 0f);

        for (Particle p : particles) {
            p.life -= dt;
            // Java's remainder keeps the sign, so negative angles stay negative. The cos and sin
            // calls in onDraw handle them unchanged.
            p.angle = (p.angle + p.angularSpeed * dt) % 360f;
            float lifeLeft = Math.min(p.life / p.maxLife, 1f);
            // The cubic makes the fade fast: at half of maxLife the alpha is 0.125.
            p.alpha = Math.min(lifeLeft * lifeLeft * lifeLeft, 1f);
            // At a 16 ms step, the angular speed shrinks by about 0.5% per frame.
            p.angularSpeed *= Math.max(1f - 0.3f * dt, 0.4f);
        }

        float diff = targetProgress - displayProgress;
        // Snapping within 0.02 makes displayProgress exactly equal the target, which the stop
        // check at the end of doFrame depends on.
        if (Math.abs(diff) > 0.02f) {
            float k = Math.abs(diff) > T_BIG ? T_BIG_STIFF : T_STIFF;
            displayProgress += diff * k;
        } else {
            displayProgress = targetProgress;
        }
        smoothedProgress += (displayProgress - smoothedProgress) * 0.22f;

        // No sparks are emitted near 0 or at a full ring.
        if (displayProgress < 99f && displayProgress > 0.3f) {
            sparkTimer -= dt;
            // The -90 offset puts 0% at the top, so 50% gives a tip at 90°, which is 6 o'clock.
            float tipAngle = displayProgress / 100f * 360f - 90f;
            // A spawn needs the 12 ms timer to have run out and the tip to have moved more than
            // 0.8°, so a tip that stays still stops emitting.
            if (sparkTimer <= 0f && (Math.abs(tipAngle - lastSparkAngle) > 0.8f || Float.isNaN(lastSparkAngle))) {
                sparkTimer = 0.012f;
                lastSparkAngle = tipAngle;
                Random r = random;
                // Two to five main sparks spread within ±3° of the tip, each with a maxLife from
                // 0.54 to 1.8 s.
                int mainCount = r.nextInt(4) + 2;
                for (int i = 0; i < mainCount; i++) {
                    if (particles.size() < MAX_PARTICLES) {
                        float maxLife = (0.3f + r.nextFloat() * 0.7f) * 1.8f;
                        particles.add(new Particle(
                            r.nextFloat() * 6f + tipAngle - 3f,
                            0.8f + r.nextFloat() * 5f,
                            dpToPx(14) * r.nextFloat() - dpToPx(7),
                            dpToPx(1.5f) + dpToPx(3.5f) * r.nextFloat(),
                            1f, maxLife, maxLife));
                    }
                }
                // One or two short-lived trail sparks land up to 15° behind the tip, with a
                // maxLife from 0.27 to 0.72 s.
                int trailCount = r.nextInt(2) + 1;
                for (int i = 0; i < trailCount; i++) {
                    if (particles.size() < MAX_PARTICLES) {
                        float maxLife = (0.15f + r.nextFloat() * 0.25f) * 1.8f;
                        particles.add(new Particle(
                            tipAngle - r.nextFloat() * 15f,
                            0.3f + r.nextFloat() * 2f,
                            dpToPx(20) * r.nextFloat() - dpToPx(10),
                            dpToPx(1f) + dpToPx(2.5f) * r.nextFloat(),
                            0.7f, maxLife, maxLife));
                    }
                }
            }
        }

        // 安全上限
        while (particles.size() > MAX_PARTICLES) {
            // New sparks are appended to the end of the list, so removing index 0 drops the oldest
            // first.
            particles.remove(0);
        }

        invalidate();
        // 下一帧，直到进度到位且亮点散尽；setProgress 再次启动
        if (displayProgress != targetProgress || !particles.isEmpty()) {
            Choreographer.getInstance().postFrameCallback(this);
        } else {
            // Clearing the flag lets the next setProgress post a fresh callback.
            animating = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        // Removing the callback stops the loop, and the bitmap is released. With sparkBitmap null,
        // onDraw skips the sparks until onSizeChanged builds a new sprite.
        Choreographer.getInstance().removeFrameCallback(this);
        if (sparkBitmap != null) {
            sparkBitmap.recycle();
        }
        sparkBitmap = null;
    }

}
