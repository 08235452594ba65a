/*
 * Column model that keeps every registered column in allTableColumns, in display order, while the
 * inherited tableColumns holds only the visible ones. Hiding removes a column from tableColumns
 * alone, and showing puts it back at the place its order in allTableColumns calls for, so the
 * visible columns keep the relative order of the full list. moveColumn and removeColumn update
 * both lists, and columnNames maps header values both to columns and to their registration
 * positions. Visibility changes can be queued by name with hideColumn and showColumn and are
 * applied together by changeVisibility on the event dispatch thread.
 */
package compass.aurora.client.newui.widget;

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

public class MutableTableModelDescriptor extends TableModelDescriptor {
    // all table columns, hidden and visble ones
    protected Vector allTableColumns = new Vector();
    // map of original names assigned to internal column indexes
    protected Map columnNames = new HashMap();

    /**
     * Pending visibility changes by header name, true to show and false to hide; changeVisibility
     * applies the entries and empties the map.
     */
    protected HashMap<String, Boolean> columnsVisibilityMap = new HashMap<>();

    /**
     * Marks the position keys in columnNames, keeping them apart from the plain header keys that
     * map to column objects.
     */
    private final String MODEL_INDEX_KEY_PREFIX = ":";

    /**
     * TableModelDescriptor() - no args constructor
     */
    public MutableTableModelDescriptor() {
        super();

    }

    /**
     * TableModelDescriptor(String) - named descriptor constructor
     */
    public MutableTableModelDescriptor(String descriptorName) {
        super(descriptorName);
    }


    // --------------------------------------------------------------------------
    // VISIBLE COLUMNS VS INVISIBLE COLUMNS MANAGEMENT METHODS
    // --------------------------------------------------------------------------

    // sets a column invisible and visible, when set visible it puts the column
    // back in the proper position
    public void setColumnVisible(TableColumn column, boolean visible) {
        if (visible == false) {
            // Calls the inherited removeColumn, not this class's override, so the column stays in
            // allTableColumns and can be shown again later.
            super.removeColumn(column);
        }
        else {
            // A column not in allTableColumns is never matched, so the loop ends without any
            // change.
            int noVisibleColumns = tableColumns.size();
            int noInvisibleColumns = allTableColumns.size();
            // Counts the visible columns that come before the target in the full order, which is
            // the position the target must take. With all columns A,B,C,D and visible A,D, showing
            // C: A matches so the count becomes 1, B does not match D, C is found at 1, then it is
            // appended and moved from 2 to 1, giving A,C,D.
            int visibleIndex = 0;

            // loop through the invisible column array checking if any of the
            // visible columns is there, continue until we find the column we
            // need to show
            for (int invisibleIndex = 0; invisibleIndex < noInvisibleColumns; invisibleIndex++)
            {
                // Past the last visible column there is nothing to compare, and null matches no
                // registered column.
                TableColumn visibleColumn = (visibleIndex < noVisibleColumns ? tableColumns.get(visibleIndex) : null);
                TableColumn testColumn = (TableColumn) allTableColumns.get(invisibleIndex);

                // if we have found the column we need to show then stop here
                if (testColumn == column) {
                    // if it's not already visible at this position then show it
                    if (visibleColumn != column) {
                        super.addColumn(column);
                        // Inherited moveColumn, so allTableColumns is not reordered as this
                        // class's override would do.
                        super.moveColumn(tableColumns.size() - 1, visibleIndex);
                    }

                    // reset the model index to their right values
                    for (int i = 0; i < getColumnCount(); i++)
                        getColumn(i).setModelIndex(i);

                    return;
                }

                // Advances only when the next visible column is also next in the full order, which
                // holds while both lists share their relative order.
                if (testColumn == visibleColumn)
                    visibleIndex++;
            }
        }
    }

    /**
     * setAllColumnsVisible() - sets all columns visible at once fast (bulk way)
     */
    public void setAllColumnsVisible() {
        // Restores each full-list position in turn: where the visible column differs, the missing
        // column is appended and moved to that index, so after position k the first k+1 visible
        // columns equal the full list. Model indices are not reset here.
        int noColumns = allTableColumns.size();

        for (int columnIndex = 0; columnIndex < noColumns; columnIndex++)
        {
            TableColumn visibleColumn = (columnIndex < tableColumns.size() ? tableColumns.get(columnIndex) : null);
            TableColumn invisibleColumn = (TableColumn) allTableColumns.get(columnIndex);

            if (visibleColumn != invisibleColumn) {
                super.addColumn(invisibleColumn);
                super.moveColumn(tableColumns.size() - 1, columnIndex);
            }
        }
    }

    /**
     * getColumnByModelIndex() - retrieves a column by its model index
     */
    public TableColumn getColumnByModelIndex(int modelColumnIndex) {
        // Linear scan over all columns, hidden ones included; returns the first with that model
        // index, or null.
        for (int columnIndex = 0; columnIndex < allTableColumns.size(); columnIndex++)
        {
            TableColumn column = (TableColumn) allTableColumns.elementAt(columnIndex);
            int curIndex = column.getModelIndex();

            if (curIndex == modelColumnIndex) {
                return column;
            }
        }

        return null;
    }

