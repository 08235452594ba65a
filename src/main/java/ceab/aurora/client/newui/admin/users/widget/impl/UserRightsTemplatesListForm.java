/*
 * Builds a form with a single GroupGridWidget that lists rights templates from
 * USER_RIGHTS_TEMPLATES_LIST_MODEL_DS and fills the content panel. The grid's node name is
 * published in a static field so that the director created by makeDirector can find it.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

/**
 * Форма со списком шаблонов прав доступа.
 * 
 */
public class UserRightsTemplatesListForm extends GenericForm {
	
	private GroupGridWidget centerWidget;
	
	/**
	 * This field is static, so every instance of the form shares it and the most recent createUi
	 * call sets its value.
	 */
	public static String CENTER_WIDGET_NAME;
	
	public UserRightsTemplatesListForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		
		centerWidget = new GroupGridWidget("Шаблоны прав пользователей", this, UsersModelDescriptorsFactory.createTableDescriptor("USER_RIGHTS_TEMPLATES_LIST_MODEL_DS"), null, true, false, false, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		// The name has to be set before the director's constructor looks the grid up by it.
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// The flag marks the UI as built once the grid has been added as a child node and placed
		// in the layout.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new UserRightsTemplatesListFormDirector(this, paramToDirector);
	}
}
