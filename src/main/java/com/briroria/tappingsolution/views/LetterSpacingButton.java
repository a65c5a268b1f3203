/*
 * Button that widens the gaps between characters. It inserts a no-break space after every
 * character except the last and scales those spaces horizontally by a factor read from a styled
 * attribute. setText stores the raw text, which getText returns, and passes the spaced, spanned
 * copy to the superclass.
 */
package com.briroria.tappingsolution.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import attrs.Styleables;

/**
 * Button that allows letter spacing controlled via XML property.
 */
public class LetterSpacingButton extends AppCompatButton {

    public float letterSpacing = 0f;
    public CharSequence text;

    public LetterSpacingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, Styleables.letterSpacingButton);
        // Reads index 0 of the styled array. If the attribute is absent, the field's default of 0
        // is kept.
        letterSpacing = arr.getFloat(0, letterSpacing);
        arr.recycle();
        // Reapplies the stored text so its spaces use the factor just read, because any text set
        // before this point was spaced with the default.
        setText(this.text);
    }

    @Override
    public CharSequence getText() {
        // Returns the unspaced text as last given, not the spanned copy shown on screen.
        return this.text;
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        this.text = charSequence;

        // A null text is stored but nothing is passed to the superclass, so the displayed text
        // stays as it was.
        if (charSequence == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.text.length(); i++) {
            builder.append(this.text.charAt(i));
            if (i + 1 < this.text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The odd indices are exactly the inserted spaces. For "ABC" the built text is A,
            // space, B, space, C, so spans go on indices 1 and 3.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // The scale is (letterSpacing + 1) / 10. A letterSpacing of 0 gives 0.1 and 9
                // gives 1.0, a full-width space.
                finalText.setSpan(new ScaleXSpan((letterSpacing+1)/10f), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
