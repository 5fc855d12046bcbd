/*
 * Replaces the span's text with a rounded box in bgColor and draws the same characters over it in
 * white. getSize and draw add the horizontal padding on both sides in the same way, so the box
 * fills the width that was measured for the span.
 */
package com.quateto.shenguanji.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its characters in white on a rounded box of the given colour.
 */
class RoundBackgroundSpan(
    private val bgColor: Int,
    private val paddingVertical: Int,
    private val radius: Int,
    private val paddingHorizontal: Int
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * paddingHorizontal).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textColor = paint.color
        val width = paint.measureText(text, start, end) + 2 * paddingHorizontal
        // The box runs from the ascent to the descent around the baseline, each pushed out by
        // paddingVertical, so it can reach past the line's top and bottom.
        val rect = RectF(x, y + paint.ascent() - paddingVertical, x + width, y + paint.descent() + paddingVertical)
        paint.color = bgColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = Color.WHITE
        canvas.drawText(text, start, end, x + paddingHorizontal, y.toFloat(), paint)
        // The paint is shared with the rest of the text, so its colour must be put back.
        paint.color = textColor
    }
}
