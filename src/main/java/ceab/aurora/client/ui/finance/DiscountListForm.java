/*
 * Shows a distributor's discounts and surcharges for a reporting period inside a finance form.
 * prepare builds the toolbar, a header grid and the discount table, and resume then fills them
 * from the application's object storage. resume reads a FinanceReport, a Distributor and a
 * DiscountList, sets the bill-to filter from the report, and enables only the toolbar button that
 * switches to the other filter. getCriteria builds the request for action 10 from the distributor
 * and the DateFrom/DateTo form parameters; other actions use the parent form's criteria. prepare
 * has to run before resume, because resume uses the buttons that prepare creates.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.DiscountList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.DistributionChannelRender;
import ceab.aurora.client.ui.util.StringDateComparator;
import ceab.aurora.service.ObjectStorage;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Компонент для отображения сведений по скидках и надбавках
 * 
 */
public class DiscountListForm extends FinanceForm
{
  public DiscountListForm(AuPane pane)
  {
    super(pane);
    
    // Для этой формы обновление необязательный процесс
    this.resumeForm = false;
  }
  
  /**
   * Joins the two form parameters with " - ", so values "A" and "B" give "A - B". The header grid
   * shows this text in its period cell.
   */
  public String getInterval() {
    return getFormParameter("DateFrom") + " - " + getFormParameter("DateTo"); 
  }
  
  
  
  @Override
  public void resume() throws Exception
  {
    // Each object is looked up under its class name as the key, so it has to be stored under that
    // name before resume runs.
    ObjectStorage oc = this.getPane().getApplication().getObjectStorage();

    //Сначала получим выходные параметры, параметры запроса и дистрибьютора
    this.report = (FinanceReport)oc.get(FinanceReport.class.getName());
    
    // Передернуть фильтр по плаельщику
    setFilterByBillTo(getReport().isBillToReport());
    
    this.distributor = (Distributor)oc.get(Distributor.class.getName());
    this.distributorView.setBusinessObject(this.distributor);

    // The two buttons are always in opposite states: with the bill-to filter on, only the sold-to
    // button can be pressed, and the reverse.
    this.billToBtn.setEnabled( getFilterByBillTo() == false );
    this.soldToBtn.setEnabled( getFilterByBillTo() == true );
    
    DiscountList discounts = (DiscountList)oc.get(DiscountList.class.getName());
    // Replaces the table contents with the list that was read from storage.
    this.discountsView.setBusinessObjectList( discounts );
  }
  

  @Override
  public void prepare() throws Exception
  {
    createToolBarButton(SystemActions.BACK);
    
    billToBtn = createToolBarButton(FinanceActionContainer.GET_BILLTO_DISCOUNT_LIST);
    soldToBtn = createToolBarButton(FinanceActionContainer.GET_SOLDTO_DISCOUNT_LIST);

    createToolBarButton(SystemActions.EXPORT);
    
    
    JLabel lName = new JLabel("Список скидок и надбавок за период: ");
    lName.setBackground(AuColor.COLOR_BACK);
    lName.setForeground(AuColor.COLOR_FORE);
    lName.setFont( UIManager.getFont("GridView.labelFont") );
    
    AuPanelView pMain = new AuPanelView();
    pMain.add( lName, BorderLayout.NORTH );
    pMain.add( discountsView, BorderLayout.CENTER );
    
    this.getForm().add( distributorView, BorderLayout.NORTH );
    this.getForm().add(pMain, BorderLayout.CENTER );
  }

  @Override
  public View getMainView() throws Exception
  {
    return discountsView;
  }

