/*
 * A TextView that applies the regular throwmyhandsupintheair font from assets when it is
 * constructed. Each constructor, whether used from code or from XML inflation, stores the context
 * and calls init.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ThrowMyHandsUpTextView extends TextView{
	 private Context context;

	    public ThrowMyHandsUpTextView(Context context) {
	        super(context);
	        this.context = context;
	        init();
	    }
	    
	    public ThrowMyHandsUpTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        this.context = context;
	        init();
	    }

	    public ThrowMyHandsUpTextView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        this.context = context;
	        init();
	    }

	    private void init() {
	        // The font file is read from assets on every construction; Typeface.createFromAsset
	        // throws a RuntimeException if the asset cannot be found.
	        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/throwmyhandsupintheair.ttf");
	        setTypeface(tf);
	    }

	    public void setThrowMyHandsUpText(String text) {
	        setText(text);
	    }
}
