/*
 * Password change dialog form that builds a grid from the change-password model descriptor,
 * registers it as a child node, adds OK and cancel buttons and creates a
 * ChangePasswordFormDirector carrying the dialog parameter.
 */
package russia.aurora.client.newui.widget.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.service.Glossary;

public class ChangePasswordForm extends PrefilterDialogForm {
	public static String OBJECT_WIDGET_NAME;

	public ChangePasswordForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}

	public void createUi() throws Exception {
		gridObjectWidget = new GridObjectWidget("Изменение пароля", this,
				ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"), false);
		initGridObjectWidget(gridObjectWidget);
		// Recorded after initGridObjectWidget; the director reads this static name to find the
		// grid.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();

		addChildNode(gridObjectWidget);

		initButtonOk(Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14, UIManager.getColor("Widget.headerTextColor")));
		super.createUi();
	}

	protected WidgetDirector makeDirector() {
		return new ChangePasswordFormDirector(this, paramToDirector);
	}

	/**
	 * Builds and initializes the dialog itself, then blocks in showModal; returns true only when
	 * the modal result, cast to String, trimmed and compared ignoring case, equals the OK button
	 * name.
	 */
	public boolean openIt() throws Exception {
		this.createUi();
		this.initialize();

		return ((String) this.showModal()).trim().equalsIgnoreCase(DialogForm.OK_BUTTON_NAME);
	}
}