  @Override
  public AuCriteria getCriteria(int action)
  {
    AuCriteria vc = new AuCriteria();

    // For action 10 the empty criteria object is filled with the distributor OID, both period
    // bounds and the data-language flag as "1" or "0". For any other action it is replaced by the
    // parent's criteria.
    if (action == 10) {
      vc.setCriterion("OID", distributor.getOid().toString());
      vc.setCriterion("DateFrom", getFormParameter("DateFrom"));
      vc.setCriterion("DateTo", getFormParameter("DateTo"));
      vc.setCriterion("LanguageData", distributor.getDataLanguage()?"1":"0");
      
      // BillToId is added only when the filter is on and the distributor has a bill-to. Otherwise
      // the request carries no payer restriction.
      if ( getFilterByBillTo() ) {
          if(distributor!=null && distributor.getBillTo()!=null) vc.setCriterion("BillToId", distributor.getBillToId().toString());
      }
    }
    else {
      vc = super.getCriteria(action);
    }

    return vc;
  }

  
  /**
   * Раскладка сведений о клиенте и периоде отчета
   * 
   */
  protected AuGridView distributorView = new AuGridView(3, 2)
  {
    // Defines five cells for the 3x2 grid. The fifth is a dummy column whose label and value are
    // supplied at refresh time.
    public void init()
    {
      /*0*/getDescriptor().addColumn("Плательщик",         "BillToSapCode");
      /*1*/getDescriptor().addColumn("Канал сбыта",        "BillToDistrChannelShort");
      /*2*/getDescriptor().addColumn("Код клиента",        "DistributorCode");
      /*3*/getDescriptor().addColumn("Клиент",             "Name");
      /*4*/getDescriptor().addDummyColumn("Период",          "");
    }

    public void refresh()
    {
      // Column 4 gets the current interval string as its identifier and as both accessors, so the
      // period cell shows the form's dates rather than a property of the distributor. This is set
      // before super.refresh() is called.
      AuTableColumn ac =  (AuTableColumn)getDescriptor().getColumn(4);
      String section = DiscountListForm.this.getInterval();

      ac.setIdentifier(section);
      ac.setObjectAccessor(section);
      ac.setExtraObjectAccessor(section);
      
      super.refresh();
    }
  };

  /**
   * Created in prepare; resume enables or disables them according to the bill-to filter.
   */
  protected AbstractButton billToBtn;
  protected AbstractButton soldToBtn;
  
  /**
   * Раскладка таблицы со скидками и надбавками
   * 
   */
  protected AuObjectListView discountsView = new AuObjectListView("Discounts") {
    private TableCellRenderer channelRenderer;

    // The channel renderer is created here and passed only to column 0.
    public void init() {
      this.channelRenderer = new DistributionChannelRender();
      
      /*0*/this.descriptor.addColumn("Канал сбыта",           "DistributionChannel",      false, 100, this.channelRenderer, null);
      /*1*/this.descriptor.addColumn("Клиент",                "DistributorSapCode",       false, 100);
      /*2*/this.descriptor.addColumn("Номер инвойса",         "InvoiceNumber",            false, 80);
      /*3*/this.descriptor.addColumn("Дата выпуска инвойса",  "InvoiceDate",              false, 50);
      /*4*/this.descriptor.addColumn("Сап-код скидки и надбавки","DiscountTypeSapCode",   false, 80);
      /*5*/this.descriptor.addColumn("Наименование скидки",   "DiscountTypeName",         false, 150);
      /*6*/this.descriptor.addColumn("Описание",              "Remark",                   false, 300);
      /*7*/this.descriptor.addColumn("Сумма скидки",          "Value",                    false, 50);
      /*8*/this.descriptor.addColumn("Сумма с учетом НДС",    "Amount",                   false, 50);
      /*9*/this.descriptor.addColumn("Валюта",                "CurrencySapCode",          false, 50);
    }
    
    
    // After the base rendering, the row sorter of column 3 (invoice date) gets a comparator that
    // parses the text as dd.MM.yyyy. Without it, day-first strings would sort by day before year.
    // The cast assumes super.renderTable left a TableRowSorter on the table.
    protected void renderTable(AuTable table) {
      super.renderTable(table);
      
      TableRowSorter sorter = (TableRowSorter)table.getRowSorter();
      
      sorter.setComparator(3, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
    }
  };
}
