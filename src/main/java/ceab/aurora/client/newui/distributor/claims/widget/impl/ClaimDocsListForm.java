/*
 * Shows the documents attached to a claim in one grid that fills the form. It publishes the grid's
 * node name so ClaimDocsListFormDirector can find the grid. Unlike the dialog form, it lays out
 * its own content panel and sets the UI-created flag itself instead of calling the base createUi.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class ClaimDocsListForm extends GenericForm {
    private GridWidget centerWidget;
    /**
     * Static, so each new form overwrites it; the director's constructor reads it to locate the
     * grid.
     */
    public static String CENTER_WIDGET_NAME;

    public ClaimDocsListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        centerWidget = new GridWidget("Документы по претензии",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_DOCS_LIST_ITEM_MODEL_DS"),
                true, false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // With BorderLayout, the grid placed in CENTER takes all the space of the content panel.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Set only after the grid is registered and placed in the panel.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ClaimDocsListFormDirector(this, paramToDirector);
    }
}
