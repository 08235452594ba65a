/*
 * Shows one card per order status model in a scrolling panel with left alignment. Each card has a
 * tinted header, holding a title label and an eye button, above an OrderStatusChart. refresh
 * rebuilds every card from the loaded list and updates a record count in the footer. Clicking the
 * eye button, or double-clicking the card or its chart, passes that card's model in a WidgetEvent
 * to fireOnSelection.
 */
package compass.aurora.client.newui.compass.fulfillment;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.WrapLayout;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderFulfillmentStatusModelDescriptor;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.ui.AuColor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableColumn;

import jiconfont.icons.FontAwesome;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;

public class OrderStatuesGridWidget extends GenericWidget.GenericScrollWidget {
    private final JPanel mainPanel;
    private final JLabel statusLabel;
    /**
     * Width in pixels of the matte border drawn around each card.
     */
    private final int statusPanelBorderSize = 2;

    public OrderStatuesGridWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);
        mainPanel = new JPanel();
        // Gaps of -2 pull adjacent cards 2 pixels together, the same width as each card's border.
        WrapLayout layout = new WrapLayout(FlowLayout.LEFT, -2, -2);
        mainPanel.setLayout(layout);

        contentPanel.setBackground(Color.WHITE);
        mainPanel.setBackground(Color.WHITE);
        final int emptyBorderSize = 12;
        mainPanel.setBorder(new EmptyBorder(emptyBorderSize, emptyBorderSize, emptyBorderSize, emptyBorderSize));

        contentPanel.setLayout(new BorderLayout());
        // The card panel sits at the center of the scroll pane, with horizontal scrolling off and
        // the vertical bar always shown.
        setScrollComponent(mainPanel, true, null, BorderLayout.CENTER);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        statusLabel = new JLabel("Total records: 0");
        statusLabel.setForeground(AuColor.COLOR_FORE);
        statusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        // The base footer is added explicitly through super because this class's own addFooter
        // does nothing.
        super.addFooter();
        footer.add(statusLabel, BorderLayout.SOUTH);
    }

    /**
     * Empty and final, so calls through this type add nothing and leave the footer built in the
     * constructor as it is.
     */
    public final void addFooter() {
    }

    private void updateStatusBar(String text) {
        statusLabel.setText(text);
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);
        // Data that is not a List, including null, leaves the previous cards and count in place.
        if (!(this.data instanceof List))
            return;
        // Old cards are removed first, so each refresh replaces the cards instead of appending to
        // them.
        mainPanel.removeAll();
        @SuppressWarnings({"unchecked"})
        List<DataModel> models = (List<DataModel>) this.data;
        for (DataModel m : models) {
            // Every element must be an OrderStatusModel, or this cast throws.
            OrderStatusModel model = (OrderStatusModel) m;
            // The card title comes from the column whose header value is HEADER_COLUMN; if none
            // matches, requireNonNull below throws a NullPointerException.
            AuTableColumn headerColumn = null;
            for (int i = 0; i < descriptor.getColumnCount(); i++) {
                TableColumn column = descriptor.getColumn(i);
                if (column.getHeaderValue().equals("HEADER_COLUMN")) {
                    headerColumn = (AuTableColumn) column;
                    break;
                }
            }
            // The descriptor must be an OrderFulfillmentStatusModelDescriptor for this cast to
            // succeed.
            OrderStatusChart chart = new OrderStatusChart((OrderFulfillmentStatusModelDescriptor) descriptor, model);
            JPanel header = new JPanel(new BorderLayout());
            header.setBackground(Color.decode("0xf3f8fc"));
            // The header matches the chart's preferred width and is 25 pixels tall.
            header.setPreferredSize(new Dimension(chart.getPreferredSize().width, 25));
            // String.valueOf turns a null column value into the text "null".
            JLabel headerLabel = new JLabel(String.valueOf(Objects.requireNonNull(headerColumn).getObjectValue(model)));
            headerLabel.setFont(UiUtils.createFont("Font.SegoeUISemiBold", 14));
            headerLabel.setForeground(Color.decode("0x5690c3"));
            headerLabel.setBorder(new EmptyBorder(0, 4, 0, 0));
            header.add(headerLabel, BorderLayout.WEST);

            JButton button = UiUtils.createWidgetMenuButton("", UiUtils.createDefaultIcon(FontAwesome.EYE, 15));
            button.setBorder(null);
            button.setFont(UIManager.getFont("Widget.menuButtonFont"));
            button.setRolloverEnabled(false);
            button.setFocusPainted(false);
            button.setContentAreaFilled(false);
            button.setBorder(new EmptyBorder(0, 0, 0, 15));
            button.setBackground(Color.decode("0xf3f8fc"));
            button.setForeground(Color.decode("0x5690c3"));
            // Exceptions from opening the form are printed and not passed on, here and in the two
            // listeners below.
            button.addActionListener(e -> {
                try {
                    fireOpenOrderStatusForm(model);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });

            header.add(button, BorderLayout.EAST);

            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(new MatteBorder(statusPanelBorderSize, statusPanelBorderSize, statusPanelBorderSize, statusPanelBorderSize, Color.decode("0xdae8f5")));
            panel.add(header, BorderLayout.NORTH);
            panel.add(chart, BorderLayout.CENTER);
            mainPanel.add(panel);

            // Click counts of 2 or more fire, so a triple click fires twice, once on the second
            // click and once on the third.
            panel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() >= 2) {
                        try {
                            fireOpenOrderStatusForm(model);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });

            // The chart has its own listener, because clicks on the chart reach the chart
            // component rather than the card panel.
            chart.addChartMouseListener(new ChartMouseListener() {
                @Override
                public void chartMouseClicked(ChartMouseEvent event) {
                    if (event.getTrigger().getClickCount() >= 2) {
                        try {
                            fireOpenOrderStatusForm(model);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void chartMouseMoved(ChartMouseEvent event) {
                }
            });

        }
        // Cards were added after the panel may already be shown, so layout and painting are
        // redone.
        mainPanel.revalidate();
        mainPanel.repaint();
        // The count is the list size, so seven models show "Total records: 7".
        updateStatusBar("Total records: " + models.size());
    }

    /**
     * Returns the last loaded data as it stands, which may not be a List.
     */
    public Object getData() {
        return this.data;
    }

    private void fireOpenOrderStatusForm(OrderStatusModel model) throws Exception {
        // Wraps the model in a WidgetEvent whose source is this widget and passes it to
        // fireOnSelection.
        fireOnSelection(new WidgetEvent(this, model));
    }
}
