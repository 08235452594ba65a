/*
 * Builds the address prefilter dialog: a grid over the "ADDRESS_SEARCH_FILTER_DS" table
 * descriptor, an inquiry button and a cancel button. The grid's node name is published in a static
 * field so that AddressPrefilterFormDirector, created with the dialog parameter, can find the grid
 * among the form's children.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddressesPrefilterForm extends PrefilterDialogForm
{
    /**
     * Static, so it holds the node name of the most recently created address grid, shared across
     * all instances.
     */
    public static String ADDRESS_GRID_OBJECT_WIDGET;

    public AddressesPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception{
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception
    {
        GridObjectWidget addressWidget = new GridObjectWidget("", this, ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS"), false);
        // Must be set before the director is built, because the director's constructor looks the
        // grid up by this name.
        ADDRESS_GRID_OBJECT_WIDGET = addressWidget.getNodeName();
        initGridObjectWidget(addressWidget);
        initButtonOk(Glossary.get("glossary.button.inquiry"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
        // The base createUi runs only after the grid and both buttons are registered through the
        // init calls.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector()
    {
        return new AddressPrefilterFormDirector(this, paramToDirector);
    }
}
