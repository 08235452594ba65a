package russia.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;

/**
 * Cell of the inquiry list: drawn like any grid cell; an inquiry recommended by Compass or a BBD
 * inquiry is flagged with the new-product colours (when its row is not selected), and an inquiry
 * whose status is false is drawn with the inactive foreground. The remark is shown as tooltip.
 */
public class InquiryHeaderModelRenderer extends GroupTableCellRenderer {

    @Override
    protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                      int row, int column, Object element, Object cellValue) {
        Component comp = super.renderElement(table, value, isSelected, hasFocus, row, column, element, cellValue);
        InquiryHeaderModel model = (InquiryHeaderModel) element;
        if ((model.isRecommendedByCompass() || model.getIsBBD()) && !table.isRowSelected(row)) {
            comp.setBackground(UIManager.getColor("Table.newProductCellBackground"));
            comp.setForeground(UIManager.getColor("Table.newProductCellForeground"));
        }
        if (Boolean.FALSE.equals(model.getStatus())) {
            comp.setForeground(UIManager.getColor("Table.notActiveItemForeground"));
        }
        if (model.getRemark() != null && !model.getRemark().isEmpty()) {
            ((JComponent) comp).setToolTipText(model.getRemark());
        }
        return comp;
    }
}
