/*
 * Builds the manager's claim editing screen. createUi makes a header grid for the claim and a
 * group grid for its items with a separate totals descriptor. It lays them out north and center
 * and turns on validation for the item grid. The widgets' node names go into static fields, which
 * ManagerEditClaimFormDirector reads to find them, so createUi must run before makeDirector's
 * director is built.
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

public class ManagerEditClaimForm extends GenericForm
{
	private GridObjectWidget headerWidget;
	/**
	 * Static, so every createUi call overwrites the name shared by all instances; it stays null
	 * until the first call.
	 */
	public static String HEADER_WIDGET_NAME;
	
	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;
	
	public ManagerEditClaimForm(String formName, UiNode parent, Object param, String rootLevelName)
	{
		super(formName, parent, param, rootLevelName);
	}
	
	@Override
	public void createUi() throws Exception
	{
		headerWidget = new GridObjectWidget("Редактирование претензии", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDITABLE_CLAIM_HEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		// The group grid takes two descriptors, one for the claim items and one for the totals,
		// and its sides are passed as an array rather than as trailing arguments.
		centerWidget = new GroupGridWidget("Состав претензии", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS"), ClaimsModelDescriptorsFactory.createTableDescriptor("EDITABLE_CLAIM_TOTAL_MODEL_DS"), true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		//Подключаем проверку к составу претензии
		centerWidget.enableValidation();
		
		// Marks the UI as built only after both widgets are added and laid out.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector()
	{
		return new ManagerEditClaimFormDirector(this, paramToDirector);
	}
	
}
