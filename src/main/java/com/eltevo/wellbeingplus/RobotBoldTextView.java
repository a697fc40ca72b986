/*
 * A TextView whose every constructor path loads the bundled Roboto bold font from the app's assets
 * and applies it, so layouts and code get the face without setting it themselves.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotBoldTextView extends TextView {
	private Context context;
	public RobotBoldTextView(Context context) {
		super(context);
		// The context is saved before init() because init reads the assets through it.
		this.context = context;
		init();
	}

	public RobotBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 this.context = context;
         init();
	}

	public RobotBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 this.context = context;
         init();
	}
	private void init() {
	        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/robotobold.ttf");
	        setTypeface(tf);
	    }	
	
	
	public void setRobotBoldText(String textValue)
	{
		setText(textValue);
	}
}
