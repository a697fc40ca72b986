/*
 * A TextView that applies the light italic Roboto font from the app's assets in each of its three
 * constructors, covering creation from code and inflation from XML with or without a default
 * style.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotLightItalicTextView extends TextView {
      private Context context;
      public RobotLightItalicTextView(Context context) {
    	  super(context);
			this.context = context;
			init();
		}

		public RobotLightItalicTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
			 this.context = context;
	         init();
		}

		public RobotLightItalicTextView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			 this.context = context;
	         init();
		}
		/**
		 * Each call builds a fresh Typeface from the asset file.
		 */
		private void init() {
		        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/robotolightitalic.ttf");
		        setTypeface(tf);
		    }	
		
		
		public void setRobotLightItalicText(String textValue)
		{
			setText(textValue);
		}
}
