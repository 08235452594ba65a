/*
 * Builds the address-search prefilter dialog. createUi creates a grid over the
 * ADDRESS_SEARCH_FILTER_DS descriptor, publishes the grid's node name in CENTER_WIDGET, sets up
 * the inquiry and cancel buttons with icons, and then lets the base dialog finish. makeDirector
 * pairs the form with its director, which finds the grid by that published name.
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

public class DistributorCreateDDInquiryPrefilterForm extends PrefilterDialogForm {

    /**
     * Static, so it holds the grid name from the most recently built form of this class. The
     * director constructor reads it, so createUi must run before the director is made.
     */
    public static String CENTER_WIDGET;

    public DistributorCreateDDInquiryPrefilterForm(String formName, UiNode parentNode, Object param, String rootLevelName) throws Exception {
        super(formName, parentNode, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        GridObjectWidget centerWidget = new GridObjectWidget("",
                this,
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS"),
                false);
        CENTER_WIDGET = centerWidget.getNodeName();

        initGridObjectWidget(centerWidget);
        initButtonOk(Glossary.get("glossary.button.inquiry"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        // The base createUi runs only after the grid and both buttons have been registered.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorCreateDDInquiryPrefilterFormDirector(this, paramToDirector);
    }
}
