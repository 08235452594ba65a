/*
 * Address-search prefilter dialog. createUi builds a grid widget over the ADDRESS_SEARCH_FILTER_DS
 * table descriptor, publishes its node name in a static field and adds inquiry and cancel buttons
 * with icons in the header text colour. makeDirector pairs the form with an
 * AddressPrefilterFormDirector.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddressesPrefilterForm extends PrefilterDialogForm {
	
	/**
	 * Set on each createUi call and read by the director's constructor to find the grid among the
	 * form's children; because the field is static, the most recently built form's name is the one
	 * held.
	 */
	public static String ADDRESS_GRID_OBJECT_WIDGET;

	public AddressesPrefilterForm(String title, UiNode parent, Object param,
			String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		GridObjectWidget addressWidget = new GridObjectWidget("", this, ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS"), false);
		ADDRESS_GRID_OBJECT_WIDGET = addressWidget.getNodeName();
		
		initGridObjectWidget(addressWidget);
		initButtonOk(Glossary.get("glossary.button.inquiry"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
		// The base layout runs last, after the grid and both buttons have been set up.
		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new AddressPrefilterFormDirector(this, paramToDirector);
	}

}
