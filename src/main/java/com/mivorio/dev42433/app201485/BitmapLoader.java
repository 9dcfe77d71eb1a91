package com.mivorio.dev42433.app201485;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Same queue-and-worker scheme as ActivityIconLoader, keyed by string, with loading done by
 * AssetImageLoader.
 */
public class BitmapLoader
{

	/**
	 * Must be built on a thread with a Looper, because new Handler() binds to the current thread's
	 * looper.
	 */
	private BitmapLoader(BitmapCache bitmapcache, Context context)
	{
		queueRunner = new AssetImageLoader(this);
		contextRef = null;
		workerThread = new Thread(queueRunner);
		cache = bitmapcache;
		// Shared with the worker thread, which takes requests while loads add them.
		queue = Collections.synchronizedList(new ArrayList());
		contextRef = new WeakReference(context);
	}

	public static BitmapLoader create(Context context)
	{
		return new BitmapLoader(new MemoryBitmapCache(), context);
	}

	// Returns a cached bitmap, or queues it for loading on the worker thread and returns null.
	public final BitmapDrawable loadBitmap(String key, BitmapCallback bitmapcallback)
	{
		if(cache.containsBitmap(key))
		{
			Bitmap bitmap = cache.getBitmap(key);
			if(bitmap != null)
				return new BitmapDrawable(bitmap);
		}
		BitmapRequest bitmaprequest = new BitmapRequest(this);
		bitmaprequest.key = key;
		bitmaprequest.callback = bitmapcallback;
		queue.add(bitmaprequest);
		// A Thread cannot be started twice, so a worker that has started is replaced by a new
		// thread on the same runner. A worker still running may already have found the queue
		// empty; the runner drains it under its own lock, so the new thread takes this request.
		if(workerThread.getState() != Thread.State.NEW)
		{
			workerThread = new Thread(queueRunner);
		}
		workerThread.start();
		// null means the result, if any, arrives later through bitmapcallback.
		return null;
	}

	final BitmapCache cache;
	final List queue;
	final Handler mainHandler = new Handler();
	private final AssetImageLoader queueRunner;
	WeakReference contextRef;
	private Thread workerThread;

}
