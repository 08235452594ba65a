package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.GridNavigator;
import ceab.aurora.client.newui.GroupSkipRowSorter;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.CustomTableHeaderRenderer;
import ceab.aurora.client.newui.widget.ReportTable;
import ceab.aurora.client.ui.AuColor;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzimod.filters.gui.TableFilterHeader;

/**
 * Read-only grouped report grid with a filter header and a footer showing how many visible data
 * rows there are.
 */
public class GroupGridReportWidget extends GenericWidget.GenericScrollWidget {
    // main grid
    final JTable grid;
    // filter header for the grid
    private final TableFilterHeader filterHeader;
    // status bar text
    JLabel statusLabel;
    // save status bar text and color
    private String statusTextOldValue = "";
    private Color statusTextOldColor;

    public GroupGridReportWidget(String title, UiNode parent, TableModelDescriptor descriptor,
                                 TableModelDescriptor totalDescriptor, boolean enableShadow, GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);
        GroupTableModel groupTableModel = new GroupTableModel(descriptor, totalDescriptor);
        grid = new ReportTable(groupTableModel, descriptor);

        // setup grid
        grid.setIntercellSpacing(new Dimension(0, 0));
        grid.setFont(UIManager.getFont("Grid.font"));
        grid.setGridColor(UIManager.getColor("Grid.borderColor"));
        grid.setRowHeight(UIManager.getInt("Grid.rowsHeight"));
        grid.setForeground(UIManager.getColor("Grid.textColor"));
        grid.getTableHeader().setBackground(UIManager.getColor("Grid.headerColor"));
        grid.getTableHeader().setForeground(UIManager.getColor("Grid.headerFontColor"));
        grid.getTableHeader().setFont(UIManager.getFont("Grid.font"));
        grid.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer());
        grid.getTableHeader().setReorderingAllowed(false);
        grid.getColumn(groupTableModel.getColumnName(1)).setPreferredWidth(300);
        grid.getColumn(groupTableModel.getColumnName(1)).setPreferredWidth(300);
        grid.getTableHeader().setPreferredSize(new Dimension(grid.getTableHeader().getWidth(), 22));
        GridNavigator.setNavigator(this, grid, false);
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        grid.setRowSorter(new GroupSkipRowSorter(groupTableModel));
        descriptor.setupSorters(grid);

        // add filtering
        filterHeader = new TableFilterHeader(grid, AutoChoices.ENABLED);
        // Numeric filter values are compared as doubles. The cast means every value in a Double
        // column must be a Double or null-free, otherwise the filter throws.
        filterHeader.getParserModel().setComparator(Double.class, new Comparator() {
            public int compare(Object o1, Object o2) {
                return Double.compare((Double) o1, (Double) o2);
            }
        });

        filterHeader.setForeground(UIManager.getColor("Grid.textColor"));
        filterHeader.setBackground(UIManager.getColor("Grid.headerColor"));
        filterHeader.setSelectionForeground(UIManager.getColor("Grid.textColor")); // change font color of menu items in filter
        filterHeader.setSelectionBackground(UIManager.getColor("Grid.headerColor")); // change background color of menu items in filter
        filterHeader.setPopupSelectionBackground(UIManager.getColor("Grid.filterHeaderSelectionColor")); // change background color of chosen menu item in filter
        filterHeader.setTextSelectionColor(UIManager.getColor("Grid.filterHeaderSelectionColor")); // change font color of chosen menu item in filter
        filterHeader.setFont(UIManager.getFont("Grid.filterFont"));

        // add grid to widget, layout
        contentPanel.setLayout(new GridLayout());
        setScrollComponent(grid, true);
        contentPanel.setLayout(new GridLayout());
        contentPanel.setBackground(Color.decode("0xd7dfec"));

        // add status bar to the footer
        statusLabel = new JLabel("Всего записей:");
        statusLabel.setForeground(AuColor.COLOR_FORE);
        statusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        // The parent footer is built here through super because this class overrides addFooter as
        // a no-op, which keeps callers from adding a second footer.
        super.addFooter();
        footer.add(statusLabel);

        // update status bar when grid rows count changed
        grid.getRowSorter().addRowSorterListener(new RowSorterListener() {
            public void sorterChanged(RowSorterEvent e) {
                // Runs after every sort or filter change, so the footer count tracks what the user
                // sees rather than the size of the loaded data.
                int size = getRowCountConsideringSorting();
                // The previous label text and color are stored first so they can be restored
                // later.
                saveStatusBarTextState();
                updateStatusBar("Всего записей: " + size, null);
            }
        });
    }

    /**
     * Left empty and final on purpose: the footer is created once in the constructor, and callers
     * must not rebuild it.
     */
    @Override
    public final void addFooter() {}

    @Override
    public void refresh(Object param) {
        // A failing refresh or model update is only printed, so the status bar below is still
        // updated from whatever data the model now holds.
        try {
            super.refresh(param);
            ((GroupTableModel) grid.getModel()).setData((List) data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // update status bar
        saveStatusBarTextState();
        updateStatusBar("Всего записей: " + getRowCountConsideringSorting(), null);
    }

    /**
     * Return Integers with row numbers which is chosen.
     *
     * @return List of Integers
     */
    @Override
    public List getSelectedRows() {
        // The indexes are view indexes, as JTable returns them, not positions in the data list.
        List<Integer> result = new ArrayList();
        for (int i : grid.getSelectedRows()) {
            result.add(i);
        }
        return result;
    }

    /**
     * Update status bar text.
     * Call it like that to keep previous color
     * updateStatusBar("You are cool!", null);
     * Definitely set text color like that:
     * updateStatusBar("Denied!", Color.RED);
     *
     * @param text  status bar new text
     * @param color text color
     */
    public void updateStatusBar(String text, Color color) {
        statusLabel.setText(text);
        if (color != null) {
            statusLabel.setForeground(color);
        }
    }

    /**
     * Save status bar text and color.
     * Before changing status bar text and color,
     * call this method if you need to change it back later.
     */
    public void saveStatusBarTextState() {
        statusTextOldValue = statusLabel.getText();
        statusTextOldColor = statusLabel.getForeground();
    }

    /**
     * Counts only data rows still visible after sorting and filtering; group label rows and total
     * rows never count. A model row hidden by the filter converts to view index -1, so it is
     * skipped. For example, a model of 2 groups, 5 rows and 1 total with 2 rows filtered out gives
     * 3.
     */
    int getRowCountConsideringSorting() {
        int rowCount = 0;
        List objList = ((GroupTableModel) grid.getModel()).getData();
        if (objList != null && !objList.isEmpty()) {
            int size = objList.size();
            for (int i = 0; i < size; i++) {
                if (grid.convertRowIndexToView(i) >= 0) {
                    if (!(objList.get(i) instanceof TotalElement)
                            && !(objList.get(i) instanceof GroupElement)) {
                        rowCount++;
                    }
                }
            }
            return rowCount;
        } else {
            return rowCount;
        }
    }
}
