/*
 * Mutable billing entry; CommonUC.getBillingConfig takes one as a query by number or money and
 * returns the matching entry.
 */
package com.mirolia.ul;

public class billingConfig {
	public String billingIndex;
	public boolean isRepeated;
	public int money;
	public int number;
	public boolean useSms;
}
