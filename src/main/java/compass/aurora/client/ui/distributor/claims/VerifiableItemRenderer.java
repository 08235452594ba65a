package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Verifiable;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.ListTableModel;
import compass.aurora.client.ui.renderers.AuRenderer;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Right-aligned renderer that shows the cell in the error colours when the row's object is a
 * Verifiable whose data is not correct (for a claim item: the split of its cases does not add up).
 * Rows without an object of their own, like a totals row, are drawn as usual.
 */
public class VerifiableItemRenderer extends AuRenderer {

    public VerifiableItemRenderer() {
        setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Error colours are applied after the parent has styled the cell, so they win over it.
        // Selected rows keep the selection colours.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected && isIncorrect(table, row)) {
            setForeground(AuColor.COLOR_ERROR_FORE);
            setBackground(AuColor.COLOR_ERROR_BACK);
        }
        return this;
    }

    private static boolean isIncorrect(JTable table, int row) {
        if (!(table.getModel() instanceof ListTableModel)) {
            return false;
        }
        List list = ((ListTableModel) table.getModel()).getList();
        // The view row is converted because sorting or filtering makes view and model indexes
        // differ. Without it the wrong item would be checked.
        int modelRow = table.convertRowIndexToModel(row);
        if (list == null || modelRow < 0 || modelRow >= list.size()) {
            return false;
        }
        Object item = list.get(modelRow);
        return item instanceof Verifiable && !((Verifiable) item).isCorrect();
    }
}
