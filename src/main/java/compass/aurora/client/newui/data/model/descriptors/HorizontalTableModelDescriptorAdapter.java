/*
 * Turns a HorizontalTableModelDescriptor into a transposed layout. The wrapped descriptor's
 * columns become the rows of a separate vertical header model, and each data model in a list
 * becomes one column of this descriptor. refresh rebuilds both parts from scratch. Each generated
 * column reads its cell by its own position in the values list of a HorizontalTableDataModel row,
 * with renderer, editor and width taken from the wrapped descriptor.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.data.model.HorizontalTableDataModel;
import compass.aurora.client.newui.data.model.SimpleStringModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class HorizontalTableModelDescriptorAdapter extends TableModelDescriptor{

    /**
     * The wrapped descriptor supplies the row labels, which are its own columns, and also the
     * header, width, renderer and editor hooks.
     */
    private final HorizontalTableModelDescriptor adapted;

    public HorizontalTableModelDescriptorAdapter(HorizontalTableModelDescriptor adapted) {
        super(adapted.getDescriptorName());
        this.adapted = adapted;
    }

    /**
     * Clears all columns first, so repeated calls do not add to old ones. A null list leaves both
     * the header and the columns empty. An empty list lists every wrapped header but adds no
     * columns. verticalHeaderModel must be a GenericTableModel or the cast throws.
     */
    public void refresh (List<?> dataModelList, TableModel verticalHeaderModel) {
        removeAllColumns ();
        List<SimpleStringModel> verticalHeaderModels = new ArrayList<SimpleStringModel>();
        if (dataModelList != null) {
            for (int i = 0; i < adapted.getColumnCount(); i++) {
                AuTableColumn column = (AuTableColumn) adapted.getColumn(i);
                SimpleStringModel model = new SimpleStringModel(i);
                // String.valueOf turns a null header value into "null" rather than failing.
                model.setValue(String.valueOf(column.getHeaderValue()));
                verticalHeaderModels.add(model);
            }
        }
        ((GenericTableModel)verticalHeaderModel).setData(verticalHeaderModels);

        if (dataModelList == null ) {
            return;
        }
        // i counts list entries, so the k-th data model becomes column k, and that column reads
        // values index k. A non-DataModel entry throws ClassCastException.
        int i = 0;
        for (Object instance : dataModelList) {
            DataModel dataModel = (DataModel) instance;

            addTableColumn(adapted.getHeaderValue(dataModel), i);
            i++;
        }
    }

    private void addTableColumn(String headerValue, final int columnIndex) {
        AuTableColumn column = new AuTableColumn(
                headerValue,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object inputValue) throws Exception {
                        // A row with fewer values than there are data models throws
                        // IndexOutOfBoundsException on the higher column indexes.
                        return ((HorizontalTableDataModel)inputValue).getValues().get(columnIndex);
                    }

                    // The setter is empty, so values returned by the editor are not written into
                    // the row.
                    @Override
                    public void setValue(Object inputValue, Object outputValue) throws Exception {
                    }
                }
        );
        // Example: a width of 120 sets every generated column to 120 and locks resizing.
        if (adapted.getColumnsWidth() > 0) {
        	column.setPreferredWidth(adapted.getColumnsWidth());
            column.setResizable(false);
        }
        column.setFilterHeaderEnabled(false);
        // The column is added before the editor sees it, and getEditor receives that specific
        // column.
        addColumn(column, true, adapted.getRender(), adapted.getEditor(column));
    }

	public HorizontalTableModelDescriptor getAdapted() {
		return adapted;
	}

}
