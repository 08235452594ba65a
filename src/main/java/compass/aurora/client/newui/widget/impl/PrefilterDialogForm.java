/*
 * Builds a dialog that stacks up to three optional widgets, a grid object widget, a grid widget
 * and a tree widget, inside one content panel, with an optional date filter above them. Subclasses
 * must call the init methods before createUi runs, because createUi only reads the fields they set
 * and skips any that are null. Each widget gets the dialog background color, loses its header and
 * has the borders next to its neighbours hidden.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class PrefilterDialogForm extends DialogForm {

    /**
     * Each of these fields is set only by its matching init method and may stay null; addWidget
     * skips null widgets.
     */
    protected GridObjectWidget gridObjectWidget;
    protected TreeWidget treeWidget;
    protected GridWidget gridWidget;
    protected UiNode.App app;

    public PrefilterDialogForm(String formName, UiNode parent, Object paramToDirector, String rootLevelName) throws Exception {
        super(formName, parent, paramToDirector, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());

        if(isDateCalendarUse()) {
            FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
            layout.setVgap(0);
            layout.setHgap(0);
            JPanel flow = new JPanel(layout);
            flow.setBackground(BACKGROUND_COLOR);
            getDateFilter().setDatesFilterBackgroundColor(BACKGROUND_COLOR);
            flow.add(getDateFilter());
            // Height is fixed at 28 while the date filter keeps its own preferred width.
            getDateFilter().setPreferredSize(new Dimension((int) getDateFilter().getPreferredSize().getWidth(), 28));
            mainPanel.add(flow, BorderLayout.NORTH);
        }

        // The bottom border of the upper widgets is hidden only when there is no tree below them,
        // and the tree's top border only when there is no grid object widget above it; a null
        // entry in the sides list hides nothing.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.CENTER, false, GenericWidget.Side.RIGHT, treeWidget == null ? GenericWidget.Side.BOTTOM : null, GenericWidget.Side.LEFT, GenericWidget.Side.TOP);
        addWidget(contentPanel, gridWidget, BorderLayout.SOUTH, false, GenericWidget.Side.RIGHT, treeWidget == null ? GenericWidget.Side.BOTTOM : null, GenericWidget.Side.LEFT, GenericWidget.Side.TOP);
        addWidget(contentPanel, treeWidget, BorderLayout.SOUTH, false, gridObjectWidget == null ? GenericWidget.Side.TOP : null, GenericWidget.Side.RIGHT, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM);

        mainPanel.add(contentPanel, BorderLayout.CENTER);
        pack();
        // The flag is set before super.createUi, which runs after this dialog's own layout is
        // packed.
        isUiCreated = true;

        super.createUi();
    }


    /**
     * These init methods are final and take a non-null widget, since they set colors on it right
     * away.
     */
    protected final void initGridObjectWidget(GridObjectWidget gridObjectWidget) {
        this.gridObjectWidget = gridObjectWidget;
        this.gridObjectWidget.setBackgroundColor(UIManager.getColor("DialogForm.background"));
        this.gridObjectWidget.setHeaderColor(UIManager.getColor("DialogForm.background"));
    }

    protected final void initGridWidget(GridWidget gridWidget) {
        this.gridWidget = gridWidget;
        this.gridWidget.setBackgroundColor(UIManager.getColor("DialogForm.background"));
    }

    protected final void initTreeWidget(TreeWidget treeWidget) {
        this.treeWidget = treeWidget;
        this.treeWidget.setMinimizeable(null, false);
        this.treeWidget.setBackgroundColor(UIManager.getColor("DialogForm.background"));
    }

    /**
     * Registers the widget as a child node of this dialog as well as adding its component to the
     * panel.
     */
    private void addWidget(Container panel, GenericWidget genericWidget, Object constraints, boolean addFooter, GenericWidget.Side... bordersToHide) {
        if (genericWidget == null) {
            return;
        }
        genericWidget.setBorder(bordersToHide);
        if (addFooter) {
            genericWidget.addFooter();
        }

        genericWidget.enableHeader(false);

        this.addChildNode(genericWidget);
        panel.add(genericWidget.getComponent(), constraints);
    }

}
