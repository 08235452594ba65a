/*
 * Shows grouped records in a sortable, optionally filterable table, counting and reporting only
 * the plain data rows, not group label or total rows. The constructor wires a GroupTableModel into
 * a MergedRowsTable with a GroupSkipRowSorter, an optional filter header and a footer status label
 * that shows a label plus the count of visible data rows. refresh reloads the model from the
 * inherited data, then restores the selection from lastSelectedObjects, the previous row index, or
 * the first row. Selections made through selectObject and selectObjects go through
 * setSelectionInModelListByRowIndex, which remembers the selected objects and fires a selection
 * event. Model events for a single column of a real row fire an update event through the inner
 * listener.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.GridNavigator;
import compass.aurora.client.newui.GroupSkipRowSorter;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.GridSelectionNotifier;
import compass.aurora.client.newui.widget.MergedRowsTable;
import compass.aurora.client.newui.widget.MultipleSelectionWidget;
import compass.aurora.client.newui.widget.SingleSelectionWidget;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.ui.AuColor;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.newui.widget.impl.GenericEditorCallback;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.coderazzi.filters.IFilter;
import net.coderazzi.filters.IFilterObserver;
import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzimod.filters.gui.TableFilterHeader;
import net.coderazzimod.filters.gui.WidgetTableFilterHeader;

public class GroupGridWidget extends GenericWidget.GenericScrollWidget implements SingleSelectionWidget, MultipleSelectionWidget, GridSelectionNotifier {
    // main grid
    final JTable grid;
    // filter header for the grid
    private TableFilterHeader filterHeader;
    // status bar text
    JLabel statusLabel;
    // status bar text before the record count
    private String totalRecordsLabel = "Всего записей: ";
    // if true, select row on scroll
    private boolean onScrollSelection;
    // validation
    GenericEditorCallback editorCallback;
    // save status bar text and color
    private String statusTextOldValue = "";
    /**
     * Captured by saveStatusBarTextState together with statusTextOldValue; the validation
     * callback's onSuccess puts both back.
     */
    private Color statusTextOldColor;
    private final Color STATUS_BAR_SUCCESS_COLOR = AuColor.COLOR_FORE;
    private final Color STATUS_BAR_ERROR_COLOR = Color.RED;
    /**
     * Stays null until selectObject or selectObjects succeeds; refresh uses it to reselect the
     * same objects after the data list is replaced.
     */
    private List lastSelectedObjects;

    /**
     * When enableFiltering is false, filterHeader stays null. onScrollSelection is stored and
     * passed on to GridNavigator.
     */
    public GroupGridWidget(String title, UiNode parent, TableModelDescriptor descriptor, TableModelDescriptor totalDescriptor,
                           boolean enableShadow, boolean enableFiltering, boolean onScrollSelection, GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);
        final GroupTableModel tableModel = new GroupTableModel(descriptor, totalDescriptor);
        grid = new MergedRowsTable(tableModel, descriptor);
        // Registered before any data is set, so every later model change, including those from
        // setData, reaches GroupTableModelListener.
        grid.getModel().addTableModelListener(new GroupTableModelListener(this));
        this.onScrollSelection = onScrollSelection;

        // setup grid
        grid.setIntercellSpacing(new Dimension(0, 0));
        grid.setFont(UIManager.getFont("Grid.font"));
        grid.setGridColor(UIManager.getColor("Grid.borderColor"));
        grid.setRowHeight(UIManager.getInt("Grid.rowsHeight"));
        grid.setForeground(UIManager.getColor("Grid.textColor"));
        grid.getTableHeader().setBackground(UIManager.getColor("Grid.headerColor"));
        grid.getTableHeader().setForeground(UIManager.getColor("Grid.headerFontColor"));
        grid.getTableHeader().setFont(UIManager.getFont("Grid.font"));
        grid.getTableHeader().setReorderingAllowed(false);
        grid.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer());
        // Fixes the header height at 22 pixels; the width is taken from the header's current
        // width.
        grid.getTableHeader().setPreferredSize(new Dimension(grid.getTableHeader().getWidth(), 22));
        grid.setRowSelectionAllowed(true);
        // In this mode Swing's addRowSelectionInterval replaces the selection, so selectObjects
        // leaves only the last found row selected, and selectFirstRow's multiple-selection event
        // stays off unless the mode is changed.
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        GridNavigator.setNavigator(this, grid, this.onScrollSelection);
        // The sorter is installed before descriptor.setupSorters, so the descriptor receives the
        // grid with this sorter already in place.
        grid.setRowSorter(new GroupSkipRowSorter(tableModel));
        descriptor.setupSorters(grid);

        // add filtering if need
        if (enableFiltering) {
            // Runs after each filter change: if no plain data row is selected (nothing, a group
            // label or a total), it tries to select the first row, then always fires a selection
            // event with whatever is selected, which can still be null or a group element.
            filterHeader = new WidgetTableFilterHeader(grid, AutoChoices.ENABLED, new IFilterObserver() {
                public void filterUpdated(IFilter filter) {
                    Object selectedRow = getSelectedObject();
                    // если нет выбранной строки, то выбираем первую строку
                    if (selectedRow == null || (selectedRow instanceof GroupElement || selectedRow instanceof TotalElement)) {
                        LoggerContainer.warning("Фильтрация: нет выбранной строки, пытаемся выбрать первую строку");
                        try {
                            selectFirstRow();
                            selectedRow = getSelectedObject();
                        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                            LoggerContainer.warning("Не могу выбрать первую строкую " + e.getLocalizedMessage()
                                    + " " + e.getStackTrace()[0]);
                        }
                    }
                    try {
                        fireOnSelection(new WidgetEvent(GroupGridWidget.this, selectedRow));
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }
                }
            });
            filterHeader.setForeground(UIManager.getColor("Grid.textColor"));
            filterHeader.setBackground(UIManager.getColor("Grid.headerColor"));
            filterHeader.setSelectionForeground(UIManager.getColor("Grid.textColor"));
            filterHeader.setSelectionBackground(UIManager.getColor("Grid.headerColor"));
            filterHeader.setPopupSelectionBackground(UIManager.getColor("Grid.filterHeaderSelectionColor"));
            filterHeader.setTextSelectionColor(UIManager.getColor("Grid.filterHeaderSelectionColor"));
            filterHeader.setFont(UIManager.getFont("Grid.filterFont"));
        }

        // add grid to widget, layout
        contentPanel.setLayout(new GridLayout());
        setScrollComponent(grid, true);
        contentPanel.setLayout(new GridLayout());
        contentPanel.setBackground(Color.decode("0xd7dfec"));

        // add status bar to the footer
        statusLabel = new JLabel("Всего записей:");
        statusLabel.setForeground(STATUS_BAR_SUCCESS_COLOR);
        statusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        // The overridden addFooter is empty, so the inherited one is called directly to create the
        // footer that the next line fills.
        super.addFooter();
        footer.add(statusLabel);

        // update status bar when grid rows count changed
        grid.getRowSorter().addRowSorterListener(new RowSorterListener() {
            // Fires on both sorting and filtering; the current text is saved before it is
            // replaced, so the validation callback restores the text shown before this update.
            public void sorterChanged(RowSorterEvent e) {
                int size = getRowCountConsideringSorting();
                saveStatusBarTextState();
                updateStatusBar(totalRecordsLabel + size, STATUS_BAR_SUCCESS_COLOR);
            }
        });

        grid.setAutoscrolls(false);
    }

    /**
     * Defaults to filtering enabled and no selection on scroll.
     */
    public GroupGridWidget(String title, UiNode parent, TableModelDescriptor descriptor, TableModelDescriptor totalDescriptor,
                           boolean enableShadow, GenericWidget.Side... sides) {
        this(title, parent, descriptor, totalDescriptor, enableShadow, true, false, sides);
    }

    /**
     * Kept empty and final so callers and subclasses cannot add a second footer; the constructor
     * builds the one footer through super.
     */
    @Override
    public final void addFooter() {
    }

    @Override
    public void refresh(Object param) {

        try {
            // Read before super.refresh and setData, which change the model and can reset the
            // selection.
            int selectedRow = grid.getSelectedRow();
            int selectedCol = grid.getSelectedColumn();
            super.refresh(param);
            // Discards any cell edit in progress so it is not applied to a row of the replaced
            // data.
            grid.removeEditor();
            // updating grid model
            ((GroupTableModel) grid.getModel()).setData((List) data);

            // Both indices must be above 0, so a selection in row 0 or column 0 is not restored by
            // index. Example: lastSelectedObjects is an empty list and selectedRow was 0, so the
            // next branch runs selectObjects on the empty list, which only clears the selection.
            if ((lastSelectedObjects == null || lastSelectedObjects.isEmpty()) && selectedCol > 0 && selectedRow > 0 && selectedRow < grid.getRowCount()) {
                grid.setRowSelectionInterval(selectedRow, selectedRow);
            } else if (lastSelectedObjects != null) {
                if (lastSelectedObjects.size() == 1) {
                    selectObject(lastSelectedObjects.get(0));
                } else {
                    selectObjects(lastSelectedObjects);
                }
            } else {
                // Reached only while lastSelectedObjects is null, i.e. before any selection went
                // through selectObject or selectObjects.
                selectFirstRow();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the refresh above threw, so the count reflects whatever the model now
        // holds.
        saveStatusBarTextState();
        updateStatusBar(totalRecordsLabel + getRowCountConsideringSorting(), STATUS_BAR_SUCCESS_COLOR);
    }

    /**
     * Does nothing when row selection is disallowed. If view row 0 is a group label, view row 1 is
     * selected instead; a group row at index 1 is not skipped.
     */
    public void selectFirstRow() {
        if (!grid.getRowSelectionAllowed()) {
            return;
        }
        Object obj;
        obj = new EmptyFilterStub();
        if (grid.getRowCount() > 0) {
            // skip the group label row
            if (((List) data).get(grid.convertRowIndexToModel(0)) instanceof GroupElement) {
                grid.setRowSelectionInterval(1, 1);
            } else {
                grid.setRowSelectionInterval(0, 0);
            }
        }

        // generate event
        try {
            // The event always carries an EmptyFilterStub, not the selected row's object, and
            // fires even when the grid has no rows.
            fireOnSelection(new WidgetEvent(this, obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The constructor sets SINGLE_SELECTION, so this only fires once the mode has been
        // changed.
        if (grid.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)
            try {
                fireOnMultipleSelection(new WidgetEvent(this, getSelectedRows()));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public Object getSelectedObject() {
        // No data loaded yet, so nothing can be selected.
        if (data == null) {
            return null;
        }

        // with no selection the index is out of bounds
        try {
            // With no selection getSelectedRow gives -1 and the lookup throws, which is turned
            // into null. The result can be a group label or total element.
            return ((List) data).get(grid.convertRowIndexToModel(grid.getSelectedRow()));
        } catch (IndexOutOfBoundsException e) {
            LoggerContainer.warning("Нет выбранной строки (" + e.getClass().getSimpleName() + ")");
            return null;
        }
    }

    /**
     * Return row numbers which is chosen.
     *
     * @return List of Integers
     */
    @Override
    public List getSelectedRows() {
        // These are view indices, so they depend on the current sorting and filtering.
        List<Integer> result = new ArrayList();
        for (int i : grid.getSelectedRows()) {
            result.add(i);
        }
        return result;
    }

    /**
     * getRowIndex gives -1 both when the object is not in the data and when its row is filtered
     * out; either way nothing is selected and false is returned.
     */
    @Override
    public boolean selectObject(Object o) {
        int viewRowIndex;
        try {
            viewRowIndex = getRowIndex(o);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        if (viewRowIndex < 0) {
            return false;
        }
        grid.setRowSelectionInterval(viewRowIndex, viewRowIndex);
        setSelectionInModelListByRowIndex(viewRowIndex);
        return true;
    }

    @Override
    public boolean selectObjects(List objects) {
        boolean atLeastOneSelection = false;
        grid.clearSelection();
        for (Object object : objects) {
            int index = getRowIndex(object);
            if (index < 0) {
                continue;
            }
            grid.addRowSelectionInterval(index, index);
            setSelectionInModelListByRowIndex(index);
            atLeastOneSelection = true;
        }
        return atLeastOneSelection;
    }

    /**
     * An element matches if it equals o or, when it is a DataModel, has the same id as o, which is
     * then cast to DataModel. The data list index is converted to a view index, which is -1 for
     * filtered-out rows.
     */
    private int getRowIndex(Object o) {
        int dataListIndex = -1;
        List dataList = (List) data;
        for (Object objectInDataList : dataList) {
            if (objectInDataList.equals(o) || (objectInDataList instanceof DataModel &&
                    ((DataModel) objectInDataList).getId() == ((DataModel) o).getId())) {
                dataListIndex = dataList.indexOf(objectInDataList);
                break;
            }
        }
        return dataListIndex == -1 ? -1 : grid.convertRowIndexToView(dataListIndex);
    }

    private void setSelectionInModelListByRowIndex(int viewRowIndex) {
        // The view index is mapped back to a model index so the right object is read when the grid
        // is sorted.
        List objList = ((GroupTableModel) grid.getModel()).getData();
        int rowIndex = grid.convertRowIndexToModel(viewRowIndex);
        Object obj = objList.get(rowIndex);// обращение к листу данных а не листу грида, чтобы работало без сортировки и с ней

        // Stores the objects of the selected rows, which refresh later passes to selectObject
        // and selectObjects.
        List selectedObjects = new ArrayList();
        // Stores objects rather than indices so refresh can find the same records after the data
        // list is rebuilt in a different order.
        for (int i : grid.getSelectedRows()) {
            selectedObjects.add(objList.get(grid.convertRowIndexToModel(i)));
        }
        lastSelectedObjects = selectedObjects;

        try {
            fireOnSelection(new WidgetEvent(this, obj));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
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
     * Example: model rows [group, A, B, total] with B filtered out gives 1.
     */
    public int getRowCountConsideringSorting() {
        return getRowsConsideringSorting().size();
    }

    /**
     * Returns model indices of rows that pass the filter and are neither group labels nor totals.
     */
    public List<Integer> getRowsConsideringSorting() {
        ArrayList<Integer> filteredRows = new ArrayList<Integer>();

        List objList = ((GroupTableModel) grid.getModel()).getData();
        if (objList != null && !objList.isEmpty()) {
            int size = objList.size();
            for (int i = 0; i < size; i++) {
                // convertRowIndexToView returns -1 for a model row hidden by the filter.
                if (grid.convertRowIndexToView(i) >= 0) {
                    if (!(objList.get(i) instanceof TotalElement)
                            && !(objList.get(i) instanceof GroupElement)) {
                        filteredRows.add(i);
                    }
                }
            }
            return filteredRows;
        } else {
            return filteredRows;
        }
    }

    /**
     * Returns model indices of every group label row, whether or not the filter hides it.
     */
    public List<Integer> getGroupRows() {
        ArrayList<Integer> groupLabelRows = new ArrayList<Integer>();

        List objList = ((GroupTableModel) grid.getModel()).getData();
        if (objList != null && !objList.isEmpty()) {
            for (int i = 0; i < objList.size(); i++) {
                if (objList.get(i) instanceof GroupElement) {
                    groupLabelRows.add(i);
                }
            }
        } else {
            return groupLabelRows;
        }
        return groupLabelRows;
    }

    /**
     * When this method called, grid can validate cells edited by a GenericValueEditor.
     */
    public void enableValidation() {
        // onError shows the message in red; onSuccess restores the text and color last captured by
        // saveStatusBarTextState, which refresh and the sorter listener call before writing the
        // record count.
        editorCallback = new GenericEditorCallback() {
            public void onError(String text) {
                updateStatusBar(text, STATUS_BAR_ERROR_COLOR);
            }

            public void onSuccess() {
                updateStatusBar(getStatusTextOldValue(), getStatusTextOldColor());
            }
        };

        // Each column's editor is looked up through row 0; only GenericValueEditor instances get
        // the callback and the grid's model.
        for (int i = 0; i < grid.getColumnCount(); i++) {
            if (grid.getCellEditor(0, i) instanceof GenericValueEditor) {
                GenericValueEditor valueEditor = (GenericValueEditor) grid.getCellEditor(0, i);
                valueEditor.setEditorCallback(editorCallback);
                valueEditor.setModel(grid.getModel());
            }
        }
    }

    /**
     * Routes to the multiple- or single-selection event depending on isMultiple.
     */
    @Override
    public void fireOnSelection(WidgetEvent event, boolean isMultiple) throws Exception {
        if (isMultiple) {
            fireOnMultipleSelection(event);
        } else {
            fireOnSelection(event);
        }
    }

    //ТАБЛИЦА ДЛЯ ОПОВЕЩЕНИЯ О ПЕРЕЗАПИСИ ОБЪЕКТОВ

    private class GroupTableModelListener implements TableModelListener {
        /**
         * Used as the source of each update event.
         */
        GenericWidget widget;

        public GroupTableModelListener(GenericWidget widget) {
            this.widget = widget;
        }

        @Override
        public void tableChanged(TableModelEvent e) {
            try {
                int firstRow = e.getFirstRow();


                // Only events naming a real row and one column pass, as fired for a single cell
                // change; ALL_COLUMNS events such as full data reloads are ignored. firstRow is a
                // model index, so it indexes the data list directly.
                if (firstRow >= 0 && e.getColumn() != TableModelEvent.ALL_COLUMNS) {
                    List objList = ((GroupTableModel) grid.getModel()).getData();
                    int rowIndex = firstRow;

                    Object obj = objList.get(rowIndex);// обращение к листу данных а не листу грида, чтобы работало без сортировки и с ней
                    fireOnUpdate(new WidgetEvent(widget, obj));
                }
            } catch (Exception ex) {
                // Failures, such as a row index beyond the data list, are logged instead of
                // propagating back into the model.
                LoggerContainer.error(ex.getMessage());
            }
        }
    }

    /**
     * Read by the validation callback's onSuccess to put the saved status text back.
     */
    public String getStatusTextOldValue() {
        return statusTextOldValue;
    }

    public Color getStatusTextOldColor() {
        return statusTextOldColor;
    }

    public JTable getGrid() {
        return grid;
    }


    /**
     * Sets the text shown in the status bar before the record count.
     */
    public void setTotalRecordsLabel(String totalRecordsLabel) {
        // Shows the new label with the current count at once; passing null keeps the current text
        // color, and the previous text is not saved.
        this.totalRecordsLabel = totalRecordsLabel;
        updateStatusBar(totalRecordsLabel + getRowCountConsideringSorting(), null);
    }
}
