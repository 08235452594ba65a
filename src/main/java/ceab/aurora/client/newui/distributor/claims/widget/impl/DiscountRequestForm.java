/*
 * Builds a discount request view from four stacked widgets: request information, request reasons,
 * a grouped list of goods with a totals descriptor, and a signatures widget at the bottom. The
 * first three write their node names into static fields for DiscountRequestFormDirector. The
 * signatures widget is added as a child but gets no published name, so the director does not look
 * it up. Because the fields are static, creating another form overwrites them, and the director
 * must be built after createUi has run.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DiscountRequestSignsImmutableCustomWidget;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DiscountRequestForm extends GenericForm {
    private GridObjectWidget headerWidget;
    public static String HEADER_WIDGET_NAME;

    private GridObjectWidget headerRequestReasonsWidget;
    public static String HEADER_REQUEST_REASONS_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    /**
     * Kept only in this field; no static name is published for it.
     */
    private DiscountRequestSignsImmutableCustomWidget signsWidget;

    public DiscountRequestForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // The sides listed for each widget follow its place in the stack: this top widget omits
        // BOTTOM, the reasons and goods widgets list only LEFT and RIGHT, and the signatures
        // widget omits TOP.
        headerWidget = new GridObjectWidget("Информация о запросе",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_HEADER_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        headerRequestReasonsWidget = new GridObjectWidget("Причины запроса",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_REASONS_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT);
        headerRequestReasonsWidget.enableHeader(true);
        addChildNode(headerRequestReasonsWidget);
        HEADER_REQUEST_REASONS_WIDGET_NAME = headerRequestReasonsWidget.getNodeName();

        // Unlike the damage sorting grid, this grouped grid also gets a second descriptor, built
        // from the totals model.
        centerWidget = new GroupGridWidget("Список товаров на скидку",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_ITEM_MODEL_DS"),
                ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_TOTAL_MODEL_DS"),
                true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        // Whole-row selection is turned off on the goods grid.
        centerWidget.getGrid().setRowSelectionAllowed(false);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        signsWidget = new DiscountRequestSignsImmutableCustomWidget("",
                this,
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        // The signatures widget is the only one here created with its header disabled.
        signsWidget.enableHeader(false);
        addChildNode(signsWidget);

        // Stacks the information widget above the reasons widget so that both fit in the single
        // NORTH slot of the content panel, since BorderLayout holds one component per region.
        JPanel headerPanel = new JPanel(new BorderLayout());
        // Copies the content panel's background so that the wrapper shows no colour of its own
        // around the two widgets.
        headerPanel.setBackground(getContentPanel().getBackground());
        headerPanel.add(headerWidget.getComponent(), BorderLayout.CENTER);
        headerPanel.add(headerRequestReasonsWidget.getComponent(), BorderLayout.SOUTH);

        // Final layout: the header pair at the north, the goods grid filling the centre and the
        // signatures along the south edge.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerPanel, BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(signsWidget.getComponent(), BorderLayout.SOUTH);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DiscountRequestFormDirector(this, paramToDirector);
    }
}
