/*
 * Builds the document creation form: a users-and-groups tree sits on the left, and on the right a
 * header grid for the document sits above a panel holding the predefined-filter text and a users
 * grid. Each widget is added as a child node, and its node name is stored in a static field.
 * CreateDocumentFormDirector uses those fields to look the widgets up, so createUi must run before
 * makeDirector creates the director. A resize listener keeps the left and right parts at fixed
 * shares of the width.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.ui.AuColor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

public class CreateDocumentForm extends GenericForm {

    private GenericTreeWidget2 sideWidget;
    /**
     * The name fields are static and set in createUi, so they hold the names from the form built
     * last.
     */
    public static String SIDE_WIDGET_NAME;

    private GridObjectWidget headerWidget;
    public static String HEADER_WIDGET_NAME;

    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    private TextPaneWidget predefinedFilterWidget;
    public static String PREDEFINED_FILTER_WIDGET_NAME;

    public CreateDocumentForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        sideWidget = new GenericTreeWidget2("Пользователи и группы", this,
            IsModelDescriptorsFactory.createTableDescriptor("USERGROUPSMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
        sideWidget.enableHeader(true);
        sideWidget.setUpdateSiblings(true);
        sideWidget.setMarkUserCheckedNodes(true);
        sideWidget.setEnableSearchPanel(true);
        addChildNode(sideWidget);
        SIDE_WIDGET_NAME = sideWidget.getNodeName();

        headerWidget = new GridObjectWidget("Редактирование документа", this,
            IsModelDescriptorsFactory.createTableDescriptor("CREATEDOCUMENTHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        headerWidget.enableHeader(true);
        headerWidget.enableFieldsTitleWidthAuto();
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        predefinedFilterWidget = new TextPaneWidget("Предустановленный фильтр", this,
            IsModelDescriptorsFactory.createTableDescriptor("FILTER_STRING_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        predefinedFilterWidget.enableHeader(true);
        addChildNode(predefinedFilterWidget);
        PREDEFINED_FILTER_WIDGET_NAME = predefinedFilterWidget.getNodeName();

        centerWidget = new GridWidget("Пользователи", this,
            IsModelDescriptorsFactory.createTableDescriptor("USERMODEL_MODEL_DS"), true, true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        centerWidget.enableCheckboxSelection(false);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // The right side nests two BorderLayouts: the header sits at the top, and below it the
        // filter text sits above the users grid, which takes the remaining height.
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.setBackground(AuColor.COLOR_BACK);
        JPanel rightBottomPanel = new JPanel(new BorderLayout());
        rightBottomPanel.setBackground(AuColor.COLOR_BACK);
        rightBottomPanel.add(predefinedFilterWidget.getComponent(), BorderLayout.NORTH);
        rightBottomPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);
        rightPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
        rightPanel.add(rightBottomPanel);

        // Both halves are placed WEST and EAST with nothing in CENTER, so their widths come only
        // from the preferred sizes the listener below sets.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
        getContentPanel().add(rightPanel, BorderLayout.EAST);
        // keep the side tree at a quarter of the form width, the right panel takes the rest
        getContentPanel().addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                Dimension parentPanelSize = getContentPanel().getSize();
                // Integer division gives the left part the rounded-down share and the right part
                // the rest. For example, a width of 1001 gives the tree 250 and the right panel
                // 751, so the two always add up to the full width.
                int oneFourth = parentPanelSize.width / 4;
                Dimension leftPanelDim = new Dimension(oneFourth, parentPanelSize.height);
                Dimension rightPanelDim = new Dimension(parentPanelSize.width - oneFourth, parentPanelSize.height);
                sideWidget.getComponent().setPreferredSize(leftPanelDim);
                rightPanel.setPreferredSize(rightPanelDim);
                // Revalidating makes the layout apply the new preferred sizes right away rather
                // than at some later layout pass.
                getContentPanel().revalidate();
            }
        });

        // The flag is set only after every widget has been registered and its name published.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CreateDocumentFormDirector(this, paramToDirector);
    }
}
