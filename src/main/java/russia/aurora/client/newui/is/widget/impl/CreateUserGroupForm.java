/*
 * Builds the user and group editing form from four child widgets and lays them out in nested Swing
 * panels. Each widget is created from a model descriptor and added as a child node, and its node
 * name is stored in a public static field. CreateUserGroupFormDirector, returned by makeDirector,
 * fetches the widgets by those names, so createUi has to run before the director is made. Because
 * the name fields are static, every instance of the form writes the same fields and the most
 * recently built one wins. A resize listener keeps the side tree at a fixed share of the width.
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

public class CreateUserGroupForm extends GenericForm {
    private GenericTreeWidget2 sideWidget;
    /**
     * Assigned in createUi from the widget's node name; null until then.
     */
    public static String SIDE_WIDGET_NAME;
    private GridObjectWidget headerWidget;
    public static String HEADER_WIDGET_NAME;
    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    private TextPaneWidget predefinedFilterWidget;
    public static String PREDEFINED_FILTER_WIDGET_NAME;

    public CreateUserGroupForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        sideWidget = new GenericTreeWidget2("Пользователи и группы", this,
                IsModelDescriptorsFactory.createTableDescriptor("USERGROUPSMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
        sideWidget.enableHeader(true);
        // Sibling updates, marking of user-checked nodes and the search panel are switched on only
        // for this tree, not for the other three widgets.
        sideWidget.setUpdateSiblings(true);
        sideWidget.setMarkUserCheckedNodes(true);
        sideWidget.setEnableSearchPanel(true);
        addChildNode(sideWidget);
        SIDE_WIDGET_NAME = sideWidget.getNodeName();
        headerWidget = new GridObjectWidget("Редактирование группы", this,
                IsModelDescriptorsFactory.createTableDescriptor("USERGROUPMODEL_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        predefinedFilterWidget = new TextPaneWidget("Предустановленный фильтр", this,
                IsModelDescriptorsFactory.createTableDescriptor("FILTER_STRING_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        predefinedFilterWidget.enableHeader(true);
        addChildNode(predefinedFilterWidget);
        PREDEFINED_FILTER_WIDGET_NAME = predefinedFilterWidget.getNodeName();
        centerWidget = new GridWidget("Пользователи", this, IsModelDescriptorsFactory.createTableDescriptor("USERMODEL_MODEL_DS"), true,
                true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        // The user grid is built with checkbox selection turned off.
        centerWidget.enableCheckboxSelection(false);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // The right side nests two BorderLayout panels: the header on top, and below it the filter
        // pane above the user grid, which takes the remaining height.
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.setBackground(AuColor.COLOR_BACK);
        JPanel rightBottomPanel = new JPanel(new BorderLayout());
        rightBottomPanel.setBackground(AuColor.COLOR_BACK);
        rightBottomPanel.add(predefinedFilterWidget.getComponent(), BorderLayout.NORTH);
        rightBottomPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);

        rightPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
        // Added without a constraint, so BorderLayout places the bottom panel in CENTER.
        rightPanel.add(rightBottomPanel);

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
        // There is no CENTER component here; the WEST and EAST widths come from their preferred
        // sizes, which the resize listener below sets.
        getContentPanel().add(rightPanel, BorderLayout.EAST);

        // keep the side tree at a quarter of the width, the rest goes to the right panel
        getContentPanel().addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                Dimension parentPanelSize = getContentPanel().getSize();
                // Integer division sends any remainder to the right panel: a 1001-pixel-wide panel
                // gives 250 to the tree and 751 to the right side.
                int oneFourth = parentPanelSize.width / 4;
                Dimension leftPanelDim = new Dimension(oneFourth, parentPanelSize.height);
                Dimension rightPanelDim = new Dimension(parentPanelSize.width - oneFourth, parentPanelSize.height);
                sideWidget.getComponent().setPreferredSize(leftPanelDim);
                rightPanel.setPreferredSize(rightPanelDim);
                // Preferred sizes only take effect at the next layout pass, so revalidate is
                // needed for the new split to show.
                getContentPanel().revalidate();
            }
        });
        // Set last, after every child node and component is in place.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CreateUserGroupFormDirector(this, paramToDirector);
    }

}
