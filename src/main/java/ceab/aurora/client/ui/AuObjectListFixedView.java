/*
 * Abstract panel that shows a BusinessObjectList as a table, with an optional title view above and
 * an optional tail view or search panel below. Subclasses fill the column descriptor in init().
 * setBusinessObjectList stores the list and calls refresh, which discards all child components and
 * builds a new AuTable from a UnionTableModel over the list. Because the table is replaced on
 * every refresh, the double-click action, selection listeners, header renderer and sort mouse
 * listener are kept in fields and applied again to each new table. Selection methods translate
 * between table rows and the model's union list.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.renderers.HeaderRenderer;
import ceab.aurora.client.ui.renderers.PrintHeaderRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;

public abstract class AuObjectListFixedView extends AuPanelView
        implements ListView, ActionListener, BusinessObjectListView, MouseListener {
    protected View title;
    protected View tail;
    protected SearchPanel search = new SearchPanel();
    protected BusinessObjectList boList;
    private boolean isSearchable = false;
    protected TableModelDescriptor descriptor = new TableModelDescriptor();
    protected AuTable viewTable = null;
    private AuAction dblClickAction = null;
    protected JScrollPane jScrollPane;
    private String name;
    private Font textFont;
    private Color gridColor;
    private boolean sortingAllowed = false;
    private List<ListSelectionListener> listSelectionListeners = new ArrayList<ListSelectionListener>();
    boolean[] sortDirections = null;

    public AuObjectListFixedView() {
        this("NoName");
    }

    public AuObjectListFixedView(boolean printable) {
        this("NoName", printable);
    }

    public AuObjectListFixedView(String name) {
        this(name, false);
    }

    /**
     * init() runs after the superclass constructor but before name is assigned, so the name field
     * is still null while init runs.
     */
    public AuObjectListFixedView(String name, boolean printable) {
        super(name, printable);
        init();
        this.name = name;
    }

    protected void initParams() {
        super.initParams();

        // Printable views use the print foreground colour and the printable font; other views use
        // the background colour and the cell font.
        gridColor = isPrintable() ? AuColor.COLOR_PRINT_FORE : AuColor.COLOR_BACK;
        textFont = isPrintable() ? UIManager.getFont("Table.printableFont") : UIManager.getFont("Table.cellFont");
    }

    public abstract void init();

    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }

    public void setLeadingPane(View pane) {
        title = pane;
    }

    public void setTailPane(View pane) {
        // Setting a tail pane directly turns search off; switchSearchPane installs the search panel
        // as the tail and then sets the flag.
        isSearchable = false;
        tail = pane;
    }

    /**
     * Even with flag false the search panel becomes the tail, but refresh then neither wires it to
     * this view nor hands it the list.
     */
    public void switchSearchPane(boolean flag) {
        setTailPane(search);
        isSearchable = flag;
    }

    public void refresh() {
        removeAll();

        UiUtils.removeAllListeners(getDescriptor());

        if (null != title) {
            add((JComponent) title, BorderLayout.NORTH);
            title.refresh();
        }

        try {
            UnionTableModel tm = createUnionTableModel(boList, descriptor);
            // Selection listeners left on the descriptor's selection model by earlier refreshes
            // are removed; the ones kept in listSelectionListeners are attached to the new table
            // just below.
            removeListeners((DefaultListSelectionModel) descriptor.getSelectionModel());

            viewTable = createTable(tm, descriptor.makeCopy());
            viewTable.setName(name);
            renderTable(viewTable);

            // This is set after renderTable, so it overrides the AUTO_RESIZE_SUBSEQUENT_COLUMNS
            // mode that applyDefaultAdjustment sets.
            viewTable.setAutoResizeMode(AuTable.AUTO_RESIZE_ALL_COLUMNS);

            ListSelectionModel selectionModel = viewTable.getSelectionModel();
            for (Object listSelectionListener : listSelectionListeners) {
                ListSelectionListener lsr = (ListSelectionListener) listSelectionListener;
                selectionModel.addListSelectionListener(lsr);
            }

            if (isPrintable()) {
                viewTable.getTableHeader().setDefaultRenderer(new PrintHeaderRenderer());
            } else {
                viewTable.getTableHeader().setDefaultRenderer(new HeaderRenderer());
            }
            if (null != dblClickAction)
                viewTable.setDoubleClickAction(dblClickAction);
        } catch (Exception ex) {
            // Any failure while building the table reaches the caller as a GuiException; one that
            // is already a GuiException is rethrown unchanged.
            if (ex instanceof GuiException)
                throw (GuiException) ex;
            else
                throw new GuiException(ex);
        }

        add(viewTable, BorderLayout.CENTER);

        if (null != tail) {
            add((JComponent) tail, BorderLayout.SOUTH);
            // Only after switchSearchPane(true) is the tail the search panel, which then reports
            // to actionPerformed and receives boList.
            if (isSearchable) {
                search.addActionListener(this);
                search.setBusinessObject(boList);
            }
        }

        // The sort listener is added to each new table here, so enabling sorting takes effect only
        // at the next refresh, while disabling it takes effect at once because mouseClicked checks
        // the flag again.
        if (getSortingAllowed()) {
            getTable().addMouseListener(this);
        }

        revalidate();
        repaint();
    }

    private void removeListeners(DefaultListSelectionModel selectionModel) {
        // The listeners are copied into an array first, so removing them does not disturb the
        // loop.
        EventListener[] listeners = selectionModel.getListeners(ListSelectionListener.class);
        for (EventListener listener : listeners) {
            selectionModel.removeListSelectionListener((ListSelectionListener) listener);
        }
    }

    protected UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor)
            throws NoSuchAccessorException {
        return new UnionTableModel(bolist, descriptor);
    }

    protected AuTable createTable(UnionTableModel tm, TableModelDescriptor descriptor) {
        return new AuTable(tm, descriptor);
    }

    protected void renderTable(AuTable table) {
        applyDefaultAdjustment(table);
    }

    /**
     * Allows row selection only, and lets the user resize columns but not reorder them.
     */
    public static void applyDefaultAdjustment(JTable table) {
        table.setGridColor(AuColor.COLOR_BACK);
        table.setBackground(Color.white);
        table.setFont(UIManager.getFont("Table.cellFont"));
        table.getTableHeader().setFont(UIManager.getFont("Table.headFont"));
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setAutoscrolls(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.getTableHeader().setResizingAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
    }

    public AuTable getTable() {
        return viewTable;
    }

    public void setTable(AuTable table) {
        viewTable = table;
    }

    /**
     * A null action clears the current one. The action is kept so refresh can reapply it to later
     * tables, and it is applied at once if a table exists.
     */
    public void setDoubleClickAction(AuAction action) {
        if (null == action)
            clearDoubleClickAction();
        else {
            dblClickAction = action;
            if (null != viewTable)
                viewTable.setDoubleClickAction(action);
        }
    }

    public void clearDoubleClickAction() {
        dblClickAction = null;
        if (null != viewTable)
            viewTable.clearDoubleClickAction();
    }

    public AuAction getDoubleClickAction() {
        return dblClickAction;
    }

    public void actionPerformed(ActionEvent event) {
        LoggerContainer.debug("ObjectListView.actionPerformed()");
    }

    public boolean isSelected(OID id) {
        return isSelected(id.toInt());
    }

    /**
     * Selected row numbers are used directly as indexes into the model's union list, and ids are
     * compared as ints.
     */
    public boolean isSelected(int id) {
        int[] selectedRows = viewTable.getSelectedRows();
        for (int selectedRow : selectedRows) {
            if (getDisplayingBOList().getBO(selectedRow).getOid().toInt() == id) {
                return true;
            }
        }
        return false;
    }

    public void setSelectedObject(OID oid) {
        UnionTableModel tm = (UnionTableModel) (getTable().getModel());
        BusinessObjectList boList = tm.getUnion();
        int index = boList.indexOfBO(oid);

        int selectedRowCount = viewTable.getSelectedRowCount();

        // An unknown OID clears any selection. A known one becomes the only selected row, and the
        // call is skipped when that row is already the sole selection.
        if (index == -1) {
            if (selectedRowCount != 0)
                viewTable.clearSelection();
        } else {
            if (viewTable.getSelectedRowCount() != 1 || viewTable.getSelectedRow() != index) {
                viewTable.getSelectionModel().setSelectionInterval(index, index);
            }
        }
    }

    /**
     * Clears the selection, then adds each object's row one at a time, found by OID in the union
     * list, which builds a multi-row selection.
     */
    public void setSelectedObjects(BusinessObjectList list) {
        if (viewTable.getSelectedRowCount() != 0)
            viewTable.clearSelection();
        UnionTableModel tm = (UnionTableModel) (getTable().getModel());
        BusinessObjectList boList = tm.getUnion();
        for (int i = 0; i < list.size(); i++) {
            int index = boList.indexOfBO(list.getBO(i).getOid());
            viewTable.getSelectionModel().addSelectionInterval(index, index);
        }
    }

    public void setSelectedObject(int id) {
        setSelectedObject(new OID(Integer.valueOf(id)));
    }

    /**
     * Returns null both when no table exists and when zero or several rows are selected.
     */
    public BusinessObject getSelectedObject() {
        if (viewTable != null) {
            if (viewTable.getSelectedRowCount() == 1)
                return getDisplayingBOList().getBO(viewTable.getSelectedRow());
            else
                return null;
        }
        return null;
    }

    /**
     * With no table yet, the result is an empty array; otherwise it holds one object per selected
     * row, in the order the table reports them.
     */
    public BusinessObject[] getSelectedObjects() {
        int[] array;
        if (null == viewTable)
            array = new int[0];
        else
            array = viewTable.getSelectedRows();
        BusinessObject[] list = new BusinessObject[array.length];
        for (int j = 0; j < array.length; j++)
            list[j] = getDisplayingBOList().getBO(array[j]);
        return list;
    }

    public void setBusinessObject(BusinessObject bo) {
        setBusinessObjectList((BusinessObjectList) bo);
    }

    public BusinessObject getBusinessObject() {
        return boList;
    }

    public void setBusinessObjectList(BusinessObjectList bolist) {
        // sortDirections is sized from the descriptor's column count only on the first call, and
        // later calls keep that array.
        if (sortDirections == null)
            sortDirections = new boolean[getDescriptor().getColumnCount()];
        boList = bolist;
        refresh();
    }

    public BusinessObjectList getBusinessObjectList() {
        return boList;
    }

    public void addBusinessObject(BusinessObject bo) {
        this.getBusinessObjectList().addBO(bo);
    }

    /**
     * Rows index into this union list from the current table model, not into boList.
     */
    public BusinessObjectList getDisplayingBOList() {
        UnionTableModel tm = (UnionTableModel) (getTable().getModel());
        return tm.getUnion();
    }

    public void updateBusinessObjectList() {
    }

    public void updateBO() throws Exception {
    }

    public boolean checkControls() throws Exception {
        return true;
    }

    /**
     * Listeners are kept in this list and attached to each table at refresh, so one added now
     * takes effect from the next refresh.
     */
    public void addListSelectionListener(ListSelectionListener lsr) {
        listSelectionListeners.add(lsr);
    }

    public void setSortingAllowed(boolean flag) {
        sortingAllowed = flag;
    }

    public boolean getSortingAllowed() {
        return sortingAllowed;
    }

    /**
     * A double click on the table sorts through AuObjectListViewFixedSorter, and any exception
     * from sorting is discarded.
     */
    public void mouseClicked(MouseEvent e) {
        if ((e.getSource() == getTable())
                && (e.getClickCount() == 2)
                && (getSortingAllowed())) {
            try {
                AuObjectListViewFixedSorter.sort(this);
            } catch (Exception e1) {
            }
        }
    }

    public void mousePressed(MouseEvent mouseEvent) {
    }

    public void mouseReleased(MouseEvent mouseEvent) {
    }

    public void mouseEntered(MouseEvent mouseEvent) {
    }

    public void mouseExited(MouseEvent mouseEvent) {
    }
}
