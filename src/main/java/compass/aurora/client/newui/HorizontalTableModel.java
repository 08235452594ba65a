/*
 * Transposes a list of data objects into a table in which each column of the adapted descriptor
 * becomes a row and each data object becomes a column. setData reads every column value of every
 * object once into HorizontalTableDataModel rows. Editability checks and edits go back to the
 * original objects, selected by column index. setData, isCellEditable and setValueAt cast the
 * descriptor to HorizontalTableModelDescriptorAdapter, so the one passed in must be of that type.
 * Until setData runs, viewData and originalData are null; getRowCount reports zero rows in that
 * state.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.data.model.HorizontalTableDataModel;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptorAdapter;
import compass.aurora.client.newui.widget.MutableTableModelDescriptor;

import core.aurora.client.newui.AuroraSpecificTM;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class HorizontalTableModel extends AbstractTableModel implements AuroraSpecificTM {

    /**
     * getColumnCount is taken from this descriptor, while the number of rows comes from the
     * adapted descriptor in setData.
     */
    private TableModelDescriptor tableModelDescriptor;
    private List<HorizontalTableDataModel> viewData;
    private List<DataModel> originalData;

    public HorizontalTableModel(TableModelDescriptor tableModelDescriptor) {
        this.tableModelDescriptor = tableModelDescriptor;
    }

    @Override
    public int getRowCount() {
        return viewData == null ? 0 : viewData.size();
    }

    @Override
    public int getColumnCount() {
        return tableModelDescriptor.getColumnCount();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row index selects the adapted descriptor's column, since each row stands for one
        // field; the column index selects the data object.
        HorizontalTableModelDescriptorAdapter adapter = (HorizontalTableModelDescriptorAdapter) tableModelDescriptor;
        HorizontalTableModelDescriptor adapted = adapter.getAdapted();
        AuTableColumn column = (AuTableColumn)adapted.getColumn(rowIndex);
        if (!column.getEditable()) {
            return false;
        }
        // This reads originalData, so it requires setData to have run first.
        DataModel rowData = getModel(columnIndex);
        return DynamicallyEditableDescriptor.checkCell(adapted, rowData, rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HorizontalTableDataModel rowData = viewData.get(rowIndex);
        Object objectValue = null;
        AuTableColumn auTableColumn;

        // For a MutableTableModelDescriptor, the view column's header text is mapped back to its
        // original model index, and that column's accessor is used.
        if (tableModelDescriptor instanceof MutableTableModelDescriptor) {
            MutableTableModelDescriptor descr = (MutableTableModelDescriptor)tableModelDescriptor;
            int originalModelIndex =
                    descr.getOriginalModelIndex((String) descr.getColumn(columnIndex).getHeaderValue());
            auTableColumn = (AuTableColumn)descr.getColumn(originalModelIndex, false);
        }
        else
            auTableColumn = (AuTableColumn)tableModelDescriptor.getColumn(columnIndex);
        try {
            // The accessor is applied to the row's HorizontalTableDataModel, not to an original
            // data object. If it throws, the stack trace is printed and the cell shows null.
            objectValue = auTableColumn.getObjectValue(rowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectValue;
    }

    @Override
    public String getColumnName(int column) {
        return (String) tableModelDescriptor.getColumn(column).getHeaderValue();
    }


    @Override
    public void setData(List data) {
        // This check only runs when Java assertions are enabled.
        assert SwingUtilities.isEventDispatchThread() : "Not on EDT";

        // The caller's list is kept as given, so getModel and setValueAt work on that same list.
        originalData = data;
        viewData = new ArrayList<>();
        HorizontalTableModelDescriptor adaptedDescriptor = ((HorizontalTableModelDescriptorAdapter)tableModelDescriptor).getAdapted();
        // For example, 3 adapted columns and 2 objects give 3 rows, each holding 2 values. A null
        // data list still gives 3 rows, each with an empty value list.
        for (int i = 0; i < adaptedDescriptor.getColumnCount(); i++) {
            AuTableColumn column = (AuTableColumn) adaptedDescriptor.getColumn(i);
            List<Object> values = new ArrayList<>();
            if (data != null) {
                for (int j = 0; j < data.size(); j++) {
                    try {
                        values.add(column.getObjectValue(data.get(j)));
                    } catch (Exception e) {
                        // A value that fails to read is stored as null, so later values keep
                        // their positions.
                        LoggerContainer.error(e);
                        values.add(null);
                    }
                }
            }
            // Each row model is created with its adapted column index.
            HorizontalTableDataModel model = new HorizontalTableDataModel(i);
            model.setValues(values);
            viewData.add(model);
        }
        // A single data-changed event is fired, after all rows have been built.
        fireTableDataChanged();
    }

    @Override
    public List<HorizontalTableDataModel> getData() {
        return viewData;
    }

    @Override
    public Class getColumnType(int columnIndex) {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Object value;
        // The column class is the class of the first non-null value found scanning down the rows.
        // For example, if the first two rows hold null and the third holds an Integer, the result
        // is Integer.class. With no data or only nulls, the result is Object, from
        // AbstractTableModel.
        if ((viewData != null) && (viewData.size() > 0) && ((value = getFirstNotNullValue(columnIndex)) != null)) {
            return value.getClass();
        } else {
            return super.getColumnClass(columnIndex);
        }
    }

    private Object getFirstNotNullValue(int column) {
        for (int i = 0; i < viewData.size(); i++) {
            Object value = getValueAt(i, column);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    public TableModelDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HorizontalTableModelDescriptorAdapter adapter = (HorizontalTableModelDescriptorAdapter) tableModelDescriptor;
        HorizontalTableModelDescriptor descriptor = adapter.getAdapted();
        AuTableColumn column = (AuTableColumn)descriptor.getColumn(rowIndex);
        // The write goes through the row's column accessor into the original object at the column
        // index; a failed write only prints its stack trace.
        if (isCellEditable(rowIndex, columnIndex) && column.getEditable()) {
	        DataModel model = originalData.get(columnIndex);
	        try {
				column.setObjectValue(model, aValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        // The update event is fired whether or not the write was allowed or succeeded.
        fireTableCellUpdated(rowIndex, columnIndex); 
    }

    /**
     * Возвращает объект, относящийся к указанной строке.
     *
     * @param index номер строки таблицы
     * @return данные строки либо null, если строки с таким номером нет
     */
    public HorizontalTableDataModel getRowObject(int index) {
        // Out-of-range indexes and the state before setData return null instead of throwing.
        if (viewData == null || index < 0 || index >= viewData.size()) {
            return null;
        } else {
            return viewData.get(index);
        }
    }

    /**
     * Unlike getRowObject, there is no bounds check, and this throws if setData has not run.
     */
    public DataModel getModel(int index) {
        return originalData.get(index);
    }

    public List<DataModel> getOriginalData() {
        return originalData;
    }
}
