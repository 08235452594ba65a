/*
 * Builds GridObjectWidget from search prefilter descriptors and checks the input fields it
 * creates. A @BeforeClass step puts fonts, heights and colors into UIManager once, before both
 * tests. The fulfillment test finds the ship-to and channel fields by column name through
 * getNamesToFieldsMap. It then drives their Swing children directly and reads back what they
 * report. The check-order test requires some field to be a panel whose first child is a search
 * combo box list.
 */
package compass.aurora.client.newui.widget.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.SelectFulfillmentModelListModelDescriptor;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.AuListSelectionField;
import compass.aurora.client.newui.widget.AuCheckBoxListField;
import compass.aurora.client.newui.widget.AuSearchComboBoxListField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job "order status prefilter": the search dialog's grid, built from the prefilter descriptor,
 * shows a list selection field for the ship-tos and a check-box list of the channels, which give
 * the dialog what the user entered.
 */
public class GridObjectWidgetListFieldsTest {

    /**
     * These entries go into the global UIManager defaults, so they stay in place for any later
     * test in the same JVM.
     */
    @BeforeClass
    public static void lookAndFeel() {
        // as the applet sets them
        UIManager.put("GridObject.font", new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        // The two height keys are given integer values.
        UIManager.put("GridObject.componentsHeight", 17);
        UIManager.put("GridObject.searchPrefilterComponentsHeight", 25);
        // Every color key in this list gets gray.
        for (String color : new String[]{"GridObject.background", "GridObject.foreground", "GridObject.editableFieldColor",
                "Button.blue", "Icon.activeColor", "SearchPrefilter.foregroundColor", "SearchPrefilter.disabledForegroundColor",
                "SearchPrefilter.clearButtonColor", "SearchPrefilter.listDisabledBackgroundColor"}) {
            UIManager.put(color, Color.GRAY);
        }
    }

    @Test
    public void prefilterGridCollectsShipToAndChannels() throws Exception {
        // The channel codes "10" and "20" become the channel field's check boxes, which the second
        // check below relies on.
        GridObjectWidget grid = new GridObjectWidget(null, null, SelectListModelDescriptorFactory.createTableDescriptor(
                SelectListModelDescriptorFactory.FULFILLMENT_MODEL_LIST_DS, new ArrayList<>(Arrays.asList("10", "20"))), false);
        // Fields are keyed by column name, so the lookups below use the descriptor's column name
        // constants.
        Map<String, Component> fields = grid.getNamesToFieldsMap();

        // A field of any other type at this key fails the cast with ClassCastException.
        AuListSelectionField shipTo = (AuListSelectionField) fields.get(SelectFulfillmentModelListModelDescriptor.SHIP_TO_COLUMN_NAME);
        ((JComboBox<?>) findComponent(shipTo, JComboBox.class)).setSelectedItem("10002001");
        // The selected list reports the single number just chosen in the combo box.
        assertEquals("10002001", shipTo.getSelectedList());

        // Unchecking child 1 assumes the check boxes follow the order of the codes passed in, "10"
        // then "20".
        AuCheckBoxListField channels = (AuCheckBoxListField) fields.get(SelectFulfillmentModelListModelDescriptor.CHANNEL_COLUMN_NAME);
        ((JCheckBox) channels.getComponent(1)).setSelected(false);
        // Only the first code stays checked after the second check box is cleared.
        assertEquals(Arrays.asList("10"), channels.getCheckedItems());
    }

    @Test
    public void checkOrderPrefilterShowsTheChannelCombo() throws Exception {
        GridObjectWidget grid = new GridObjectWidget(null, null, SelectListModelDescriptorFactory.createTableDescriptor(
                SelectListModelDescriptorFactory.CHECK_ORDER_MANAGER_MODEL_LIST_DS, Arrays.asList("10", "20")), false);

        boolean channelCombo = false;
        for (Component field : grid.getNamesToFieldsMap().values()) {
            // The |= keeps the flag true once any field matches. getComponent(0) on a panel with
            // no children would throw ArrayIndexOutOfBoundsException.
            channelCombo |= field instanceof JPanel && ((JPanel) field).getComponent(0) instanceof AuSearchComboBoxListField;
        }
        assertTrue(channelCombo);
    }

    /**
     * Depth-first search that returns the parent itself if it matches, otherwise the first match
     * in child order, or null if nothing matches. Components that are not containers end the
     * recursion.
     */
    private static Component findComponent(Component parent, Class<?> type) {
        if (type.isInstance(parent)) {
            return parent;
        }
        if (parent instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) parent).getComponents()) {
                Component found = findComponent(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
