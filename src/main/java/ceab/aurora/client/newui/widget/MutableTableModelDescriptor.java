package ceab.aurora.client.newui.widget;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.table.TableElementInputLengthVerifier;
import core.aurora.client.newui.widget.impl.GenericTableCellRenderer;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * A helper class built on top of the TableModelDescriptor that allows for toggling the visibility
 * of individual known columns.
 * All columns known to this table model descriptor are memorized and fetched via getColumns(boolean)
 * or via the more generic getColumn(int, boolean) query.
 * The columns that are present in the table model at a certain time, as they are returned
 * by the base class' getColumn(int columnIndex) or getColumnCount() calls are internally memorized
 * as visible.
 * This is achieved by maintaining a fixed set of all columns that are known to this descriptor
 * while also maintaining the currently visible subset of columns by using the inherited methods.
 */
public class MutableTableModelDescriptor extends TableModelDescriptor {

    /**
     * The complete set of columns ever defined for this descriptor
     */
    protected Vector allTableColumns = new Vector();
    /**
     * Maps two kinds of keys: ":"+header to the column's position in the complete set at add time
     * (Integer), and the bare header to the column itself.
     */
    protected Map columnNames = new HashMap();
    /**
     * Pending visibility requests by column name; changeVisibility applies them and then empties
     * the map.
     */
    protected HashMap<String, Boolean> columnsVisibilityMap = new HashMap();
    private final String MODEL_INDEX_KEY_PREFIX = ":";

    public MutableTableModelDescriptor() {}

    public MutableTableModelDescriptor(String descriptorName) {
        super(descriptorName);
    }

    /**
     * This is the place where most of the magic occurs.
     * The columns can be added to or removed from the visible columns set as desired.
     * Note that the aTableColumn must have previously been added
     * @param aTableColumn the column instance
     * @param newVisible the new state
     */
    public void setColumnVisible(TableColumn aTableColumn, boolean newVisible) {
        if (!newVisible) {
            super.removeColumn(aTableColumn);
        } else {
            // The visible list is a subsequence of the complete list in the same order, so walking
            // both in step finds the visible slot that matches the column's place in the complete
            // set.
            int noVisibleColumns = tableColumns.size();
            int noInvisibleColumns = allTableColumns.size();
            int visibleIndex = 0;
            // we need to insert the column at the same position it is in the complete set
            // so iterate the invisible columns in the order they were added
            for (int invisibleIndex=0; invisibleIndex<noInvisibleColumns; invisibleIndex++) {
                // at any time the current column to process is
                TableColumn visibleColumn = (visibleIndex < noVisibleColumns) ? tableColumns.get(visibleIndex) : null;
                TableColumn testColumn = (TableColumn) allTableColumns.get(invisibleIndex);
                // Reference comparison: the column must be the same instance that was passed to
                // addColumn.
                if (testColumn == aTableColumn) {
                    // check if we must add it
                    if (visibleColumn != aTableColumn) {
                        super.addColumn(aTableColumn);
                        // this is placed at the end in the base object, so we need to move it to the desired place
                        super.moveColumn(tableColumns.size() - 1, visibleIndex);
                    }
                    // resync model indices
                    for (int i = 0; i < getColumnCount(); i++) {
                        getColumn(i).setModelIndex(i);
                    }
                    return;
                }
                // visibleIndex advances only past complete-set columns that are also visible,
                // giving the insertion slot for a hidden column.
                if (testColumn == visibleColumn) {
                    visibleIndex++;
                }
            }
        }
    }

    /**
     * Puts all columns on visibility state by iterating all possible columns
     * and adding each missing one at its position in the complete set
     */
    public void setAllColumnsVisible() {
        int noColumns = allTableColumns.size();
        for (int columnIndex = 0; columnIndex < noColumns; columnIndex++) {
            TableColumn visibleColumn = (columnIndex < tableColumns.size()) ? tableColumns.get(columnIndex) : null;
            TableColumn invisibleColumn = (TableColumn) allTableColumns.get(columnIndex);
            // Because the visible list keeps the complete-set order, a mismatch at this position
            // means the complete-set column is hidden and is inserted here. Model indices are not
            // resynced in this method.
            if (visibleColumn != invisibleColumn) {
                super.addColumn(invisibleColumn);
                // this is placed at the end in the base object, so we need to move it to the desired place
                super.moveColumn(tableColumns.size() - 1, columnIndex);
            }
        }
    }

    /**
     * Searches all known columns linearly for the given model index
     * @param modelColumnIndex
     * @return the matching column or null
     */
    public TableColumn getColumnByModelIndex(int modelColumnIndex) {
        for (int columnIndex = 0; columnIndex < allTableColumns.size(); columnIndex++) {
            TableColumn column = (TableColumn) allTableColumns.elementAt(columnIndex);
            int curIndex = column.getModelIndex();
            if (curIndex == modelColumnIndex) {
                return column;
            }
        }
        return null;
    }

