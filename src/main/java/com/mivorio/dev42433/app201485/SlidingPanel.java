/*
 * LinearLayout that shows or hides itself at the bottom of a RelativeLayout parent, with an
 * optional slide whose duration comes from a styleable attribute. setOpen is the only code that
 * changes the open flag. A hide is animated only when part of the panel is on screen, and that
 * animation carries the panel's animation listener. SavedState carries one int through a Parcel.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout
	{
	private int animDuration = 300;
	private boolean open = false;
	
	public SlidingPanel(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		// Index 0 is the first attribute in R.styleable.SlidingPanel. An unset attribute keeps the
		// 300 ms default.
		animDuration = array.getInt(0, 300);
		array.recycle();
		
		// Loaded once here and added to the set only for an animated hide.
		slideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
		}
	
	private Animation slideAnimation = null;

	Animation.AnimationListener animationListener = new SlidingPanelAnimationListener(this);

	// Slides the panel in from or out to the bottom of its parent.
	public final void setOpen(boolean bVisible, boolean animate)
		{
		// Asking for the current state again does nothing.
		if (bVisible != open)
			{
			Rect rect = new Rect();
			// True when any part of the panel is visible on screen; only then is a hide animated.
			boolean bTargetVisible = getLocalVisibleRect(rect);
				
			Animation animation = null;
			AnimationSet set = new AnimationSet(true);
			open = bVisible;
			if (open)
				{
				// New params on every open, so the parent must be a RelativeLayout for the bottom
				// rule to apply.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(lp);
				setVisibility(View.VISIBLE);
				if (animate)
					animation = new TranslateAnimation(0, 0, getHeight(), 0);
				}
			else if (animate && bTargetVisible)
				{
				animation = new TranslateAnimation(0, 0, 0, getHeight());
				animation.setAnimationListener(animationListener);
				set.addAnimation(slideAnimation);
					
				}
			else
				{
				// A hide that is unanimated or off screen takes effect at once.
				setVisibility(View.GONE);
				}

			if (animate && animation != null)
				{
				set.addAnimation(animation);
				// Applies to every child, so the fade gets the same duration as the slide, 300 ms
				// by default.
				set.setDuration(animDuration);
				set.setInterpolator(new AccelerateInterpolator(1.0f));
				startAnimation(set);
				}
			}
		}

	static class SavedState extends BaseSavedState
		{
		int value;

		SavedState(Parcel source)
			{
			super(source);
			// Must read in the same order that writeToParcel writes.
			value = source.readInt();
			}

		@Override
		public void writeToParcel(Parcel dest, int flags)
			{
			super.writeToParcel(dest, flags);
			dest.writeInt(value);
			}

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		}
	}