    public boolean isColumnVisible(TableColumn aColumn) {
        // Visible means present in tableColumns; a column that is hidden or was never added gives
        // false.
        return tableColumns.indexOf(aColumn) >= 0;
    }

    // --------------------------------------------------------------------------------
    // TABLE MODEL DESCRIPTOR METHODS
    // --------------------------------------------------------------------------------

    /**
     * Appends the column to allTableColumns.
     */
    private void registerColumn(AuTableColumn column) {
        // The position key keeps the index at registration and is not updated by later moves or
        // removals; a header used twice overwrites both entries.
        allTableColumns.addElement(column);

        // map columns by their ORIGINAL table model position and also columns
        // by their names
        columnNames.put(MODEL_INDEX_KEY_PREFIX + column.getHeaderValue(), allTableColumns.size() - 1);
        columnNames.put(column.getHeaderValue(), column);
    }

    /**
     * addColumn()
     */
    public void addColumn(AuTableColumn column) {
        // Registered here first, so the four-argument overload finds it already listed and does
        // not append it twice.
        registerColumn(column);

        GenericTableCellRenderer genericTableCellRenderer = new GenericTableCellRenderer();
        addColumn(column, false, genericTableCellRenderer, null);
    }

    public void addColumn(AuTableColumn column, TableCellRenderer renderer) {
        registerColumn(column);

        addColumn(column, false, renderer, null);
    }

    /**
     * addColumn()
     */
    public void addColumn(AuTableColumn column, boolean isEditable, TableCellRenderer renderer, TableCellEditor editor) {
        // Checkable always follows the editable flag.
        column.setEditable(isEditable);
        column.setCheckable(isEditable);
        // Model index is the column's position in allTableColumns, so a column not yet added
        // there is appended first.
        if (!allTableColumns.contains(column)) {
            registerColumn(column);
        }
        // After registration the column is the last element of allTableColumns, so this is its
        // position there.
        column.setModelIndex(allTableColumns.size() - 1);

        if (renderer != null) {
            column.setCellRenderer(renderer);
        }

        if (editor != null) {
            column.setCellEditor(editor);

            // The length verifier is set only when maxLength is positive and the editor is a
            // GenericValueEditor; other editors are installed without it.
            if (column.getMaxLength() > 0 && editor instanceof GenericValueEditor) {
                ((GenericValueEditor) editor).setVerifier(new TableElementInputLengthVerifier(column));
            }
        }


        // this must be done in order to bypass MutableDescriptor addColumn method
        // and put the column into the model
        addColumn((TableColumn) column);
    }

    /**
     * NOT IMPLEMENTED
     */
    public void addColumn(String name, String attributeName, boolean editable, int width, TableCellRenderer renderer, TableCellEditor editor) {
        throw new NotImplementedException();
    }

    /**
     * NOT IMPLEMENTED
     */
    public void addColumn(String name, String attributeName, TableCellRenderer renderer) {
        throw new NotImplementedException();
    }

    public void addColumn(String name, String attributeName) {
        throw new NotImplementedException();
    }

    public void addColumn(String name, String attributeName, boolean editable, int width) {
        throw new NotImplementedException();
    }

    public void addColumn(AuTableColumn column, boolean isEditable) {
        throw new NotImplementedException();
    }

    public void addDummyColumn(String text) {
        throw new NotImplementedException();
    }

    public void addDummyColumn(String text, TableCellRenderer renderer) {
        throw new NotImplementedException();
    }

    public void addDummyColumn(String name, String text, int width) {
        throw new NotImplementedException();
    }

    public void addDummyColumn(String text, String toolTip) {
        throw new NotImplementedException();
    }

    public void addDummyColumn(String text, String toolTip, int width, TableCellRenderer renderer) {
        throw new NotImplementedException();
    }

    public void removeColumn(TableColumn column) {
        // Removes from both lists, so unlike hiding the column cannot be shown again; a column
        // missing from allTableColumns is still removed from the visible list.
        int allColumnsIndex = allTableColumns.indexOf(column);

        if (allColumnsIndex != -1) {
            allTableColumns.removeElementAt(allColumnsIndex);
        }

        super.removeColumn(column);
    }

