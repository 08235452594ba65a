/*
 * Dialog listing the priced products of one product group, picked in a combo box, for adding to a
 * claim. prepare builds the list, combo box and buttons; resume loads the product catalog and
 * makes a private copy once, drops unpriced products from it, fills the combo box with groups and
 * shows the chosen group. Choosing another group in the combo box reloads the list. The add button
 * runs ADD_PRODUCTS_TO_CLAIM, which reads the selected rows from getMainView.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class AddProductDialog extends AuDialog {

    /**
     * Copy of the catalog built on the first resume and reused later, so products pruned from it
     * stay pruned and group renames persist.
     */
    private ProductList tempProductList = null;

    /**
     * Read-only columns for SAP code and name, with widths 30 and 150.
     */
    private AuObjectListView products = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 30);
            descriptor.addColumn("Name", "Name", false, 150);
        }
    };

    private AuComboBoxView productsComboBox;

    public AddProductDialog(AuPane pane) {
        super(pane);
        setTitle("Продукты");
        setSize(new Dimension(300, 350));
        this.setResizable(false);
    }

    public View getMainView() throws Exception {
        return products;
    }

    public void prepare() throws Exception {
        productsComboBox = new AuComboBoxView();
        AuButton cancelButton = createButton(SystemActions.CLOSE_DIALOG);
        AuButton saveButton = createButton(ClaimsActions.ADD_PRODUCTS_TO_CLAIM);
        getButtonBar().add(saveButton);
        getButtonBar().add(cancelButton);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBackground(AuColor.COLOR_BACK);
        mainPanel.setForeground(AuColor.COLOR_FORE);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JPanel productsPane = new JPanel(new BorderLayout());
        productsPane.setBackground(AuColor.COLOR_BACK);
        productsPane.setForeground(AuColor.COLOR_FORE);
        JLabel productLabel = new JLabel("Продукты:");
        productLabel.setForeground(AuColor.COLOR_FORE);
        productLabel.setPreferredSize(new Dimension(150, 40));
        productsPane.add(productLabel, BorderLayout.NORTH);
        products.setPreferredSize(new Dimension(300, 350));
        productsPane.add(products, BorderLayout.CENTER);
        productsPane.add(productsComboBox, BorderLayout.SOUTH);
        // Each combo box selection redraws the product list for the chosen group.
        productsComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setProductListView();
            }
        });

        mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
        mainPanel.add(productsPane, BorderLayout.CENTER);
        getContentPane().add(mainPanel);
    }


    public void resume() throws Exception {
        ObjectStorage stor = getPane().getApplication().getObjectStorage();
        ProductList productList = null;
        // The catalog already in storage is tried first; if it is not found there, it is fetched
        // with OID.POSITIVE.
        try {
            productList = (ProductList) stor.get(ProductList.class.getName());
        } catch (ObjectNotFoundException e) {
            productList = (ProductList) stor.get(ProductList.class.getName(), OID.POSITIVE);
        }
        // Change events are off while the copy is filled and turned back on afterwards. Each
        // product copy keeps only its oid, group id, name, SAP code and pieces per case.
        if (tempProductList == null) {
            tempProductList = new ProductList();
            tempProductList.setFireOnChange(false);
            for (Group group : productList.getGroups()) {
                ProductGroup newGroup = new ProductGroup(group.getOid());
                newGroup.setFireOnChange(false);
                newGroup.setNationalName(group.getName());
                newGroup.setName(group.getName());
                tempProductList.addGroup(newGroup);
                for (int i = 0; i < group.size(); i++) {
                    Product product = (Product) group.getItem(i);
                    Product newProduct = new Product(product.getOid());
                    newProduct.setGroupId(product.getGroupId());
                    newProduct.setName(product.getName());
                    newProduct.setSapCode(product.getSapCode());
                    newProduct.setPiecePerCase(product.getPiecePerCase());
                    newGroup.add(newProduct);
                }
                newGroup.setFireOnChange(true);
            }
            tempProductList.setFireOnChange(true);
        }
        PriceList priceList = (PriceList) stor.get(PriceList.class.getName());

        // The combo box is filled before pruning, so a group whose products are all unpriced still
        // appears, with an empty list.
        productsComboBox.setBusinessObjectList(getProductGroupList());

        // drop products that have no price
        for (Group group : tempProductList.getGroups()) {
            // i moves on only when the current product is kept, because a removal shifts the next
            // product into slot i. Example: with A unpriced and B priced, A is removed at 0, B
            // moves to 0 and is checked next.
            for (int i = 0; i < group.size(); ) {
                Product product = (Product) group.getItem(i);
                if (priceList.getBO(product.getOid()) == null) {
                    group.removeItem(product);
                } else {
                    i++;
                }
            }
        }

        setProductListView();
    }

    public ProductGroupList getProductGroupList() {
        ProductGroupList groups = new ProductGroupList();
        // The label is built from the national name, not the current name, so calling this again
        // does not wrap the prefix twice.
        for (Iterator iterator = tempProductList.getGroups().iterator(); iterator.hasNext();) {
            ProductGroup group = (ProductGroup) iterator.next();
            group.setName("Группа \"" + group.getNationalName() + "\"");
            groups.addBO(group);
        }
        return groups;
    }

    public void setProductListView() {
        BusinessObject bo = (BusinessObject) productsComboBox.getValue();
        // Nothing is chosen in the combo box yet, so the list is left unchanged.
        if (bo == null) return;
        OID groupOid = bo.getOid();
        // The group is sorted by SAP code before being shown.
        tempProductList.getGroup(groupOid).resort(Product.class.getName(), "getSapCode", 2);
        products.setBusinessObjectList(tempProductList.getGroup(groupOid));
        products.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Preselects the first row; for an empty group the selection call throws, and the list is
        // simply left with no row selected.
        try {
            products.getTable().setRowSelectionInterval(0, 0);
        } catch (Exception e) {

        }
        products.revalidate();
    }
}
