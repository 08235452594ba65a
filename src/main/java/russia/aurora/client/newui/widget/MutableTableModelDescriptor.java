/*
 * A table model descriptor that keeps a full ordered list of every added column beside the
 * inherited visible list, tableColumns, so that a hidden column can be shown again in its old
 * place. allTableColumns holds all columns in display order, and the visible list follows the same
 * relative order. columnNames maps each header value to its column, and ':' plus the header value
 * to the column's position at registration. hideColumn and showColumn only record requests, and
 * changeVisibility applies them on the event dispatch thread through setColumnVisible.
 */
package russia.aurora.client.newui.widget;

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
    /**
     * Holds every registered column, hidden or visible, in display order. moveColumn and
     * removeColumn keep it in step with the visible list.
     */
    protected Vector allTableColumns = new Vector();
    /**
     * Each header value maps to its column, and MODEL_INDEX_KEY_PREFIX plus the header value maps
     * to an Integer position. Two columns with the same header value overwrite each other's
     * entries.
     */
    protected Map columnNames = new HashMap();
    /**
     * Holds pending visibility requests keyed by header value. changeVisibility consumes the
     * entries and empties the map.
     */
    protected HashMap<String, Boolean> columnsVisibilityMap = new HashMap<String, Boolean>();

    private final String MODEL_INDEX_KEY_PREFIX = ":";
    public MutableTableModelDescriptor() {
    }

    public MutableTableModelDescriptor(String descriptorName) {
        super(descriptorName);
    }

    /**
     * Hiding only removes the column from the visible list, so it stays in allTableColumns.
     * Showing walks allTableColumns and advances visibleIndex past each column that is also
     * visible, so that visibleIndex is the target's slot when the target is reached. Example: with
     * all = [A,B,C,D] and visible = [A,D], showing C passes A (visibleIndex becomes 1) and skips
     * B. It reaches C while the visible column at slot 1 is D, so C is appended and moved to slot
     * 1, giving [A,C,D].
     */
    public void setColumnVisible(TableColumn column, boolean visible) {
        if (!visible)
            super.removeColumn(column);
        else {
            int noVisibleColumns = tableColumns.size();
            int noInvisibleColumns = allTableColumns.size();

            // If the column is not in allTableColumns, the loop ends and nothing is added.
            for (int invisibleIndex = 0, visibleIndex = 0;
                 invisibleIndex < noInvisibleColumns;
                 invisibleIndex++) {
                TableColumn visibleColumn =
                        visibleIndex < noVisibleColumns ?
                                tableColumns.get(visibleIndex) :
                                null;
                TableColumn testColumn =
                        (TableColumn) allTableColumns.get(invisibleIndex);
                if (testColumn == column) {
                    if (visibleColumn != column) {
                        super.addColumn(column);
                        super.moveColumn(tableColumns.size() - 1,
                                visibleIndex);
                    }
                    // After a show, the visible columns are renumbered so that each one's model
                    // index equals its view position, from 0 to count-1.
                    for (int i = 0; i < this.getColumnCount(); i++) {
                        this.getColumn(i).setModelIndex(i);
                    }

                    return;
                } else if (testColumn == visibleColumn)
                    visibleIndex++;
            }
        }
    }

    /**
     * Shows every hidden column. At each position of allTableColumns, a column that does not match
     * the visible slot is appended and moved into that slot, so the visible list ends up equal to
     * allTableColumns. This relies on the visible columns already keeping the same relative order.
     * Unlike setColumnVisible, it leaves model indices unchanged.
     */
    public void setAllColumnsVisible() {
        int noColumns = allTableColumns.size();
        for (int columnIndex = 0; columnIndex < noColumns; columnIndex++) {
            TableColumn visibleColumn =
                    columnIndex < tableColumns.size() ?
                            tableColumns.get(columnIndex) : null;
            TableColumn invisibleColumn =
                    (TableColumn) allTableColumns.get(columnIndex);
            if (visibleColumn != invisibleColumn) {
                super.addColumn(invisibleColumn);
                super.moveColumn(tableColumns.size() - 1, columnIndex);
            }
        }
    }

    /**
     * Searches hidden columns as well as visible ones, and returns null when no column has the
     * given model index.
     */
    public TableColumn getColumnByModelIndex(int modelColumnIndex) {
        for (int columnIndex = 0;
             columnIndex < allTableColumns.size();
             columnIndex++) {
            TableColumn column = (TableColumn) allTableColumns.elementAt(columnIndex);
            int curIndex = column.getModelIndex();
            if (curIndex == modelColumnIndex)
                return column;
        }
        return null;
    }

    public boolean isColumnVisible(TableColumn aColumn) {
        return tableColumns.indexOf(aColumn) >= 0;
    }

    /**
     * Appends the column to allTableColumns and registers it under its header value and under the
     * prefixed header value (mapped to its position).
     */
    private void registerColumn(AuTableColumn column) {
        //In case of group table descriptor in order to set model index the only allTableColumns
        //needs to be used
        allTableColumns.addElement(column);
        // The stored Integer is the index just appended, which is the column's place in
        // allTableColumns at this moment. Later moves or removals do not update it.
        columnNames.put(MODEL_INDEX_KEY_PREFIX + column.getHeaderValue(), allTableColumns.size() - 1);
        columnNames.put(column.getHeaderValue(), column);
    }

    /**
     * registerColumn runs first, so the four-argument overload finds the column already present
     * and does not register it a second time.
     */
    public void addColumn(AuTableColumn column) {
        registerColumn(column);
        GenericTableCellRenderer genericTableCellRenderer = new GenericTableCellRenderer();
        this.addColumn(column, false, genericTableCellRenderer, null);        
    }

    public void addColumn(AuTableColumn column, TableCellRenderer renderer) {
        registerColumn(column);
        this.addColumn(column, false, renderer, null);
    }

    /**
     * Editable columns are also made checkable. The model index becomes allTableColumns.size() -
     * 1, which is the column's own index when it has just been appended. A maximum length above
     * zero attaches a length verifier only when the editor is a GenericValueEditor.
     */
    public void addColumn(AuTableColumn column, boolean isEditable, TableCellRenderer renderer, TableCellEditor editor ) {
        column.setEditable(isEditable);
        column.setCheckable(isEditable);
        // Appends the column to allTableColumns unless already there, so it gets the last index.
        if (!allTableColumns.contains(column)) {
            registerColumn(column);
        }
        column.setModelIndex(allTableColumns.size() - 1);
        if (null != renderer) column.setCellRenderer(renderer);
        if (null != editor) {
            column.setCellEditor(editor);
            if(column.getMaxLength()>0) {
                if(editor instanceof GenericValueEditor) {
                    ((GenericValueEditor)editor).setVerifier(new TableElementInputLengthVerifier(column));
                }
            }
        }
        // The cast selects the inherited TableColumn overload, which adds the column to the
        // visible list.
        this.addColumn((TableColumn) column);
    }

    /**
     * This overload, and the other name-based and dummy-column overloads below, throw
     * NotImplementedException, so columns can enter only as AuTableColumn objects registered by
     * header value.
     */
    @Override
    public void addColumn(String name, String attributeName) {
        throw new NotImplementedException();
    }

    @Override
    public void addColumn(String name, String attributeName, TableCellRenderer renderer) {
        throw new NotImplementedException();
    }

    @Override
    public void addColumn(String name, String attributeName, boolean isEditable, int width) {
        throw new NotImplementedException();
    }

    @Override
    public void addColumn(String name, String identifier, boolean isEditable, int width, TableCellRenderer renderer, TableCellEditor editor) {
        throw new NotImplementedException();
    }

    @Override
    public void addColumn(AuTableColumn column, boolean isEditable) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String text) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String text, TableCellRenderer renderer) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String name, String text) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String name, String text, int width) {
        throw new NotImplementedException();
    }

    @Override
    public void addDummyColumn(String name, String text, int width, TableCellRenderer renderer) {
        throw new NotImplementedException();
    }

    /**
     * Removes the column from both lists, so unlike a hidden column it cannot be shown again. Its
     * columnNames entries are left in place.
     */
    public void removeColumn(TableColumn column) {
        int allColumnsIndex = this.allTableColumns.indexOf(column);
        if (allColumnsIndex != -1) this.allTableColumns.removeElementAt(allColumnsIndex);
        super.removeColumn(column);
    }

    /**
     * Both indices are visible positions. The moved column is taken out of allTableColumns and
     * reinserted at the index the target column had before the removal, so hidden columns keep
     * their places. Example: all = [A,H,B,C] with H hidden and visible = [A,B,C]. Moving 0 to 2
     * removes A, giving [H,B,C], and inserts it at C's old index 3, giving [H,B,C,A], which
     * matches the visible [B,C,A].
     */
    public void moveColumn(int oldIndex, int newIndex) {
        if (oldIndex >= 0 &&
                oldIndex < this.getColumnCount() &&
                newIndex >= 0 &&
                newIndex < this.getColumnCount()) {
            TableColumn fromColumn = tableColumns.get(oldIndex);
            TableColumn toColumn = tableColumns.get(newIndex);
            int allColumnsOldIndex = allTableColumns.indexOf(fromColumn);
            int allColumnsNewIndex = allTableColumns.indexOf(toColumn);
            if (oldIndex != newIndex) {
                allTableColumns.removeElementAt(allColumnsOldIndex);
                allTableColumns.insertElementAt(fromColumn, allColumnsNewIndex);
            }
            super.moveColumn(oldIndex, newIndex);
        } else {
            // An index outside the visible range throws instead of being clamped.
            throw new IllegalArgumentException("moveColumn() - Index out of range");
        }
    }

    /**
     * When onlyVisible is false, the count includes hidden columns.
     */
    public int getColumnCount(boolean onlyVisible) {
        Vector columns = onlyVisible ? tableColumns : allTableColumns;
        return columns.size();
    }

    public Enumeration getColumns(boolean onlyVisible) {
        Vector columns = onlyVisible ? tableColumns : allTableColumns;
        return columns.elements();
    }

    /**
     * Returns the index of the first column whose identifier is equal to
     * <code>identifier</code>, using <code>equals</code> to check equality.
     * The search is from left to right.
     *
     * @param identifier the object to search for
     * @return the index of the first column whose identifier is
     *         equal to <code>identifier</code>.
     * @exception IllegalArgumentException if <code>identifier</code> is <code>null</code>
     *             or no <code>TableColumn</code> has this <code>identifier</code>
     * @see #getColumn
     */
    public int getColumnIndex(Object identifier, boolean onlyVisible) {
        if (identifier == null) {
            throw new IllegalArgumentException("Identifier is null");
        }

        // When onlyVisible is false, the returned index is a position in allTableColumns, not a
        // view index.
        Vector columns = onlyVisible ? tableColumns : allTableColumns;
        int noColumns = columns.size();
        for (int columnIndex = 0; columnIndex < noColumns; columnIndex++) {
            TableColumn column = (TableColumn)columns.get(columnIndex);
            if (identifier.equals(column.getIdentifier())) {
                return columnIndex;
            }
        }
        throw new IllegalArgumentException("Identifier not found");
    }

    /**
     * elementAt throws ArrayIndexOutOfBoundsException for an index outside the chosen list.
     */
    public TableColumn getColumn(int columnIndex, boolean onlyVisible) {
        return onlyVisible ?
                tableColumns.elementAt(columnIndex) :
                (TableColumn) allTableColumns.elementAt(columnIndex);
    }

    /**
     * Logs, at warning level, each column's list position, model index and string form, first for
     * all columns and then for the visible ones.
     */
    public void dump() {
        int columnIndex;

        LoggerContainer.warning("ALL TABLE COLUMNS INDICES");
        for (columnIndex = 0;
             columnIndex < allTableColumns.size();
             columnIndex++) {
            TableColumn column = (TableColumn) allTableColumns.elementAt(columnIndex);
            int curIndex = column.getModelIndex();
            LoggerContainer.warning("COL=" + columnIndex + " , index=" + curIndex + " , addr=" + column);
        }

        LoggerContainer.warning("VISIBLE TABLE COLUMNS INDICES");
        for (columnIndex = 0;
             columnIndex < this.getColumnCount();
             columnIndex++) {
            TableColumn column = this.getColumn(columnIndex);
            int curIndex = column.getModelIndex();
            LoggerContainer.warning("COL=" + columnIndex + " , index=" + curIndex + " , addr=" + column);
        }
    }

    /**
     * Returns the position recorded at registration. For an unknown name, get returns null and
     * unboxing it throws NullPointerException.
     */
    public int getOriginalModelIndex(String columnName) {
        return (Integer) this.columnNames.get(MODEL_INDEX_KEY_PREFIX +columnName);
    }

    /**
     * Returns null for an unknown header value.
     */
    public TableColumn getColumnByName(String columnName) {
        return (TableColumn) this.columnNames.get(columnName);
    }

    /**
     * Only records the request, and nothing changes until changeVisibility runs.
     */
    public void hideColumn(String columnName) {
        columnsVisibilityMap.put(columnName, false);
    }

    public void showColumn(String columnName) {
        columnsVisibilityMap.put(columnName, true);
    }

    /**
     * Applies each pending request through setColumnVisible only when it differs from the column's
     * current state. Each entry is then removed through the iterator, so the map ends empty and no
     * request is applied twice. Any thread other than the event dispatch thread gets
     * IllegalStateException, because the method changes the Swing column model.
     */
    public void changeVisibility() {
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("This method must be run on EDT thread!");
        }
        Iterator it = columnsVisibilityMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            String columnName = String.valueOf(pair.getKey());
            Boolean visibility = (Boolean)pair.getValue();
            TableColumn column = getColumnByName(columnName);
            boolean visible = isColumnVisible(column);
            if(visible != visibility) {
                setColumnVisible(column, !visible);
            }
            it.remove();
        }
    }
}
