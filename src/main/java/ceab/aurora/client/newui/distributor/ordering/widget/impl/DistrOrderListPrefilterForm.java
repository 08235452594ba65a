/*
 * Builds a prefilter dialog for the distributor's order list. It adds a date calendar, an address
 * grid and a tree of order statuses, each backed by a table descriptor, plus OK and Cancel buttons
 * with icons. The address and tree widgets' node names go into static fields, which
 * DistrOrderListPrefilterFormDirector uses to find them. The gridObjectWidget and treeWidget
 * fields come from PrefilterDialogForm.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistrOrderListPrefilterForm extends PrefilterDialogForm {

	/**
	 * Static name fields are shared by every instance and overwritten by each createUi call.
	 */
	public static String OBJECT_WIDGET_NAME;
	public static String GRID_WIDGET_NAME;
	public static String TREE_WIDGET_NAME;

	public DistrOrderListPrefilterForm(String formName, UiNode parent,
			Object param, String rootLevelName) throws Exception {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		
		addCalendar();
		// Uses the "ADDRESS_SEARCH_FILTER_DS" descriptor. The final false is passed through to
		// GridObjectWidget unchanged.
		gridObjectWidget = new GridObjectWidget("Адреса доставки", this, 
				ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS"), false);
		initGridObjectWidget(gridObjectWidget);
		
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);
		
		
		// The status tree is built from "SINGLE_FILTER_MODEL_DS".
		treeWidget = new TreeWidget("Статусы заказа", this, ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), false);
		initTreeWidget(treeWidget);
		
		TREE_WIDGET_NAME = treeWidget.getNodeName();
		addChildNode(treeWidget);

		// fill buttons panel
		initButtonOk(Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f,
						UIManager.getColor("Widget.headerTextColor")));
		// Both buttons use the same 14-point icon size and the theme's "Widget.headerTextColor",
		// so they match the widget headers.
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,
						UIManager.getColor("Widget.headerTextColor")));

		// Called last, once the calendar, both widgets and both buttons exist.
		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistrOrderListPrefilterFormDirector(this, paramToDirector);
	}
	
	/**
	 * Returns the inherited field. It is null until createUi has run.
	 */
	public TreeWidget getTreeWidget() {
		return treeWidget;
	}

}
