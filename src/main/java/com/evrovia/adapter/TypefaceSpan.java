/*
 * The font is loaded once, when the span is built. Setting it in both updateMeasureState and
 * updateDrawState keeps measured widths and drawn glyphs in step.
 */
package com.evrovia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws its text in the font assets/fonts/&lt;fontName&gt;.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Context context, String fontName) {
        // Example: TypefaceSpan(context, "a.ttf") reads fonts/a.ttf from assets.
        // Typeface.createFromAsset throws if that file is absent.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
    }
}
