/*
 * Builds a scrollable grid widget that shows grouped rows, keeps a footer count of visible data
 * rows, and reports checkbox edits to listeners. The constructor puts a CheckedGroupTableModel
 * into a CheckedRowsTable, adds a GroupSkipRowSorter and a filter header, and registers a sorter
 * listener that recounts rows after each sort or filter. refresh loads the widget's data list into
 * the model and recounts. A checkbox toggle in a RowIdTableCellEditor column stores its row id in
 * checkedRow, and the model listener fires an update event only when the next table change starts
 * at that row. The status text and color are saved before each count update, so the validation
 * callback can restore them after showing an error.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.CheckedGroupTableModel;
import ceab.aurora.client.newui.GridNavigator;
import ceab.aurora.client.newui.GroupSkipRowSorter;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.CustomTableHeaderRenderer;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import ceab.aurora.client.ui.AuColor;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.newui.widget.impl.GenericEditorCallback;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzimod.filters.gui.TableFilterHeader;

public class CheckedGroupGridWidget extends GenericWidget.GenericScrollWidget implements ItemListener {

    /**
     * Assigned once in the constructor; every other method reads its model, sorter or cell
     * editors.
     */
    final JTable grid;

    private final TableFilterHeader filterHeader;

    JLabel statusLabel;

    GenericEditorCallback editorCallback;

    /**
     * Set by saveStatusBarTextState and returned by the getters, so a successful edit can restore
     * what the label showed before an error message replaced it.
     */
    private String statusTextOldValue = "";

    private Color statusTextOldColor;

    /**
     * Black-on-success versus red-on-error colors that the validation callback and sorter listener
     * switch between.
     */
    private final Color STATUS_BAR_SUCCESS_COLOR   = AuColor.COLOR_FORE;
    private final Color STATUS_BAR_ERROR_COLOR     = Color.RED;

    private CheckedGroupGridWidget instance = this;

    public CheckedGroupGridWidget(String title,
                                  UiNode parent,
                                  TableModelDescriptor descriptor,
                                  TableModelDescriptor totalDescriptor,
                                  boolean enableShadow,
                                  Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);

        CheckedGroupTableModel groupTableModel = new CheckedGroupTableModel(descriptor, totalDescriptor);
        // The descriptor serves as the table's column model, so column order and widths come from
        // it, while cell values come from the grouped model.
        grid = new CheckedRowsTable(groupTableModel, descriptor);

        //обработчик изменения состояния гридов
        TableModel tableModel = grid.getModel();
        // The listener is attached to the table's own model, so every value written by a checkbox
        // editor reaches GroupTableModelListener.tableChanged.
        tableModel.addTableModelListener(new GroupTableModelListener(this));

        grid.setIntercellSpacing(new Dimension(0, 0));

        grid.setFont(UIManager.getFont("Grid.font"));
        grid.setGridColor(UIManager.getColor("Grid.borderColor"));
        grid.setRowHeight(UIManager.getInt("Grid.rowsHeight"));
        grid.setForeground(UIManager.getColor("Grid.textColor"));
        grid.getTableHeader().setBackground(UIManager.getColor("Grid.headerColor"));
        grid.getTableHeader().setForeground(UIManager.getColor("Grid.headerFontColor"));
        grid.getTableHeader().setFont(UIManager.getFont("Grid.font"));
        grid.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer());

        // Column 1 is the column that group rows stretch across in CheckedRowsTable, so it gets
        // the wide preferred width.
        grid.getColumn(groupTableModel.getColumnName(1)).setPreferredWidth(300);
        grid.getColumn(groupTableModel.getColumnName(1)).setPreferredWidth(300);
        grid.getTableHeader().setPreferredSize(new Dimension(grid.getTableHeader().getWidth(), 22));

        GridNavigator.setNavigator(this, grid, false);
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // JTable has no sorter by default, so this has to come before the sorter listener below,
        // which calls grid.getRowSorter().
        grid.setRowSorter(new GroupSkipRowSorter<>(groupTableModel));

        // управляем фильтрами через AutoChoices.ENABLED: варианты фильтра появляются автоматически
        filterHeader = new TableFilterHeader(grid, AutoChoices.ENABLED);
        filterHeader.setForeground(UIManager.getColor("Grid.textColor"));
        filterHeader.setBackground(UIManager.getColor("Grid.headerColor"));
        filterHeader.setSelectionForeground(UIManager.getColor("Grid.textColor"));
        filterHeader.setSelectionBackground(UIManager.getColor("Grid.headerColor"));
        filterHeader.setPopupSelectionBackground(UIManager.getColor("Grid.filterHeaderSelectionColor"));
        filterHeader.setTextSelectionColor(UIManager.getColor("Grid.filterHeaderSelectionColor"));
        filterHeader.setFont(UIManager.getFont("Grid.filterFont"));

        contentPanel.setLayout(new GridLayout());
        
        setScrollComponent(grid, true);

        contentPanel.setLayout(new GridLayout());
        contentPanel.setBackground(Color.decode("0xd7dfec"));

        statusLabel = new JLabel("Всего записей:");
        statusLabel.setForeground(STATUS_BAR_SUCCESS_COLOR);
        statusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        // Called through super because this class overrides addFooter with an empty final method,
        // so the footer and status label are added only here.
        super.addFooter();
        footer.add(statusLabel);

        // Sorting and filtering change which model rows are visible, so the count is recomputed on
        // every sorter event; saving the label first gives the validation callback something to
        // restore.
        grid.getRowSorter().addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                int size = getRowCountConsideringSorting();
                saveStatusBarTextState();
                updateStatusBar("Всего записей: " + size, STATUS_BAR_SUCCESS_COLOR);
            }
        });

        //Обработчик выбора строк на категориях
        enableGroupRowsSelectionListener();
    }

    /**
     * Футер уже добавлен в конструкторе, повторное добавление запрещено.
     */
    @Override
    public final void addFooter() {}

    /**
     * Exceptions from loading are printed and the count is still updated; the null color keeps the
     * label's current foreground, so only the text changes.
     */
    @Override
    public void refresh(Object param) {
        try {
            super.refresh(param);
            ((GroupTableModel) (grid.getModel())).setData((List)data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveStatusBarTextState();
        updateStatusBar("Всего записей: " + getRowCountConsideringSorting(), null);
    }

    public void fireTableChanged()
    {
        ((GroupTableModel)grid.getModel()).fireTableDataChanged();    
    }

    /**
     *
     * @return возвращает обьект из набора данных.
     */
    @Override
    public Object getSelectedObject() {
        // The selected view row is converted to a model index before indexing data, so the result
        // follows sorting and filtering.
        return ((List)data).get(grid.convertRowIndexToModel(grid.getSelectedRow()));
    }

    @Override
    public List getSelectedRows() {
        // The indices come from CheckedRowsTable.getSelectedRows, which already leaves out group
        // and total rows; they are view indices, boxed into a list.
        List<Integer> result = new ArrayList<Integer>();
        for (int i: grid.getSelectedRows()) result.add(i);
        return result;
    }

    /**
     * A null color leaves the current foreground unchanged.
     */
    public void updateStatusBar(String text, Color color) {
        statusLabel.setText(text);
        if (color != null) {
            statusLabel.setForeground(color);
        }
    }

    public void saveStatusBarTextState() {
        statusTextOldValue = statusLabel.getText();
        statusTextOldColor = statusLabel.getForeground();
    }

    /**
     * Counts model rows that are visible and are neither groups nor totals. Example: data [group,
     * a, b, total, group, c] with c hidden by a filter gives 2, because convertRowIndexToView
     * returns -1 for c and the groups and total are skipped.
     */
    int getRowCountConsideringSorting() {
        int rowCount = 0;
        List objList = ((GroupTableModel) (grid.getModel())).getData();

        if (objList == null || objList.isEmpty()) return rowCount;

        int size = objList.size();
        for (int i = 0; i < size; i++) {
            if (grid.convertRowIndexToView(i) >= 0 && !(objList.get(i) instanceof TotalElement)) {
                if(!(objList.get(i) instanceof GroupElement)){
                    rowCount++;
                }
            }
        }
        return rowCount;
    }

    /**
     * Подключает обработчик результатов валидации к редакторам ячеек.
     */
    public void enableValidation() throws Exception {
        // Errors replace the footer text in red; success puts back the text and color saved by the
        // last saveStatusBarTextState.
        editorCallback = new GenericEditorCallback() {
            @Override
            public void onError(String text) {
                updateStatusBar(text, STATUS_BAR_ERROR_COLOR);
            }

            @Override
            public void onSuccess() {
                updateStatusBar(getStatusTextOldValue(), getStatusTextOldColor());
            }
        };

        // JTable's getCellEditor ignores its row argument, so row 0 returns each column's editor
        // even on an empty table; each GenericValueEditor found gets the callback and the model.
        for (int i = 0; i < grid.getColumnCount(); i++) {
            if (grid.getCellEditor(0, i) instanceof GenericValueEditor) {
                GenericValueEditor valueEditor = (GenericValueEditor) grid.getCellEditor(0, i);
                valueEditor.setEditorCallback(editorCallback);
                valueEditor.setModel(grid.getModel());
            }
        }
    }

    /**
     * Registers this widget as item listener on the checkbox of each RowIdTableCellEditor column,
     * so a toggle records its row id for tableChanged to match against the changed row.
     */
    public void enableGroupRowsSelectionListener(){
        for (int i = 0; i < grid.getColumnCount(); i++) {
            if (grid.getCellEditor(0, i) instanceof RowIdTableCellEditor) {
                RowIdTableCellEditor valueEditor = (RowIdTableCellEditor) grid.getCellEditor(0, i);
                JCheckBox checkBox = (JCheckBox)valueEditor.getComponent();
                checkBox.addItemListener(this);
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The editor keeps the row id as a client property on its checkbox; it is read as an
        // Integer and held until the next model change.
        checkedRow = (Integer)((JCheckBox)e.getItem()).getClientProperty(RowIdTableCellEditor.ROWID_KEY);
    }

    /**
     * -1 means no pending checkbox change; once tableChanged matches the row it resets this, so
     * each toggle fires at most one update.
     */
    private int checkedRow = -1;

    private class GroupTableModelListener implements TableModelListener {
        GenericWidget widget;
        public GroupTableModelListener (GenericWidget widget) {this.widget = widget;}

        @Override
        public void tableChanged(TableModelEvent e) {
            try
            {
                // Changes whose first row differs from checkedRow are ignored.
                int firstRow = e.getFirstRow();
                if(firstRow == checkedRow)
                {
                    checkedRow = -1;
                    List objList = ((GroupTableModel) (grid.getModel())).getData();
                    int rowIndex = firstRow;
                    // The row object is read from the model's list and sent in a WidgetEvent with
                    // this widget as its source.
                    Object obj = objList.get(rowIndex);
                    fireOnUpdate(new WidgetEvent(widget, obj));
                }
            } catch (Exception ex) {
               // Failures are logged by message only, and the event is not fired.
               LoggerContainer.error(ex.getMessage());
            }
        }
    }

    public String getStatusTextOldValue() {
        return statusTextOldValue;
    }

    public Color getStatusTextOldColor() {
        return statusTextOldColor;
    }

    public JTable getGrid() {
        return grid;
    }
}
