/*
 * Shows one distributor claim for viewing or editing: a header grid, a second grid of seal and
 * container remarks, a documents panel and a summable table of product rows. prepare builds the
 * views once, reading isEditable to decide which columns can be edited, so setEditable has to be
 * called before prepare. resume reloads the claim from object storage by the "ClaimId" form
 * parameter, loads the current and order price lists, and binds the claim to every view.
 * addProductsToClaim appends rows priced from those lists and records them in addedProducts.
 * getMainView validates all views and then drops the added rows that were never claimed.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Order;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimReasonList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.AuValueWithMaxLengthEditor;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.ClaimDocCountView;
import ceab.aurora.client.ui.claims.ClaimItemBlockEditor;
import ceab.aurora.client.ui.claims.ClaimItemBlockRenderer;
import ceab.aurora.client.ui.distributor.claims.print.PrintableClaimForm;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.summable.SummableBusinessObjectListTableView;
import ceab.aurora.client.ui.table.AuDoubleInputVerifier;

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

/**
 * Форма с редактируемой претензией.
 */
public class ClaimForm extends AuVerifiableForm
{
  /**
   * Maximum text lengths handed to the column editors of the two header grids; LEN_OTHERREMARKS is
   * also the limit for AuValue cells in the items table.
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

  private WiseGridView claimHeaderView = new WiseGridView(1, 1);
  private WiseGridView claimSecondHeaderView = new WiseGridView(1, 1);

  private boolean showFullItemsList = true;
  protected Claim claim;
  private PriceList priceList;
  private PriceList orderPriceList;
  /**
   * Rows created by addProductsToClaim, kept so that getMainView can take the unclaimed ones back
   * out of the claim; the set is cleared there after every successful check.
   */
  private Set<ClaimItem> addedProducts = new HashSet<ClaimItem>(); // что добавили в претензию руками

  private JScrollPane mainPane = new JScrollPane();

  /**
   * Items table for the claim rows; checkControls here always returns true, so the rows never
   * block validation in getMainView, which relies on claim.hasIncorrectItems instead.
   */
  private SummableBusinessObjectListTableView claimItemsView = new SummableBusinessObjectListTableView() {

    public void refresh() {
      super.refresh();
    }

    public boolean checkControls() {
      return true;
    }

    // Allows column resizing, uses one cell selected at a time, and caps free-text AuValue cells
    // at LEN_OTHERREMARKS characters.
    protected void decorateTable(JTable table) {
      super.decorateTable(table);

      table.getTableHeader().setResizingAllowed(true);
      table.setFont(UIManager.getFont("Table.cellFont"));

      table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
      table.setDefaultRenderer(String.class, new AuRenderer());

      table.setDefaultEditor(AuValue.class, new AuValueWithMaxLengthEditor(LEN_OTHERREMARKS));
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setCellSelectionEnabled(true);
    }

  };

  protected ClaimDocCountView claimDocItemsView = new ClaimDocCountView(false, false, 11, 1);

  private boolean editable = false;

  /**
   * Конструктор.
   */
  public ClaimForm(AuPane pane)
  {
    super(pane);
    // Registers the printable form class by name, which the PRINT toolbar action created in
    // initButtons can use.
    setPrintableTwinName(PrintableClaimForm.class.getName());
  }

  /**
   * Инициализация.
   */
  public void prepare() throws Exception
  {
    setBackground(AuColor.COLOR_BACK);
    // instantiateViews loads the claim and builds every column descriptor, so it must run before
    // the views are added to the layout below.
    instantiateViews();


    addItemsButton = createButton(ClaimsActions.SHOW_PRODUCTS_DIALOG);

    claimDocItemsView.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

    claimSecondHeaderView.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

    // The grid has three rows: the header at column 0 and documents at column 1; the second header
    // spanning both columns; and the items table spanning both with weighty 1.0, so only the table
    // takes extra vertical space.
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
    gc.weightx = 1.0;
    gc.weighty = 0;
    gc.gridx = 0;
    gc.gridy = 0;

    contentPanel.add(claimHeaderView, gc);
    gc.gridx++;
    gc.fill = GridBagConstraints.BOTH;
    contentPanel.add(claimDocItemsView, gc);

    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridx = 0;
    gc.gridy++;
    gc.gridwidth = 2;
    contentPanel.add(claimSecondHeaderView, gc);

    gc.gridy++;
    gc.weighty = 1.0;

    claimItemsView.setPreferredSize(new Dimension(400, 200));
    contentPanel.add(claimItemsView, gc);

    // The whole content panel sits inside one scroll pane, so the form scrolls when it is smaller
    // than the preferred sizes set here.
    mainPane.getViewport().add(contentPanel);
    claimHeaderView.setPreferredSize(new Dimension(470, 250));
    claimDocItemsView.setPreferredSize(new Dimension(300, 250));
    getForm().add(mainPane, BorderLayout.CENTER);

    claimDocItemsView.setBorder(new AuTitledBorder("Документы", false));

    initButtons();
  }

