/*
 * Shows the product bulk of a direct delivery list as one table per group, with code, name and an
 * editable selection checkbox per item, and turns the on-screen choices into objects to save. Each
 * group title carries a select-all checkbox that sets the group flag and writes the value into
 * every row's checkbox. Radio buttons below the tables switch between all items and only active
 * ones. The filter adapter reads the shared showActiveOnly flag when table models are built, so a
 * refresh after toggling applies it. getSelectedObjects reports only the differences between items
 * and their group.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.Product;
import compass.aurora.business.orders.DirectDeliveryBulk;
import compass.aurora.business.orders.DirectDeliveryGroup;
import compass.aurora.business.orders.DirectDeliveryItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.BulkViewFilterAdapter;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.ListTableModel;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.ui.NoSuchAccessorException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

/**
 * This class used for display group's and item's data in bulk form.
 */
public class DirectDeliveryBulkView extends BulkBusinessObjectView {
    private BulkViewFilterAdapter filterAdapter;
    private JPanel mainPanel = new JPanel(new BorderLayout());
    private final JRadioButton rbAll = new JRadioButton("Все");
    private final JRadioButton rbActive = new JRadioButton("Активные");
    /**
     * Starts true, so on first display only active items are listed and the active radio button is
     * preselected.
     */
    private boolean showActiveOnly = true;

    /**
     * Create panel
     *
     * @param parentForm parent form
     */
    public DirectDeliveryBulkView(AuForm parentForm) {
        super(parentForm, false);
        setUseCook(true);
        // The adapter reads showActiveOnly at each call rather than copying it, so a change made
        // by the radio buttons takes effect on the next refresh; inactive items are hidden only
        // while the flag is true.
        filterAdapter = new BulkViewFilterAdapter() {
           public boolean isItemMustBeShowing(Item item) {
               final DirectDeliveryItem ddItem = (DirectDeliveryItem) item;
               return (showActiveOnly ? ddItem.isActive() : true);
           }
       };
       // Called last in the constructor; initPanel places getCookedPanel() in the centre, so
       // setUseCook(true) above has to come first.
       initPanel();
    }

    /**
     * This method create Table Descriptor and initialize all columns,
     * which will displaying in table. You must always define columns's id.
     *
     * @param isEditable editable flag
     */
    protected void init(boolean isEditable) {
        descriptor.addColumn("Код", "SapCode", false, 50);
        descriptor.addColumn("Название", "NationalName", false, 250);
        // Column order is relied on: GroupTitlePane writes select-all values to column index 2,
        // which is this Selected column.
        descriptor.addColumn("Выбрать", "Selected", true, 10);
    }

    /**
     * Collects the selected groups and the items whose selection differs
     * from their group's selection, marking those items as added or removed.
     *
     * @return business objects array
     */
    public BusinessObject[] getSelectedObjects() {
        // A selected group goes in once. Each of its items goes in only when the item's own flag
        // disagrees with the group's. Example: a selected group G with items A (selected) and B
        // (not) yields [G, B], with B's type set to 2. An unselected group whose item A is
        // selected yields [A], with A's type set to 1.
        List<BusinessObject> selection = new LinkedList<BusinessObject>();
        DirectDeliveryBulk products = (DirectDeliveryBulk) getBusinessObject();

        for(Object o : products.getGroups()) {
            DirectDeliveryGroup g = (DirectDeliveryGroup) o;
            if(g.isSelected()) {
                selection.add(g);
            }

            for (int i = 0; i < g.size(); i++) {
                DirectDeliveryItem ddi = (DirectDeliveryItem) g.getItem(i);

                if(!g.isSelected() && ddi.isSelected()) {
                    ddi.setType(1);
                    selection.add(ddi);
                } else if(g.isSelected() && !ddi.isSelected()) {
                    ddi.setType(2);
                    selection.add(ddi);
                }
            }
        }

        return selection.toArray(new BusinessObject[selection.size()]);
    }

    private Product getProduct(DirectDeliveryBulk products, String sapCode) throws Exception {
        List items = products.getAllItems();
        for (Object item : items) {
            Product p = (Product) item;
            if (p.getSapCode().equals(sapCode)) {
                return p;
            }
        }
        throw new Exception("Product not found: " + sapCode);
    }

