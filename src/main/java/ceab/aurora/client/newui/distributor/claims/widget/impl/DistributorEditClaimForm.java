/*
 * Builds the claim-editing screen in the same way as the create form, but on the edit-claim
 * descriptors: a header object grid, and a grouped grid whose rows use the edit item descriptor
 * and whose totals use the edit total descriptor. createUi registers both widgets as children and
 * records their node names in static fields, then places them north and center and turns on
 * validation for the items. makeDirector hands the form to DistributorEditClaimFormDirector, which
 * looks the widgets up by those names and so depends on createUi having run first.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GenericWidget.Side;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class DistributorEditClaimForm extends GenericForm {

	private GridObjectWidget headerWidget;
	/**
	 * Static and shared by all instances, so each createUi call overwrites it.
	 * DistributorEditClaimFormDirector reads it to find the header child.
	 */
	public static String HEADER_WIDGET_NAME;	

	private GroupGridWidget centerWidget;
	/**
	 * Same as the header name, but for the item grid, which the director casts to GroupGridWidget.
	 */
	public static String CENTER_WIDGET_NAME;	
	
	public DistributorEditClaimForm(String formName, UiNode parent, Object param,
			String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		
		headerWidget = new GridObjectWidget(
				"Редактирование претензии", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_CLAIM_HEADERMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP,	GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		centerWidget	= new GroupGridWidget(
				"Состав претензии", this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_CLAIM_ITEMMODEL_MODEL_DS"),
				ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_CLAIM_TOTAL_MODEL_DS"),
				true, new Side[]{Side.LEFT, Side.BOTTOM, Side.RIGHT});		
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		

		
		// Under BorderLayout the header keeps its preferred height at the top, and the item grid
		// fills the rest.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);		
		
		// Only the item grid is validated.
		centerWidget.enableValidation();
		
		// Set only after both widgets exist and are in the panel.
		isUiCreated = true;

	}

	@Override
	protected WidgetDirector makeDirector() {
		// The director receives paramToDirector and passes it to its transformer.
		return new DistributorEditClaimFormDirector(this, paramToDirector);
	}

}
