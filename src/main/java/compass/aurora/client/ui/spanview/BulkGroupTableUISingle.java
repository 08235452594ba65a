/*
 * Swaps in the shared group renderer for cells whose value is a group marker; all other cells use
 * the renderer the parent UI chooses.
 */
package compass.aurora.client.ui.spanview;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * UI для таблицы для отображения <b>bulk</b> объектов
 *
 */
public class BulkGroupTableUISingle extends MultiSpanCellTableUI {

  protected TableCellRenderer configTableCellReneder(int row, int column) {
    // для маркеров групп использовать отдельный рендерер
    TableModel model = table.getModel();
    if (model instanceof BulkGroupTableModelSingle) {
      Object val = model.getValueAt(row, column);
      if (val instanceof BulkGroupTableModelSingle.IGroupMarker)
        return BulkGroupTableModelSingle.groupRenderer;
    }
    return super.configTableCellReneder(row, column);
  }
}
