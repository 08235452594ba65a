/*
 * Shows one claim in a scrollable form: two header grids, a documents panel and a product items
 * table, all bound to the same Claim object. prepare builds the layout once, loading the claim
 * through instantiateViews, which needs the ClaimId form parameter and reads the editable flag to
 * decide which columns accept input, so setEditable has to come before prepare. resume reloads the
 * claim and the two price lists named by application properties, then rebinds every view.
 * addProductsToClaim needs those price lists from resume, and getMainView validates the views and
 * drops newly added items that were never claimed. pause and updateBO copy control values back
 * into the claim.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Order;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ShipmentOrder;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimItem;
import compass.aurora.business.claims.ClaimReasonList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.AuValueWithMaxLengthEditor;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.ClaimDocCountView;
import compass.aurora.client.ui.claims.ClaimItemBlockEditor;
import compass.aurora.client.ui.claims.ClaimItemBlockRenderer;
import compass.aurora.client.ui.distributor.claims.print.PrintableClaimForm;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.summable.SummableBusinessObjectListTableView;
import compass.aurora.client.ui.table.AuDoubleInputVerifier;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class ClaimForm extends AuVerifiableForm
{

  /**
   * Maximum input lengths passed as the last AuTableColumn argument of the header text columns in
   * instantiateViews.
   */
  private static final int LEN_ADDRESS = 250;
  private static final int LEN_PHONE = 30;

  private static final int LEN_RESPONSIBLE_PERSON = 50;
  private static final int LEN_TEMPERCOND = 50;
  private static final int LEN_SEALSTATE = 50;
  private static final int LEN_SEALNUMBER = 30;
  private static final int LEN_SEALNUMBERDOC = 30;
  private static final int LEN_OTHERREMARKS = 50;
  private static final int LEN_LOADREMARKS = 100;
  private static final int LEN_CONTAINERSTATE = 50;
  private static final int LEN_BALINGTAPESTATE = 50;

  /**
   * Receives its columns and the (12, 1) init arguments in instantiateViews; its ShipmentOrderList
   * combo is read back into the claim by getClaim and getMainView.
   */
  private WiseGridView claimHeaderView = new WiseGridView(1, 1);
  private WiseGridView claimSecondHeaderView = new WiseGridView(1, 1);
  /**
   * Only stored and returned by its accessors in this class.
   */
  private boolean showFullItemsList = true;
  protected Claim claim;
  private PriceList priceList;
  private PriceList orderPriceList;
  /**
   * ClaimItems created by addProductsToClaim; getMainView removes the unclaimed ones from the
   * claim and then empties the set.
   */
  private Set addedProducts = new HashSet();

  private JScrollPane mainPane = new JScrollPane();

  /**
   * checkControls always returns true, so the items table never makes validation fail;
   * decorateTable adds resizable headers, single cell selection and default renderers and editors
   * for AuValue and String cells.
   */
  private SummableBusinessObjectListTableView claimItemsView = new SummableBusinessObjectListTableView()
  {
    @Override
    public void refresh()
    {
      super.refresh();
    }

    @Override
    public boolean checkControls()
    {
      return true;
    }

    @Override
    protected void decorateTable(final JTable table)
    {
      super.decorateTable(table);
      table.getTableHeader().setResizingAllowed(true);
      table.setFont(UIManager.getFont("Table.cellFont"));
      table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
      table.setDefaultRenderer(String.class, new AuRenderer());
      // AuValue cells whose column sets no editor of its own accept at most 50 characters.
      table.setDefaultEditor(AuValue.class, new AuValueWithMaxLengthEditor(50));
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setCellSelectionEnabled(true);
    }
  };
  /**
   * Documents panel, placed to the right of the first header in prepare.
   */
  protected ClaimDocCountView claimDocItemsView = new ClaimDocCountView(false, false, 11, 1);
  /**
   * False until setEditable is called; instantiateViews reads it when building columns and resume
   * reads it on every call.
   */
  private boolean editable = false;
  protected JButton addItemsButton;

  public ClaimForm(final AuPane pane)
  {
    super(pane);
    // Registers PrintableClaimForm by class name as the printable counterpart of this form.
    setPrintableTwinName(PrintableClaimForm.class.getName());
  }

  /**
   * GridBag layout: row 0 holds the header and the documents panel side by side, row 1 the second
   * header across both columns, row 2 the items table across both columns; the whole panel sits
   * inside mainPane.
   */
  public void prepare() throws Exception
  {
    setBackground(AuColor.COLOR_BACK);
    // Has to run before the views are added, because it loads the claim and gives each view its
    // columns.
    instantiateViews();
    addItemsButton = createButton(ClaimsActions.SHOW_PRODUCTS_DIALOG);
    claimDocItemsView.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    claimSecondHeaderView.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
    JPanel contentPanel = new JPanel();
    contentPanel.setBackground(AuColor.COLOR_BACK);
    contentPanel.setForeground(AuColor.COLOR_FORE);
    contentPanel.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.ipadx = 2;
    gc.ipady = 2;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridheight = 1;
    gc.gridwidth = 1;
    gc.weightx = 1;
    gc.weighty = 0;
    gc.gridx = 0;
    gc.gridy = 0;
    contentPanel.add(claimHeaderView, gc);
    gc.gridx = 1;
    // BOTH fill is used only for the documents panel; fill goes back to HORIZONTAL for the later
    // rows.
    gc.fill = GridBagConstraints.BOTH;
    contentPanel.add(claimDocItemsView, gc);
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridx = 0;
    gc.gridy = 1;
    gc.gridwidth = 2;
    contentPanel.add(claimSecondHeaderView, gc);
    gc.gridy = 2;
    // Rows 0 and 1 keep weighty 0, so the items row is the only one given extra vertical space.
    gc.weighty = 1;
    claimItemsView.setPreferredSize(new Dimension(400, 200));
    contentPanel.add(claimItemsView, gc);
    mainPane.getViewport().add(contentPanel);
    claimHeaderView.setPreferredSize(new Dimension(470, 250));
    claimDocItemsView.setPreferredSize(new Dimension(300, 250));

    getForm().add(mainPane, BorderLayout.CENTER);
    // Replaces the empty border set on the documents panel earlier in this method.
    claimDocItemsView.setBorder(new AuTitledBorder("Документы", false));
    initButtons();
  }

  public void resume() throws Exception
  {
    // The claim is fetched again on every resume, so edits that were never written back through
    // updateBO are not carried into the new object.
    claim = getActualClaim();
    DateOID currPriceId = (DateOID) getApplication().getProperty("CurrentPriceOID");
    priceList = (PriceList) getPane().getApplication().getObjectStorage().get(PriceList.class.getName(), currPriceId);
    DateOID orderPriceId = (DateOID) getApplication().getProperty("OrderPriceOID");
    orderPriceList = (PriceList) getPane().getApplication().getObjectStorage().get(PriceList.class.getName(), orderPriceId);
    claimHeaderView.setBusinessObject(claim);
    claimSecondHeaderView.setBusinessObject(claim);
    // The items view is rebound only when it has no object, when its object's OID is positive,
    // when claim is null, or when the ClaimId parameter no longer matches the claim's OID;
    // otherwise it keeps its current binding.
    if (claimItemsView.getBusinessObject() == null || claimItemsView.getBusinessObject().getOid().toInt() > 0 || claim == null || !getClaimId().equals(claim.getOid()))
      claimItemsView.setBusinessObject(claim);
    claimDocItemsView.setBusinessObject(claim);
    if (claim.getShipmentOrder() != null)
    {
      AuComboBoxView combo = (AuComboBoxView) claimHeaderView.getControlComponent("ShipmentOrderList");
      // Selects the claim's shipment order in the combo, and locks the combo when the form is
      // read-only.
      combo.setSelectedObject(claim.getShipmentOrder().getOid());
      if (!isEditable())
        combo.setEnabled(false);
    }

    if (!isEditable())
    {
      Action action = getActionContainer().get(ClaimsActions.CHANGE_CLAIM_ITEMS_VIEW_MODE);
      // In read-only mode the view-mode action is fired once with a synthetic event whose source
      // is this form.
      action.actionPerformed(new ActionEvent(this, 0, null));
    }
    if (claim.hasUnknownPriceItems())
    {
     JOptionPane.showMessageDialog(getPane().getApplication().getComponent(), "Для некоторых продуктов из претензии невозможно определить цену.", "Претензия", JOptionPane.WARNING_MESSAGE);
    }
    // Control values are pushed into the claim and the state becomes 1 when the form is editable
    // with state 0, or when state is 3 whatever the editable flag.
    if ((isEditable() && state == 0) || state == 3)
    {
      claimHeaderView.updateBO();
      claimSecondHeaderView.updateBO();
      claimDocItemsView.updateBO();
      setState(1);
    }
    claimHeaderView.refresh();
    revalidate();
  }

  /**
   * Returns null when the parameter is missing or empty; otherwise parses it as an int, so "42"
   * gives OID 42, and a non-numeric value throws NumberFormatException.
   */
  public OID getClaimId()
  {
    String sid = getFormParameter("ClaimId");
    if (null == sid || sid.equals(""))
      return null;
    return new OID(Integer.valueOf(Integer.parseInt(getFormParameter("ClaimId"))));
  }

  /**
   * Builds the column descriptors for both header grids and the items table; columns whose flag is
   * isEditable() follow the editable field, the address column is always read-only and
   * ShipmentOrderList is always editable.
   */
  private void instantiateViews()
  {
    try
    { 
      claim = getActualClaim();
    } catch (AuException ex)
    {
      // A load failure is only logged here, and the method goes on to read the claim's reasons.
      LoggerContainer.registerEvent(0, this, ex);
    }
    // The reasons list is shared by the three block editors of the items table.
    ClaimReasonList crl = claim.getReasons();
    TableModelDescriptor descriptor = new TableModelDescriptor();
    descriptor.addColumn(new AuTableColumn("№ претензии", "ClaimNumber", Claim.ClaimNumber_OA));

    descriptor.addColumn("Состояние:", "StateAsString");
    descriptor.addColumn(new AuTableColumn("Валюта (заказа)", "OrderCurrency", Claim.OrderCurrency_OA));
    descriptor.addColumn(new AuTableColumn("Дата составления", "Date", Claim.Date_OA));
    descriptor.addColumn(new AuTableColumn("№ заказа, дата", "OrderNumber", Claim.OrderNumber_OA));
    descriptor.addColumn(new AuTableColumn("Код клиента", "DistributorCode", Claim.DistributorCode_OA));
    descriptor.addColumn(new AuTableColumn("Клиент", "DistributorName", Claim.DistributorName_OA));
    descriptor.addColumn(new AuTableColumn("Ф.И. террить. предст.".replace("ь", ""), "AreaSalesManager", Claim.AreaSalesManager_OA));
    descriptor.addColumn(new AuTableColumn("Адрес доставки", "DistributorWHAddress", Claim.DistributorWHAddress_OA, 200, LEN_ADDRESS), false);
    descriptor.addColumn(new AuTableColumn("тел. склада или отв.лица", "DistributorWHContacts", Claim.DistributorWHContacts_OA, 200, LEN_PHONE), isEditable());
    descriptor.addColumn(new AuTableColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson", Claim.DistributorResponsiblePerson_OA, 200, LEN_RESPONSIBLE_PERSON), isEditable());
    descriptor.addColumn(new AuTableColumn("№ тр. средства", "ShipmentOrderList", Claim.ShipmentOrderList_OA, 200), true);

    // Second header: seal, loading and container remarks, initialised with the arguments (4, 2).
    TableModelDescriptor descriptor2 = new TableModelDescriptor();
    descriptor2.addColumn(new AuTableColumn("№ пломбы", "SealNumber", Claim.SealNumber_OA, 200, LEN_SEALNUMBER), isEditable());
    descriptor2.addColumn(new AuTableColumn("Замечания по кач-ву загр.", "LoadingGoodsRemark", Claim.LoadingGoodsRemark_OA, 200, LEN_LOADREMARKS), isEditable());
    descriptor2.addColumn(new AuTableColumn("№ пломбы по сопр. док-ам", "SealNumberDoc", Claim.SealNumberDoc_OA, 200, LEN_SEALNUMBERDOC), isEditable());
    descriptor2.addColumn(new AuTableColumn("Сост.уп.пленки паллет", "BalingTapeState", Claim.BalingTapeState_OA, 200, LEN_BALINGTAPESTATE), isEditable());
    descriptor2.addColumn(new AuTableColumn("Состояние пломбы", "SealState", Claim.SealState_OA, 200, LEN_SEALSTATE), isEditable());
    descriptor2.addColumn(new AuTableColumn("Сост. и герм. конт-ра", "ContainerState", Claim.ContainerState_OA, 200, LEN_CONTAINERSTATE), isEditable());
    descriptor2.addColumn(new AuTableColumn("Температурный режим", "TemperatureCondition", Claim.TemperatureCondition_OA, 200, LEN_TEMPERCOND), isEditable());
    descriptor2.addColumn(new AuTableColumn("Другие замечания", "OtherRemark", Claim.OtherRemark_OA, 200, LEN_OTHERREMARKS), isEditable());

    claimHeaderView.init(descriptor, 12, 1);
    claimHeaderView.setLabelSize(185);
    claimSecondHeaderView.init(descriptor2, 4, 2);
    claimSecondHeaderView.setLabelSize(185);

    // Editor that checks input with AuDoubleInputVerifier; its listener repaints the whole items
    // table when an edit is committed, so the other cells are redrawn too.
    AuValueEditor editor = new AuValueEditor();
    editor.setVerifier(new AuDoubleInputVerifier());

    editor.addCellEditorListener(new CellEditorListener()
    {
      public void editingStopped(ChangeEvent e)
      {
        claimItemsView.getTable().repaint();
      }

      public void editingCanceled(ChangeEvent e)
      {
      }
    });
    TableModelDescriptor claimItemsDescriptor = new TableModelDescriptor();
    claimItemsDescriptor.addColumn(new AuTableColumn("Код", "SapCode", Product.SapCode_OA, 20));
    claimItemsDescriptor.addColumn(new AuTableColumn("Наименование", "Name", Product.Name_OA));
    claimItemsDescriptor.addColumn(new AuTableColumn("По документам, кор.", "DocumentationCasesCount", ClaimItem.DocumentationCasesCount_OA, 100));
    // getTailColumn is the column just added, so every setSummable or setCellEditor call has to
    // follow its own addColumn.
    claimItemsDescriptor.getTailColumn().setSummable(true);
    // The AuValueEditor given here is replaced two lines below by the verifying editor created
    // above.
    claimItemsDescriptor.addColumn(new AuTableColumn("К продаже, кор.", "ForSaleCasesCount", ClaimItem.ForSaleCasesCount_OA, 100), isEditable(), new VerifiableItemRenderer(), new AuValueEditor());
    claimItemsDescriptor.getTailColumn().setSummable(true);
    claimItemsDescriptor.getTailColumn().setCellEditor(editor);
    // Damaged, Missing and Superfluous each get their own ClaimItemBlockEditor built from the user
    // type code and the same reasons list.
    claimItemsDescriptor.addColumn(new AuTableColumn("Повреждено", "Damaged", ClaimItem.Damaged_OA, 70), isEditable(), new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(true, getApplication().getUserTypeCode(), crl));
    claimItemsDescriptor.getTailColumn().setSummable(true);
    claimItemsDescriptor.addColumn(new AuTableColumn("Отсутствуют", "Missing", ClaimItem.Missing_OA, 70), isEditable(), new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(true, getApplication().getUserTypeCode(), crl));
    claimItemsDescriptor.getTailColumn().setSummable(true);
    claimItemsDescriptor.addColumn(new AuTableColumn("Лишние", "Superfluous", ClaimItem.Superfluous_OA, 70), isEditable(), new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(true, getApplication().getUserTypeCode(), crl));
    claimItemsDescriptor.getTailColumn().setSummable(true);
    claimItemsDescriptor.addColumn(new AuTableColumn("Комментарий", "Comment", ClaimItem.Comment_OA, 40), isEditable());
    claimItemsDescriptor.addColumn(new AuTableColumn("Всего, кор.", "TotalCases", ClaimItem.TotalCases_OA, 40));
    claimItemsDescriptor.getTailColumn().setSummable(true);
    claimItemsDescriptor.addColumn(new AuTableColumn("Всего, стоимость", "TotalPrice", ClaimItem.TotalPrice_OA, 40));
    claimItemsDescriptor.getTailColumn().setSummable(true);

    claimItemsView.init(claimItemsDescriptor);
  }

  public boolean isEditable()
  {
    return editable;
  }

  public void setEditable(final boolean editable)
  {
    this.editable = editable;
  }

  /**
   * Adds one ClaimItem per Product, with the document count and for-sale count set to zero and
   * empty comment and baling-tape text. The price is taken from the order price list first, then
   * from the current price list. If neither holds the product, price and pieces per case are set
   * to 0. Each item is recorded in addedProducts. The items view is rebound once after the loop.
   * An empty array only rebinds the view.
   */
  public void addProductsToClaim(BusinessObject[] bo)
  {
    for (BusinessObject aBo : bo) {
      Product product = (Product) aBo;
      ClaimItem item = new ClaimItem(product.getOid());
      item.setProductId(product.getOid());
      item.setSapCode(product.getSapCode());
      item.setName(product.getName());
      item.setDocumentationCasesCount(0);
      item.setForSaleCasesCount(new AuDoubleCounter(0.0));
      item.setComment("");
      item.setBalingTapeState("");
      item.setPiecePerCase(product.getPiecePerCase());
       // getBO is called twice for each list that holds the product: once to test for null and
       // once to read it.
       if (orderPriceList.getBO(product.getOid()) != null) {
          PriceBasedItem pbi = (PriceBasedItem)orderPriceList.getBO(product.getOid());
          item.setPrice(new Double(pbi.getPrice().doubleValue()));
       } else if (priceList.getBO(product.getOid()) != null)
       {
         PriceBasedItem pbi = (PriceBasedItem) priceList.getBO(product.getOid());
         item.setPrice(new Double(pbi.getPrice().doubleValue()));
       } else
       {
         System.err.println("--- Продукт ["+product.getName()+"] не найден в прайс-листах.");
         item.setPrice(new Double(0));
         item.setPiecePerCase(0);
       }
      claim.add(item);
      addedProducts.add(item);
    }
    claimItemsView.setBusinessObject(claim);
    claimItemsView.refresh();
  }

  /**
   * Runs checkControls on all three views, which may throw, then always copies the combo's
   * selected shipment order into the claim.
   */
  public Claim getClaim() throws Exception
  {
    claimHeaderView.checkControls();
    claimSecondHeaderView.checkControls();
    claimDocItemsView.checkControls();
    AuComboBoxView combo = (AuComboBoxView) claimHeaderView.getControlComponent("ShipmentOrderList");
    claim.setShipmentOrder((ShipmentOrder) combo.getSelectedItem());
    return claim;
  }

  /**
   * Loads the claim named by ClaimId and throws AuErrorException when no id is set. When the
   * warehouse address is null or blank, for example "   " trimmed to length 0, the address is
   * taken from the order, and the freshly loaded order replaces the claim's own.
   */
  private Claim getActualClaim() throws AuException
  {

    OID claimId = getClaimId();
    Claim claim;
    if (claimId == null)
      throw new AuErrorException("Идентификатор отображаемой заявки не определен");
    claim = (Claim) getPane().getApplication().getObjectStorage().get(Claim.class.getName(), claimId);
    String claimAddr = claim.getDistributorWHAddress();
    if (claimAddr == null || claimAddr.trim().length()==0) { // если нет адреса разгрузки, берем из заказа
       OID orderOid = claim.getOrder().getOid();
       Order order = (Order)getApplication().getObjectStorage().get(Order.class.getName(), orderOid);
       claimAddr = order.getAddress().getAddressName();
       claim.setDistributorWHAddress(claimAddr);
       claim.setOrder(order);
    }
    return claim;
  }

  /**
   * Copies the document values into the claim, then runs the three checks so each of them executes
   * before any exception is thrown. Next it syncs the shipment order and rejects incorrect items.
   * Finally it removes added items that were never claimed and returns the header view.
   */
  public View getMainView() throws Exception
  {
    claimDocItemsView.updateBO();
    Exception e = null;
    try
    {
      claimDocItemsView.checkControls();
    } catch (Exception docItemsException)
    {
      e = docItemsException;
    }

    try
    {
      claimHeaderView.checkControls();
    } catch (Exception headerException)
    {
      // A header failure overwrites a documents failure already held in e.
      e = headerException;
    }

    try
    {
      claimSecondHeaderView.checkControls();
    } catch (Exception secondHeaderException)
    {
      if (e == null)
        e = secondHeaderException;
      else
        e = new AuWarningException(e.getMessage() + secondHeaderException.getMessage());
    }
    if (e != null)
    {
      throw e;
    }
    // Unlike getClaim, the combo is read only when the claim already has a shipment order.
    if (claim.getShipmentOrder() != null)
    {
      AuComboBoxView combo = (AuComboBoxView) claimHeaderView.getControlComponent("ShipmentOrderList");
      claim.setShipmentOrder((ShipmentOrder) combo.getSelectedItem());
    }
    if (claim.hasIncorrectItems())
      throw new AuErrorException("Есть некорректные элементы");
    // Удаляем добавленные продукты, на которые не были оформлены заявки
    for (Object addedProduct : addedProducts) {
      ClaimItem element = (ClaimItem) addedProduct;
      if (!element.isClaimed()) {
        claim.remove(element);
      }
    }
    addedProducts.clear();
    return claimHeaderView;
  }

  protected void initButtons() throws Exception
  {
    createToolBarButton(SystemActions.BACK);
    createToolBarButton(ClaimsActions.SHOW_DOCS_INFO);
    createToolBarButton(SystemActions.PRINT);
  }

  public Claim getOriginalClaim()
  {
    return claim;
  }

  public boolean isShowFullItemsList()
  {
    return showFullItemsList;
  }

  public void setShowFullItemsList(final boolean showFullItemsList)
  {
    this.showFullItemsList = showFullItemsList;
  }

  public SummableBusinessObjectListTableView getClaimItemsView()
  {
    return claimItemsView;
  }

  /**
   * Saves control values with quietUpdateBO, in the same order as updateBO.
   */
  public void pause()
  {
    claimHeaderView.quietUpdateBO();
    claimSecondHeaderView.quietUpdateBO();
    claimDocItemsView.quietUpdateBO();
  }

  /**
   * The claim field itself is returned, so later edits made through the views show up in this
   * object.
   */
  protected BusinessObject getChangeableBusinessObject()
  {
    return claim;
  }

  /**
   * Writes all three views into the claim, header first and documents last, the same order resume
   * uses.
   */
  public void updateBO() throws Exception {
     claimHeaderView.updateBO();
     claimSecondHeaderView.updateBO();
     claimDocItemsView.updateBO();
  }
}