  /**
   * Приостановить работу формы.
   */
  public void pause()
  {
    // Uses the quiet variants, so pausing declares no exceptions, unlike updateBO.
    claimHeaderView.quietUpdateBO();
    claimSecondHeaderView.quietUpdateBO();
    claimDocItemsView.quietUpdateBO();
  }

  /**
   * Возвращает изменяемый бизнес-объект формы.
   */
  protected BusinessObject getChangeableBusinessObject()
  {
    return claim;
  }

  /**
   * Обновить BO из дынных, введннных пользователем.
   */
  public void updateBO() throws Exception
  {
    claimHeaderView.updateBO();
    claimSecondHeaderView.updateBO();
    claimDocItemsView.updateBO();
  }

  /**
   * Возобновить работу формы.
   */
  public void resume() throws Exception
  {

    // The claim is fetched again on every resume, so values that have not been written back to the
    // fetched object are not kept by this field.
    claim = getActualClaim();

    DateOID currPriceId = (DateOID)getApplication().getProperty("CurrentPriceOID");
    priceList = ((PriceList)getPane().getApplication().getObjectStorage().get(PriceList.class.getName(), currPriceId));

    DateOID orderPriceId = (DateOID)getApplication().getProperty("OrderPriceOID");
    orderPriceList = ((PriceList)getPane().getApplication().getObjectStorage().get(PriceList.class.getName(), orderPriceId));

    claimHeaderView.setBusinessObject(claim);
    claimSecondHeaderView.setBusinessObject(claim);
    // The items view is rebound unless it already holds an object whose oid is zero or negative
    // and the form's ClaimId still matches the claim; in that case it keeps the object it already
    // shows, including rows added by hand.
    if (claimItemsView.getBusinessObject() == null || claimItemsView.getBusinessObject().getOid().toInt() > 0 || claim == null || !getClaimId().equals(claim.getOid()) // если уже не та претензия, то тоже нужно эьто
    )
    {
      claimItemsView.setBusinessObject(claim);
    }

    claimDocItemsView.setBusinessObject(claim);

    // Selects the claim's shipment order in the header combo, and locks the combo when the form is
    // read-only.
    if (claim.getShipmentOrder() != null)
    {
      AuComboBoxView combo = (AuComboBoxView)claimHeaderView.getControlComponent("ShipmentOrderList");
      combo.setSelectedObject(claim.getShipmentOrder().getOid());
      if (!isEditable()) combo.setEnabled(false);
    }

    // In read-only mode the items view mode action is fired each time the form resumes, with this
    // form as the event source.
    if (!isEditable())
    {
      // переключение режима view
      Action action = getActionContainer().get(ClaimsActions.CHANGE_CLAIM_ITEMS_VIEW_MODE);
      action.actionPerformed(new ActionEvent(this, 0, null));
    }


    if (claim.hasUnknownPriceItems())
      JOptionPane.showMessageDialog(getPane().getApplication().getComponent(),
	"Для некоторых продуктов из претензии невозможно определить цену.", "Претензия", JOptionPane.WARNING_MESSAGE);

    // By Java precedence this reads (isEditable() && state == 0) || state == 3: state 3
    // reinitialises even a read-only form, and after the update the state becomes 1, so an
    // editable form in state 0 does this only once.
    if (isEditable() && state == 0 || state == 3)
    {
      // переинициализация формы
      claimHeaderView.updateBO();
      claimSecondHeaderView.updateBO();
      claimDocItemsView.updateBO();

      setState(1);
    }

    claimHeaderView.refresh();
    revalidate();
  }

