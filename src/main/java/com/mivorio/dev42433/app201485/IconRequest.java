/*
 * One queued icon load: the index into the icon array and the callback to notify.
 */
package com.mivorio.dev42433.app201485;

final class IconRequest
{

	IconRequest(ActivityIconLoader activityiconloader)
	{
		loader = activityiconloader;
	}

	public int iconIndex;
	public DrawableCallback callback;
	final ActivityIconLoader loader;
}
