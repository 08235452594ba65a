/*
 * Opens the stock moving rule form for a distributor that works with several warehouses.
 * doSomething checks the authorized distributor, collects its active addresses and loads the stock
 * report list named by the "StockReportListId" application property. It then compares the last
 * report date with the multi-warehouse change date and shows a warehouse selection dialog until
 * the user cancels or gives valid input. On OK it loads the rule bulk for the chosen warehouse
 * pair and the product catalog, taking the two progress steps from createProgressStepList in
 * order, and then switches the screen.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.business.ProductList;
import compass.aurora.business.stock.StockMovingRuleBulk;
import compass.aurora.business.stock.StockReport;
import compass.aurora.business.stock.StockReportList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.distributor.stock.WarehousesSelectView;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SwitchToStockMovingRuleFormAction extends SwitchAction implements ThreadableAction
{
  public SwitchToStockMovingRuleFormAction(String name)
  {
    super(name);
  }

  /**
   * Создание списка шагов прогресса операции
   * @return список шагов прогресса операции
   */
  public ProgressStepList createProgressStepList()
  {
    // The step order must match the two getNextProgressStep calls in doSomething: the rule bulk is
    // fetched first, then the product catalog.
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Получение данных"));
    psList.add(new ProgressStep("Получение списка продуктов"));
    return psList;
  }

  /**
   * Выполнение  операции
   * @param e Объект-инициатор действия
   */
  protected void doSomething(ActionEvent e) throws Exception
  {
    Distributor distributor = (Distributor)getApplication().getObjectStorage().getAuthorizedUser();
    if(!distributor.isMultiStorehouse())
      throw new AuErrorException("Операция недопустима. Что бы выполнить операцию подключите работу с несколькими складами.");

    // Only active addresses are offered as source and target warehouses in the selection view.
    AddressList addressList = new AddressList();
    for(int i=0; i<distributor.getAddresses().size(); i++)
      if(((Address)distributor.getAddresses().getBO(i)).isActive())
        addressList.add(distributor.getAddresses().getBO(i));

    String sStockReportListId = (String)getApplication().getProperty("StockReportListId");
    // Integer.parseInt throws NumberFormatException if the property is absent or not numeric, so
    // the action fails before any dialog opens.
    StockReportList stockReportList = (StockReportList)(getApplication().getObjectStorage()).get(StockReportList.class.getName(), new OID(Integer.parseInt(sStockReportListId)));
    // The check below rejects any difference below -1; for example -2 is refused, -1 takes the
    // special branch, and 0 or more proceeds normally.
    int diff = stockReportList.getLastReportDate().minusDate(distributor.getMultiStorehouseChangeDate());
    if(diff<-1 && distributor.isMultiStorehouse())
      throw new AuErrorException("Операция недоступна. Для задания правил переноса в первом\n" +
"сократовском отчетном дне последний закрытый отчетный день\n" +
"должен относится к предыдущей дате.");

    WarehousesSelectView view = new WarehousesSelectView();
    // With a difference of exactly -1 the source warehouse is fixed to the address of the last
    // report, and the view is marked as taking stock from the total report.
    if(diff==-1 && distributor.isMultiStorehouse())
    {
      view.setFromTotalReport(true);
      StockReport report = stockReportList.getReport(stockReportList.getLastReportDate());
      view.setFromAddress(report.getAddress());
    }
    view.setBusinessObject(addressList);

    int res = 0;
    boolean correct = false;
    // Pressing OK with incomplete controls shows a warning and reopens the same view. Cancel or
    // closing the window ends the loop with res not equal to OK_OPTION, so nothing is loaded.
    while(!correct)
    {
      res = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), view, "Перераспределение стоков", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      if(res==JOptionPane.OK_OPTION && !view.checkControls())
        JOptionPane.showMessageDialog(getApplication().getVisualComponent(), "Укажите, с какого на какой склад будет производиться перераспределение", "Перераспретеление стока", JOptionPane.WARNING_MESSAGE);
      else
        correct = true;
    }
    if(res==JOptionPane.OK_OPTION)
    {
      AuCriteria criteria = new AuCriteria();
      // The criteria carry the OIDs as strings, and they select the rule bulk for this distributor
      // and warehouse pair.
      criteria.setCriterion("DistributorId", distributor.getOid().toString());
      criteria.setCriterion("FromAddressId", view.getFromAddress().getOid().toString());
      criteria.setCriterion("ToAddressId", view.getToAddress().getOid().toString());
      StockMovingRuleBulk rules = (StockMovingRuleBulk)getApplication().getObjectStorage().get(StockMovingRuleBulk.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
      rules.setDistributor(distributor);
      rules.setFromAddress(view.getFromAddress());
      rules.setToAddress(view.getToAddress());
      // The creator name comes from the authorized user's account full name.
      rules.setCreatorName(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
      ProductList catalog = (ProductList)getApplication().getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());
      // The catalog is passed to setup only after the distributor, addresses and creator are set
      // on the bulk.
      rules.setup(catalog);

      // The screen switches only after the bulk is fully prepared; a cancelled dialog leaves the
      // current screen unchanged.
      super.switchIt();
    }
  }
}
