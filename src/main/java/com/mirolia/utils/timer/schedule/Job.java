/*
 * ScheduledManager calls execute on the main thread, passing in the trigger that fired.
 */
package com.mirolia.utils.timer.schedule;

import com.mirolia.utils.timer.trigger.Trigger;

/** The work a trigger runs when it fires. */
public abstract class Job {
	public abstract void execute(Trigger trigger);
}
