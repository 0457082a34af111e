/*
 * Draws a storage ring: a light base circle, a dark arc running clockwise from the top for
 * usedBytes as a share of totalBytes, and the whole percentage as text in the centre. The setters
 * store a value and request a redraw. onSizeChanged derives the stroke width, colours and text
 * sizes from the view width.
 */
package com.rallerel.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class PieChartView extends View {
    public final Paint basePaint;
    public final Paint usedPaint;
    public final Paint remainderPaint;
    public final Paint percentPaint;
    public final Paint captionPaint;
    public final RectF arcBounds = new RectF();
    /**
     * Starts at 1 rather than 0, so drawing before any setter is called never divides by zero.
     */
    public long totalBytes = 1L;
    public long usedBytes;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.STROKE);
        usedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        usedPaint.setStyle(Paint.Style.STROKE);
        usedPaint.setStrokeCap(Paint.Cap.ROUND);
        remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainderPaint.setStyle(Paint.Style.STROKE);
        remainderPaint.setStrokeCap(Paint.Cap.BUTT);
        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setColor(0xFF212121);
        captionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        captionPaint.setTextAlign(Paint.Align.CENTER);
        captionPaint.setColor(0xFF888888);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is 12% of the width with a 3 px minimum. The inset of half a stroke plus 1
        // keeps it inside the view: w = 200 gives a 24 px stroke and a 13 px inset.
        float stroke = Math.max(w * 0.12f, 3f);
        float inset = stroke / 2f + 1f;
        arcBounds.set(inset, inset, w - inset, h - inset);
        basePaint.setStrokeWidth(stroke);
        usedPaint.setStrokeWidth(stroke);
        remainderPaint.setStrokeWidth(stroke);
        basePaint.setColor(0xFFE8E8E8);
        usedPaint.setColor(0xFF212121);
        remainderPaint.setColor(0xFFE8E8E8);
        percentPaint.setTextSize(w * 0.24f);
        captionPaint.setTextSize(w * 0.18f);
    }

    public void setUsedBytes(long used) {
        usedBytes = used;
        invalidate();
    }

    public void setTotalBytes(long total) {
        // Totals below 1 are stored as 1, so a total of 0 becomes 1.
        totalBytes = total < 1L ? 1L : total;
        invalidate();
    }

    public long getUsedBytes() {
        return usedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    private float getSweepAngle() {
        if (totalBytes <= 0L) return 0f;
        // Used 3 of 4 gives 270°. Used bytes above the total are capped at a full circle.
        return Math.min(360f * usedBytes / totalBytes, 360f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalBytes <= 0L) return;
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;

        canvas.drawArc(arcBounds, -90f, 360f, false, basePaint);
        // The percentage is truncated, not rounded: 99.9% shows as 99 and still draws the
        // remainder arc. When the percentage is 0, no used arc is drawn even if the sweep is
        // slightly above zero.
        int percent = (int) ((float) usedBytes * 100f / (float) totalBytes);
        percent = Math.min(percent, 100);
        if (percent > 0) {
            canvas.drawArc(arcBounds, -90f, getSweepAngle(), false, usedPaint);
        }
        if (percent < 100) {
            canvas.drawArc(arcBounds, -90f + getSweepAngle(), 360f - getSweepAngle(), false, remainderPaint);
        }

        String percentText = percent + "%";
        // Moving the baseline down by 0.28 of the text size puts the digits roughly centred on cy.
        canvas.drawText(percentText, cx, cy + percentPaint.getTextSize() * 0.28f, percentPaint);
    }
}