    /**
     * Finds if a column is visible or not
     * @param aColumn
     * @return true if the column is in the visible set
     */
    public boolean isColumnVisible(TableColumn aColumn) {
        return tableColumns.indexOf(aColumn) >= 0;
    }

    /**
     * Appends the column to the complete set and stores its position there as the original model
     * index. A second column with the same header overwrites both entries.
     */
    private void registerColumn(AuTableColumn aColumn) {
        allTableColumns.addElement(aColumn);
        columnNames.put(MODEL_INDEX_KEY_PREFIX+aColumn.getHeaderValue(), allTableColumns.size() -1);
        columnNames.put(aColumn.getHeaderValue(), aColumn);
    }

    @Override
    public void addColumn(AuTableColumn aColumn) {
        registerColumn(aColumn);

        GenericTableCellRenderer genericTableCellRenderer = new GenericTableCellRenderer();

        // Passes a null editor with editing off; the four-argument overload sets the model index
        // and adds the column to the visible set.
        addColumn(aColumn, false, genericTableCellRenderer, null);
    }

    @Override
    public void addColumn(AuTableColumn aColumn, TableCellRenderer tableCellRenderer) {
        registerColumn(aColumn);

        addColumn(aColumn, false, tableCellRenderer, null);
    }

    @Override
    public void addColumn(AuTableColumn aColumn, boolean aEdit, TableCellRenderer aCellRenderer, TableCellEditor aCellEditor) {
        // Checkable follows the edit flag.
        aColumn.setEditable(aEdit);
        aColumn.setCheckable((aEdit));

        // Appends the column to allTableColumns unless already there, so the model index becomes
        // its position in the complete set.
        if (!allTableColumns.contains(aColumn)) {
            registerColumn(aColumn);
        }
        aColumn.setModelIndex(allTableColumns.size() -1);

        if (null != aCellRenderer) {
            aColumn.setCellRenderer(aCellRenderer);
        }
        if (null != aCellEditor) {
            aColumn.setCellEditor(aCellEditor);
            // The length verifier is attached only when a positive max length is set and the
            // editor is a GenericValueEditor.
            if (aColumn.getMaxLength() > 0 && aCellEditor instanceof GenericValueEditor) {
                ((GenericValueEditor)aCellEditor).setVerifier(new TableElementInputLengthVerifier(aColumn));
            }
        }

        TableColumn tableColumn = (TableColumn)aColumn;

        // Goes to the base addColumn(TableColumn), which appends the column to the visible list.
        addColumn(tableColumn);
    }

    /**
     * @see MutableTableModelDescriptor#addColumn(AuTableColumn, TableCellRenderer)
     */
    @Override
    public void addColumn(String headerValue, String dataIndex) {
        // Only the AuTableColumn overloads are supported; the string-based variants always throw.
        throw new NotImplementedException();
    }

    /**
     * @see MutableTableModelDescriptor#addColumn(AuTableColumn, TableCellRenderer)
     */
    @Override
    public void addColumn(String headerName, String column, TableCellRenderer cellRenderer) {
        throw new NotImplementedException();
    }

    /**
     * @see MutableTableModelDescriptor#addColumn(AuTableColumn, boolean, TableCellRenderer, TableCellEditor)
     */
    @Override
    public void addColumn(String headerName, String column, boolean visible, int width) {
        throw new NotImplementedException();
    }

    /**
     * @see MutableTableModelDescriptor#addColumn(AuTableColumn, boolean, TableCellRenderer, TableCellEditor)
     */
    @Override
    public void addColumn(String headerName, String column, boolean visible, int width,
                          TableCellRenderer aCellRenderer,
                          TableCellEditor aCellEditor) {
        throw new NotImplementedException();
    }

