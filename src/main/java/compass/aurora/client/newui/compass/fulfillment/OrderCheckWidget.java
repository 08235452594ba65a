/*
 * A panel that lets the user choose which orders an order check runs on. Three radio buttons offer
 * no orders, a typed list of order codes, or rows ticked in a checkbox grid. Mouse presses on the
 * buttons call setWidgetState, which enables or disables the text field and grid and records the
 * choice in currentState. refresh restores a saved choice and its text from a
 * CompassInquiryModelList and reloads the grid. getSelectedOrders turns the current choice back
 * into such a list, and initFooterButton adds a start button for the caller to wire.
 */
package compass.aurora.client.newui.compass.fulfillment;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.model.CompassInquiryModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.CompassInquiryModelList;
import compass.aurora.client.newui.compass.search.SearchListBuilder;
import compass.aurora.client.newui.widget.AuCompassRadioButtonPanel;
import compass.aurora.client.newui.widget.CheckBoxHeaderRenderer;
import compass.aurora.client.newui.widget.TableColumnAdjuster;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import jiconfont.icons.FontAwesome;

public class OrderCheckWidget extends GenericWidget {
    /**
     * These colors are read from the look-and-feel defaults when the class loads, not each time a
     * widget is built.
     */
    private static final Color TEXT_FIELD_BACKGROUND_ACTIVE_COLOR = UIManager.getColor("Grid.background");
    private static final Color TEXT_FIELD_BACKGROUND_INACTIVE_COLOR = Color.LIGHT_GRAY;
    private static final Color BACKGROUND_COLOR = UIManager.getColor("GridObject.background");
    private static final Color FOREGROUND_COLOR = UIManager.getColor("SearchPrefilter.foregroundColor");
    private static final Color GRAY_BORDER_COLOR = UIManager.getColor("Grid.headerBorderColor");

    /**
     * Button indexes 0, 1 and 2 line up with the RadioState ordinals, which refresh and
     * getSelectedOrders rely on.
     */
    private final AuCompassRadioButtonPanel radioButtonPanel;
    private final JTextField orderListInputField;
    private final GridWidget ordersGridWidget;

    /**
     * Rebuilt on every state change; the reference is kept so the previous panel can be removed
     * from upperPanel first.
     */
    private JPanel roundedTextFieldPanel;
    private JPanel upperPanel;
    private TableColumnAdjuster columnAdjuster;
    /**
     * Never set to true in this class, so both auto-resize branches are skipped and columnAdjuster
     * stays null.
     */
    private boolean enableGridColumnsWithAutoResize = false;

    /**
     * Ordinal of the last RadioState applied; getSelectedOrders copies it into the returned list
     * as the check type.
     */
    private int currentState;

    public OrderCheckWidget(String title, UiNode parent, TableModelDescriptor descriptor, Boolean enableShadow, Side... windowEdgesSides) {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);

        // The inner grid shares this widget's descriptor and has no title of its own.
        ordersGridWidget = new GridWidget("", this, descriptor, false, false, Side.BOTTOM);

        ordersGridWidget.enableHeader(false);
        ordersGridWidget.enableCheckboxSelection(true);
        ordersGridWidget.disableDoubleClick();
        // Placeholder count shown until refresh replaces it with the real row count.
        ordersGridWidget.lockStatusBar("Total records: 0", true);
        ((JComponent) ordersGridWidget.getComponent()).setBorder(new LineBorder(GRAY_BORDER_COLOR));
        ordersGridWidget.getComponent().setBackground(BACKGROUND_COLOR);

        JTable grid = ordersGridWidget.getGrid();
        if (enableGridColumnsWithAutoResize) {
            grid.getTableHeader().setPreferredSize(null);
            grid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            columnAdjuster = new TableColumnAdjuster(grid);
        }

        radioButtonPanel = new AuCompassRadioButtonPanel(null,
                new String[]{"Check w/o orders",
                        "Orders to Check",
                        "Select orders"}, 1);
        radioButtonPanel.setComponentsColor(BACKGROUND_COLOR, FOREGROUND_COLOR,
                UiUtils.createFont("Font.SegoeUIBold", 15));

        orderListInputField = new JTextField();
        orderListInputField.setForeground(FOREGROUND_COLOR);
        orderListInputField.setFont(UIManager.getFont("SearchPrefilter.listTextFont"));

        upperPanel = new JPanel(new GridBagLayout());
        // The three buttons stack in column 0, rows 0 to 2, and the text field later fills column
        // 1 of row 1, beside the second button.
        upperPanel.add(radioButtonPanel.getButton(0), getConstraints(0, 0, 0.1));
        upperPanel.add(radioButtonPanel.getButton(1), getConstraints(0, 1, 0.1));
        upperPanel.add(radioButtonPanel.getButton(2), getConstraints(0, 2, 0.1));

