/*
 * One queued bitmap load: the key to fetch and the callback to notify.
 */
package com.mivorio.dev42433.app201485;

final class BitmapRequest
{

	BitmapRequest(BitmapLoader bitmaploader)
	{
		loader = bitmaploader;
	}

	public String key;
	public BitmapCallback callback;
	final BitmapLoader loader;
}
