/*
 * Opens the stock moving rule form for the authorized distributor, after checking that it works
 * with several storehouses and that the last closed report date fits its multi-storehouse change
 * date. A dialog asks for the source and target warehouses among the distributor's active
 * addresses, and is shown again until both are valid or the user cancels. On OK the rule bulk for
 * that distributor and address pair is loaded and filled with the creator name and the product
 * catalog, then the form is switched in. The two loads use the two progress steps from
 * createProgressStepList, in the same order.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.stock.StockMovingRuleBulk;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.stock.StockReportList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.distributor.stock.WarehousesSelectView;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SwitchToStockMovingRuleFormAction extends SwitchAction implements ThreadableAction {
    public SwitchToStockMovingRuleFormAction(String s) {
        super(s);
    }

    /**
     * Step order must match the getNextProgressStep calls in doSomething: the first step serves
     * the rule bulk load, the second the catalog load.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение данных"));
        psList.add(new ProgressStep("Получение списка продуктов"));
        return psList;
    }

    protected void doSomething(ActionEvent event) throws Exception {

        Distributor distributor = (Distributor) getApplication().getObjectStorage().getAuthorizedUser();
        // Any later check in this method can assume multi-storehouse mode is on.
        if (!distributor.isMultiStorehouse())
            throw new AuErrorException("Операция недопустима. Что бы выполнить операцию подключите работу с несколькими складами.");

        // Only active addresses are offered as warehouses in the selection view.
        AddressList addressList = new AddressList();
        for (int i = 0; i < distributor.getAddresses().size(); i++) {
            if (((Address)distributor.getAddresses().getBO(i)).isActive())
                addressList.add(distributor.getAddresses().getBO(i));
        }

        // The report list id comes from an application property as text, so a missing or
        // non-numeric value fails in Integer.parseInt with a NumberFormatException.
        String sStockReportListId = (String) getApplication().getProperty("StockReportListId");
        StockReportList stockReportList = (StockReportList) getApplication().getObjectStorage().get(StockReportList.class.getName(), new OID(Integer.parseInt(sStockReportListId)));

        // Any diff below -1 stops the action; exactly -1 preselects the source warehouse below,
        // and any larger value leaves the choice open.
        int diff = stockReportList.getLastReportDate().minusDate(distributor.getMultiStorehouseChangeDate());
        if (diff < -1 && distributor.isMultiStorehouse())
            throw new AuErrorException("Операция недоступна. Для задания правил переноса в первом\n" +
                    "сократовском отчетном дне последний закрытый отчетный день\n" +
                    "должен относится к предыдущей дате.");

        WarehousesSelectView view = new WarehousesSelectView();
        // With diff of -1 the view is marked as taking stock from the total report, and its source
        // address is fixed to the address of the report for the last report date.
        if (diff == -1 && distributor.isMultiStorehouse()){
            view.setFromTotalReport(true);
            StockReport report = stockReportList.getReport(stockReportList.getLastReportDate());
            view.setFromAddress(report.getAddress());
        }
        view.setBusinessObject(addressList);

        // Loop: pressing OK while checkControls rejects the choice shows a warning and reopens the
        // dialog, while cancel or closing exits with res other than OK_OPTION.
        int res = 0;
        boolean flag = false;
        while (!flag) {            
            res = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), view,"Перераспределение стоков", JOptionPane.OK_CANCEL_OPTION , JOptionPane.PLAIN_MESSAGE);
            if ((res == JOptionPane.OK_OPTION) && (view.checkControls() == false)) {
                JOptionPane.showMessageDialog(getApplication().getVisualComponent(),"Укажите, с какого на какой склад будет производиться перераспределение", "Перераспретеление стока", JOptionPane.WARNING_MESSAGE);
            } else{
                flag = true;
            }
        }
        if (res == JOptionPane.OK_OPTION) {
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("DistributorId",distributor.getOid().toString());
            criteria.setCriterion("FromAddressId",view.getFromAddress().getOid().toString());
            criteria.setCriterion("ToAddressId",view.getToAddress().getOid().toString());
            // The rule bulk is looked up by distributor, source and target address ids, then given
            // the full objects and the creator's name before setup.
            StockMovingRuleBulk rules = (StockMovingRuleBulk)getApplication().getObjectStorage().get(StockMovingRuleBulk.class.getName(),criteria,getApplication().getProgressWatcher().getNextProgressStep());
            rules.setDistributor(distributor);
            rules.setFromAddress(view.getFromAddress());
            rules.setToAddress(view.getToAddress());
            rules.setCreatorName(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
            
            // Catalog of products passed to setup, which runs before switchIt so the form opens on
            // prepared rules.
            ProductList catalog = (ProductList)getApplication().getObjectStorage().get(ProductList.class.getName(),OID.POSITIVE,getApplication().getProgressWatcher().getNextProgressStep());
            rules.setup(catalog);

            super.switchIt();
        }

    }
}
