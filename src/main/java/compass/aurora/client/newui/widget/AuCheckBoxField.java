/*
 * Builds a panel holding one icon-styled checkbox for a table column, optionally with an
 * Active/Inactive text label beside it. The column and, when present, the label are stored as
 * client properties on the checkbox. Code that receives its item events can therefore look them up
 * from the event source.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.UiUtils;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuCheckBoxField extends JPanel {
    public static final String CHECKBOX_COLUMN_KEY = "CHECKBOX_COLUMN_KEY";
    public static final String CHECKBOX_NOTIFY_LABEL_KEY = "CHECKBOX_NOTIFY_LABEL_KEY";
    private JCheckBox checkBox;
    private JLabel notifyLabel;
    private Color backgroundColor = UIManager.getColor("GridObject.background");
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");
    public AuCheckBoxField(boolean value, ItemListener itemListener, AuTableColumn tableColumn, boolean editable) {
        super(new BorderLayout());
        checkBox = new JCheckBox();
        // Lets anything holding the checkbox, such as the item listener via the event source, find
        // which column it belongs to.
        checkBox.putClientProperty(CHECKBOX_COLUMN_KEY, tableColumn);
        checkBox.setBackground(backgroundColor);
        checkBox.setHorizontalAlignment(JCheckBox.CENTER);
        checkBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 16.0F));
        checkBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F));

        JPanel jPanel = new JPanel(new BorderLayout());
        jPanel.setBackground(backgroundColor);
        jPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 10));
        jPanel.add(checkBox, BorderLayout.CENTER);
        // tableColumn must be an AuGridObjectPair, or this cast throws ClassCastException.
        if (((AuGridObjectPair) tableColumn).isCheckBoxStateTextNotify()) {
            notifyLabel = new JLabel();
            notifyLabel.setForeground(TEXT_COLOR);
            jPanel.add(notifyLabel, BorderLayout.EAST);
            // Reflects only the initial value; this class does not change the text on toggle. The
            // label stays reachable through CHECKBOX_NOTIFY_LABEL_KEY for that.
            String text = value ? "Active" : "Inactive";
            notifyLabel.setText(text);
            checkBox.putClientProperty(CHECKBOX_NOTIFY_LABEL_KEY, notifyLabel);
        }
        // BEFORE_LINE_BEGINS is the same as LINE_START, so the inner panel sits at the leading
        // edge.
        add(jPanel, BorderLayout.BEFORE_LINE_BEGINS);
        checkBox.setSelected(value);
        checkBox.setEnabled(editable);
        // Added after setSelected, so setting the initial value does not fire the listener.
        checkBox.addItemListener(itemListener);
    }


}
