package russia.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;

/**
 * Cell of the inquiry list: drawn like any grid cell; in a row that is not selected, an inquiry
 * recommended by Compass gets the "Grid.recommendedByCompass" background and a BBD inquiry the
 * "Grid.bbdInquiry" one (set up by MainApplet).
 */
public class InquiryHeaderModelRenderer extends GroupTableCellRenderer {

    @Override
    protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                      int row, int column, Object element, Object cellValue) {
        Component comp = super.renderElement(table, value, isSelected, hasFocus, row, column, element, cellValue);
        // The element must be an InquiryHeaderModel; any other type throws ClassCastException.
        InquiryHeaderModel model = (InquiryHeaderModel) element;
        // Selected rows keep the selection colour, and printed rows keep the plain one.
        if (!table.isRowSelected(row) && !table.isPaintingForPrint()) {
            // BBD is tested first, so an inquiry that is both BBD and recommended gets the BBD
            // colour.
            if (model.getIsBBD()) {
                comp.setBackground(UIManager.getColor("Grid.bbdInquiry"));
            } else if (model.isRecommendedByCompass()) {
                comp.setBackground(UIManager.getColor("Grid.recommendedByCompass"));
            }
        }
        return comp;
    }
}
