/*
 * Prepares the credit line selected in the active list and then switches to
 * ShowAllCreditLineInfoForm. doSomething requires a ListView whose selection is a CreditLine, and
 * attaches the distributor and the credit type list from the object storage to that line. It loads
 * the product list and the credit product set items for the line, and builds a
 * CreditProductSetBulk from them. Both the bulk and the credit line are added to the storage
 * before the switch. Progress is reported through steps taken one after another with
 * getNextProgressStep.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.CreditLine;
import compass.aurora.business.CreditTypeList;
import compass.aurora.business.Distributor;
import compass.aurora.business.ProductList;
import compass.aurora.business.credits.CreditProductSetBulk;
import compass.aurora.business.credits.CreditProductSetItemList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.finance.ShowAllCreditLineInfoForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ShowCreditLineAction extends SimpleAction implements ThreadableAction {

    public ShowCreditLineAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        AuProgressWatcher progressWatcher = getApplication().getProgressWatcher();
        ObjectStorage objectStorage = application.getObjectStorage();
        ProgressStep progressStep = progressWatcher.getNextProgressStep();
        // Each manually driven step is set to 20 when its work starts and raised to 100 once it
        // ends.
        progressStep.setProgress(20);
        View view = application.getPaneContainer().getActivePane().getActiveForm().getMainView();
        if (view instanceof ListView) {
            BusinessObject bo = ((ListView) view).getSelectedObject();
            // A missing selection is reported as a user-facing AuErrorException, while an
            // unexpected view or object type below ends in a plain Exception.
            if (bo == null)
                throw new AuErrorException("Выберите для редактирования кредитную линию из списка.");
            if (bo instanceof CreditLine) {
                CreditLine creditLine = (CreditLine) bo;
                progressStep.setProgress(100);
                progressStep = progressWatcher.getNextProgressStep();
                progressStep.setProgress(20);
                // The distributor and credit type list are read from storage without criteria or a
                // progress step, unlike the product list and item list below, which get their own
                // steps.
                Distributor distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName());
                progressStep.setProgress(100);
                progressStep = progressWatcher.getNextProgressStep();
                progressStep.setProgress(20);
                CreditTypeList creditTypeList = (CreditTypeList) application.getObjectStorage().get(CreditTypeList.class.getName());
                creditLine.setDistributor(distributor);
                creditLine.setCreditTypeList(creditTypeList);
                progressStep.setProgress(100);
                // OID.POSITIVE is passed as the selector for the product list, the same argument
                // ToServiceDistributorSelectionForm uses for its lists.
                ProductList pc = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE, progressWatcher.getNextProgressStep());
                AuCriteria criteria = new AuCriteria();
                // The item list is filtered by the credit line's OID as text; for example, a line
                // with OID 57 sends the criterion OID=57.
                criteria.setCriterion("OID", creditLine.getOid().toString());
                CreditProductSetItemList list = (CreditProductSetItemList) objectStorage.get(CreditProductSetItemList.class.getName(), criteria, progressWatcher.getNextProgressStep());
                progressStep = progressWatcher.getNextProgressStep();
                progressStep.setProgress(30);
                // The bulk gets a fresh OID from the storage and false as its second argument; its
                // product list is set up first and the item list is attached afterwards.
                CreditProductSetBulk bulk = new CreditProductSetBulk(objectStorage.getNextOid(), false);
                bulk.setupProductList(pc);
                progressStep.setProgress(70);
                bulk.setCreditProductSetItemList(list);
                // Both objects are added to storage before switchForm runs, so they are already
                // there when ShowAllCreditLineInfoForm becomes active.
                objectStorage.add(bulk);
                objectStorage.add(creditLine);
                progressStep.setProgress(100);
            } else {
                throw new Exception("System error. Unknown object.");
            }
        } else {
            throw new Exception("System error. Unknown view.");
        }
        // This is reached only after a CreditLine was prepared, since every other branch throws
        // first.
        getApplication().getPaneContainer().switchForm(ShowAllCreditLineInfoForm.class.getName());
    }

    @Override
    public ProgressStepList createProgressStepList() {
        // The list uses the no-argument constructor, unlike SaveCorrectionAction, which passes
        // TO_SERVER.
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение выбранной кредитной линии"));
        psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
        psList.add(new ProgressStep("Получение информации о типах кредитов"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение Sap Групп"));
        psList.add(new ProgressStep("Получение кредитного набора для выбранной кредитной линии"));
        psList.add(new ProgressStep("Формирование данных"));
        return psList;
    }
}
