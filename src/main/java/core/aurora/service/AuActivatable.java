/*
 * Contract for objects carrying an active flag that callers can read and set.
 */
package core.aurora.service;

public interface AuActivatable {
	public boolean isActive();
	public void setActive(boolean active);
}
