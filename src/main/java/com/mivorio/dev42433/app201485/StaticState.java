/*
 * Holds process-wide static state, with -1 marking an index, size or id as unset. releaseResources
 * copies each non-null shared object into a local and changes no field.
 */
package com.mivorio.dev42433.app201485;

public final class StaticState
{
	private static final boolean TRACE_ENABLED = false;
	private static final boolean LOG_ENABLED = false;
	/**
	 * Evaluates to 4 whether TRACE_ENABLED is true (max(1, 4)) or false (max(0, 4)).
	 */
	private static final int threadCount = Math.max(TRACE_ENABLED ? 1 : 0, 4);
 	
	static void releaseResources()
	{
		if(sharedConfig != null)
		{
			SharedConfig config = sharedConfig;
		}
		if(sharedSettings != null)
		{
			SharedSettings settings = sharedSettings;
		}
		if(appConfig != null)
		{
			AppConfig config = appConfig;
		}
		if(sharedData != null)
		{
			SharedData data = sharedData;
		}
		if(sharedResources != null)
		{
			SharedResources resources = sharedResources;
		}
	}
	
	private static SharedConfig sharedConfig;
	private static SharedSettings sharedSettings;
	private static AppConfig appConfig;
	private static SharedData sharedData;
	private static SharedResources sharedResources;
	
	private static int lastSelectedIndex = -1;
	private static int columnWidth = -1;
	private static int columnCount = -1;
	private static int scrollOffset = 0;
	private static int firstVisible = -1;
	private static int lastVisible = -1;
	private static int selectedId = -1;
	private static int pendingId = -1;
	private static int pendingIndex = -1;
	private static int requestCode = -1;
	private static boolean initialized = false;
}
