/*
 * Stand-in for the check box cell renderer of the patched swingbits fork's CheckList (see
 * org.rentaza.swingbits.list.CheckList): a check box showing the entry's checked state and text.
 */
package org.rentaza.swingbits.list;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public class CheckListRenderer extends JCheckBox implements ListCellRenderer<Object> {

    private static final long serialVersionUID = 1L;

    public CheckListRenderer() {
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        String text = value == null ? "" : value.toString();
        boolean checked = false;
        if (list instanceof CheckList && value instanceof String) {
            checked = ((CheckList) list).isChecked((String) value);
            text = ((CheckList) list).toViewString((String) value);
        }
        setSelected(checked);
        setText(text);
        setFont(list.getFont());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : null);
        setBorderPainted(cellHasFocus);
        return this;
    }
}
