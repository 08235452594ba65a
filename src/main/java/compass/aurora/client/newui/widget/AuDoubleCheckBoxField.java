/*
 * A panel with two labelled checkboxes, Active and Inactive, whose combined state encodes one
 * Integer value. Each checkbox carries client properties holding its table column, whether it is
 * the active box, and its partner box, so the one ItemListener added to both can tell which box
 * fired and reach the other one.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuDoubleCheckBoxField extends JPanel {

    public static final String DOUBLE_CHECKBOX_COLUMN_KEY = "ACTIVE_CHECKBOX_COLUMN_KEY";
    public static final String DOUBLE_CHECKBOX_ACTIVE_KEY = "DOUBLE_CHECKBOX_ACTIVE_KEY";
    public static final String DOUBLE_CHECKBOX_PAIR_KEY = "DOUBLE_CHECKBOX_PAIR_KEY";

    private static final float CHECKBOX_SIZE = 16.0F;

    private JCheckBox activeCheckBox;
    private JCheckBox inactiveCheckBox;

    /**
     * Colors come from the look-and-feel defaults under GridObject keys; UIManager returns null
     * for a key that is not defined.
     */
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");
    private Color backgroundColor = UIManager.getColor("GridObject.background");

    public AuDoubleCheckBoxField(Integer value, ItemListener itemListener, AuTableColumn tableColumn) {
        super(new BorderLayout());

        // Первый чекбокс.
        activeCheckBox = new JCheckBox();
        activeCheckBox.putClientProperty(DOUBLE_CHECKBOX_COLUMN_KEY, tableColumn);
        activeCheckBox.putClientProperty(DOUBLE_CHECKBOX_ACTIVE_KEY, true);
        activeCheckBox.setBackground(backgroundColor);
        activeCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        activeCheckBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, CHECKBOX_SIZE));
        activeCheckBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, CHECKBOX_SIZE));
        // Второй чекбокс.
        inactiveCheckBox = new JCheckBox();
        inactiveCheckBox.putClientProperty(DOUBLE_CHECKBOX_COLUMN_KEY, tableColumn);
        inactiveCheckBox.putClientProperty(DOUBLE_CHECKBOX_ACTIVE_KEY, false);
        inactiveCheckBox.setBackground(backgroundColor);
        inactiveCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
        inactiveCheckBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, CHECKBOX_SIZE));
        inactiveCheckBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, CHECKBOX_SIZE));

        // Each box points at the other, so a listener handling one can read or change its partner.
        activeCheckBox.putClientProperty(DOUBLE_CHECKBOX_PAIR_KEY, inactiveCheckBox);
        inactiveCheckBox.putClientProperty(DOUBLE_CHECKBOX_PAIR_KEY, activeCheckBox);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBackground(backgroundColor);
        // The empty border adds 20 pixels on the left and 10 on the right.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 10));

        JLabel activeLabel = new JLabel("Active");
        activeLabel.setForeground(TEXT_COLOR);
        panel.add(activeLabel);
        panel.add(activeCheckBox);
        panel.add(Box.createRigidArea(new Dimension(10, 0)));

        JLabel inactiveLabel = new JLabel("Inactive");
        inactiveLabel.setForeground(TEXT_COLOR);
        panel.add(inactiveLabel);
        panel.add(inactiveCheckBox);

        // BEFORE_LINE_BEGINS places the pair at the leading edge rather than in the center area.
        add(panel, BorderLayout.BEFORE_LINE_BEGINS);

        // Encoding: 0 checks both, 1 only Inactive, 2 only Active, 3 neither; any other value
        // leaves both unchecked, and a null value throws NullPointerException on unboxing.
        if (value == 0) {
            activeCheckBox.setSelected(true);
            inactiveCheckBox.setSelected(true);
        } else if (value == 1){
            activeCheckBox.setSelected(false);
            inactiveCheckBox.setSelected(true);
        } else if (value == 2 ) {
            activeCheckBox.setSelected(true);
            inactiveCheckBox.setSelected(false);
        } else if (value == 3){
            activeCheckBox.setSelected(false);
            inactiveCheckBox.setSelected(false);
        }

        // Listeners are attached after the initial state is set, so setting it fires no item
        // events to them.
        activeCheckBox.addItemListener(itemListener);
        inactiveCheckBox.addItemListener(itemListener);
    }
}
