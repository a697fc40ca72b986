/*
 * A TextView that draws its text in the font file fonts/robotoblack.ttf from the app's assets.
 * Each of the three constructors stores the context before calling init, because init reads the
 * assets through that field.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotBlackTextView extends TextView {
    private Context context;

    public RobotBlackTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public RobotBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RobotBlackTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Builds a new Typeface from the asset each time, so the font file is loaded once per view
     * created.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/robotoblack.ttf"));
    }

    public void setRobotBlackText(String text) {
        setText(text);
    }
}
