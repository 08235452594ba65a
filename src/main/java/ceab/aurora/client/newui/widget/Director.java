/*
 * Drives a UI node: initialization, named actions and their setup, destruction, and inherited
 * form-parameter storage.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.apptree.UiNode;

import javax.swing.Action;

public interface Director extends FormsParametersStoreable {
	void initialize() throws Exception;

	Action getAction(String actionName);

	void addAction(Action action);

	void setupActions();

	void destroy();
	
	UiNode getNode();
}
