/*
 * Dialog form that lays out up to three optional widgets, an object grid, a plain grid and a tree,
 * with a date filter strip above them when the form uses dates. Subclasses hand the widgets over
 * through the init methods, which also apply the dialog background colour; createUi then places
 * whichever are set and skips the rest, so the init calls must come before createUi.
 */
package russia.aurora.client.newui.widget.impl;

import russia.aurora.client.newui.apptree.UiNode;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Диалоговая форма с простым отображением набора виджетов.
 * Расширяется новым функционалом - точками добавления виджетов:
 * дерево, таблица, таблица объектов.
 * При наличии фильтра с датами, он улетит наверх формы.
 * */
public class PrefilterDialogForm extends DialogForm {
    protected GridObjectWidget gridObjectWidget;
    protected TreeWidget treeWidget;
    protected GridWidget gridWidget;
    protected UiNode.App app;

    public PrefilterDialogForm(String formName, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(formName, parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());
        // The date filter is right-aligned with no gaps above the content and held at 28 pixels
        // high while keeping its own preferred width.
        if (isDateCalendarUse()) {
            FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
            layout.setVgap(0);
            layout.setHgap(0);
            JPanel flow = new JPanel(layout);
            flow.setBackground(BACKGROUND_COLOR);
            getDateFilter().setDatesFilterBackgroundColor(BACKGROUND_COLOR);
            flow.add(getDateFilter());
            getDateFilter().setPreferredSize(new Dimension((int) getDateFilter().getPreferredSize().getWidth(), 28));
            mainPanel.add(flow, BorderLayout.NORTH);
        }
        // Border sides depend on which widgets exist: the grids get a bottom side only when there
        // is no tree, and the tree gets a top side only when there is no object grid.
        addWidget(contentPanel,
                gridObjectWidget, BorderLayout.CENTER, false,
                GenericWidget.Side.RIGHT, treeWidget == null ? GenericWidget.Side.BOTTOM : null, GenericWidget.Side.LEFT, GenericWidget.Side.TOP);
        addWidget(contentPanel,
                gridWidget, BorderLayout.SOUTH, false,
                GenericWidget.Side.RIGHT, treeWidget == null ? GenericWidget.Side.BOTTOM : null, GenericWidget.Side.LEFT, GenericWidget.Side.TOP);
        addWidget(contentPanel, treeWidget, BorderLayout.SOUTH, false,
                gridObjectWidget == null ? GenericWidget.Side.TOP : null,
                GenericWidget.Side.RIGHT, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM);

        mainPanel.add(contentPanel, BorderLayout.CENTER);
        // The dialog is packed to the preferred sizes of everything added, and isUiCreated is set
        // before the base createUi runs.
        pack();
        isUiCreated = true;
        super.createUi();
    }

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
     * Skips a null widget; otherwise applies the border sides, hides the widget header, registers
     * the widget as a child node of the form and adds its component to the panel under the given
     * constraint. Every call in this class passes false for the footer.
     */
    private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... sides) {
        if (widget == null) {
            return;
        }
        widget.setBorder(sides);
        if (addFooter) {
            widget.addFooter();
        }
        widget.enableHeader(false);
        addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }
}
