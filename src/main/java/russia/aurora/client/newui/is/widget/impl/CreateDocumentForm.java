/*
 * Builds a document editing form with a user-and-group tree on the left. On the right it places a
 * header grid above a predefined-filter text pane and a user grid, then hands control to
 * CreateDocumentFormDirector. Each widget's node name is stored in a static field so the director
 * can fetch the widget from the form's children, which makes createUi a precondition of
 * makeDirector. A resize listener keeps the tree at a quarter of the content width and gives the
 * right column the rest.
 */
package russia.aurora.client.newui.is.widget.impl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.impl.GenericForm;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;
import russia.aurora.client.newui.widget.impl.GridWidget;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.ui.AuColor;

public class CreateDocumentForm extends GenericForm {

    private GenericTreeWidget2 sideWidget;
    /**
     * These static names are shared by all instances; each createUi call overwrites them with the
     * latest form's widget names.
     */
    public static String SIDE_WIDGET_NAME;

    private GridObjectWidget headerWidget;
    public static String HEADER_WIDGET_NAME;

    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    private TextPaneWidget predefinedFilterWidget;
    public static String PREDEFINED_FILTER_WIDGET_NAME;

    public CreateDocumentForm(String formName, UiNode parent, Object param,
            String rootLevelName) {
        super(formName, parent, param, rootLevelName);

    }

    @Override
    public void createUi() throws Exception {
        // создаем виджет
        sideWidget = new GenericTreeWidget2("Пользователи и группы", this,
                IsModelDescriptorsFactory
                        .createTableDescriptor("USERGROUPSMODEL_MODEL_DS"),
                true, GenericWidget.Side.LEFT,
                GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
        sideWidget.enableHeader(true);
        // включаем ручное обновление связанных узлов при представлении данных
        sideWidget.setUpdateSiblings(true);
        // включаем пометку дерева выбранными узлами с проверкой на групповое
        // присвоение
        sideWidget.setMarkUserCheckedNodes(true);
        sideWidget.setEnableSearchPanel(true);
        addChildNode(sideWidget);
        SIDE_WIDGET_NAME = sideWidget.getNodeName();

        // создаем виджет
        headerWidget = new GridObjectWidget("Редактирование документа", this,
                IsModelDescriptorsFactory
                        .createTableDescriptor("CREATEDOCUMENTHEADERMODEL_MODEL_DS"),
                true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT,
                GenericWidget.Side.BOTTOM);
        headerWidget.enableHeader(true);
        headerWidget.enableFieldsTitleWidthAuto();
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // создаем виджет
        predefinedFilterWidget = new TextPaneWidget(
                "Предустановленный фильтр", this,
                IsModelDescriptorsFactory
                        .createTableDescriptor("FILTER_STRING_MODEL_DS"), true,
                GenericWidget.Side.TOP, GenericWidget.Side.RIGHT,
                GenericWidget.Side.BOTTOM);
        predefinedFilterWidget.enableHeader(true);
        addChildNode(predefinedFilterWidget);
        PREDEFINED_FILTER_WIDGET_NAME = predefinedFilterWidget.getNodeName();

        // создаем виджет
        centerWidget = new GridWidget("Пользователи", this,
                IsModelDescriptorsFactory
                        .createTableDescriptor("USERMODEL_MODEL_DS"), true,
                true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);

        centerWidget.enableHeader(true);
        centerWidget.enableCheckboxSelection(false);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // The right column holds the header grid on top and a sub-panel that stacks the filter
        // pane over the user grid, with the grid taking the remaining height.
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.setBackground(AuColor.COLOR_BACK);

        JPanel rightBottomPanel = new JPanel(new BorderLayout());
        rightBottomPanel.setBackground(AuColor.COLOR_BACK);
        rightBottomPanel.add(predefinedFilterWidget.getComponent(),
                BorderLayout.NORTH);
        rightBottomPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);

        rightPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
        rightPanel.add(rightBottomPanel);

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
        // Placed in EAST rather than CENTER, so BorderLayout gives it only its preferred width.
        // The resize listener below sets that width; until the first resize, both columns use
        // their natural widths.
        getContentPanel().add(rightPanel, BorderLayout.EAST);
        getContentPanel().addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                Dimension parentPanelSize = CreateDocumentForm.this
                        .getContentPanel().getSize();
                // Integer division leaves any remainder to the right column: a width of 1003 gives
                // the tree 250 and the right column 753, and a width of 0 gives both 0.
                int oneFourth = parentPanelSize.width / 4;
                Dimension leftPanelDim = new Dimension(oneFourth,
                        parentPanelSize.height);
                Dimension rightPanelDim = new Dimension(parentPanelSize.width
                        - oneFourth, parentPanelSize.height);
                sideWidget.getComponent().setPreferredSize(leftPanelDim);
                rightPanel.setPreferredSize(rightPanelDim);
                // New preferred sizes take effect only on the next layout pass, so revalidate is
                // needed after setting them.
                CreateDocumentForm.this.getContentPanel().revalidate();
            }

        });

        // Set last, after every child has been added and placed in the panels.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CreateDocumentFormDirector(this, paramToDirector);
    }

}
