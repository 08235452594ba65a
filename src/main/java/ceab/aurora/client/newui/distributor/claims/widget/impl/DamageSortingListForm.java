/*
 * Lays out a damage sorting act, with a header object widget on top and a grouped item grid below
 * it in which row selection is switched off. Both node names are stored in static fields for
 * DamageSortingListFormDirector, which reads them in its constructor. So createUi must run first,
 * and a later form overwrites the names stored by an earlier one.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class DamageSortingListForm extends GenericForm {
    private GridObjectWidget headerWidget;
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public DamageSortingListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // The header and the item grid below it both list the LEFT, TOP and RIGHT sides, and
        // neither lists BOTTOM.
        headerWidget = new GridObjectWidget("Акт разбраковки",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("DAMAGE_SORTING_LIST_HEADER_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // Passes null for the second descriptor, while DiscountRequestForm passes a totals
        // descriptor in that position.
        centerWidget = new GroupGridWidget("",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("DAMAGE_SORTING_LIST_ITEM_MODEL_DS"),
                null,
                false,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        // Whole-row selection is turned off on the underlying grid.
        centerWidget.getGrid().setRowSelectionAllowed(false);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        // With BorderLayout, the header at the north keeps its preferred height and the item grid
        // fills the rest.
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DamageSortingListFormDirector(this, paramToDirector);
    }
}
