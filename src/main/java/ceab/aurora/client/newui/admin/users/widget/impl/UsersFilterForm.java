/*
 * Builds a modal filter dialog around a TreeWidget bound to USER_AND_ACCOUNTS_FILTER_MODEL_DS,
 * with OK and Cancel buttons below it. The tree's node name is published statically so that
 * UsersFilterFormDirector can look the tree up.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Диалог фильтрации данных о пользователях.
 * 
 */
public class UsersFilterForm extends DialogForm {
	
	private TreeWidget treeWidget;

	/**
	 * This field is static and shared by every instance, and each createUi call overwrites it.
	 */
	public static String TREE_WIDGET_NAME;
	
	public UsersFilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName, true, true);
	}
	
	@Override
	public void createUi() throws Exception {
		JPanel contentPanel = new JPanel(new BorderLayout());
		// The tree gets an empty title, since the dialog title passed to the constructor already
		// labels the window.
		treeWidget = new TreeWidget("", this, UsersModelDescriptorsFactory.createTableDescriptor("USER_AND_ACCOUNTS_FILTER_MODEL_DS"), false);
		treeWidget.enableHeader(true);
		// The name is recorded before the director, which reads it, is built.
		TREE_WIDGET_NAME = treeWidget.getNodeName();
		
		addChildNode(treeWidget);
		// The button labels come from Glossary keys, and both icons are drawn at size 14 using the
		// header text color.
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));
		
		contentPanel.add(treeWidget.getComponent(), BorderLayout.CENTER);
		
		// The tree panel goes into mainPanel, the panel inherited from DialogForm.
		mainPanel.add(contentPanel, BorderLayout.CENTER);
		
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new UsersFilterFormDirector(this, paramToDirector);
	}
}