  /**
   * Возвращает идентификатор редактируемой претензии.
   */
  public OID getClaimId()
  {
    // Returns null for a missing or empty parameter; otherwise the text is parsed as a decimal
    // int, so "12" gives OID 12, and non-numeric text makes parseInt throw NumberFormatException.
    String sid = getFormParameter("ClaimId");

    if (sid == null || sid.equals(""))
      return null;
    else
      return new OID(Integer.valueOf(Integer.parseInt(getFormParameter("ClaimId"))));
  }

  /**
   * Создание вьюшек.
   */
  private void instantiateViews()
  {
    try
    {
      // On failure the error is only logged, and claim keeps whatever value it held before this
      // call.
      claim = getActualClaim();
    }
    catch (AuException ex)
    {
      LoggerContainer.registerEvent(0, this, ex);
    }

    ClaimReasonList crl = claim.getReasons();

    TableModelDescriptor descriptor = new TableModelDescriptor();

    // Twelve header fields, matching the 12 passed to claimHeaderView.init; the delivery address
    // is always read-only, the shipment order field is always editable, and the two contact fields
    // follow isEditable.
    descriptor.addColumn(new AuTableColumn("№ претензии", "ClaimNumber", Claim.ClaimNumber_OA));
    descriptor.addColumn("Состояние:", "StateAsString");
    descriptor.addColumn(new AuTableColumn("Валюта (заказа)", "OrderCurrency", Claim.OrderCurrency_OA));
    descriptor.addColumn(new AuTableColumn("Дата составления", "Date", Claim.Date_OA));
    descriptor.addColumn(new AuTableColumn("№ заказа, дата", "OrderNumber", Claim.OrderNumber_OA));
    descriptor.addColumn(new AuTableColumn("Код клиента", "DistributorCode", Claim.DistributorCode_OA));
    descriptor.addColumn(new AuTableColumn("Клиент", "DistributorName", Claim.DistributorName_OA));
    descriptor.addColumn(new AuTableColumn("Ф.И. террит. предст.", "AreaSalesManager", Claim.AreaSalesManager_OA));
    descriptor.addColumn(new AuTableColumn("Адрес доставки", "DistributorWHAddress", Claim.DistributorWHAddress_OA, 200, LEN_ADDRESS), false);
    descriptor.addColumn(new AuTableColumn("тел. склада или отв.лица", "DistributorWHContacts", Claim.DistributorWHContacts_OA, 200, LEN_PHONE), isEditable());
    descriptor.addColumn(new AuTableColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson", Claim.DistributorResponsiblePerson_OA, 200, LEN_RESPONSIBLE_PERSON), isEditable());
    descriptor.addColumn(new AuTableColumn("№ тр. средства", "ShipmentOrderList", Claim.ShipmentOrderList_OA, 200), true);

    TableModelDescriptor descriptor2 = new TableModelDescriptor();

    // Eight remark fields, matching the 4 and 2 passed to claimSecondHeaderView.init, all editable
    // only when the form is editable.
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

    // Editor for the for-sale count: AuDoubleInputVerifier checks the input, and when editing
    // stops the items table is repainted so that other cells, such as the sums, are drawn again.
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
    }
    );


    TableModelDescriptor ds = new TableModelDescriptor();

