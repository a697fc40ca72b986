/*
 * A TextView that draws its text in the font file fonts/robotobolditalic.ttf from the app's
 * assets. Each of the three constructors stores the context before calling init, because init
 * reads the assets through that field.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotBoldItalicTextView extends TextView {
    private Context context;

    public RobotBoldItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public RobotBoldItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RobotBoldItalicTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/robotobolditalic.ttf"));
    }

    /**
     * Only sets the text; the font was already fixed by init during construction.
     */
    public void setRobotBoldItalicText(String text) {
        setText(text);
    }
}
