package com.mivorio.dev42433.app201485;

public interface OptOutCallback
{

	/**
	 * flag is true when opted out; both implementations store and show its inverse.
	 */
	public abstract void onOptChanged(boolean flag);
}
