/*
 * Builds the claims list form from two widgets in a BorderLayout: a header grid for list-level
 * fields at the top, and a single-selection grid of claims filling the rest. Each widget is added
 * as a child node and its node name is published in a static field.
 * DistributorClaimsListFormDirector reads those names in its constructor, so createUi must run
 * before the director from makeDirector is built.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class DistributorClaimsListForm extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * Static and set only in createUi, so it holds the header name from the most recently built
     * list form.
     */
    public static String HEADER_WIDGET_NAME;
    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public DistributorClaimsListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget("Список претензий", this, ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIMSLISTHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // The list grid has an empty caption, unlike the header; its two boolean flags differ from
        // the header grid's single flag.
        centerWidget = new GridWidget("", this, ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIMSLISTITEMMODEL_MODEL_DS"), true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        // Single selection means at most one claim row is selected at a time when the list grid's
        // commands run.
        centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorClaimsListFormDirector(this, paramToDirector);
    }
}
