/*
 * Login dialog form. It builds a grid widget over the AUTH_MODEL_DS descriptor, exposes the grid's
 * node name for the director, adds sign-in and cancel buttons and creates an AuthDialogDirector.
 * setAuthorizationFormResult passes the login outcome through as the dialog's modal result.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuthDialogForm extends PrefilterDialogForm {

	/**
	 * Assigned in createUi; AuthDialogDirector reads it in its constructor to locate the grid.
	 */
	public static String AUTH_GRID_OBJECT_WIDGET;

	public AuthDialogForm(String title, UiNode parent, Object param,
			String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		GridObjectWidget authWidget = new GridObjectWidget("", this, ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"), false);
		AUTH_GRID_OBJECT_WIDGET = authWidget.getNodeName();
		
		initGridObjectWidget(authWidget);
		initButtonOk(Glossary.get("glossary.button.login"), UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new AuthDialogDirector(this);
	}

	/**
	 * Forwards the flag unchanged to the inherited setModalResult.
	 */
	public void setAuthorizationFormResult(boolean result) {
		this.setModalResult(result);
	}

}
