/*
 * A panel holding one check box, drawn with square and checked-square icons, placed at the start
 * of the line with 20 px of padding on the left and 10 px on the right. The table column is stored
 * as a client property under CHECKBOX_COLUMN_KEY, so an ItemListener shared across cells can read
 * it from the check box that fired the event.
 */
package russia.aurora.client.newui.widget;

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

import russia.aurora.client.newui.UiUtils;

public class AuCheckBoxField extends JPanel {
    public static final String CHECKBOX_COLUMN_KEY= "CHECKBOX_COLUMN_KEY";

    private JCheckBox checkBox;
    private Color backgroundColor = UIManager.getColor("GridObject.background");

    public AuCheckBoxField(boolean value, ItemListener itemListener, AuTableColumn tableColumn, boolean editable){
        super(new BorderLayout());

        checkBox = new JCheckBox();
        checkBox.putClientProperty(CHECKBOX_COLUMN_KEY, tableColumn);
        checkBox.setBackground(backgroundColor);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 16.0F));
        checkBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F));
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(backgroundColor);
        panel.setBorder(BorderFactory.createEmptyBorder(0,20,0,10));
        panel.add(checkBox);
        add(panel, BorderLayout.BEFORE_LINE_BEGINS);

        // The value is set before the listener is attached, so setting the initial state does not
        // reach itemListener.
        checkBox.setSelected(value);
        checkBox.setEnabled(editable);
        checkBox.addItemListener(itemListener);
    }

}
