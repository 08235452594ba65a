/*
 * Builds the claim documents form as a single grid, fed by the CLAIM_DOCS_LIST_ITEM_MODEL_DS table
 * descriptor, that is registered as a child node and fills the whole content panel, with its node
 * name published in a static field so that ClaimDocsListFormDirector, created by makeDirector, can
 * find it.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class ClaimDocsListForm extends GenericForm {

	//таблица документов по претензии
	private GridWidget centerWidget;
	//имена нод
	public static String CENTER_WIDGET_NAME;
	
	public ClaimDocsListForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		// центральная часть
		centerWidget = new GridWidget("Документы по претензии", this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_DOCS_LIST_ITEM_MODEL_DS"),
				true, false,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		// Static, so all instances share one value that each createUi call overwrites; the
		// director's constructor reads it to fetch the grid from getChildrens(), so createUi must
		// have run before the director is built.
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		//развертываем форму
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ClaimDocsListFormDirector(this, paramToDirector);
	}
}
