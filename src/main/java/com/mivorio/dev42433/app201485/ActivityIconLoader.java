package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads drawables by index from R.array.activity_icons on a worker thread and delivers them
 * through mainHandler.
 */
public class ActivityIconLoader
{

	/**
	 * Must be built on a thread with a Looper, because new Handler() binds to the current thread's
	 * looper.
	 */
	private ActivityIconLoader(DrawableCache drawablecache, Context context)
	{
		queueRunner = new IconQueueRunner(this);
		contextRef = null;
		icons = null;
		workerThread = new Thread(queueRunner);
		cache = drawablecache;
		// Shared with the worker thread, which takes requests while loads add them.
		queue = Collections.synchronizedList(new ArrayList());
		contextRef = new WeakReference(context);
		Resources resources = context.getResources();
		if(resources != null)
			icons = resources.obtainTypedArray(R.array.activity_icons);
	}

	public static ActivityIconLoader create(Context context)
	{
		return new ActivityIconLoader(new MemoryDrawableCache(), context);
	}

	// Returns a cached icon, or queues it for loading on the worker thread and returns null.
	public final Drawable loadIcon(int index, DrawableCallback drawablecallback)
	{
		// An entry whose soft reference was cleared returns null and is loaded again.
		if(cache.containsDrawable(index))
		{
			Drawable drawable = cache.getDrawable(index);
			if(drawable != null)
				return drawable;
		}
		IconRequest iconrequest = new IconRequest(this);
		iconrequest.iconIndex = index;
		iconrequest.callback = drawablecallback;
		queue.add(iconrequest);
		// A Thread cannot be started twice, so a worker that has started is replaced by a new
		// thread on the same runner. A worker still running may already have found the queue
		// empty; the runner drains it under its own lock, so the new thread takes this request.
		if(workerThread.getState() != Thread.State.NEW)
			workerThread = new Thread(queueRunner);
		workerThread.start();
		// null means the result arrives later through drawablecallback, or never if the index has
		// no drawable.
		return null;
	}

	final DrawableCache cache;
	final List queue;
	final Handler mainHandler = new Handler();
	private final IconQueueRunner queueRunner;
	WeakReference contextRef;
	TypedArray icons;
	private Thread workerThread;

}
