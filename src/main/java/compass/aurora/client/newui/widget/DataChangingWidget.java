/*
 * Contract with one method, checkChangesCommitting, that may throw any Exception.
 */
package compass.aurora.client.newui.widget;

public interface DataChangingWidget {
    public void checkChangesCommitting() throws Exception;
}
