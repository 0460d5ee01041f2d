/*
 * One-method callback that takes nothing and returns nothing, so a lambda can implement it.
 */
package com.mirolia.ul;

public interface ICallback {
	void doCallback();
}
