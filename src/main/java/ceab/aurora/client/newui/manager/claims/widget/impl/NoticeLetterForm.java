/*
 * Builds the notice-letter screen. createUi makes a header grid and a text area widget, both
 * untitled and backed by claim model descriptors, and places them north and center. Their node
 * names go into static fields, where NoticeLetterFormDirector looks them up. makeDirector hands
 * the form's parameter to that director.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.TextAreaWidget;

import java.awt.BorderLayout;

public class NoticeLetterForm extends GenericForm
{
	private GridObjectWidget headerWidget;
	/**
	 * Static and shared by all instances; each createUi call overwrites it, and it is null before
	 * the first call.
	 */
	public static String HEADER_WIDGET_NAME;
	
	private TextAreaWidget centerWidget;
	public static String CENTER_WIDGET_NAME;
	
	public NoticeLetterForm(String formName, UiNode parent, Object param, String rootLevelName)
	{
		super(formName, parent, param, rootLevelName);
	}
	
	@Override
	public void createUi() throws Exception
	{
		headerWidget = new GridObjectWidget("", this, ClaimsModelDescriptorsFactory.createTableDescriptor("NOTICE_LETTER_HEADER_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		// The text area is built from a table descriptor in the same way as the grid, and it also
		// shows a header.
		centerWidget = new TextAreaWidget("", this, ClaimsModelDescriptorsFactory.createTableDescriptor("NOTICE_LETTER_MODEL_DS"), true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		// Set last, after both widgets are added to the content panel.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector()
	{
		return new NoticeLetterFormDirector(this, paramToDirector);
	}
	
}
