/*
 * Holds a list of rows behind a combo box. setData replaces the list, clears the selection and
 * tells listeners that the old rows went and new ones came. getElementAt turns a row into the
 * value the first column reads from it, and the selection is kept as that display value, not as
 * the row.
 */
package ceab.aurora.client.newui.widget.impl;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Combo box model over a list of rows: each item shows as the value of the descriptor's first
 * column for its row.
 */
public class GenericComboBoxModel<T> extends AbstractListModel<Object> implements ComboBoxModel<Object> {

    private final TableModelDescriptor descriptor;
    private List<T> data = new ArrayList<>();
    private Object selectedItem;

    public GenericComboBoxModel(TableModelDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setData(List<T> data) {
        // The old size is read before the list is swapped, because the removal event must name the
        // old range. For example, 3 old rows and 5 new ones fire removed 0..2, then added 0..4.
        int oldSize = getSize();
        // A null list becomes an empty one, so getSize never meets null.
        this.data = data == null ? new ArrayList<T>() : data;
        selectedItem = null;
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (getSize() > 0) {
            fireIntervalAdded(this, 0, getSize() - 1);
        }
    }

    /**
     * Selects the item at the index, e.g. 0 for the first row.
     */
    public void selectItem(int index) {
        setSelectedItem(getElementAt(index));
    }

    @Override
    public int getSize() {
        return data.size();
    }

    @Override
    public Object getElementAt(int index) {
        try {
            // Index errors pass through unchanged, and any other failure from reading the column
            // is wrapped in an IllegalStateException.
            return ((AuTableColumn) descriptor.getColumn(0)).getObjectValue(data.get(index));
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setSelectedItem(Object item) {
        selectedItem = item;
        // The range -1 to -1 marks a change of selection rather than a change to the rows.
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return selectedItem;
    }
}