    /**
     * @see MutableTableModelDescriptor#addColumn(AuTableColumn)
     */
    @Override
    public void addColumn(AuTableColumn aColumn, boolean isHidden) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String headerName) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String headerName, TableCellRenderer cellRenderer) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String headerName, String column) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String headerName, String column, int span) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String headerName, String column, int span, TableCellRenderer cellRenderer) {
        throw new NotImplementedException();
    }

    /**
     * @see javax.swing.table.DefaultTableColumnModel#removeColumn(TableColumn tc)
     */
    @Override
    public void removeColumn(TableColumn tc) {
        // Removes the column from both sets, so it can no longer be shown again through
        // setColumnVisible.
        int allColumnsIndex = allTableColumns.indexOf(tc);
        if (allColumnsIndex != -1) {
            allTableColumns.removeElementAt(allColumnsIndex);
        }
        super.removeColumn(tc);
    }

    /**
     * @see javax.swing.table.DefaultTableColumnModel#moveColumn(int columnIndex, int newIndex)
     */
    @Override
    public void moveColumn(int columnIndex, int newIndex) {
        // The indices are visible positions.
        if ((columnIndex < 0) || (columnIndex >= getColumnCount()) ||
                (newIndex < 0) || (newIndex >= getColumnCount())) {
            throw new IllegalArgumentException("moveColumn() - Index out of range");
        }

        TableColumn fromColumn = tableColumns.get(columnIndex);
        TableColumn toColumn = tableColumns.get(newIndex);

        // now compute the addresses or indices
        int allColumnsOldIndex = allTableColumns.indexOf(fromColumn);
        int allColumnsNewIndex = allTableColumns.indexOf(toColumn);

        // Mirrors the move in the complete set by moving the column to the complete-set slot of
        // the column it is displacing, which keeps the visible list a subsequence in the same
        // order.
        if (columnIndex != newIndex) {
            allTableColumns.removeElementAt(allColumnsOldIndex);
            allTableColumns.insertElementAt(fromColumn, allColumnsNewIndex);
        }

        super.moveColumn(columnIndex, newIndex);
    }

    /**
     * @return the column count in the all/visible set
     * @param onlyVisible if true, only visible (i.e. model columns) rows will be considered
     */
    public int getColumnCount(boolean onlyVisible) {
        Vector columns = (onlyVisible)? tableColumns:allTableColumns;
        return columns.size();
    }

    /**
     * @return an enumeration of table column items in the all/visible set
     * @param onlyVisible if true, only visible (i.e. model columns) rows will be considered
     */
    public Enumeration getColumns(boolean onlyVisible) {
        Vector columns = (onlyVisible)? tableColumns:allTableColumns;
        return columns.elements();
    }

    /**
     * @param identifier the column identifier
     * @param onlyVisible if true, only visible (i.e. model columns) rows will be considered
     * @return represents the index in the all/visible set
     */
    public int getColumnIndex(Object identifier, boolean onlyVisible) {
        // Throws for a null identifier or an unknown identifier; it never returns -1.
        if (identifier == null) {
            throw new IllegalArgumentException("Identifier is null");
        }
        Vector columns = (onlyVisible)? tableColumns:allTableColumns;
        int noColumns = columns.size();
        for(int columnIndex=0; columnIndex< noColumns; columnIndex++) {
            TableColumn column = (TableColumn)columns.get(columnIndex);
            if (identifier.equals(column.getIdentifier())) {
                return columnIndex;
            }
        }
        throw new IllegalArgumentException("Identifier not found");
    }

    /**
     * Returns the column in the all/visible set
     * @param columnIndex the column index
     * @param onlyVisible if true, only visible (i.e. model columns) rows will be considered
     */
    public TableColumn getColumn(int columnIndex, boolean onlyVisible) {
        return (onlyVisible)?tableColumns.elementAt(columnIndex): (TableColumn) allTableColumns.elementAt(columnIndex);
    }

    /**
     * A useful debugging method to dump the state of visible and
     * invisible columns to the log
     */
    public void dump() {
        LoggerContainer.warning("ALL TABLE COLUMNS INDICES");
        for (int columnIndex = 0; columnIndex < allTableColumns.size(); columnIndex++) {
            TableColumn column = (TableColumn) allTableColumns.elementAt(columnIndex);
            int curIndex = column.getModelIndex();
            LoggerContainer.warning("COL=" + columnIndex + " , index=" + curIndex + " , addr=" + column);
        }
        LoggerContainer.warning("VISIBLE TABLE COLUMNS INDICES");
        for (int columnIndex = 0; columnIndex < getColumnCount(); columnIndex++) {
            TableColumn column = getColumn(columnIndex);
            int curIndex = column.getModelIndex();
            LoggerContainer.warning("COL=" + columnIndex + " , index=" + curIndex + " , addr=" + column);
        }
    }

    public int getOriginalModelIndex(String columnName) {
        // Throws NullPointerException on unboxing if the name was never added.
        return (Integer) columnNames.get(MODEL_INDEX_KEY_PREFIX+columnName);
    }

    public TableColumn getColumnByName(String columnName) {
        return (TableColumn) columnNames.get(columnName);
    }

    public void hideColumn(String columnName) {
        columnsVisibilityMap.put(columnName, false);
    }

    public void showColumn(String columnName) {
        columnsVisibilityMap.put(columnName, true);
    }

    public void changeVisibility() {
        // Must run on the EDT because it changes the column model that the table listens to.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("This method must be run on EDT thread!");
        }

        Iterator it = columnsVisibilityMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            String columnName = String.valueOf(pair.getKey());
            Boolean visibility = (Boolean) pair.getValue();

            // A name that was never added yields null here; isColumnVisible(null) is false, so a
            // show request would be passed a null column.
            TableColumn column = getColumnByName(columnName);
            boolean visible = isColumnVisible(column);
            if (visible != visibility) {
                setColumnVisible(column, (!visible));
            }

            // Each request is applied once and then removed, so a later call only handles newer
            // hide/show requests.
            it.remove();
        }
    }
}
