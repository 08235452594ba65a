/*
 * Shows a credit product set as grouped tables of items in a Swing view, where each row has a
 * code, a name and a "select" column. Which items appear is decided by the filter adapter, which
 * reads four flags; the listeners on the controls in the lower panel change these flags and then
 * call refresh. Each group gets a title pane with a "select all" checkbox that writes straight to
 * the group. Tables are greyed and disabled by one rule: they are active only when the bulk is
 * editable and its items are not locked. That rule is applied both when a table is rendered and
 * when the bulk reports a change.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.Product;
import compass.aurora.business.credits.CreditProductItem;
import compass.aurora.business.credits.CreditProductSetBulk;
import compass.aurora.business.credits.CreditProductSetGroup;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.BulkViewFilterAdapter;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.ListTableModel;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

public class CreditProductSetBulkView extends BulkBusinessObjectView implements BOListener {
    /**
     * Builds the table model for every group, so its isItemMustBeShowing override filters what
     * each table holds.
     */
    BulkViewFilterAdapter filterAdapter;

    /**
     * View state read by the filter: by default only active items are shown and no item is hidden
     * for being unselected.
     */
    private boolean showActiveOnly = true;
    private boolean showSelectedOnly = false;
    private boolean showAuroraGroups = true;
    private boolean hideAllItems = false;

    private JPanel mainPanel;

    private JRadioButton rbAll;
    private JRadioButton rbActive;
    private JRadioButton rbSAP; 

    private JCheckBox cbHideProducts;
    private JCheckBox cbShowSelectedOnly;
    private JCheckBox cbFullProductListCredit;

    public CreditProductSetBulkView() {
        super(new AuForm(), true);
        setUseCook(true);

        // The anonymous adapter reads the enclosing view's flags at filter time, so each listener
        // that changes a flag must call refresh for the change to show.
        filterAdapter = new BulkViewFilterAdapter() {
            @Override
            public boolean isItemMustBeShowing(Item item) {
                // Every item in the bulk must be a CreditProductItem, or this cast fails.
                CreditProductItem cpItem = (CreditProductItem) item;
                // hideAllItems wins over both other flags. With the defaults, an inactive item is
                // dropped; with showSelectedOnly on, an active but unselected item is dropped too.
                if (hideAllItems) return false;
                if (showActiveOnly && !cpItem.isActive())
                    return false;
                if (!cpItem.isSelected() && showSelectedOnly)
                    return false;
                return true;
            }
        };
    }

    @Override
    protected void init(boolean isEditable) {
        getDescriptor().addColumn("Код", "SapCode", false, 50);
        getDescriptor().addColumn("Название", "NationalName", false, 250);
        // The first two columns are read-only. Only the selection column passes true as its third
        // argument.
        getDescriptor().addColumn("Выбрать", "Selected", true, 10);
    }

    /**
     * Left empty, so no totals are described for these tables.
     */
    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
    }


    /**
     * Scans all items of the bulk in order and returns the first whose SAP code equals sapCode.
     * Every item must cast to Product, and an item with a null SAP code causes a
     * NullPointerException. If nothing matches, it throws a plain Exception.
     */
    private Product getProduct(CreditProductSetBulk products, String sapCode) throws Exception {
        List items = products.getAllItems();
        for (Object item : items) {
            Product p = (Product) item;
            if (p.getSapCode().equals(sapCode))
                return p;
        }
        throw new Exception("Product not found: " + sapCode);
    }

    @Override
    protected ListTableModel createListTableModel(Group group, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        // Delegating to the adapter is what applies the item filter to each group's table.
        return filterAdapter.createListTableModel(group, descriptor);
    }

    @Override
    protected void renderGroupTable(JTable groupTable) {
        super.renderGroupTable(groupTable);
        // Cell and row selection are off, so the only interaction is editing the selection
        // checkbox. A locked or non-editable bulk gives a light grey, disabled table.
        groupTable.setCellSelectionEnabled(false);
        groupTable.setRowSelectionAllowed(false);
        CreditProductSetBulk bulk = (CreditProductSetBulk) getBusinessObject();
        groupTable.setForeground(!bulk.isLockItems() && bulk.isEditable() ? Color.black : Color.lightGray);
        groupTable.setEnabled(!bulk.isLockItems() && bulk.isEditable());
    }

    public Component getMainPanel() {
        // Built once on the first call; later calls return the same panel, so the listeners are
        // attached only once.
        if (mainPanel == null) {
            mainPanel = new JPanel(new BorderLayout());
            mainPanel.add(getCookedPanel(), BorderLayout.CENTER);
            {
                JPanel southPanel = new JPanel(new BorderLayout());
                {
                    JPanel filterPanel = new JPanel(new FlowLayout());
                    filterPanel.setBorder(BorderFactory.createTitledBorder("Продукты:"));
                    {
                        rbAll = new JRadioButton("Все");
                        // The initial radio state mirrors showActiveOnly, which keeps the buttons
                        // and the filter in agreement before any click.
                        rbAll.setSelected(!showActiveOnly);
                        rbActive = new JRadioButton("Активные");
                        rbActive.setSelected(showActiveOnly);
                        
                        ButtonGroup filterGroup = new ButtonGroup();
                        filterGroup.add(rbAll);
                        filterGroup.add(rbActive);
                        filterPanel.add(rbAll);
                        filterPanel.add(rbActive);
                        ActionListener filterActionListener = new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                // The button group keeps exactly one button selected, so one
                                // branch always sets the flag before refresh rebuilds the tables.
                                if (rbAll.isSelected()) showActiveOnly = false;
                                else if (rbActive.isSelected()) showActiveOnly = true;
                                refresh();
                                mainPanel.revalidate();
                            }
                        };
                        rbAll.addActionListener(filterActionListener);
                        rbActive.addActionListener(filterActionListener);
                    }
                    
                    JPanel filterGroupPanel = new JPanel(new FlowLayout());
                    filterGroupPanel.setBorder(new AuTitledBorder(" Отображение групп/продуктов: ", true));
                    {
                        // These start unchecked, which matches the false defaults of hideAllItems
                        // and showSelectedOnly.
                        cbHideProducts = new JCheckBox("Скрыть все продукты", false);
                        cbShowSelectedOnly = new JCheckBox("Только выбранные продукты", false);
                        cbFullProductListCredit = new JCheckBox("Кредит на весь список продуктов", false);
                        
                        filterGroupPanel.add(cbShowSelectedOnly);
                        filterGroupPanel.add(cbFullProductListCredit);
                    }

                    ActionListener hideProductListener = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            hideAllItems = cbHideProducts.isSelected();
                            refresh();
                            mainPanel.revalidate();
                        }
                    };
                    cbHideProducts.addActionListener(hideProductListener);

                    ActionListener showSelectedListener = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            showSelectedOnly = cbShowSelectedOnly.isSelected();
                            refresh();
                            mainPanel.revalidate();
                        }
                    };
                    cbShowSelectedOnly.addActionListener(showSelectedListener);

                    ActionListener fullPLCreditListener = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // If setting the bulk's credit-for-all-products flag fails, the error
                            // is only logged. Refresh still runs, and the checkbox keeps the state
                            // the user clicked.
                            try {
                                ((CreditProductSetBulk) getBusinessObject()).setCreditForAllProducts(cbFullProductListCredit.isSelected());
                            } catch (Exception ex) {
                                LoggerContainer.registerEvent(0, this, ex.toString());
                            }
                            refresh();
                            mainPanel.revalidate();
                        }
                    };
                    cbFullProductListCredit.addActionListener(fullPLCreditListener);

                    southPanel.add(filterGroupPanel, BorderLayout.CENTER);
                }
                mainPanel.add(southPanel, BorderLayout.SOUTH);
            }
        }

        return mainPanel;
    }

    /**
     * The "select all" box is enabled only when the bulk is editable and credit is not granted for
     * the whole product list.
     */
    public Component createGroupTitlePane(Group group, JTable table) {
        CreditProductSetBulk bulk = (CreditProductSetBulk) getBusinessObject();
        boolean isEditable = !bulk.isCreditForAllProducts() && bulk.isEditable();
        return new GroupTitlePane((CreditProductSetGroup) group, table, isEditable);
    }

    /**
     * A group header with the group name on the left and a "select all" checkbox on the right that
     * writes the group's selected state.
     */
    public class GroupTitlePane extends AuPanelView {

        private JCheckBox ckbSelectAll;
        private ItemListener itemListener;

        public GroupTitlePane(CreditProductSetGroup group, JTable table, boolean editable) {
            super(false);
            try {
                setBorder(BorderFactory.createLineBorder(gridColor));
                setLayout(new BorderLayout());
                String labelStr = "";
                labelStr += group.getName();
                JLabel groupLabel = new JLabel(labelStr);
                groupLabel.setForeground(getForegroundColor());
                groupLabel.setBackground(getBackgroundColor());
                groupLabel.setFont(groupFont);
                add(groupLabel, BorderLayout.WEST);

                ckbSelectAll = new JCheckBox("Выбрать все");
                // The initial state is set before the listener is added, so showing the pane does
                // not write the value back to the group.
                ckbSelectAll.setSelected(group.isSelected());
                ckbSelectAll.setBackground(AuColor.COLOR_HEADER_BACK);
                ckbSelectAll.setEnabled(editable);
                ckbSelectAll.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        // A checkbox reports only SELECTED or DESELECTED; any other state change
                        // is treated as impossible and throws.
                        if (!(e.getStateChange() == ItemEvent.SELECTED || e.getStateChange() == ItemEvent.DESELECTED))
                            throw new IllegalStateException();
                        Boolean selected = e.getStateChange() == ItemEvent.SELECTED ? Boolean.TRUE : Boolean.FALSE;
                        group.setSelected(selected);
                    }
                });

                add(ckbSelectAll, BorderLayout.EAST);
            } catch (Throwable th) {
                throw new GuiException("Ошибка при отображении таблицы", th);
            }
        }

        public JCheckBox getCkbSelectAll() {
            return ckbSelectAll;
        }
    }

    /**
     * Only events from the bulk itself are handled. Tables are greyed and disabled by the same
     * rule as in renderGroupTable.
     */
    public void boChanged(BOChangedEvent e) {
        if (e.getSource() instanceof CreditProductSetBulk) {
            CreditProductSetBulk bulk = (CreditProductSetBulk) e.getSource();
            // Every component that getAllTables returns is cast to JTable.
            List tables = getAllTables();
            for (Object tableObject : tables) {
                JTable table = (JTable) tableObject;
                table.setForeground(!bulk.isLockItems() && bulk.isEditable() ? Color.black : Color.lightGray);
                table.setEnabled(!bulk.isLockItems() && bulk.isEditable());
            }
        }
    }


    public JCheckBox getCbAllProductsCredit() {
        return cbFullProductListCredit;
    }

    public void setBusinessObject(BusinessObject bo) {
        super.setBusinessObject(bo);

        // The cast requires a CreditProductSetBulk. The checkbox is created in getMainPanel, so
        // that method must run before this one or the call fails with a NullPointerException.
        CreditProductSetBulk bulk = (CreditProductSetBulk) bo;
        getCbAllProductsCredit().setEnabled(bulk.isEditable());
    }
}
