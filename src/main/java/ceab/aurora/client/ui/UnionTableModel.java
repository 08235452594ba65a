/*
 * Table model that snapshots a BusinessObjectList into a two-dimensional array at construction:
 * one row per object, one column per descriptor column, each cell read through that column's
 * getBOValue. Reads come from the snapshot. A write goes to the business object through setBOValue
 * first, then into the snapshot, then to listeners. Column count, headers and cell editability are
 * delegated to the TableModelDescriptor.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.ExceptionRuntimeWrapper;

import javax.swing.table.AbstractTableModel;

public class UnionTableModel extends AbstractTableModel implements
        AuroraSpecificTM {
    private TableModelDescriptor descriptor;

    private BusinessObjectList bolist;

    private int rowCount;

    private Object[][] data;

    /**
     * Leaves descriptor, list and data null and the row count 0.
     */
    public UnionTableModel() {
    }

    public UnionTableModel(BusinessObjectList bolist,
            TableModelDescriptor descriptor) throws NoSuchAccessorException {
        this.descriptor = descriptor;
        setUnion(bolist);
        // The row count and cell values are fixed here; later changes to the list do not show up
        // in this model.
        setRowCount(getUnion().size());

        data = new Object[rowCount][getColumnCount()];

        for (int i = 0; i < getUnion().size(); i++) {
            BusinessObject item = (BusinessObject) getUnion().get(i);
            for (int j = 0; j < getColumnCount(); j++) {
                AuTableColumn column = (AuTableColumn) descriptor.getColumn(j);
                try {
                    data[i][j] = column.getBOValue(item);
                } catch (NoSuchAccessorException ex) {
                    // NoSuchAccessorException propagates unchanged; any other failure while
                    // reading a cell aborts construction wrapped in GuiException.
                    throw (ex);
                } catch (Exception ex) {
                    throw (new GuiException(
                            "Ошибка при инициализации таблицы", ex));
                }
            }
        }
    }

    /* TableModel interface Methods */
    @Override
    public int getColumnCount() {
        return descriptor.getColumnCount();
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    private void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    private void setUnion(BusinessObjectList bolist) {
        this.bolist = bolist;
    }

    public BusinessObjectList getUnion() {
        return bolist;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Null or empty data yields null, which lets the row-0 probes in getColumnType and
        // getColumnClass work on an empty table.
        if (data != null && data.length > 0) {
            return data[row][col];
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int col) {
        AuTableColumn column = (AuTableColumn) descriptor.getColumn(col);
        // Writes to non-editable or dummy columns are silently ignored. The business object is
        // updated before the snapshot, so if setBOValue throws, the cell keeps its old value and
        // the failure is rethrown unchecked.
        if (column.getEditable() && !column.getDummy()) {
            BusinessObject bo = (BusinessObject) getUnion().get(row);
            try {
                column.setBOValue(bo, aValue);
                data[row][col] = aValue;
                fireTableCellUpdated(row, col);
            } catch (Exception ex) {
                throw new ExceptionRuntimeWrapper(ex);
            }
        }
    }

    // Редактируемость ячеек
    @Override
    public boolean isCellEditable(int row, int col) {
        return descriptor.isCellEditable(row, col);
    }

    // Имя колонки
    @Override
    public String getColumnName(int column) {
        return descriptor.getHeader(column);
    }

    // Тип колонки
    @Override
    public Class getColumnType(int columnIndex) {
        // Uses row 0 as the sample; an empty table or a null first value reports
        // Object.
        Object value = getValueAt(0, columnIndex);
        if (value == null) return Object.class;
        return value.getClass();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        Object value = getValueAt(0, columnIndex);
        if (value == null) return Object.class;
        // Editable non-Boolean columns report AuValue's class, so JTable picks whatever renderer
        // or editor is registered for AuValue; Boolean columns keep Boolean so the default
        // checkbox handling remains.
        if (descriptor.getEditable(columnIndex) && !(value instanceof Boolean)) {
            AuValue v = new AuValue(value);
            return v.getClass();
        }

        return value.getClass();
    }

    @Override
    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }

}
