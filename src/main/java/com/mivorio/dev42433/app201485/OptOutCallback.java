package com.mivorio.dev42433.app201485;

public interface OptOutCallback
{

	/**
	 * optedOut is true when opted out; both implementations store and show its inverse.
	 */
	public abstract void onOptChanged(boolean optedOut);
}
