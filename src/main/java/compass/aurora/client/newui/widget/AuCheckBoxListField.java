/*
 * Builds a grid of checkboxes, one per label in the AuCheckBoxListFieldMeta of a grid object pair,
 * and reports the ticked labels through getCheckedItems. Every box starts with the same checked
 * state taken from the metadata.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.search.AuCheckBoxListFieldMeta;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuCheckBoxListField extends JPanel {
    public static final String CHECKBOX_LIST_DESCRIPTOR = "CHECKBOX_LIST_DESCRIPTOR";

    /**
     * Static, so these icons are shared by all instances.
     */
    public static final Icon CHECKBOX_ICON_ACTIVE = UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F);
    public static final Icon CHECKBOX_ICON_INACTIVE = UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 16.0F);
    private final ArrayList<JCheckBox> checkBoxes = new ArrayList<>();
    private static final Color BACKGROUND_COLOR = UIManager.getColor("GridObject.background");
    private static final Color FOREGROUND_COLOR = UIManager.getColor("GridObject.foreground");

    public AuCheckBoxListField(AuGridObjectPair gridObjectWidgetPair) {
        setBackground(BACKGROUND_COLOR);
        // The pair's metadata must be an AuCheckBoxListFieldMeta, or the cast fails.
        AuCheckBoxListFieldMeta meta = (AuCheckBoxListFieldMeta) gridObjectWidgetPair.getMetadata();
        Collection<String> labels = meta.getLabels();
        boolean checked = meta.isChecked();
        // With a non-zero row count, GridLayout derives the columns from the number of boxes: 2
        // rows and 5 labels give 3 columns. Rows and columns both zero throw
        // IllegalArgumentException.
        setLayout(new GridLayout(meta.getRows(), meta.getColumns(), 1, 1));
        if (labels == null || labels.isEmpty()) {
            // With no labels, a single box titled "All" stands in, and getCheckedItems returns
            // just "All" when it is ticked.
            checkBoxes.add(makeCheckBoxPanel("All", checked));
        } else {
            labels.forEach(name -> checkBoxes.add(makeCheckBoxPanel(name, checked)));
        }
        checkBoxes.forEach(this::add);
        // The width comes from the metadata. The height is the layout's preferred height, computed
        // here after the boxes were added.
        setPreferredSize(new Dimension(meta.getPreferredFieldWidth(), getPreferredSize().height));
    }

    private static JCheckBox makeCheckBoxPanel(String title, boolean selected) {
        JCheckBox checkBox = new JCheckBox(title, CHECKBOX_ICON_INACTIVE, selected);
        checkBox.setBackground(BACKGROUND_COLOR);
        checkBox.setForeground(FOREGROUND_COLOR);
        checkBox.setSelectedIcon(CHECKBOX_ICON_ACTIVE);
        checkBox.revalidate();
        return checkBox;
    }

    public Collection<String> getCheckedItems() {
        ArrayList<String> checked = new ArrayList<>();
        // Texts come back in creation order, which follows the labels' iteration order; the list
        // is empty when nothing is ticked.
        checkBoxes.stream().filter(AbstractButton::isSelected).forEach(cb -> checked.add(cb.getText()));
        return checked;
    }
}
