/*
 * A TextView that always reports itself focused and ignores focus loss, so TextView behaviour that
 * depends on focus keeps acting as if the view were focused.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {
	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public boolean isFocused() { 
		return true; 
	}
	
	/**
	 * Only gaining focus is passed on, so the superclass never sees focused set to false;
	 * onWindowFocusChanged below follows the same rule.
	 */
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (focused) super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	public void onWindowFocusChanged(boolean focused) {
		if (focused) super.onWindowFocusChanged(focused);
	}
}
