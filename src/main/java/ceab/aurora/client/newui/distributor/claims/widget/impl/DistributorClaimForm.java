/*
 * Builds the claim editing form from two widgets in a BorderLayout: a header grid of claim fields
 * at the top, and a grouped grid of claim items with a separate totals descriptor filling the
 * rest. createUi adds each widget as a child node and publishes its node name in a static field.
 * DistributorClaimFormDirector uses those names to find the widgets, so the UI must be built
 * before makeDirector's director is constructed.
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

public class DistributorClaimForm extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * Static and assigned only in createUi, so it is null until some form has built its UI, and
     * afterwards holds the name from the most recent build.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public DistributorClaimForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget("Редактирование претензии", this, ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_HEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // The second descriptor supplies the group grid's totals rows, while the first describes
        // the individual claim items.
        centerWidget = new GroupGridWidget("Состав претензии", this, ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_ITEMMODEL_MODEL_DS"), ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_TOTAL_MODEL_DS"), true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        // Validation is turned on only for the item grid, and only after it has been placed in the
        // content panel.
        centerWidget.enableValidation();
        // Set last, once every child has been added and laid out.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorClaimFormDirector(this, paramToDirector);
    }
}
