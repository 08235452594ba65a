package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.widget.AuComboBoxField;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * Totals strip of an inquiry: one "title: value" pair per column of the totals descriptor, and the
 * delivery type chooser. The totals come from the datasource; the limit columns ("Максимум паллет",
 * "Предельный вес") read the chosen delivery type. Choosing a delivery type refreshes the widget
 * with it, so the datasource stores it in the inquiry and gives the totals for it.
 */
public class InquiryTotalsCustomWidget extends GenericWidget {

    /* column headers that are keys, not titles */
    private static final String DELIVERY_TYPE_COLUMN = "DELIVERY_TYPE_CB";
    /**
     * Never shown: the loop skips this column.
     */
    private static final String TOTAL_VOLUME_COLUMN = "TOTAL_VOLUME";
    /* columns read from the chosen delivery type */
    private static final String MAX_PALLETS_COLUMN = "Максимум паллет";
    private static final String MAX_WEIGHT_COLUMN = "Предельный вес";

    private static final String DELIVERY_TYPE_TITLE = "Способ доставки";

    private final Font FONT = UIManager.getFont("GridObject.font");
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");

    /**
     * Read each time the combo box is created in refresh, so enableWidget takes effect at the next
     * refresh.
     */
    private boolean enabled = false;
    private DeliveryTypeModel deliveryType;

    public InquiryTotalsCustomWidget(UiNode parent, TableModelDescriptor descriptor) {
        super("", parent, descriptor, true, Side.LEFT, Side.BOTTOM, Side.RIGHT);
        contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 4));
        contentPanel.setBackground(UIManager.getColor("GridObject.background"));
        setResizeable(false);
    }

    /**
     * Lets the user choose the delivery type.
     */
    public void enableWidget() {
        enabled = true;
    }

    @Override
    public void refresh(Object param) throws Exception {
        // A delivery type passed in is kept across refreshes. Any other parameter leaves the
        // previous choice in place.
        if (param instanceof DeliveryTypeModel) {
            deliveryType = (DeliveryTypeModel) param;
        }
        super.refresh(param);

        // The whole strip is rebuilt on every refresh, in descriptor column order.
        contentPanel.removeAll();
        for (TableColumn tableColumn : Collections.list(descriptor.getColumns())) {
            AuTableColumn column = (AuTableColumn) tableColumn;
            String header = String.valueOf(column.getHeaderValue());
            if (TOTAL_VOLUME_COLUMN.equals(header)) {
                continue;
            }
            if (DELIVERY_TYPE_COLUMN.equals(header)) {
                AuComboBoxField comboBoxField = AuComboBoxField.create(this, enabled);
                String value = (String) valueOf(column, data);
                comboBoxField.refresh(value, (AuItemSelection.ResultListActionData) column.getMetadata());
                // Only when no type is known yet, the combo's initial selection becomes the
                // delivery type. Limit columns placed before this column in descriptor order still
                // see the type from before this refresh.
                if (deliveryType == null && comboBoxField.getSelectedValue() instanceof DeliveryTypeModel) {
                    deliveryType = (DeliveryTypeModel) comboBoxField.getSelectedValue();
                }
                comboBoxField.setToolTipText(comboBoxField.getStringValue());
                contentPanel.add(titleLabel(DELIVERY_TYPE_TITLE));
                contentPanel.add(comboBoxField.getComponent());
                continue;
            }
            // The limit columns are read from the delivery type. When no type is known, they show
            // empty text.
            Object row = MAX_PALLETS_COLUMN.equals(header) || MAX_WEIGHT_COLUMN.equals(header) ? deliveryType : data;
            Object value = row == null ? null : valueOf(column, row);
            contentPanel.add(titleLabel(header));
            contentPanel.add(valueLabel(value == null ? "" : value.toString()));
        }
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    /**
     * A total not set yet reads as no value.
     */
    private static Object valueOf(AuTableColumn column, Object row) throws Exception {
        // Only a NullPointerException becomes no value. Other exceptions propagate out of refresh.
        try {
            return column.getObjectValue(row);
        } catch (NullPointerException e) {
            return null;
        }
    }

    private JLabel titleLabel(String text) {
        JLabel label = valueLabel(text + ":");
        if (FONT != null) {
            label.setFont(FONT.deriveFont(Font.BOLD));
        }
        return label;
    }

    private JLabel valueLabel(String text) {
        JLabel label = new JLabel(text);
        if (FONT != null) {
            label.setFont(FONT);
        }
        if (TEXT_COLOR != null) {
            label.setForeground(TEXT_COLOR);
        }
        return label;
    }
}