    public void moveColumn(int oldIndex, int newIndex) {
        // Both indices are visible positions; either one outside 0 to getColumnCount()-1 throws
        // IllegalArgumentException.
        if ((oldIndex >= 0) && (oldIndex < getColumnCount()) && (newIndex >= 0) && (newIndex < getColumnCount())) {
            TableColumn fromColumn = tableColumns.get(oldIndex);
            TableColumn toColumn = tableColumns.get(newIndex);
            // Mirrors the move in the full list: with all A,B,C and visible A,C, moving 0 to 1
            // finds A at 0 and C at 2; removing A gives B,C and inserting at 2 gives B,C,A,
            // matching visible C,A.
            int allColumnsOldIndex = allTableColumns.indexOf(fromColumn);
            int allColumnsNewIndex = allTableColumns.indexOf(toColumn);

            // Equal indices leave allTableColumns untouched, though the inherited move is still
            // called.
            if (oldIndex != newIndex) {
                allTableColumns.removeElementAt(allColumnsOldIndex);
                allTableColumns.insertElementAt(fromColumn, allColumnsNewIndex);
            }

            super.moveColumn(oldIndex, newIndex);
        }
        else {
            throw new IllegalArgumentException("moveColumn() - Index out of range");
        }
    }

    /**
     * getColumnCount()
     */
    public int getColumnCount(boolean onlyVisible) {
        // True counts visible columns and false all registered ones; getColumns and getColumnIndex
        // pick the list the same way.
        Vector columns = (onlyVisible ? tableColumns : allTableColumns);
        return columns.size();
    }

    public Enumeration getColumns(boolean onlyVisible) {
        Vector columns = (onlyVisible ? tableColumns : allTableColumns);
        return columns.elements();
    }

    /**
     * getColumnIndex()
     */
    public int getColumnIndex(Object identifier, boolean onlyVisible) {
        // The index returned is relative to the chosen list; a null identifier or no match throws
        // IllegalArgumentException rather than returning -1.
        if (identifier == null) {
            throw new IllegalArgumentException("Identifier is null");
        }

        Vector columns = (onlyVisible ? tableColumns : allTableColumns);
        int noColumns = columns.size();

        for (int columnIndex = 0; columnIndex < noColumns; columnIndex++)
        {
            TableColumn column = (TableColumn) columns.get(columnIndex);

            if (identifier.equals(column.getIdentifier())) {
                return columnIndex;
            }
        }

        throw new IllegalArgumentException("Identifier not found");
    }

    /**
     * getColumn(int) - retrieves either visible or invisible column by index
     */
    public TableColumn getColumn(int columnIndex, boolean onlyVisible) {
        // An index outside the chosen list throws from Vector.elementAt.
        return (onlyVisible ? tableColumns.elementAt(columnIndex) : (TableColumn) allTableColumns.elementAt(columnIndex));
    }

    /**
     * dump()
     */
    public void dump() {
        // Logs at warning level each column's position, model index and string form, first for the
        // full list and then for the visible one.
        LoggerContainer.warning("ALL TABLE COLUMNS INDICES");

        for (int columnIndex = 0; columnIndex < allTableColumns.size(); columnIndex++)
        {
            TableColumn column = (TableColumn) allTableColumns.elementAt(columnIndex);
            int curIndex = column.getModelIndex();

            LoggerContainer.warning("COL=" + columnIndex + " , index=" + curIndex + " , addr=" + column);
        }

        LoggerContainer.warning("VISIBLE TABLE COLUMNS INDICES");

        for (int columnIndex = 0; columnIndex < this.getColumnCount(); columnIndex++)
        {
            TableColumn column = this.getColumn(columnIndex);
            int curIndex = column.getModelIndex();

            LoggerContainer.warning("COL=" + columnIndex + " , index=" + curIndex + " , addr=" + column);
        }
    }

    // method that returns the index the specified column had originally
    public int getOriginalModelIndex(String columnName) {
        // Returns the position stored by registerColumn; for a name never registered the map gives
        // null and unboxing it throws NullPointerException.
        return (Integer) columnNames.get(MODEL_INDEX_KEY_PREFIX + columnName);
    }

    public TableColumn getColumnByName(String columnName) {
        // Gives null for a name that was never registered.
        return (TableColumn) columnNames.get(columnName);
    }

    public void hideColumn(String columnName) {
        // Only queues the change; a later call for the same name replaces it, and nothing moves
        // until changeVisibility runs.
        columnsVisibilityMap.put(columnName, false);
    }

    public void showColumn(String columnName) {
        columnsVisibilityMap.put(columnName, true);
    }

    public void changeVisibility() {

        if (!SwingUtilities.isEventDispatchThread()) {
            // Called off the event dispatch thread, it throws before touching the column model.
            throw new IllegalStateException("This method must be run on EDT thread!");
        }

        // Entries are applied in HashMap order, not in the order they were queued.
        Iterator it = columnsVisibilityMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            String columnName = String.valueOf(pair.getKey());
            Boolean visibility = (Boolean) pair.getValue();
            TableColumn column = getColumnByName(columnName);

            // An unknown name gives a null column, which counts as hidden; showing it then has no
            // effect and its entry is still dropped.
            boolean visible = isColumnVisible(column);

            if (visible != visibility) {
                // The two states differ here, so toggling the current state sets exactly the
                // requested one.
                setColumnVisible(getColumnByName(columnName), !(isColumnVisible(column)));
            }

            // Each entry is removed through the iterator, so the map ends empty.
            it.remove();
        }
    }
}
