/*
 * Builds the claim view form: a header grid on top and a grouped item table with a totals part
 * filling the rest. Each child's node name goes into a static field so that
 * ManagerClaimFormDirector, created through makeDirector, can find the widgets. Validation is
 * turned on for the item table only.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class ManagerClaimForm extends GenericForm
{
	/**
	 * Holds the general claim fields, drawn from the header datasource.
	 */
	private GridObjectWidget headerWidget;
	/** Имя дочернего виджета шапки (Определяется назначенным ему названием, которое uiNode.getNodeName() помещает
	 * в соответствующую коллекцию и по которому к нему обращаемся). 
	 */
	public static String HEADER_WIDGET_NAME;

	private GroupGridWidget centerWidget;
	/**
	 * Same role as HEADER_WIDGET_NAME, but for the item table; both are static, so each createUi
	 * overwrites them.
	 */
	public static String CENTER_WIDGET_NAME;
	
	public ManagerClaimForm(String formName, UiNode parent, Object param, String rootLevelName)
	{
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception
	{
		headerWidget = new GridObjectWidget("Просмотр претензии",
				this, ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_HEADERMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// The item and totals descriptors feed the grouped table's rows and its summary part.
		centerWidget = new GroupGridWidget("Состав претензии",
				this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_ITEMMODEL_MODEL_DS"),
				ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_TOTAL_MODEL_DS"),
				true,
				new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		
		// BorderLayout keeps the header at its preferred height in the north and gives the table
		// all remaining space.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// Validation is enabled after the table has been added and laid out.
		centerWidget.enableValidation();

		// The flag is set last, so it is true only when every step above has completed without an
		// exception.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector()
	{
		// The director is built here, after createUi has set the static widget names it looks up.
		return new ManagerClaimFormDirector(this, paramToDirector);
	}
}
