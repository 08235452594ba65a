/*
 * Builds the claims list form: a header grid above a grouped table of claims in which one row can
 * be selected at a time. Both node names go into static fields so that
 * ManagerClaimsListFormDirector, created through makeDirector, can find the widgets after createUi
 * has run.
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

import javax.swing.ListSelectionModel;

public class ManagerClaimsListForm extends GenericForm
{
	/**
	 * Shows the list header fields, drawn from the list header datasource.
	 */
	private GridObjectWidget headerWidget;
	/** Имя дочернего виджета шапки (Определяется назначенным ему названием, которое uiNode.getNodeName() помещает
	 * в соответствующую коллекцию и по которому к нему обращаемся). 
	 */
	public static String HEADER_WIDGET_NAME;
	
	/**
	 * Lists the claims, one per row; its name is stored in the static field below.
	 */
	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;
	
	
	public ManagerClaimsListForm(String formName, UiNode parent, Object param, String rootLevelName)
	{
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception
	{
		headerWidget = new GridObjectWidget("Список претензий",
				this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIMSLISTHEADERMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		// The second descriptor is null here, while ManagerClaimForm passes a totals descriptor in
		// the same place.
		centerWidget = new GroupGridWidget("",
				this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIMSLISTITEMMODEL_MODEL_DS"),
				null,
				true,
				new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		// Single selection means any command reading the selection works with at most one claim.
		centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addChildNode(centerWidget);
		// This field is static, so every createUi overwrites the name stored by the previous one.
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		// BorderLayout keeps the header at its preferred height and lets the list take all
		// remaining space.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		// The flag is set only after both widgets have been created, registered and laid out.
		isUiCreated = true;
	}


	@Override
	protected WidgetDirector makeDirector()
	{
		// The director receives paramToDirector and is built after createUi has stored the widget
		// names.
		return new ManagerClaimsListFormDirector(this, paramToDirector);
	}
}
