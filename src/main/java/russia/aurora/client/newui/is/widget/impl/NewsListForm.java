/*
 * Builds the news list screen: a navigation side panel on the left and, to its right, a stack of a
 * header label for the logged-in user, a paged news grid and a login-history label. Each widget is
 * created from its model descriptor and registered as a child node. Its node name is stored in a
 * public static field so the director that makeDirector returns can look the widget up. The static
 * fields are shared by all instances, so they hold the names from the most recently built form.
 */
package russia.aurora.client.newui.is.widget.impl;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.impl.GenericForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.LabelWidget;
import russia.aurora.client.newui.widget.impl.PaginatedGridWidget;

public class NewsListForm extends GenericForm {
    private NewsSideWidget sideWidget;
    public static String SIDE_WIDGET_NAME;
    private LabelWidget headerWidget;
    public static String HEADER_WIDGET_NAME;
    private PaginatedGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    private LabelWidget southWidget;
    public static String SOUTH_WIDGET_NAME;

    public NewsListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        sideWidget = new NewsSideWidget("Боковая панель", this,
                IsModelDescriptorsFactory.createTableDescriptor("NEWSNAVMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
        // The side panel is the only widget here shown without a header bar.
        sideWidget.enableHeader(false);
        addChildNode(sideWidget);
        SIDE_WIDGET_NAME = sideWidget.getNodeName();

        // An empty title and a disabled header mean this label shows only its data.
        headerWidget = new LabelWidget("", this, IsModelDescriptorsFactory.createTableDescriptor("LOGGED_IN_USER_MODEL_DS"), GenericWidget.Side.TOP,
                GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(false);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new PaginatedGridWidget("Новости", this, IsModelDescriptorsFactory.createTableDescriptor("NEWSMODEL_MODEL_DS"),
                true, true, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        // With last-column auto-resize, dragging a column border changes only the last column's
        // width to compensate, keeping the table's total width fixed.
        centerWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        centerWidget.enableColumnHiding();
        centerWidget.enableDoubleClick();
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        southWidget = new LabelWidget("История входов", this, IsModelDescriptorsFactory.createTableDescriptor("USER_LOGIN_HISTORY_MODEL_DS"), GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        southWidget.enableHeader(true);
        addChildNode(southWidget);
        SOUTH_WIDGET_NAME = southWidget.getNodeName();
        JPanel centerPanel = new JPanel(new BorderLayout());
        // Copying the content panel's background keeps the nested panel from showing a different
        // color.
        centerPanel.setBackground(getContentPanel().getBackground());

        centerPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
        centerPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);
        centerPanel.add(southWidget.getComponent(), BorderLayout.SOUTH);

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
        // The side panel takes its preferred width in WEST and the news stack fills all remaining
        // space in CENTER.
        getContentPanel().add(centerPanel, BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new NewsListFormDirector(this, paramToDirector);
    }

}
