/*
 * One Handler on the main looper posts each run, and a map from trigger name to its posted
 * Runnable lets cancel find that Runnable again by name. Each Runnable removes its own map entry
 * before running the job.
 */
package com.mirolia.utils.timer.schedule;

import android.os.Handler;
import android.os.Looper;

import com.mirolia.utils.timer.trigger.Trigger;

import java.util.HashMap;
import java.util.Map;

/** Runs each scheduled trigger's job once, on the main thread, when the trigger is due. */
public class ScheduledManager {
	private static final ScheduledManager instance = new ScheduledManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Runnable> pending = new HashMap<String, Runnable>();

	public static ScheduledManager getInstance() {
		return instance;
	}

	public void schedule(final Trigger trigger) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				// The two-argument remove drops the entry only if it still maps to this Runnable,
				// so a newer trigger of the same name stays cancellable.
				pending.remove(trigger.getName(), this);
				trigger.getJob().execute(trigger);
			}
		};
		// Scheduling a name again replaces its map entry, but the older Runnable stays posted and
		// still fires; cancel then reaches only the newest one.
		pending.put(trigger.getName(), run);
		// A fire time in the past clamps to 0, so the job runs on the next loop turn. A time 2000
		// ms ahead gives a delay of about 2000 ms.
		handler.postDelayed(run, Math.max(0, trigger.getFireTime().getTime() - System.currentTimeMillis()));
	}

	// An unknown name is ignored.
	public void cancel(String name) {
		Runnable run = pending.remove(name);
		if (run != null) {
			handler.removeCallbacks(run);
		}
	}
}
