/*
 * Deprecated Swing list model that shows, for each row of a list, the value of the descriptor's
 * first column read through AuTableColumn. setData must be called before use, because getSize and
 * getElementAt read the list directly.
 */
package ceab.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.util.List;

import javax.swing.AbstractListModel;

@Deprecated
public class GenericListModel<T> extends AbstractListModel{
    
    private TableModelDescriptor tableModelDescriptor;
    private List<T> data;

    public GenericListModel(TableModelDescriptor tableModelDescriptor) {
        this.tableModelDescriptor = tableModelDescriptor;
    }

    @Override
    public int getSize() {
        return data.size();
    }

    @Override
    public Object getElementAt(int index) {
        T rowData = data.get(index);
        Object objectValue = null;
        // The first column must be an AuTableColumn, or this cast fails.
        AuTableColumn auTableColumn = (AuTableColumn)tableModelDescriptor.getColumn(0);	//вычисляем колонки и принудительно берем первую

        try {
           objectValue = auTableColumn.getObjectValue(rowData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return objectValue;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replacing the list fires no list-data events, so attached views are not told of the change.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public T getRowAt(int index){
        return data.get(index);
    }
}
