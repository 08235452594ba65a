/*
 * Extends FormsParametersStoreable with initialization, keyed Action lookup and registration,
 * teardown and UiNode access; of its own methods only initialize declares a checked exception.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.apptree.UiNode;

import javax.swing.Action;

public interface Director extends FormsParametersStoreable {
	public void initialize() throws Exception;
	public Action getAction(String key) ;
	public void addAction(Action action);
	public void setupActions();
	public void destroy();
	public UiNode getNode();
}
