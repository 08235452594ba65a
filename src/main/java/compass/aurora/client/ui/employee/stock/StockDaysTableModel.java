/*
 * Fills the cell matrix for one group's table: each row is one business object in the list, and
 * each column comes from the descriptor. A column with an object accessor reads a property of the
 * item. A column without one is a day column. Its header text is parsed as a "dd.MM.yyyy" date,
 * and the cell gets the ComplexReportItem's ReportDay for that date, which StockDaysRenderer then
 * draws.
 */
package compass.aurora.client.ui.employee.stock;

import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.spanview.AttributiveCellTableModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

public class StockDaysTableModel
	extends AttributiveCellTableModel {

	public StockDaysTableModel(List group, TableModelDescriptor descriptor) throws NoSuchAccessorException {
		super(group, descriptor);
	}

  protected void fillRowData() {
    // The whole matrix is reallocated before filling, so no value from an earlier fill survives a
    // change in row or column count.
    data = new Object[getRowCount()][getColumnCount()];
    for (int i = 0; i < getRowCount(); ++i) {
      fillRowData(i);
    }
  }

	protected void fillRowData(int row) {
        BusinessObject item = (BusinessObject) getList().get(row);
        AuTableColumn tableColumn;

        for (int column = 0; column < getColumnCount(); ++column) {
            tableColumn = (AuTableColumn) descriptor.getColumn(column);
            try {
                if (tableColumn.getObjectAccessor() != null) {
                    data[row][column] = tableColumn.getBOValue(item);
                } else {
                    // The day header must be exactly in "dd.MM.yyyy" form, the same pattern
                    // StockDaysView uses when it creates the day columns.
                    AuDate day = new AuDate(
                            (String) tableColumn.getHeaderValue(), "dd.MM.yyyy");
                    // getReportDay may give null for a day. The renderer shows a null cell blank
                    // on its empty background.
                    data[row][column] =
                            ((ComplexReportItem) item).getReportDay(day);
                    if (data[row][column] != null) {}
                }
            } catch (Exception ex) {
                // If a column fails, for example because the header cannot be parsed or the item
                // is not a ComplexReportItem, that cell is left null and the remaining columns are
                // still filled.
                ex.printStackTrace();
            }
        }
	}

}
