/*
 * Builds a table cell holding a centred checkbox with icon-font unchecked and checked icons,
 * tagged with the column it belongs to. The checkbox sits in an inner padded panel, which is
 * placed at the line start of the outer BorderLayout.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.UiUtils;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Поле выбора checkBox для таблиц
 */
public class AuCheckBoxField extends JPanel {
    public static final String CHECKBOX_COLUMN_KEY = "CHECKBOX_COLUMN_KEY";

    private JCheckBox checkBox;

    private Color backgroundColor = UIManager.getColor("GridObject.background");

    public AuCheckBoxField(boolean value, ItemListener itemListener, AuTableColumn tableColumn, boolean editable) {
        super(new BorderLayout());

        checkBox = new JCheckBox();
        // The column is stored under CHECKBOX_COLUMN_KEY so an ItemListener can read it back from
        // the event source and tell which column changed.
        checkBox.putClientProperty(CHECKBOX_COLUMN_KEY, tableColumn);
        checkBox.setBackground(backgroundColor);

        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 16.0F));
        checkBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F));

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(backgroundColor);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 10));     //  смещение чекбокса в таблице
        panel.add(checkBox);
        add(panel, BorderLayout.BEFORE_LINE_BEGINS);

        // The listener is added after setSelected, so setting the initial value does not trigger
        // itemListener.
        checkBox.setSelected(value);
        checkBox.setEnabled(editable);
        checkBox.addItemListener(itemListener);

    }

}
