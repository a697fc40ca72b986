/*
 * A TextView that sets the medium-weight Roboto font from the app's assets when it is constructed;
 * its text setter only passes the value on to setText.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotMediumTextView extends TextView {
      private Context context;
      public RobotMediumTextView(Context context) {
  		super(context);
			// Each constructor stores the context first, since init() needs it to reach the
			// assets.
			this.context = context;
			init();
		}

		public RobotMediumTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
			 this.context = context;
	         init();
		}

		public RobotMediumTextView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			 this.context = context;
	         init();
		}
		private void init() {
		        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/robotomedium.ttf");
		        setTypeface(tf);
		    }	
		
		
		/**
		 * The font is already in place, so this changes only the text.
		 */
		public void setRobotMediumText(String textValue)
		{
			setText(textValue);
		}
}