    ds.addColumn(new AuTableColumn("Код", "SapCode", Product.SapCode_OA, 20));
    ds.addColumn(new AuTableColumn("Наименование", "Name", Product.Name_OA));
    ds.addColumn(new AuTableColumn("По документам, кор.", "DocumentationCasesCount", ClaimItem.DocumentationCasesCount_OA, 100));
    ds.getTailColumn().setSummable(true);
    // The AuValueEditor passed here is replaced two lines below by the verifying editor built
    // above.
    ds.addColumn(new AuTableColumn("К продаже, кор.", "ForSaleCasesCount", ClaimItem.ForSaleCasesCount_OA, 100), isEditable(), new VerifiableItemRenderer(),
		 new AuValueEditor());
    ds.getTailColumn().setSummable(true);
    ds.getTailColumn().setCellEditor(editor);
    // Damaged, Missing and Superfluous each get their own ClaimItemBlockEditor, built from the
    // user type code and the claim's reason list.
    ds.addColumn(new AuTableColumn("Повреждено", "Damaged", ClaimItem.Damaged_OA, 70), isEditable(), new ClaimItemBlockRenderer(),
		 new ClaimItemBlockEditor(true, getApplication().getUserTypeCode(), crl));
    ds.getTailColumn().setSummable(true);
    ds.addColumn(new AuTableColumn("Отсутствуют", "Missing", ClaimItem.Missing_OA, 70), isEditable(), new ClaimItemBlockRenderer(),
		 new ClaimItemBlockEditor(true, getApplication().getUserTypeCode(), crl));
    ds.getTailColumn().setSummable(true);
    ds.addColumn(new AuTableColumn("Лишние", "Superfluous", ClaimItem.Superfluous_OA, 70), isEditable(), new ClaimItemBlockRenderer(),
		 new ClaimItemBlockEditor(true, getApplication().getUserTypeCode(), crl));
    ds.getTailColumn().setSummable(true);
    ds.addColumn(new AuTableColumn("Комментарий", "Comment", ClaimItem.Comment_OA, 40), isEditable());
    ds.addColumn(new AuTableColumn("Всего, кор.", "TotalCases", ClaimItem.TotalCases_OA, 40));
    ds.getTailColumn().setSummable(true);
    ds.addColumn(new AuTableColumn("Всего, стоимость", "TotalPrice", ClaimItem.TotalPrice_OA, 40));
    ds.getTailColumn().setSummable(true);

