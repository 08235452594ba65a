/*
 * Dialog for choosing products to add to a claim. On the first resume it builds a reduced copy of
 * the product catalog holding groups and products with only id, group, name, SAP code and pieces
 * per case. Each resume drops products that are missing from the price list and refills the group
 * combo box. Choosing a group shows its products, sorted by SAP code, in a multi-select table. The
 * add button's action reads the selection from that table through getMainView.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;
import compass.aurora.business.ProductList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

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

public class AddProductDialog extends AuDialog
{

  /**
   * Built once on the first resume and kept for later resumes. Pruning against the price list
   * edits this copy in place, so a removed product does not come back on a later resume.
   */
  private ProductList tempProductList = null;

  private AuObjectListView products = new AuObjectListView() {
    public void init()
    {
      descriptor.addColumn("Sap Code","SapCode", false, 30);
      descriptor.addColumn("Name","Name", false, 150);
    }
  };

  public AddProductDialog(AuPane pane)
  {
    super(pane);
    this.setTitle("Продукты");
    this.setSize(new Dimension(300, 350));
    this.setResizable(false);
  }

  public View getMainView() throws Exception
  {
    return products;
  }

  private AuComboBoxView productsComboBox;

  public void prepare() throws Exception
  {

    // Создание и добавление методов на кнопки окна
    productsComboBox = new AuComboBoxView();
    AuButton cancelButton = createButton(SystemActions.CLOSE_DIALOG);
    AuButton saveButton = createButton(ClaimsActions.ADD_PRODUCTS_TO_CLAIM);
    getButtonBar().add(saveButton);
    getButtonBar().add(cancelButton);

    // Добавление панели
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBackground(AuColor.COLOR_BACK);
    mainPanel.setForeground(AuColor.COLOR_FORE);
    mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    JPanel productsPane = new JPanel(new BorderLayout());
    productsPane.setBackground(AuColor.COLOR_BACK);
    productsPane.setForeground(AuColor.COLOR_FORE);
    final JLabel productLabel = new JLabel("Продукты:");
    productLabel.setForeground(AuColor.COLOR_FORE);
    productLabel.setPreferredSize(new Dimension(150, 40));
    productsPane.add(productLabel, BorderLayout.NORTH);
    products.setPreferredSize(new Dimension(300, 350));
    productsPane.add(products, BorderLayout.CENTER);
    productsPane.add(productsComboBox, BorderLayout.SOUTH);

    // Each combo box selection reloads the table with the chosen group's products.
    productsComboBox.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        setProductListView();
      }
    });

    mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
    mainPanel.add(productsPane, BorderLayout.CENTER);
    getContentPane().add(mainPanel);
  }

  public void resume() throws Exception
  {
    ObjectStorage stor = getPane().getApplication().getObjectStorage();
    ProductList productList;

    try
    {
      // If storage holds no cached product list, the catalog is fetched with OID.POSITIVE, the
      // same key the stock moving rule action uses for the full catalog.
      productList = (ProductList)stor.get(ProductList.class.getName());
    }
    catch (ObjectNotFoundException ex)
    {
      productList = (ProductList)stor.get(ProductList.class.getName(), OID.POSITIVE);
    }

    if(tempProductList == null)
    {
      tempProductList = new ProductList();
      // Change firing is switched off while the copy is filled and switched back on after each
      // group and after the whole list are complete.
      tempProductList.setFireOnChange(false);
      for(Group group : productList.getGroups())
      {
        ProductGroup newGroup = new ProductGroup(group.getOid());
        newGroup.setFireOnChange(false);
        // The raw name is kept as the national name because getProductGroupList overwrites name
        // with a quoted label. Building that label from the national name keeps repeated resumes
        // from nesting the quotes.
        newGroup.setNationalName(group.getName());
        newGroup.setName(group.getName());
        tempProductList.addGroup(newGroup);
        for(int i = 0; i < group.size(); i++)
        {
          Product product = (Product)group.getItem(i);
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

    PriceList priceList = (PriceList)stor.get(PriceList.class.getName());

    productsComboBox.setBusinessObjectList(getProductGroupList());
    for(Group group : tempProductList.getGroups())
      for(int i = 0; i < group.size(); )
      {
        Product product = (Product)group.getItem(i);
        if(priceList.getBO(product.getOid()) == null)
          group.removeItem(product);
        else
          i++;
      }
    setProductListView();
  }

  public ProductGroupList getProductGroupList()
  {
    ProductGroupList groups = new ProductGroupList();
    ProductGroup group;
    // The loop's update clause adds each group to the result after its body has relabelled it.
    for(Iterator iterator = tempProductList.getGroups().iterator(); iterator.hasNext(); groups.addBO(group))
    {
      group = (ProductGroup)iterator.next();
      group.setName((new StringBuilder("Группа \"")).append(group.getNationalName()).append("\"").toString());
    }

    return groups;
  }

  public void setProductListView()
  {
    BusinessObject bo = (BusinessObject)productsComboBox.getValue();
    // With no group selected the table is left as it is.
    if(bo == null)
      return;
    OID groupOid = bo.getOid();
    // The group is re-sorted on getSapCode every time it is shown, before being bound to the
    // table.
    tempProductList.getGroup(groupOid).resort(Product.class.getName(),"getSapCode", 2);
    products.setBusinessObjectList(tempProductList.getGroup(groupOid));
    products.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    try
    {
      // Preselects the first row. For an empty group setRowSelectionInterval throws, and the empty
      // catch leaves the table with no selection.
      products.getTable().setRowSelectionInterval(0, 0);
    }
    catch(Exception exception) { }
    products.revalidate();
  }
}
