/*
 * Adds no behaviour of its own: the name, time and job pass straight to Trigger.
 */
package com.mirolia.utils.timer.trigger;

import com.mirolia.utils.timer.schedule.Job;

import java.util.Date;

/** Fires its job once, at the given time. */
public class SimpleTrigger extends Trigger {
	public SimpleTrigger(String name, Date when, Job job) {
		super(name, when, job);
	}
}
