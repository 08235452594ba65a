/*
 * Builds the claim-creation screen from two widgets: a header object grid on the create-claim
 * header descriptor, and a grouped grid whose rows use the item descriptor and whose totals use
 * the total descriptor. createUi registers both as child nodes, publishes their node names in
 * static fields and stacks them in a BorderLayout. makeDirector then gives the form to
 * DistributorCreateClaimFormDirector, which finds both widgets by those names, so createUi has to
 * run before the director is built.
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

public class DistributorCreateClaimForm extends GenericForm {

	private GridObjectWidget headerWidget;
	/**
	 * Static, so one value is shared by every instance and the last createUi call sets it. The
	 * director reads it to pick the header out of the form's children.
	 */
	public static String HEADER_WIDGET_NAME;	

	private GroupGridWidget centerWidget;
	/**
	 * Plays the same role for the item grid, and is set just after that grid is registered as a
	 * child.
	 */
	public static String CENTER_WIDGET_NAME;	
	
	public DistributorCreateClaimForm(String formName, UiNode parent, Object param,
			String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		
		headerWidget = new GridObjectWidget(
				"Новая претензия", this, ClaimsModelDescriptorsFactory.createTableDescriptor("CREATE_CLAIM_HEADERMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP,	GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();



		centerWidget	= new GroupGridWidget(
				"Состав претензии", this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("CREATE_CLAIM_ITEMMODEL_MODEL_DS"),
				ClaimsModelDescriptorsFactory.createTableDescriptor("CREATE_CLAIM_TOTAL_MODEL_DS"),
				true, new Side[]{Side.LEFT, Side.BOTTOM, Side.RIGHT});		
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		

		
		// Under BorderLayout the header in NORTH keeps its preferred height, and the item grid in
		// CENTER takes all remaining space.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);		
		
		// Validation is turned on only for the item grid; the header gets none.
		centerWidget.enableValidation();
		
		// Set last, once both widgets are built, registered and placed.
		isUiCreated = true;

	}

	@Override
	protected WidgetDirector makeDirector() {
		// paramToDirector is passed on unchanged; the director gives it to its transformer.
		return new DistributorCreateClaimFormDirector(this, paramToDirector);
	}

}
