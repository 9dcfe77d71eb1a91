/*
 * Listens to a panel's slide-out animation and, when it ends, sets that SlidingPanel to View.GONE
 * so it no longer takes layout space or touches; the start and repeat callbacks are ignored.
 */
package com.mivorio.dev42433.app201485;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel once its slide-out has ended.
 */
final class SlidingPanelAnimationListener implements Animation.AnimationListener
{
	final SlidingPanel panel;

	SlidingPanelAnimationListener(SlidingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
