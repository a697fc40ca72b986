/*
 * A TextView that applies the bold throwmyhandsupintheair font from assets when it is constructed.
 * Each of the three constructors, whether used from code or from XML inflation, stores the context
 * and calls init.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ThrowMyHandsBoldUpTextView extends TextView {
    private Context context;

    public ThrowMyHandsBoldUpTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    public ThrowMyHandsBoldUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ThrowMyHandsBoldUpTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // The font file is read from assets on every construction; Typeface.createFromAsset throws
        // a RuntimeException if the asset cannot be found.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/throwmyhandsupintheairbold.ttf");
        setTypeface(tf);
    }

    /**
     * This is only a named alias for setText.
     */
    public void setThrowMyHandsBoldUpText(String text) {
        setText(text);
    }
}
