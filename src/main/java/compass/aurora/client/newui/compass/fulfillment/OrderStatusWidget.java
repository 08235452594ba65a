/*
 * Shows an order's status as a bold header line above an OrderStatusChart inside a GenericWidget.
 * Each refresh lets the superclass load data and then rebuilds the content panel from scratch when
 * that data is an OrderStatusModel.
 */
package compass.aurora.client.newui.compass.fulfillment;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderFulfillmentStatusModelDescriptor;
import compass.aurora.client.newui.widget.impl.GenericWidget;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

public class OrderStatusWidget extends GenericWidget {
    public OrderStatusWidget(String title, UiNode parent, TableModelDescriptor descriptor, Boolean enableShadow, Side... windowEdgesSides) {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);
        // Content is rebuilt on each refresh, so the constructor only sets the layout and
        // background.
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBackground(Color.WHITE);
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);
        // For any other data type, including null, the previous content stays on screen.
        if (!(data instanceof OrderStatusModel)) {
            return;
        }
        // Clearing first stops the header and chart from piling up across refreshes.
        contentPanel.removeAll();
        OrderStatusModel model = (OrderStatusModel) data;
        AuTableColumn headerColumn = null;
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            TableColumn column = descriptor.getColumn(i);
            if (column.getHeaderValue().equals("HEADER_COLUMN")) {
                headerColumn = (AuTableColumn) column;
                break;
            }
        }
        // The "HEADER_COLUMN" column is required; if it is absent, requireNonNull throws
        // NullPointerException.
        JLabel headerLabel = new JLabel(String.valueOf(Objects.requireNonNull(headerColumn).getObjectValue(model)));
        headerLabel.setFont(UiUtils.createFont("Font.SegoeUISemiBold", 20f));
        headerLabel.setForeground(Color.decode("0x97a3b8"));
        headerLabel.setBorder(new EmptyBorder(20, 20, 0, 0));

        // The descriptor must be an OrderFulfillmentStatusModelDescriptor, or this cast throws
        // ClassCastException.
        OrderStatusChart chart = new OrderStatusChart((OrderFulfillmentStatusModelDescriptor) descriptor, model);
        // Wraps the chart's existing border so it keeps that border and gains 20 pixels of empty
        // space below it.
        chart.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 20, 0), chart.getBorder()));

        contentPanel.add(headerLabel, BorderLayout.NORTH);
        contentPanel.add(chart, BorderLayout.CENTER);
    }
}
