/*
 * Shows a list of objects in a Swing JTable built on a HorizontalTableModel, with a second
 * one-column JTable placed as the scroll pane's row header. refresh lets the superclass load data,
 * then setDataToGrid pushes it into the table model and lets the descriptor adapter rebuild the
 * header model. After that, selection is restored from the rows flagged as SelectionElement, or
 * else from lastSelectedObjects, or else by falling back to the first row. Mouse, keyboard,
 * selection-model and checkbox events become fireOnSelection, fireOnMultipleSelection,
 * fireOnDoubleClick or fireOnUpdate calls, and the checkbox paths keep SelectionElement flags and
 * the header checkbox in step.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.AuScrollPane;
import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.HorizontalTableModel;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.data.model.SimpleStringModel;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptorAdapter;
import compass.aurora.client.newui.widget.CheckBoxHeaderRenderer;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.CustomTableVerticalHeaderRenderer;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.MultipleSelectionWidget;
import compass.aurora.client.newui.widget.SingleSelectionWidget;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.ui.AuColor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.widget.impl.GenericEditorCallback;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultRowSorter;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;

/**
 * Виджет для вывода объектов с нескольких колонок
 */
public class HorizontalGridWidget extends GenericWidget.GenericScrollWidget implements MouseListener,
        ListSelectionListener, KeyListener, ActionListener, SingleSelectionWidget, MultipleSelectionWidget {

    /**
     * Main data table; it is produced by setupGrid during construction, so a subclass can swap or
     * wrap it before any styling or listeners are attached.
     */
    private JTable grid;
    // панель с заголовками строк
    private JTable verticalHeader;
    
    /**
     * Written only by selectFirstRow; it holds the object last announced there, or an
     * EmptyFilterStub when the table had no rows.
     */
    private volatile Object obj;
    private final boolean enableFiltering;
    //последняя выбранная строка
    private int lastSelectedRowIndex = 0;
    /**
     * Snapshot taken by setSelectionInModelListByRowIndex on each selection; refresh uses it to
     * reselect the same objects after a reload, and it is null when getSelectedRows found nothing
     * selected.
     */
    private List lastSelectedObjects;
    /**
     * Becomes true only through enableCheckboxSelection(true); it gates header-checkbox syncing in
     * selectFirstRow and actionPerformed.
     */
    private boolean selectAllCheckBoxOn = false;
    private boolean enableDoubleClick = false;

    /**
     * Installed into the column editors by enableValidation; its handlers do nothing.
     */
    GenericEditorCallback editorCallback;

    private String statusTextOldValue = "";
    private Color statusTextOldColor;

    private final Color STATUS_BAR_SUCCESS_COLOR = AuColor.COLOR_FORE;
    private final Color STATUS_BAR_ERROR_COLOR = Color.RED;

    private int gridWidth = 500;
    private final int gridHeight = 200;

    /**
     * Set by enableCheckboxSelection for each checkable column, so with several such columns only
     * the last renderer is kept here.
     */
    private CheckBoxHeaderRenderer headerRenderer;
    /**
     * When true, markSelectedRows scrolls the grid to each row whose selection flag it applies.
     */
    private boolean autoscrollOnCheckBoxActions = true;
    /**
     * Re-entry guard for TableModelListenerImpl: while fireOnUpdate runs, further model change
     * events raise no update event.
     */
    private boolean enableUpdating = true;

    /**
     * Same as the full constructor with filtering turned off.
     */
    public HorizontalGridWidget(String title, UiNode parent, HorizontalTableModelDescriptor descriptor, boolean enableShadow, GenericWidget.Side... sides) {
        this(title, parent, descriptor, enableShadow, false, sides);
    }

    /**
     * The descriptor is wrapped in an adapter before the model and table are built, and the JTable
     * receives the adapter as its column model, so columns come from the descriptor rather than
     * being created from the model.
     */
    public HorizontalGridWidget(String title, UiNode parent, HorizontalTableModelDescriptor descriptor, boolean enableShadow, boolean enableFiltering, GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);
        
        // Replaces the descriptor stored by the superclass with the adapter; setDataToGrid and
        // enableCheckboxSelection rely on this field holding the wrapped form.
        this.descriptor = new HorizontalTableModelDescriptorAdapter(descriptor);
        HorizontalTableModel tableModel = new HorizontalTableModel(this.descriptor);
        JTable table = new JTable(tableModel, this.descriptor);
        this.grid = setupGrid(table);
        
        grid.setFont(UIManager.getFont("Grid.font"));
        grid.setGridColor(UIManager.getColor("Grid.borderColor"));
        grid.setRowHeight(UIManager.getInt("Grid.rowsHeight"));
        grid.setForeground(UIManager.getColor("Grid.textColor"));
        grid.setBackground(UIManager.getColor("Grid.background"));
        grid.getTableHeader().setBackground(UIManager.getColor("Grid.headerColor"));
        grid.getTableHeader().setForeground(UIManager.getColor("Grid.headerFontColor"));
        grid.getTableHeader().setFont(UIManager.getFont("Grid.font"));
        grid.getTableHeader().getPreferredSize().height = 22;
        grid.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer());
        grid.getTableHeader().setReorderingAllowed(false);
        this.enableFiltering = enableFiltering;
        grid.addMouseListener(this);
        grid.addKeyListener(this);
        grid.getSelectionModel().addListSelectionListener(this);
        grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Table model changes go to TableModelListenerImpl, which turns events that carry a column
        // index into update events.
        grid.getModel().addTableModelListener(new TableModelListenerImpl(this));
        // With auto-resize off, columns keep their preferred widths and overflow into the
        // horizontal scroll bar instead of being squeezed to the viewport width.
        grid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        grid.setCellSelectionEnabled(false);
        // Row selection is switched off here, and selectFirstRow returns at its first check while
        // getRowSelectionAllowed() is false, so first-row selection does nothing unless row
        // selection is allowed again after construction.
        grid.setRowSelectionAllowed(false);
        grid.setColumnSelectionAllowed(false);
        
        grid.setAutoscrolls(false);
        
        // создаем дескриптор для левого заголовка строк
        TableModelDescriptor verticalHeaderDescriptor = new TableModelDescriptor("header");
        // The header table's single column reads its text from SimpleStringModel rows, so every
        // row object in the header model must be one.
        AuTableColumn column = new AuTableColumn(" ", new ObjectAccessor() {

                @Override
                public Object getValue(Object obj) throws Exception {
                    return ((SimpleStringModel) obj).getValue();
                }
            });
        // A non-positive configured width leaves the column at its default preferred width.
        if(descriptor.getVerticalHeaderWidth() > 0) {
            column.setPreferredWidth(descriptor.getVerticalHeaderWidth());
        }
        verticalHeaderDescriptor.addColumn(column, false, new CustomTableVerticalHeaderRenderer(), null);
        
        // создаем модель данных для заголовков строк
        GenericTableModel<SimpleStringModel> verticalHeaderModel = new GenericTableModel<SimpleStringModel>(verticalHeaderDescriptor);
        
        // The row-header table also passes through setupGrid, so an override sees both tables
        // during construction.
        verticalHeader = setupGrid(new JTable(verticalHeaderModel, verticalHeaderDescriptor));
        verticalHeader.setFont(UIManager.getFont("Grid.font"));
        verticalHeader.setGridColor(UIManager.getColor("Grid.borderColor"));
        verticalHeader.setRowHeight(UIManager.getInt("Grid.rowsHeight"));
        verticalHeader.setBackground(UIManager.getColor("Grid.headerColor"));
        verticalHeader.setForeground(UIManager.getColor("Grid.headerFontColor"));
        // Copies the grid's row height over the UIManager value set above, keeping header rows
        // level with grid rows.
        verticalHeader.setRowHeight(grid.getRowHeight());
        
        verticalHeader.getTableHeader().setBackground(UIManager.getColor("Grid.headerColor"));
        verticalHeader.getTableHeader().setForeground(UIManager.getColor("Grid.headerFontColor"));
        verticalHeader.getTableHeader().setFont(UIManager.getFont("Grid.font"));
        verticalHeader.getTableHeader().getPreferredSize().height = 22;
        verticalHeader.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer());
        verticalHeader.getTableHeader().setReorderingAllowed(false);
        
        verticalHeader.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        verticalHeader.setCellSelectionEnabled(false);
        verticalHeader.setRowSelectionAllowed(false);
        verticalHeader.setColumnSelectionAllowed(false);
        // Disabled so the header table takes no clicks or edits and only mirrors the grid's rows.
        verticalHeader.setEnabled(false);
        
        // The scroll pane owns the grid; setting the header table as its row header view makes
        // both scroll vertically together.
        scrollPane = new AuScrollPane(grid);
        scrollPane.setRoundedBottom(true);
        
        contentPanel.setLayout(new BorderLayout());
        scrollPane.setRowHeaderView(verticalHeader);
        // Only the width is taken from the descriptor; the height is whatever the row-header
        // viewport reports at this moment.
        if(descriptor.getVerticalHeaderWidth() > 0) {
            scrollPane.getRowHeader().setPreferredSize(new Dimension(descriptor.getVerticalHeaderWidth(), 
                    scrollPane.getRowHeader().getHeight()));
        }
        
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        // Paints every direct child of the scroll pane, viewports, scroll bars and corners
        // included, with the header colour so the corners match the headers.
        for (Component c : scrollPane.getComponents()) {
            c.setBackground(UIManager.getColor("Grid.headerColor"));
        }
        
        // The horizontal bar is always shown because columns never shrink to fit, while vertical
        // scrolling is never offered by a scroll bar.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    }
    
    /**
     * Looks up each column's editor through row 0 and, where it is a GenericValueEditor, gives it
     * the no-op callback and the grid's model; call it after the columns exist, since it only
     * touches columns present at that time.
     */
    public void enableValidation() {
        editorCallback = new GenericEditorCallback() {
            @Override
            public void onError(String text) {
            }

            @Override
            public void onSuccess() {
            }
        };

        for (int i = 0; i < grid.getColumnCount(); i++) {
            if (grid.getCellEditor(0, i) instanceof GenericValueEditor) {
                GenericValueEditor valueEditor = (GenericValueEditor) grid.getCellEditor(0, i);
                valueEditor.setEditorCallback(editorCallback);
                valueEditor.setModel(grid.getModel());
            }
        }
    }
    
    /**
     * Hook that returns the table unchanged; it is called from the constructor, so an override
     * runs before any subclass field initializers have run.
     */
    protected JTable setupGrid(JTable table) {
    	return table;
    }

    /**
     * Registers this widget as the ActionListener of each RowIdTableCellEditor checkbox, so every
     * checkbox click reaches actionPerformed; with the flag set it also installs a header checkbox
     * on each checkable column and stores the flag, while a false argument leaves the previous
     * flag as it was.
     */
    public void enableCheckboxSelection(boolean selectAllCheckBoxOn) {
        //вешаем на чекбоксы слушателя, обновляющего выбор элемента
        for (int i = 0; i < grid.getColumnCount(); i++) {
            if (grid.getCellEditor(0, i) instanceof RowIdTableCellEditor) {
                RowIdTableCellEditor valueEditor = (RowIdTableCellEditor) grid.getCellEditor(0, i);
                final JCheckBox checkBox = (JCheckBox) valueEditor.getComponent();
                checkBox.addActionListener(this);
            }
        }

        if (selectAllCheckBoxOn) {
            //вешаем в заголовок грида CheckBox для выбора всех записей
            DefaultRowSorter sorter = ((DefaultRowSorter) grid.getRowSorter());
            // The descriptor's column index i is used directly as the sorter's column index, so
            // descriptor order and model column order must match.
            for (int i = 0; i < descriptor.getColumnCount(); i++) {
                AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(i);
                if (tableColumn.getCheckable()) {
                    headerRenderer = new CheckBoxHeaderRenderer(this);
                    tableColumn.setHeaderRenderer(headerRenderer);
                    //сортировку по колонке с чекбоксом отключаем
                    if (sorter != null) sorter.setSortable(i, false);
                }
            }
            this.selectAllCheckBoxOn = selectAllCheckBoxOn;
        }
    }

    public void enableDoubleClick() {
        this.enableDoubleClick = true;
    }

    public void disableDoubleClick() {
        this.enableDoubleClick = false;
    }

    /**
     * Final and empty, so this widget and its subclasses never get a footer.
     */
    @Override
    public final void addFooter() {
    }
    
    public JTable getGrid() {
    	return grid;
    }
    
    /**
     * Selects view row 0 and fires a selection event for its object, or for an EmptyFilterStub
     * when the table is empty; with the header checkbox on, it also sets that checkbox from the
     * count of checked rows.
     */
    public void selectFirstRow() {
        if (!grid.getRowSelectionAllowed()) {
            return;
        }
        obj = new EmptyFilterStub();
        int size = 0;
        if (grid.getRowCount() > 0) {
            grid.setRowSelectionInterval(0, 0);

            List objList = ((HorizontalTableModel) grid.getModel()).getData();
            // Row 0 of the view can map to another model row once sorting applies, so the object
            // is looked up through the model index.
            int rowIndex = grid.convertRowIndexToModel(0);
            obj = objList.get(rowIndex);
            size = objList.size();
        }
        
        // Overwrites the list size taken above with the number of rows that survive filtering,
        // which is what the header checkbox is compared against.
        size = getRowCountConsideringSorting();
        if (selectAllCheckBoxOn) {
            int selected = getCheckedRowsNum();
            // The header box is ticked only when the checked count equals the visible count: with
            // 3 visible rows, 3 checked gives true and 2 gives false; getCheckedRowsNum also
            // counts rows hidden by a filter.
            headerRenderer.setSelected(selected == size);
            grid.getTableHeader().repaint();
        }

        try {
            fireOnSelection(new WidgetEvent(this, obj));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A multiple-selection event is sent as well only when the selection mode allows more than
        // one row.
        if (grid.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) {
            try {
                fireOnMultipleSelection(new WidgetEvent(this, getSelectedRows()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);

        LoggerContainer.error("IS EDT: " + SwingUtilities.isEventDispatchThread());
        
        // The superclass refresh has just filled data; this pushes it into the table model and the
        // row header.
        setDataToGrid((List)data);

        // если отмеченных строк нет, восстанавливаем прежний выбор или выбираем первую строку
        if(markSelectedRows() == 0) {
            // An EmptyFilterStub parameter or having no remembered selection always falls back to
            // the first row.
            if (param instanceof EmptyFilterStub || lastSelectedObjects == null || lastSelectedObjects.isEmpty()) {
                selectFirstRow();
            } else {
                boolean selected;
                // One remembered object goes through selectObject and several go through
                // selectObjects; when no match is found, the first row is selected instead.
                if (lastSelectedObjects.size() == 1) {
                    selected = selectObject(lastSelectedObjects.get(0));
                } else {
                    selected = selectObjects(lastSelectedObjects);
                }
                if (!selected) {
                    selectFirstRow();
                }
            }
        } 
    }

    /**
     * Sets the grid's data first and then lets the adapter rebuild the row-header model from the
     * same list, so header rows follow the new data; subclasses can override this.
     */
    protected void setDataToGrid(List<?> data) {
        ((HorizontalTableModel) grid.getModel()).setData(data);
        
        ((HorizontalTableModelDescriptorAdapter)descriptor).refresh(data, verticalHeader.getModel());
    }

    /**
     * Reads from data, not from the table model's list, using the selected view row converted to a
     * model index.
     */
    @Override
    public Object getSelectedObject() {
        if (data == null) {
            return null;
        }
        try {
            return ((List) data).get(grid.convertRowIndexToModel(grid.getSelectedRow()));
        } catch (ArrayIndexOutOfBoundsException e) {
            LoggerContainer.warning("Нет выбранной строки (" + e.getClass().getSimpleName() + ")");
        } catch (IndexOutOfBoundsException e) {
            LoggerContainer.warning("Не могу преобразовать индекс вида в индекс модели (" + e.getClass().getSimpleName() + ")");
        }

        return null;
    }

    /**
     * Walks the model list with a running model index and selects every SelectionElement whose
     * flag is set, returning how many it applied; because setRowSelectionInterval replaces the
     * selection, only the last flagged row stays selected, e.g. flags on model rows 1 and 3 give a
     * result of 2 with row 3 selected.
     */
    private int markSelectedRows() {
        int markedRows = 0;

        if (grid.getModel().getRowCount() > 0) {
            List objList = ((HorizontalTableModel) grid.getModel()).getData();
            //позиция в модели, преобразуется в позицию в таблице
            int row = 0;
            for (Object rowData : objList) {
                if (rowData instanceof SelectionElement) {
                    if (((SelectionElement)rowData).isSelection()) {
                        // A row hidden by a filter converts to -1, which makes
                        // setRowSelectionInterval throw; that row is logged and not counted.
                        int viewIndex = grid.convertRowIndexToView(row);
                        try {
                            grid.setRowSelectionInterval(viewIndex, viewIndex);
                            if (autoscrollOnCheckBoxActions) scrollToVisible(row);
                            markedRows ++;
                        } catch (IllegalArgumentException e) {
                            LoggerContainer.error("Позиция в фильтре отсутствует в таблице!\n" + e);
                        }
                    }
                }
                row++;
            }
        }

        return markedRows;
    }

    /**
     * Does nothing unless data is a Collection, which includes the null case; otherwise it scrolls
     * to the cell in row 0 at column index size - 1.
     */
    public void scrollToEnd() {
    	if(!(data instanceof Collection)) {
    		return;
    	}
        grid.scrollRectToVisible(grid.getCellRect(0, ((Collection)data).size() - 1, true));
    }

    /**
     * Scrolls so that the given row's first cell is in view.
     */
    public void scrollToVisible(int row) {
        grid.scrollRectToVisible(new Rectangle(grid.getCellRect(row, 0, true)));
    }

    /**
     * Takes a view row index, converts it to a model index, records that index and the current
     * selection snapshot, then fires a selection event for the object; selectObject, selectObjects
     * and tryToJump all finish through here.
     */
    private void setSelectionInModelListByRowIndex(int rowIndex) {
        List objList = ((HorizontalTableModel) grid.getModel()).getData();
        rowIndex = grid.convertRowIndexToModel(rowIndex);
        lastSelectedRowIndex = rowIndex;
        Object obj = objList.get(rowIndex);
        lastSelectedObjects = getSelectedRows();
        try {
            fireOnSelection(new WidgetEvent(this, obj));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns false when the object is not found or is filtered out, or when the index lookup
     * throws IndexOutOfBoundsException; otherwise it selects the row and fires through
     * setSelectionInModelListByRowIndex.
     */
    @Override
    public boolean selectObject(Object o) throws Exception {
        int index;
        try {
            index = getRowIndex(o);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        if (index < 0) {
            return false;
        }
        grid.setRowSelectionInterval(index, index);
        setSelectionInModelListByRowIndex(index);
        return true;
    }

    /**
     * Finds the first entry of data that equals o, or that is a DataModel with the same id as o,
     * and returns its view index, which is -1 when nothing matches or the row is filtered out; o
     * must be a DataModel whenever a DataModel entry is compared by id, and data must be a
     * non-null list without null entries.
     */
    private int getRowIndex(Object o) {
        int index = -1;
        List dataList = (List) data;
        for (Object reference : dataList) {
            if (reference.equals(o) || reference instanceof DataModel && ((DataModel) reference).getId() == ((DataModel) o).getId()) {
                index = dataList.indexOf(reference);
                break;
            }
        }
        return (index == -1) ? -1 : grid.convertRowIndexToView(index);
    }

    /**
     * Clears the selection and adds each object found; each hit also fires a selection event and
     * overwrites lastSelectedObjects, and in SINGLE_SELECTION mode each add replaces the previous
     * row, so only the last match stays selected.
     */
    @Override
    public boolean selectObjects(List objects) throws Exception {
        boolean atLeastOneSelection = false;

        grid.clearSelection();
        for(Object o : objects) {
        	int index = getRowIndex(o);
        	if(index < 0) continue;
        	
        	grid.addRowSelectionInterval(index, index);
            setSelectionInModelListByRowIndex(index);
            atLeastOneSelection = true;
        }
        return atLeastOneSelection;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Double-clicks are detected on the press that carries a click count of 2, and the event uses
     * the row that is already selected; the result of rowAtPoint is not used.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (!enableDoubleClick) {
            return;
        }
        JTable table = (JTable) e.getSource();
        Point point = e.getPoint();
        table.rowAtPoint(point);
        if (e.getClickCount() == 2 && table.getSelectedRow() != -1) {
            try {
                fireOnDoubleClick(new WidgetEvent(this, getSelectedObject()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Enter and Down move to the next data row and Up to the previous one; consuming those events
     * keeps JTable's own key bindings for the same keys from running after this listener.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        boolean selectionChangeCommand = true;

        switch (code) {

            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_DOWN:
                tryToJump(SwingConstants.SOUTH);
                break;

            case KeyEvent.VK_UP: {
                tryToJump(SwingConstants.NORTH);
                break;
            }

            default:
                selectionChangeCommand = false;
                break;
        }

        if (selectionChangeCommand) {
            e.consume();
        }
    }

    /**
     * Steps one row at a time in the given direction, wrapping at most once, until it reaches a
     * row whose object is a DataModel; for example, with rows [header, A, B] and B selected, SOUTH
     * goes to 3, wraps to 0 (header, skipped), then stops on A.
     */
    private void tryToJump(int vector) {
        int row = grid.getSelectedRow();
        boolean jumpedToNewLap = false;
        Object value;
        do {
            switch (vector) {
                case SwingConstants.NORTH:
                    row--;
                    break;
                case SwingConstants.SOUTH:
                    row++;
                    break;
                default:
                    break;
            }

            // Moving up from row 0 wraps to the last row, and moving down past the last row wraps
            // to row 0. With 5 rows: from row 0, NORTH gives -1, which wraps to 4; from row 4,
            // SOUTH gives 5, which wraps to 0.
            if (row < 0 || row > grid.getRowCount() - 1) {
                // A second run past either end means a whole lap found no DataModel row, so the
                // selection is left unchanged.
                if (jumpedToNewLap) {
                    return;
                }
                jumpedToNewLap = true;
                switch (vector) {
                    case SwingConstants.NORTH:
                        row = grid.getRowCount() - 1;
                        break;
                    case SwingConstants.SOUTH:
                        row = 0;
                        break;
                    default:
                        break;
                }
            }

            // After wrapping, coming back to the starting row means no other DataModel row exists,
            // so nothing is reselected.
            if (jumpedToNewLap && grid.getSelectedRow() == row) {
                return;
            }

            value = ((HorizontalTableModel) grid.getModel()).getData().get(row);
        } while (!(value instanceof DataModel));

        // Moves the table's selection first and then records it and fires the event for the same
        // row.
        grid.changeSelection(row, 0, false, false);
        setSelectionInModelListByRowIndex(row);
    }

    /**
     * Collects the model objects behind all selected view rows; one object in single-selection
     * mode goes out as a selection event, and any non-empty set otherwise goes out as a
     * multiple-selection event, while an empty selection fires nothing.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Programmatic selection changes in selectObject, selectObjects, markSelectedRows and
        // tryToJump also arrive here, so listeners can receive a selection event from this method
        // and another from setSelectionInModelListByRowIndex.
        int[] selected = grid.getSelectedRows();

        List<Object> selectedObjects = new ArrayList<Object>();
        for (int s : selected) {
            selectedObjects.add(((HorizontalTableModel) grid.getModel()).getData().get(grid.convertRowIndexToModel(s)));
        }
        if (selectedObjects.size() == 1 && grid.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION && selectedObjects.size() > 0) {
            try {
                fireOnSelection(new WidgetEvent(this, selectedObjects.get(0)));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (selectedObjects.size() > 0) {
            try {
                fireOnMultipleSelection(new WidgetEvent(this, selectedObjects));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Counts model rows that still have a view index, i.e. rows not removed by a filter; for
     * example, 10 items with 4 filtered out gives 6, and a null or empty list gives 0.
     */
    int getRowCountConsideringSorting() {
        int rowCount = 0;
        List objList = ((HorizontalTableModel) grid.getModel()).getData();
        if (objList != null && !objList.isEmpty()) {
            for (int size = objList.size(), i = 0; i < size; i++) {
                if (grid.convertRowIndexToView(i) >= 0) {
                    rowCount++;
                }
            }
            return rowCount;
        }
        return rowCount;
    }

    /**
     * Returns null rather than an empty list when nothing is selected, which refresh checks for;
     * otherwise it returns model objects in the order of the selected view rows.
     */
    @Override
    public List getSelectedRows() {
        int[] rowIndices = grid.getSelectedRows();
        if (rowIndices.length <= 0) {
            return null;
        }
        List resultList = new ArrayList();
        for (int i = 0; i < rowIndices.length; i++) {
            int row = rowIndices[i];
            List objList = ((HorizontalTableModel) grid.getModel()).getData();

            int rowIndex = grid.convertRowIndexToModel(row);
            Object obj = objList.get(rowIndex);

            resultList.add(obj);
        }
        return resultList;
    }

    public Object getData() {
        return data;
    }

    /**
     * Counts set selection flags over all model rows, filtered or not; every row object must be a
     * SelectionElement or the cast fails.
     */
    private int getCheckedRowsNum() {
        int rows = 0;
        if (grid.getModel().getRowCount() > 0) {
            HorizontalTableModel tableModel = ((HorizontalTableModel) grid.getModel());
            for (int i = 0; i < grid.getModel().getRowCount(); i++) {
                SelectionElement selectionElement = (SelectionElement) tableModel.getRowObject(i);
                rows += selectionElement.isSelection() ? 1 : 0;
            }
        }
        return rows;
    }

    /**
     * Handles two kinds of source: the header checkbox, which has no COLUMNID_KEY property, and
     * per-cell checkboxes from RowIdTableCellEditor, which carry column and row ids as client
     * properties.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (!(source instanceof AbstractButton)) {
            return;
        }

        List objList = ((HorizontalTableModel) grid.getModel()).getData();

        if (((JCheckBox) source).getClientProperty(RowIdTableCellEditor.COLUMNID_KEY) == null) {
            if (objList == null || objList.isEmpty()) {
                return;
            }

            boolean value = ((JCheckBox) source).getModel().isSelected();
            // In this branch the event source must be both a JCheckBox and a
            // CheckBoxHeaderRenderer, since it is cast to each.
            int column = ((CheckBoxHeaderRenderer) e.getSource()).getColumn();
            allSelectionChanged(value, column, true);

            //если в конкретном гриде себя нужно вести определенным образом - переопределяем метод.
            selectValueToAllCheckBoxes(objList, value, column);
        } else {
            // Unticking a cell while the header box is available clears the header checkbox,
            // reports the header's new state to allSelectionChanged with changeAll set to false,
            // and repaints the header.
            if (selectAllCheckBoxOn && !((JCheckBox) source).getModel().isSelected()) {
                int column = (Integer) ((JCheckBox) source).getClientProperty(RowIdTableCellEditor.COLUMNID_KEY);
                TableCellRenderer cellRenderer = grid.getColumnModel().getColumn(column).getHeaderRenderer();
                if (cellRenderer instanceof GenericTableCheckBox) {
                    GenericTableCheckBox tableCheckBox = (GenericTableCheckBox) cellRenderer;
                    tableCheckBox.setSelected(false);
                    if (cellRenderer instanceof CheckBoxHeaderRenderer) {
                        allSelectionChanged(((CheckBoxHeaderRenderer) cellRenderer).isSelected(), column, false);
                    }
                    grid.getTableHeader().repaint();
                }
            }

            if (objList == null || objList.isEmpty()) {
                return;
            }

            // The row id stored on the checkbox is used directly as an index into the model list,
            // with no view-to-model conversion.
            final int row = (Integer) ((JCheckBox) source).getClientProperty(RowIdTableCellEditor.ROWID_KEY);
            SelectionElement selectionElement = (SelectionElement) objList.get(row);
            // Only the compat flag is set from the checkbox here; the plain selection flag is left
            // as it is.
            selectionElement.setSelectionCompat(((JCheckBox) source).getModel().isSelected());
        }

    }

    /**
     * Переопределяется в классах-наследниках.
     */
    protected void allSelectionChanged(boolean value, int column, boolean changeAll) {
    }


    /**
     * Выбирает значения всем чекбоксам
     * Если интересует конкретная реализация значений setSelection* -- переопределяем.
     */
    protected void selectValueToAllCheckBoxes(List objList, boolean value, int column) {
        // Visible rows get the header value and rows hidden by a filter are forced to unchecked,
        // with the compat flag copied from the result each time; the per-cell update event then
        // reaches TableModelListenerImpl once per row with this column index.
        int size = objList.size();
        HorizontalTableModel tableModel = (HorizontalTableModel) grid.getModel();
        for (int i = 0; i < size; i++) {
            SelectionElement selectionElement = (SelectionElement) tableModel.getRowObject(i);

            if (grid.convertRowIndexToView(i) >= 0) {
                selectionElement.setSelection(value);
                selectionElement.setSelectionCompat(selectionElement.isSelection());
            } else {
                selectionElement.setSelection(false);
                selectionElement.setSelectionCompat(selectionElement.isSelection());
            }
            tableModel.fireTableCellUpdated(i, column);
        }
    }

    /**
     * Controls whether markSelectedRows scrolls to each row it flags during refresh.
     */
    public void setAutoscrollOnCheckBoxActions(boolean autoscrollOnCheckBoxActions) {
        this.autoscrollOnCheckBoxActions = autoscrollOnCheckBoxActions;
    }

    /**
     * Turns model change events into update events: events for all columns (a negative column, as
     * in a full data reload) are ignored, and otherwise the entry of data at the event's column
     * index is sent to fireOnUpdate.
     */
    private class TableModelListenerImpl implements TableModelListener {
        GenericWidget widget;

        public TableModelListenerImpl(GenericWidget widget) {
            this.widget = widget;
        }

        @Override
        public void tableChanged(TableModelEvent e) {
            try {
                int column = e.getColumn();
                if(column < 0 || column == -1) {
                    return;
                }
                // The event's column number is used as the index into data, so data must hold at
                // least that many entries.
                DataModel model = (DataModel) ((List) data).get(column);
                // The flag is cleared around fireOnUpdate so that model changes made by update
                // listeners do not fire nested update events.
                if(enableUpdating) {
                    enableUpdating = false;
                    fireOnUpdate(new WidgetEvent(widget, model));
                    enableUpdating = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Needs headerRenderer to be set, which happens only when enableCheckboxSelection(true) found
     * a checkable column; it sets the header box, calls the subclass hook, then repaints the
     * header so the change shows.
     */
    public void setHeaderCheckBoxValue(boolean value) {
        headerRenderer.setSelected(value);
        updateHeaderCheckBoxValue(value);
        grid.getTableHeader().repaint();
    }

    /**
     * Для переопределения в наследниках
     */
    protected void updateHeaderCheckBoxValue(boolean state) {
    }
}