    public Component getMainPanel() {
        return mainPanel;
    }

    private void initPanel() {
        mainPanel.add(getCookedPanel(), BorderLayout.CENTER);
        JPanel southPanel = new JPanel(new BorderLayout());

        JPanel filterPanel = new JPanel(new FlowLayout());
        // Both buttons start from showActiveOnly so the UI matches the filter before any click;
        // the ButtonGroup keeps them exclusive.
        rbAll.setSelected(!showActiveOnly);
        rbActive.setSelected(showActiveOnly);

        ButtonGroup filterGroup = new ButtonGroup();
        filterGroup.add(rbAll);
        filterGroup.add(rbActive);
        filterPanel.add(rbAll);
        filterPanel.add(rbActive);

        ActionListener filterActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads whichever button is now selected rather than the event source, then
                // refreshes so the adapter sees the new flag; revalidate lays the panel out again
                // because the row count may change.
                if (rbAll.isSelected())
                    showActiveOnly = false;
                else if (rbActive.isSelected()) {
                    showActiveOnly = true;
                }
                refresh();
                mainPanel.revalidate();
            }
        };

        rbAll.addActionListener(filterActionListener);
        rbActive.addActionListener(filterActionListener);

        southPanel.add(filterPanel, BorderLayout.WEST);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
    }

    public JRadioButton getRbAll() {
        return rbAll;
    }

    public JRadioButton getRbActive() {
        return rbActive;
    }

    /**
     * Create product group title
     *
     * @param group created group
     * @param table groups table
     * @return compiled component
     */
    public Component createGroupTitlePane(final Group group, final JTable table) {
        return new GroupTitlePane((DirectDeliveryGroup)group, table);
    }

    public class GroupTitlePane extends AuPanelView {
        private JCheckBox ckbSelectAll;

        public GroupTitlePane(final DirectDeliveryGroup group, final JTable table) {
            super(DirectDeliveryBulkView.this.isPrintable());
            try {
                setBorder(BorderFactory.createLineBorder(gridColor));
                setLayout(new BorderLayout());

                String labelStr = "";
                labelStr += group.getName();

                JLabel jLabel = new JLabel(labelStr);
                jLabel.setForeground(getForegroundColor());
                jLabel.setBackground(getBackgroundColor());
                jLabel.setFont(groupFont);
                add(jLabel, BorderLayout.WEST);

                ckbSelectAll = new JCheckBox("Выбрать все");
                // The checkbox starts from the group's current flag, so a group already marked
                // selected shows as checked.
                ckbSelectAll.setSelected(group.isSelected());
                ckbSelectAll.setBackground(AuColor.COLOR_HEADER_BACK);
                ckbSelectAll.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        // Only SELECTED and DESELECTED are expected; any other state raises
                        // IllegalStateException. The group flag is set first, then the same
                        // Boolean goes into column 2 of every row the table currently has, so each
                        // item shows the group's choice until changed on its own.
                        if(e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED) {
                            Boolean selected = e.getStateChange() == ItemEvent.SELECTED ? Boolean.TRUE : Boolean.FALSE;
                            group.setSelected(selected);
                            for(int i=0; i<table.getRowCount(); i++) {
                                table.setValueAt(selected, i, 2);
                            }
                        } else {
                            throw new IllegalStateException();
                        }
                    }
                });
                add(ckbSelectAll, BorderLayout.EAST);
            } catch (final Throwable t) {
                throw new GuiException("Ошибка при отображении таблицы", t);
            }
        }

        public JCheckBox getCkbSelectAll() {
            return ckbSelectAll;
        }
    }

    protected void renderGroupTable(final JTable groupTable) {
        super.renderGroupTable(groupTable);
        // Cell and row selection are off, so clicking a row does not highlight it; items are
        // chosen only through the checkbox column.
        groupTable.setCellSelectionEnabled(false);
        groupTable.setRowSelectionAllowed(false);

    }

    protected void buildTotalsDescriptor(TableModelDescriptor d) {
    }

    protected ListTableModel createListTableModel(Group group, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        // Table models come from the filter adapter, which holds the active-only test.
        return filterAdapter.createListTableModel(group, descriptor);
    }

    public boolean checkControls() throws Exception {
        return true;
    }

}
