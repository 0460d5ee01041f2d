/*
 * The name is the key ScheduledManager cancels by, and the fire time is read only when schedule
 * computes the delay. The Date is kept as given, not copied.
 */
package com.mirolia.utils.timer.trigger;

import com.mirolia.utils.timer.schedule.Job;

import java.util.Date;

/** A named job and the time it is due; ScheduledManager runs it then. */
public abstract class Trigger {
	private final String name;
	private final Date fireTime;
	private final Job job;

	protected Trigger(String name, Date fireTime, Job job) {
		this.name = name;
		this.fireTime = fireTime;
		this.job = job;
	}

	public String getName() {
		return name;
	}

	public Date getFireTime() {
		return fireTime;
	}

	public Job getJob() {
		return job;
	}
}
