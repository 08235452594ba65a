/*
 * Moves products between product groups in two side-by-side panes. Each pane has a combo box
 * listing the groups of the loaded ProductList and a table of the chosen group's products. Buttons
 * between the panes move the selected products, or all of them, to the group shown on the other
 * side. Each move changes productList in place. changedProductHash keeps each moved product's
 * group from before its first move, and tryBackToList uses it to decide whether to ask before
 * leaving. resume loads the list and fills both panes. The move buttons are enabled only while the
 * two panes show different groups.
 */
package compass.aurora.client.ui.manager.product;

import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;
import compass.aurora.business.ProductList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.EditableComponent;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.manager.actions.MasterDataActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class ChangeProductListForm extends AuForm {
    /**
     * Both panes use the same two columns, bound to the SapCode and InternationalName properties.
     */
    private AuObjectListView leftProductListView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 10);
            descriptor.addColumn("International Name", "InternationalName", false, 240);
        }
    };
    private AuObjectListView rightProductListView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 10);
            descriptor.addColumn("International Name", "InternationalName", false, 240);
        }
    };
    private AuComboBoxView leftComboBox = new AuComboBoxView();
    private AuComboBoxView rightComboBox = new AuComboBoxView();
    private final AuButton bMoveToRight;
    private final AuButton bMoveToLeft;
    private final AuButton bMoveAllToRight;
    private final AuButton bMoveAllToLeft;

    private ProductList productList;
    /**
     * Maps each moved product to the int id of its group from before its first move. Later moves
     * leave the entry alone, so moving a product away and back still counts as a change.
     */
    private Map<Product, Integer> changedProductHash = new Hashtable<Product, Integer>();

    public ChangeProductListForm(AuPane pane) {
        super(pane);
        resumeForm = false;
        // The buttons are built here because their fields are final; each one only delegates to
        // its move method.
        bMoveToRight = createButton(">", "<html>Переложить выбранные продукты<br>из левого списка в правый</html>", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveToRight();
            }
        });
        bMoveToLeft = createButton("<", "<html>Переложить выбранные продукты<br>из правого списка в левый</html>", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveToLeft();
            }
        });
        bMoveAllToRight = createButton(">>", "<html>Переложить все продукты<br>из левого списка в правый</html>", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveAllToRight();
            }
        });
        bMoveAllToLeft = createButton("<<", "<html>Переложить все продукты<br>из правого списка в левый</html>", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveAllToLeft();
            }
        });
    }

    /**
     * Returns the live map, so callers see and can alter the recorded changes.
     */
    public Map<Product, Integer> getChangedProductHash() {
        return changedProductHash;
    }

    private static AuButton createButton(String title, String tooltip, ActionListener listener) {
        AuButton result = new AuButton(null, title);
        result.setBackground(AuColor.COLOR_BACK);
        result.setForeground(AuColor.COLOR_FORE);
        result.addActionListener(listener);
        result.setToolTipText(tooltip);
        return result;
    }

    public void prepare() {
        // Choosing a group on either side reloads that pane's table and rechecks whether moving is
        // allowed.
        leftComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setLeftProductListView();
                aliveMoveButtons();
            }
        });
        leftComboBox.setToolTipText("Выберите группу продуктов");
        rightComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setRightProductListView();
                aliveMoveButtons();
            }
        });
        rightComboBox.setToolTipText("Выберите группу продуктов");

        AbstractButton bBack = new AuButton(null, getBackName());
        bBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tryBackToList(e);
            }
        });
        bBack.setToolTipText("<html>Чтобы вернуться к списку<br>продуктов, нажмите сюда.</html>");

        // The Save button wraps the shared SAVE_PRODUCT_LIST action from the application's action
        // container.
        JComponent bSave = new AuButton(getPane().getApplication().getActionContainer().get(MasterDataActions.SAVE_PRODUCT_LIST));
        bSave.setToolTipText("<html>Чтобы сохранить изменения,<br>нажмите сюда.</html>");

        getToolBar().add(bBack);
        getToolBar().add(bSave);

        Container leftP = new JPanel();
        leftP.setLayout(new BorderLayout());
        leftP.setMinimumSize(new Dimension(250, 20));
        leftP.add(leftComboBox, BorderLayout.NORTH);
        leftP.add(leftProductListView, BorderLayout.CENTER);

        Container buttonP = new JPanel();
        // The grid has ten rows but holds eight components: the four buttons alternate with blank
        // labels, and the last two cells stay empty as bottom padding.
        buttonP.setLayout(new GridLayout(10, 1));
        buttonP.setMinimumSize(new Dimension(100, 20));
        buttonP.setForeground(AuColor.COLOR_FORE);
        buttonP.setBackground(AuColor.COLOR_BACK);
        buttonP.add(new JLabel(" "));
        buttonP.add(bMoveAllToRight);
        buttonP.add(new JLabel(" "));
        buttonP.add(bMoveToRight);
        buttonP.add(new JLabel(" "));
        buttonP.add(bMoveToLeft);
        buttonP.add(new JLabel(" "));
        buttonP.add(bMoveAllToLeft);

        Container rightP = new JPanel();
        rightP.setLayout(new BorderLayout());
        rightP.setMinimumSize(new Dimension(250, 20));
        rightP.add(rightComboBox, BorderLayout.NORTH);
        rightP.add(rightProductListView, BorderLayout.CENTER);

        JPanel workP = new JPanel();
        workP.setLayout(new BoxLayout(workP, BoxLayout.X_AXIS));
        workP.setForeground(AuColor.COLOR_FORE);
        workP.setBackground(AuColor.COLOR_BACK);
        workP.add(leftP);
        workP.add(buttonP);
        workP.add(
                rightP);

        Container workP2 = new JPanel();
        workP2.setLayout(new BorderLayout());
        workP2.setForeground(AuColor.COLOR_FORE);
        workP2.setBackground(AuColor.COLOR_BACK);
        workP2.add(new JLabel(" "), BorderLayout.NORTH);
        workP2.add(workP, BorderLayout.CENTER);

        Container panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setForeground(AuColor.COLOR_FORE);
        panel.setBackground(AuColor.COLOR_BACK);
        panel.add(workP2, BorderLayout.CENTER);
        getForm().add(panel, BorderLayout.CENTER);
    }

    private String getBackName() {
        Action act = getApplication().getActionContainer().get(SystemActions.BACK);
        // The button label is taken from the shared BACK action's Action.NAME value;
        // String.valueOf turns a missing name into "null".
        return String.valueOf(act.getValue("Name"));
    }

    public void resume() throws Exception {
        // Each resume replaces productList, but changedProductHash is not cleared here.
        productList = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE);

        // Each combo gets its own ProductGroupList, built by a separate call, holding the same
        // group objects.
        leftComboBox.setBusinessObjectList(getProductGroupList());
        rightComboBox.setBusinessObjectList(getProductGroupList());

        setLeftProductListView();
        setRightProductListView();
        aliveMoveButtons();
    }

    public ProductGroupList getProductGroupList() {
        ProductGroupList groups = new ProductGroupList();

        // Needs productList loaded by resume; before that this loop dereferences null.
        for (Object o : productList.getGroups()) {
            groups.add(o);
        }

        return groups;
    }

    /**
     * Shows the group chosen in the combo box in the given view, sorted by SAP code, with the
     * first row selected when there is one. A combo with no value leaves the view as it was.
     */
    private void setProductListView(EditableComponent comboBoxView, AuObjectListView view) {
        BusinessObject bo = (BusinessObject) comboBoxView.getValue();
        if (bo == null) {
            return;
        }
        OID groupOid = bo.getOid();
        productList.getGroup(groupOid).resort(Product.class.getName(), "getSapCode", 2);
        view.setBusinessObjectList(productList.getGroup(groupOid));

        AuTable auTable = view.getTable();
        // Multiple-interval selection lets one move take several rows, not necessarily adjacent.
        auTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        if (auTable.getRowCount() > 0) {
            auTable.setRowSelectionInterval(0, 0);
        }
        view.revalidate();
    }

    public void setLeftProductListView() {
        setProductListView(leftComboBox, leftProductListView);
    }

    public void setRightProductListView() {
        setProductListView(rightComboBox, rightProductListView);
    }

    public void aliveMoveButtons() {
        // An empty combo stands in as OID -1, so two empty combos compare equal and disable the
        // buttons.
        OID leftGroupOid;
        if (leftComboBox.getValue() == null) {
            leftGroupOid = new OID(Integer.valueOf(-1));
        } else {
            leftGroupOid = ((BusinessObject) leftComboBox.getValue()).getOid();
        }
        OID rightGroupOid;
        if (rightComboBox.getValue() == null) {
            rightGroupOid = new OID(Integer.valueOf(-1));
        } else {
            rightGroupOid = ((BusinessObject) rightComboBox.getValue()).getOid();
        }

        // The same group on both sides disables all four moves.
        boolean enabled = !leftGroupOid.equals(rightGroupOid);
        bMoveAllToLeft.setEnabled(enabled);
        bMoveAllToRight.setEnabled(enabled);
        bMoveToLeft.setEnabled(enabled);
        bMoveToRight.setEnabled(enabled);
    }

    /**
     * Takes the selected rows of one pane and moves them into the group chosen in the opposite
     * combo; direction says whether the source pane is the left one.
     */
    private void moveTo(ListView listView, EditableComponent comboBoxView, boolean direction) {
        BusinessObject[] products = listView.getSelectedObjects();
        OID rightGroupOid = ((BusinessObject) comboBoxView.getValue()).getOid();
        changeProductList(products, rightGroupOid, direction);
    }

    public void moveToRight() {
        moveTo(leftProductListView, rightComboBox, true);
    }

    public void moveToLeft() {
        moveTo(rightProductListView, leftComboBox, false);
    }

    private void moveAllTo(View listView, EditableComponent comboBoxView, boolean direction) {
        // The items are copied into an array first, because each move removes the product from
        // this very group.
        ProductGroup group = (ProductGroup) listView.getBusinessObject();
        BusinessObject products[] = new BusinessObject[group.size()];
        for (int i = 0; i < group.size(); i++) {
            products[i] = group.getItem(i);
        }
        OID rightGroupOid = ((BusinessObject) comboBoxView.getValue()).getOid();
        changeProductList(products, rightGroupOid, direction);
    }

    public void moveAllToRight() {
        moveAllTo(leftProductListView, rightComboBox, true);
    }

    public void moveAllToLeft() {
        moveAllTo(rightProductListView, leftComboBox, false);
    }

    public void changeProductList(BusinessObject products[], OID newGroupOid) {
        for (BusinessObject object : products) {
            changeProductList(newGroupOid, object);
        }
    }

    /**
     * Moves one product: records its group from before the first move, removes it from that group,
     * updates its group id and adds it to the new group. Any exception is printed and swallowed,
     * so the calling loop goes on to the next product.
     */
    public void changeProductList(OID newGroupOid, BusinessObject object) {
        try {
            Product product = productList.getProduct(object.getOid());
            OID wasGroupOid = product.getGroupId();
            if (!changedProductHash.containsKey(product)) {
                changedProductHash.put(product, wasGroupOid.toInt());
            }
            productList.getGroup(wasGroupOid).removeItem(product);
            product.setGroupId(newGroupOid);
            productList.getGroup(newGroupOid).addItem(product);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void changeProductList(BusinessObject products[], OID newGroupOid, boolean deleteFromLeft) {
        // nothing selected or the group is empty: nothing to move
        if (products.length == 0) {
            return;
        }
        changeProductList(products, newGroupOid);

        // The last selected row must be read before the views reload, since reloading selects row
        // 0 again.
        int lastCurrent = getLastCurrent(deleteFromLeft);
        setLeftProductListView();
        setRightProductListView();
        // Estimates the row that follows the moved block. For example, with rows 3 to 5 selected,
        // last is 5, and moving three products gives next 5 - 3 + 1 = 3.
        int next = lastCurrent - products.length + 1;
        if (deleteFromLeft) {
            updateProudctsView(products, next, getLeftTable(), rightProductListView);
        } else {
            updateProudctsView(products, next, getRightTable(), leftProductListView);
        }
    }

    /**
     * Selects the row at next in the source table, or the row before it when next is past the end.
     * For example, with 5 rows left and next 5 it picks row 4; in an empty table pos is -1 and
     * nothing is selected. The target view then selects the last product moved.
     */
    private static void updateProudctsView(BusinessObject[] products, int next, JTable table, AuObjectListView view) {
        int pos;
        if (next >= table.getRowCount()) {
            pos = next - 1;
        } else {
            pos = next;
        }
        if (pos >= 0) {
            table.setRowSelectionInterval(pos, pos);
        }
        view.setSelectedObject(products[products.length - 1].getOid());
    }

    private int getLastCurrent(boolean deleteFromLeft) {
        int lastCurrent;
        if (deleteFromLeft) {
            AuTable leftTable = getLeftTable();
            // The last index of the selected rows; with no selection this gives -1.
            lastCurrent = leftTable.getSelectedRowCount() == 0 ? -1 : leftTable.getSelectedRows()[leftTable.getSelectedRowCount() - 1];
        } else {
            AuTable rightTable = getRightTable();
            // Mirrors the left-side case for the right table.
            lastCurrent = rightTable.getSelectedRowCount() == 0 ? -1 : rightTable.getSelectedRows()[rightTable.getSelectedRowCount() - 1];
        }
        return lastCurrent;
    }

    private AuTable getRightTable() {
        return rightProductListView.getTable();
    }

    private AuTable getLeftTable() {
        return leftProductListView.getTable();
    }

    /**
     * With no recorded changes it switches straight to the product list. Otherwise it asks first,
     * and only a yes runs CANCEL_CHANGE_PRODUCT_LIST; any other answer keeps the form open with
     * its changes.
     */
    public void tryBackToList(ActionEvent e) {
        if (changedProductHash.isEmpty()) {
            getActionContainer().get(MasterDataActions.TO_PRODUCT_LIST).actionPerformed(e);
        } else {
            int answer = UiUtils.showConfirmDialog(this,
                                                   "<html>Вы не сохранили изменения.<br>При переключении все изменения будут потеряны.<br>Продолжить?</html>",
                                                   "Подтверждение");
            if (answer == JOptionPane.YES_OPTION) {
                getActionContainer().get(MasterDataActions.CANCEL_CHANGE_PRODUCT_LIST).actionPerformed(e);
            }
        }
    }
}
