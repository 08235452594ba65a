/*
 * A single hook for widgets holding changeable data; checkChangesCommitting may throw any
 * exception.
 */
package ceab.aurora.client.newui.widget;

public interface DataChangingWidget {
	void checkChangesCommitting() throws Exception;
}
