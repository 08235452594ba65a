/*
 * A form whose director does nothing, so building its UI only clears the root panel and runs the
 * generic form creation.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;

public class WelcomeForm extends GenericForm {

	public WelcomeForm(String formName, UiNode parent, Object param, String rootLevelName) 
	{
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception
	{
		// Clearing first keeps repeated calls from stacking content.
		getRootPanel().removeAll();
		super.createUi();
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() 
	{
		return new WelcomeFormDirector(this);
	}

}