        // First build of the field panel, gray and enabled; initButtonsActions rebuilds it
        // disabled right after.
        initRoundedTextField(TEXT_FIELD_BACKGROUND_INACTIVE_COLOR, true);

        contentPanel.setBackground(BACKGROUND_COLOR);
        contentPanel.setForeground(FOREGROUND_COLOR);
        contentPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
        upperPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
        upperPanel.setBackground(BACKGROUND_COLOR);
        upperPanel.setForeground(FOREGROUND_COLOR);

        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(upperPanel, BorderLayout.NORTH);
        // The grid goes below the button block.
        contentPanel.add(ordersGridWidget.getComponent(), BorderLayout.SOUTH);

        // Needs the grid and text field built above, because setWidgetState reads the grid's
        // header renderer and changes the field.
        initButtonsActions();
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);

        // The instanceof test also excludes null. The stored check type is used both as a button
        // index and as a RadioState ordinal. For example, check type 1 selects the second button,
        // restores the order codes as text, and enables the text field without clearing it.
        if (this.data != null && this.data instanceof CompassInquiryModelList) {
            CompassInquiryModelList modelList = ((CompassInquiryModelList) this.data);
            radioButtonPanel.getButton(modelList.getCheckType()).setSelected(true);
            if (modelList.getCheckType() == RadioState.ORDERS_TEXT_FIELD_SELECTED.ordinal()) {
                orderListInputField.setText(modelList.getOrderCodesAsText());
            }

            // values() maps the stored ordinal back to a state, which only works while the enum
            // order matches the button order.
            RadioState radioState = RadioState.values()[modelList.getCheckType()];
            // setWidgetState reads the grid's row count as it stands before the reload below.
            setWidgetState(radioState);
        }

        // The inner grid takes this widget's datasource and is reloaded with the same parameter.
        ordersGridWidget.setDatasource(datasource);
        ordersGridWidget.refresh(param);

        if (enableGridColumnsWithAutoResize) {
            columnAdjuster.adjustColumns();
        }

        // The footer shows the rows now in the grid, for example "Total records: 12" after twelve
        // rows load.
        ordersGridWidget.lockStatusBar("Total records: " + ordersGridWidget.getGrid().getRowCount(), true);
    }

    /**
     * Adds the footer and puts a blue start button at its right edge; the caller attaches behavior
     * to the returned button.
     */
    public JButton initFooterButton() {
        addFooter();
        // The layout check means only the first call switches the footer to BorderLayout and sets
        // its 2-pixel padding.
        if (!(footer.getLayout() instanceof BorderLayout)) {
            footer.setLayout(new BorderLayout());
            footer.setBorder(new EmptyBorder(2, 2, 2, 2));
        }
        JButton button = UiUtils.createButton(Glossary.get(Glossary.BUTTON_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET_STARTCHECK),
                UiUtils.createDefaultIcon(FontAwesome.PLAY, 14, UIManager.getColor("Widget.headerTextColor")),
                UIManager.getColor("Button.blue"),
                UIManager.getColor("Button.blueHover"),
                UIManager.getColor("Button.blueActive"),
                0,
                UIManager.getColor("Button.blueActive").darker());

        button.setForeground(UIManager.getColor("Widget.headerTextColor"));
        footer.add(button, BorderLayout.EAST);
        return button;
    }

    private void initButtonsActions() {
        // Starts in the no-orders state, which disables both the text field and the grid.
        this.setWidgetState(RadioState.WITHOUT_ORDERS_SELECTED);

        // Each button switches the widget state when it is pressed, in the same index order as
        // RadioState.
        radioButtonPanel.getButton(0).addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                setWidgetState(RadioState.WITHOUT_ORDERS_SELECTED);

            }
        });

        radioButtonPanel.getButton(1).addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                setWidgetState(RadioState.ORDERS_TEXT_FIELD_SELECTED);
            }
        });

        radioButtonPanel.getButton(2).addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                setWidgetState(RadioState.ORDER_GRID_SELECTED);
            }
        });
    }

    private void initRoundedTextField(Color textBackgroundColor, boolean enabled) {
        // The field's enabled flag is set each time the panel around it is rebuilt.
        orderListInputField.setEnabled(enabled);
        // replace the previously shown field panel instead of stacking a new one on top of it
        if (roundedTextFieldPanel != null) {
            upperPanel.remove(roundedTextFieldPanel);
        }
        // The same JTextField is wrapped in a new rounded panel with the given fill color, so its
        // text is kept across rebuilds.
        roundedTextFieldPanel = UiUtils.getFlexibleRoundedField(orderListInputField, textBackgroundColor,
                BACKGROUND_COLOR);
        // Weight 0.9 against 0.1 for the buttons gives the field most of the extra width.
        upperPanel.add(roundedTextFieldPanel, getConstraints(1, 1, 0.9));
        // The panel's children changed after it may already be shown, so layout and painting are
        // redone.
        upperPanel.revalidate();
        upperPanel.repaint();
    }

    /**
     * The returned list always carries currentState as its check type, but its rows depend on
     * which button is selected.
     */
    public DataModelList getSelectedOrders() {
        CompassInquiryModelList selectedInquiries = new CompassInquiryModelList(0);
        selectedInquiries.setCheckType(this.currentState);

        // Grid mode keeps only the rows whose selection flag is set; an unloaded grid gives an
        // empty list.
        if (radioButtonPanel.getButton(2).isSelected()) {
            CompassInquiryModelList inquiries = (CompassInquiryModelList) ordersGridWidget.getData();
            if (inquiries != null)
                inquiries.forEach(i -> {
                    if (((CompassInquiryModel) i).isSelection())
                        selectedInquiries.add(i);
                });
            return selectedInquiries;
        }

        // Text mode parses the field as a list of strings and makes one model per parsed id. The
        // models get the ids -1, -2 and so on in parse order, so codes "A" and "B" become model -1
        // with order A and model -2 with order B.
        if (radioButtonPanel.getButton(1).isSelected()) {
            SearchListBuilder<?> builder = SearchListBuilder.getBuilder(SearchDataType.STRING);
            builder.setListToParse(orderListInputField.getText());
            SearchParameterList<?> orders = null;

            // A parse error is printed and leaves orders null, so the list comes back with no
            // rows.
            try {
                orders = builder.getList();
            } catch (AuException e) {
                e.printStackTrace();
            }
            if (orders != null) {
                int id = -1;
                for (Object o : orders.getIds()) {
                    String orderSapCode = (String) o;
                    CompassInquiryModel model = new CompassInquiryModel(id--);
                    model.setOrder(orderSapCode);
                    try {
                        selectedInquiries.addDataModel(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // For the no-orders choice neither branch runs, so the list holds only its check type.
        return selectedInquiries;
    }

    /**
     * Each cell spans one grid unit, is stretched horizontally, has 1-pixel insets and no vertical
     * weight.
     */
    private static GridBagConstraints getConstraints(int x, int y, double weightx) {
        return new GridBagConstraints(x, y, 1, 1, weightx, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);
    }

    /**
     * The ordinals 0, 1 and 2 are stored as check types and used as button indexes, so reordering
     * these constants changes what saved values mean.
     */
    private enum RadioState {
        WITHOUT_ORDERS_SELECTED, ORDERS_TEXT_FIELD_SELECTED, ORDER_GRID_SELECTED;

    }

    private void setWidgetState(RadioState state) {
        // Taken before any change; only the grid state uses it, enabling the header checkbox when
        // rows exist.
        boolean isEmpty = ordersGridWidget.getGrid().getRowCount() == 0;

        // Column 0 must have a CheckBoxHeaderRenderer as its header renderer, or this cast throws.
        CheckBoxHeaderRenderer checkBoxHeaderRenderer = (CheckBoxHeaderRenderer) ordersGridWidget.getGrid().getColumnModel().getColumn(0).getHeaderRenderer();
        this.currentState = state.ordinal();
        switch (state) {
            case WITHOUT_ORDERS_SELECTED:
                // The field is disabled and grayed and its text cleared; the grid stops editing
                // and is disabled.
                initRoundedTextField(TEXT_FIELD_BACKGROUND_INACTIVE_COLOR, false);
                ordersGridWidget.stopEdition();
                ordersGridWidget.getGrid().setEnabled(false);
                orderListInputField.setText("");
                break;
            // The text is not cleared here, so codes restored by refresh stay visible and
            // editable.
            case ORDERS_TEXT_FIELD_SELECTED:
                initRoundedTextField(TEXT_FIELD_BACKGROUND_ACTIVE_COLOR, true);
                ordersGridWidget.stopEdition();
                ordersGridWidget.getGrid().setEnabled(false);
                break;
            // The field is disabled and cleared, and the grid and its header are enabled. The
            // select-all header checkbox is enabled only when the grid had rows.
            case ORDER_GRID_SELECTED:
                initRoundedTextField(TEXT_FIELD_BACKGROUND_INACTIVE_COLOR, false);
                orderListInputField.setText("");
                checkBoxHeaderRenderer.setEnabled(!isEmpty);
                ordersGridWidget.getGrid().setEnabled(true);
                ordersGridWidget.getGrid().getTableHeader().setEnabled(true);
                break;
            default:
        }
    }
}
