/*
 * Builds a prefilter dialog for the archive of inquiries. It has a date calendar, an untitled
 * address grid, and OK and Cancel buttons. The grid's node name is published through a static
 * field, which DistributorArchInquiryPrefilterFormDirector uses to find it.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorArchInquiryPrefilterForm extends PrefilterDialogForm {
	
	/**
	 * Static and shared by every instance; each createUi call overwrites it.
	 */
	public static String ADDRESS_GRID_OBJECT_WIDGET;
	
	public DistributorArchInquiryPrefilterForm(String formName, UiNode parent,
			Object param, String rootLevelName) throws Exception {
		
		super(formName, parent, param, rootLevelName);
	
	}

	@Override
	public void createUi() throws Exception {
		
		addCalendar();
		// The inherited gridObjectWidget is built from "ADDRESS_SEARCH_FILTER_DS", the same
		// descriptor the order-list prefilter uses.
		gridObjectWidget = new GridObjectWidget("", this, 
				ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS"), false);
		
		initGridObjectWidget(gridObjectWidget);
		
		ADDRESS_GRID_OBJECT_WIDGET = gridObjectWidget.getNodeName();
		
		addChildNode(gridObjectWidget);

		// fill buttons panel
				initButtonOk(Glossary.get("glossary.button.ok"),
						UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f,
								UIManager.getColor("Widget.headerTextColor")));
				// Icons use the theme's header text colour at 14 points, so they match the other
				// prefilter dialog.
				initButtonCancel(Glossary.get("glossary.button.cancel"),
						UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,
								UIManager.getColor("Widget.headerTextColor")));

		// Called after the calendar, the grid and both buttons are in place.
		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorArchInquiryPrefilterFormDirector(this, paramToDirector);
	}

}
