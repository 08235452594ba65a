/*
 * Address prefilter dialog form: createUi builds an address search grid, records its node name and
 * adds inquiry and cancel buttons before the base layout runs, and makeDirector hands the dialog
 * parameter to an AddressPrefilterFormDirector.
 */
package russia.aurora.client.newui.widget.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.service.Glossary;

public class AddressesPrefilterForm extends PrefilterDialogForm {
	/**
	 * Shared by all instances and overwritten by each createUi; the director reads it to find the
	 * grid, so createUi must have run first.
	 */
	public static String ADDRESS_GRID_OBJECT_WIDGET;

	public AddressesPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		GridObjectWidget addressWidget = new GridObjectWidget("", this,
				ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS"), false);
		ADDRESS_GRID_OBJECT_WIDGET = addressWidget.getNodeName();
		initGridObjectWidget(addressWidget);
		initButtonOk(Glossary.get("glossary.button.inquiry"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
		super.createUi();
	}

	protected WidgetDirector makeDirector() {
		return new AddressPrefilterFormDirector(this, paramToDirector);
	}

}
