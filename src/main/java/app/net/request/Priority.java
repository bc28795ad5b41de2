/*
 * Priority levels in ascending ordinal order; PrioritizedTask sorts higher ordinals first, so
 * IMMEDIATE runs first.
 */
package app.net.request;

public enum Priority
{
	LOW,
	NORMAL,
	HIGH,
	IMMEDIATE
}
