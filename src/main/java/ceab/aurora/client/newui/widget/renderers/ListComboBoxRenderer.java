package ceab.aurora.client.newui.widget.renderers;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer of a combo box list whose items are the texts of a list of rows: it is given those rows,
 * so a subclass can draw an item after the row it stands for (the item at index i is row i).
 */
public class ListComboBoxRenderer extends DefaultListCellRenderer {

    /**
     * The list is kept as given, not copied, so later changes to it show when items are drawn.
     */
    protected List dataList;

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    /**
     * The row of the item at the index; the closed combo box (index -1) and a missing list give
     * null.
     */
    protected Object getDataObject(int index) {
        if (dataList == null || index < 0 || index >= dataList.size()) {
            return null;
        }
        return dataList.get(index);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The renderer is reused for every item, so a null item must clear the tooltip left by the
        // item before it.
        setToolTipText(value == null ? null : value.toString());
        return this;
    }
}
