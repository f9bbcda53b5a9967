/*
 * A LinearLayout that reads its animation duration from the SlidingPanel styleable attributes and
 * loads the fade animation once, in the constructor. The open flag, duration and animation are
 * held in fields, and the hiding listener is given this panel. The nested SavedState carries an
 * open state as one int after the base view state.
 */
package com.mivorio.dev455392.app451493;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
	private int animationDuration = 300;
	private boolean isOpen = false;
	private Animation animation = null;
	
	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
				
		// Without the attribute, 300 is used, the same as the field default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300); //default of 300
		a.recycle();
		
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}
	
	
	/**
	 * Field initialisers run after super() and before the rest of the constructor, so the listener
	 * exists before the duration and animation are set.
	 */
	Animation.AnimationListener animationListener = new SlidingPanelHidingListener(this);

	static class SavedState extends View.BaseSavedState {
		int openState;

		private SavedState(Parcel in) {
			super(in);
	        // Reads the int after the base state, matching the order in which writeToParcel writes
	        // them.
	        this.openState = in.readInt();
		}

		// Lets the creator reach the private constructor
		SavedState(Parcel in, byte unused) {
			this(in);
		}

		public void writeToParcel(Parcel out, int flags) {
	        super.writeToParcel(out, flags);
	        out.writeInt(openState);
	    }
		public static final Parcelable.Creator CREATOR = new SlidingPanelSavedStateCreator();
	}
}