    claimItemsView.init(ds);
  }

  /**
   * Редактируемая ли претензия-форма.
   */
  public boolean isEditable()
  {
    return editable;
  }

  /**
   * Устаноить редактируемость претензии-формы.
   */
  public void setEditable(boolean editable)
  {
    this.editable = editable;
  }

  /**
   * Получить оригинальную редактируемую претензию
   */
  public Claim getOriginalClaim()
  {
    return claim;
  }

  /**
   * Добавить к текущей претензии спислк продуктов: собственно claim, строки множество строк claimItem.
   * Здесь claimitems делаются руками и добавляются в кучку addedProducts, для проверки при сохранении.
   * @param bo список продуктов (Prodcut)
   */
  public void addProductsToClaim(BusinessObject[] bo)
  {
    // Each product becomes a new row with zero documentation and for-sale counts and empty text
    // fields; it is added to the claim even when the claim already has a row for that product.
    for (BusinessObject aBo : bo)
    {
      Product product = (Product)aBo;

      ClaimItem item = new ClaimItem(product.getOid());
      item.setProductId(product.getOid());
      item.setSapCode(product.getSapCode());
      item.setName(product.getName());

      item.setDocumentationCasesCount(0);
      item.setForSaleCasesCount(new AuDoubleCounter(0.0));
      item.setComment("");
      item.setBalingTapeState("");
      item.setPiecePerCase(product.getPiecePerCase());

      // для каждого продукта берем цену по его PriceBasedItem
        if (orderPriceList.getBO(product.getOid()) != null) {
           PriceBasedItem pbi = (PriceBasedItem)orderPriceList.getBO(product.getOid());
           item.setPrice(new Double(pbi.getPrice().doubleValue()));
        }
        else
          if (priceList.getBO(product.getOid()) != null) {
             PriceBasedItem pbi = (PriceBasedItem)priceList.getBO(product.getOid());
             item.setPrice(new Double(pbi.getPrice().doubleValue()));
          }
        else
        {
          System.err.println("--- Продукт ["+product.getName()+"] не найден в прайс-листах.");
          item.setPrice(0.0); // если продукт не состоит в прайсе и нет данных об цене
          item.setPiecePerCase(0);
        }

      claim.add(item); // items, а не product -- безусловно добавляемся
      addedProducts.add(item);// для учета, чтобы потом в BO выкинуть просто ряд операций
    }

    // Rebinding and refreshing the items view makes the new rows and the column sums visible at
    // once.
    claimItemsView.setBusinessObject(claim);
    claimItemsView.refresh();

  }

  /**
   * Получить только что сделанную претензию.
   */
  public Claim getClaim() throws Exception
  {
    // All three views are checked before anything is read, so a failed check leaves the claim
    // untouched; unlike getMainView, the shipment order is then taken from the combo in every
    // case, even when it is null.
    claimHeaderView.checkControls();
    claimSecondHeaderView.checkControls();
    claimDocItemsView.checkControls();


    AuComboBoxView combo = (AuComboBoxView)claimHeaderView.getControlComponent("ShipmentOrderList");
    claim.setShipmentOrder((ShipmentOrder)combo.getSelectedItem());

    return claim;
  }

  /**
   * Возвращает заявку, открытую в форме сейчас.
   * Пустой адрес доставки берется из заказа.
   * @throws AuException если идентификатор заявки не задан
   */
  private Claim getActualClaim() throws AuException
  {
    OID claimId = getClaimId();

    if (claimId == null)
      throw new AuErrorException("Идентификатор отображаемой заявки не определен");

    Claim claim = (Claim)getPane().getApplication().getObjectStorage().get(Claim.class.getName(), claimId);

    // A missing or whitespace-only address, for example "  ", is replaced by the address name of
    // the order loaded from storage, and that loaded order is also set on the claim.
    String claimAddr = claim.getDistributorWHAddress();
    if (claimAddr == null || claimAddr.trim().length() == 0)
    {
      OID orderOid = claim.getOrder().getOid();
      Order order = (Order)getApplication().getObjectStorage().get(Order.class.getName(), orderOid);
      claimAddr = order.getAddress().getAddressName();
      claim.setDistributorWHAddress(claimAddr);
      claim.setOrder(order);
    }

    return claim;
  }

  public View getMainView() throws Exception
  {
    // Documents are written back to the claim before checking; a failed header check replaces a
    // documents failure, and a second-header failure is appended to any earlier message as an
    // AuWarningException, so one exception can name two grids.
    claimDocItemsView.updateBO();
    Exception e = null;
    try
    {
      claimDocItemsView.checkControls();
    }
    catch (Exception e0)
    {
      e = e0;
    }
    try
    {
      claimHeaderView.checkControls();
    }
    catch (Exception e1)
    {
      e = e1;
    }
    try
    {
      claimSecondHeaderView.checkControls();
    }
    catch (Exception e2)
    {
      if (e == null)
	e = e2;
      else
	e = new AuWarningException(e.getMessage() + e2.getMessage());
    }
    if (e != null)
      throw e;


    // The combo selection is copied back only when the claim already has a shipment order.
    if (claim.getShipmentOrder() != null)
    {
      AuComboBoxView combo = (AuComboBoxView)claimHeaderView.getControlComponent("ShipmentOrderList");
      claim.setShipmentOrder((ShipmentOrder)combo.getSelectedItem());
    }

    // Incorrect rows stop the method before any added rows are removed, so addedProducts stays
    // filled for the next call.
    if (claim.hasIncorrectItems())
      throw new AuErrorException("Есть некорректные элементы");

    // удаляем добавленные продукты, если они и не претензия
    for (ClaimItem element : addedProducts)
    {
      if (!element.isClaimed())
      {
        claim.remove(element);
      }
    }

    addedProducts.clear();

    return claimHeaderView;
  }

  /**
   * Возвращает вьюху со строками претензии.
   */
  public SummableBusinessObjectListTableView getClaimItemsView()
  {
    return claimItemsView;
  }

  /**
   * Button for the product selection dialog, created in prepare; initButtons does not put it on
   * the toolbar.
   */
  protected JButton addItemsButton;

  /**
   * Инициализация кнопок.
   */
  protected void initButtons() throws Exception
  {
    // Toolbar order: back, documents info, print.
    createToolBarButton(SystemActions.BACK);
    createToolBarButton(ClaimsActions.SHOW_DOCS_INFO);
    createToolBarButton(SystemActions.PRINT);
  }

  /**
   * Flag whose value is only stored and returned here; nothing else in this class reads it.
   */
  public boolean isShowFullItemsList()
  {
    return showFullItemsList;
  }

  public void setShowFullItemsList(boolean showFullItemsList)
  {
    this.showFullItemsList = showFullItemsList;
  }
}
