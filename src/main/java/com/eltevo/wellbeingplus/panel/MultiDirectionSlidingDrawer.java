/*
 * A FrameLayout subclass that adds no behaviour; its one constructor passes the context and layout
 * attributes to FrameLayout.
 */
package com.eltevo.wellbeingplus.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A sliding panel; MyHomeActivity only declares a field of this type.
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
