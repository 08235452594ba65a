/*
 * Contract for actions that carry a notification message plus separate complete and done flags.
 */
package compass.aurora.client.ui.actions;

public interface NotifyAction {
	void setNotification(String notification);
	String getNotification();
	void setComplete(boolean complete);
	boolean isComplete();
	boolean isDone();
	void setDone(boolean done);
}
