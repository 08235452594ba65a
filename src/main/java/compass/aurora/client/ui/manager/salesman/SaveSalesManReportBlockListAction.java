/*
 * Saves which reports are blocked for the salesman and distributor selected in the form. A block
 * entry is made for each report in the report view whose getBlocked is true. The list of entries
 * carries both IDs and is saved through object storage. The stored full list is then rebuilt from
 * the original entries for every other pair plus the new entries. If either selection is missing,
 * an error is thrown and nothing is saved.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Report;
import compass.aurora.business.ReportList;
import compass.aurora.business.SalesManReportBlock;
import compass.aurora.business.SalesManReportBlockList;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveSalesManReportBlockListAction extends SaveAction
{

    public SaveSalesManReportBlockListAction()
    {

        super("Сохранить изменения блокировки");
        setActionCode(91);
        setNotification("Изменение в списке заблокированных отчетов сохранено");
    }

    @Override
    public void beforeDoing(ActionEvent e) throws Exception
    {
    // DO NOTHING
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception
    {

        SalesManForm form =
            (SalesManForm) getApplication().getPaneContainer().getActivePane().getActiveForm();

        if (form.getSalesManView().getSelectedObject() != null
            && form.getDistributorView().getSelectedObject() != null)
        {
            int selectedSalesManID = form.getSalesManView().getSelectedObject().getOid().toInt();
            int selectedDistributorID =
                form.getDistributorView().getSelectedObject().getOid().toInt();

            // Records the pair in the form before restoreSelection(null) runs at the end.
            form.setSelectedDistributor(new OID(Integer.valueOf(selectedDistributorID)));
            form.setSelectedSalesMan(new OID(Integer.valueOf(selectedSalesManID)));

            ReportList reportList =
                (ReportList) form.getReportView().getBusinessObject();
            SalesManReportBlockList smrbList = new SalesManReportBlockList();
            smrbList.setSalesManID(selectedSalesManID);
            smrbList.setDistributorID(selectedDistributorID);

            for (Object reportObject : reportList)
            {

                Report item = (Report) reportObject;
                SalesManReportBlock smrb = new SalesManReportBlock();

                smrb.setSalesManID(selectedSalesManID);
                smrb.setDistributorID(selectedDistributorID);
                smrb.setReportID(item.getOid().toInt());

                // Unblocked reports get no entry. For example, reports 1, 2 and 3 with only 2
                // blocked give a single entry (salesman, distributor, 2).
                if (item.getBlocked())
                {
                    smrbList.add(smrb);
                }
            }

            // The original list is read before smrbList, of the same class, is added to storage,
            // and it is the source for the rebuilt full list below.
            SalesManReportBlockList originalList =
                (SalesManReportBlockList) getApplication().getObjectStorage().get(
                    SalesManReportBlockList.class.getName());

            getApplication().getObjectStorage().add(smrbList);

            getApplication().getObjectStorage().saveBO(
                smrbList, getApplication().getProgressWatcher().getNextProgressStep());

            SalesManReportBlockList newList = new SalesManReportBlockList();

            for (Object originalObject : originalList)
            {

                SalesManReportBlock item = (SalesManReportBlock) originalObject;

                // An entry is kept if either ID differs. For example, with pair (5, 9) selected,
                // entry (5, 9, r) is replaced while (5, 8, r) is kept.
                if (item.getSalesManID() != selectedSalesManID
                    || item.getDistributorID() != selectedDistributorID)
                {
                    newList.add(item);
                }
            }

            for (Object smrbObject : smrbList)
            {
                newList.add(smrbObject);
            }

            // Unlike smrbList, the rebuilt list has no salesman or distributor ID set, because it
            // spans all pairs.
            getApplication().getObjectStorage().add(newList);
            form.restoreSelection(null);

            done = true;
        }
        else
        {
            throw new AuErrorException("Выберите менеджера и дистрибьютора");
        }
    }
}
