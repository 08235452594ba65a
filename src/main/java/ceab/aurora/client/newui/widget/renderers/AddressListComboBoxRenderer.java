/*
 * Renders address picker items in a combo box list, reusing the base list rendering and then
 * greying out any item whose address model reports itself inactive.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.data.model.AddressModel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Address picker items: an inactive address is greyed out.
 */
public class AddressListComboBoxRenderer extends ListComboBoxRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The active test uses the object the base class returns for this index, not the displayed
        // value passed in.
        Object address = getDataObject(index);
        if (address instanceof AddressModel && !((AddressModel) address).isActive()) {
            setBackground(UIManager.getColor("Grid.gray"));
            // For an inactive item the text takes the list's selection foreground when unselected
            // and its normal foreground when selected.
            setForeground(isSelected ? list.getForeground() : list.getSelectionForeground());
        }
        return this;
    }
}
