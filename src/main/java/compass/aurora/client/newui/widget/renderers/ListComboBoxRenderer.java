package compass.aurora.client.newui.widget.renderers;

import java.util.List;

import javax.swing.DefaultListCellRenderer;

/**
 * Renderer of an AuComboBoxField's list. The field hands it the data rows behind the list
 * entries (entry i shows row i), so a renderer can draw an entry by its row; the entries
 * themselves are drawn as plain list cells.
 */
public class ListComboBoxRenderer extends DefaultListCellRenderer {

    /**
     * Stored as passed in; null until setDataList is called.
     */
    private List<?> dataList;

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }
}
