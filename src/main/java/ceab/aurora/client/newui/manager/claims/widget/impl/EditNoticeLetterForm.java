package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.TextAreaWidget;

import java.awt.BorderLayout;

/**
 * Form for editing a notice letter: a header grid on top and a text area below it.
 */
public class EditNoticeLetterForm extends GenericForm
{
	/** Шапка формы. */
	private GridObjectWidget headerWidget;
	/** Имя дочернего виджета шапки (Определяется назначенным ему названием, которое uiNode.getNodeName() помещает
	 * в соответствующую коллекцию и по которому к нему обращаемся). 
	 */
	public static String HEADER_WIDGET_NAME;
	
	
	
	/** Центральная часть формы (текар). */
	private TextAreaWidget centerWidget;
	/** Имя дочернего виджета центральной части (определяется назначенным ему названием,которое uiNode.getNodeName() помещает
	 * в соответствующую коллекцию  и по которому к нему обращаемся).
	 */
	public static String CENTER_WIDGET_NAME;
	
	
	public EditNoticeLetterForm(String formName, UiNode parent, Object param, String rootLevelName)
	{
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception
	{
		headerWidget = new GridObjectWidget("",
				this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_NOTICE_LETTER_HEADER_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		// The name is stored only after addChildNode, so it matches the key under which the child
		// was registered.
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		centerWidget = new TextAreaWidget("",
				this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_NOTICE_LETTER_MODEL_DS"),
				true,
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		// The layout is set before the components are added, so the NORTH and CENTER constraints
		// apply to a BorderLayout.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		// This flag is set last, after every child exists and has been placed on the panel.
		isUiCreated = true;
	}


	@Override
	protected WidgetDirector makeDirector()
	{
		return new EditNoticeLetterFormDirector(this, paramToDirector);
	}
	
	@Override
	public void destroy() throws Exception
	{
		// Unlike the other forms here, destroy also removes the leaf node of the form.
		removeLeafNodeForm();
	}
}
