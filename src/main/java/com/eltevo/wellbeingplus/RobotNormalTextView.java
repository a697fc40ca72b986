/*
 * A TextView that loads the regular Roboto font from the app's assets in every constructor and
 * applies it before any text is set.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotNormalTextView extends TextView {
	private Context context;
	public RobotNormalTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public RobotNormalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 this.context = context;
         init();
	}

	public RobotNormalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 this.context = context;
         init();
	}
	private void init() {
	        // The path must match a file under the assets fonts folder, and it is opened again for
	        // each new view.
	        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/robotoregular.ttf");
	        setTypeface(tf);
	    }	
	
	
	public void setRobotNormalText(String textValue)
	{
		setText(textValue);
	}
}
