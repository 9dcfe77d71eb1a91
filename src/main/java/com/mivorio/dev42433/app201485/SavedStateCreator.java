/*
 * Parcelable creator for SlidingPanel.SavedState: it rebuilds a state through its Parcel
 * constructor and makes arrays typed as SavedState.
 */
package com.mivorio.dev42433.app201485;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new SlidingPanel.SavedState(source);
	}

	@Override
	public final Object[] newArray(int size)
	{
		// The array is typed SavedState[] even though the method returns Object[].
		return new SlidingPanel.SavedState[size];
	}
}
