/*
 * Creates a new credit line for a distributor and opens EditCreditLineInfoForm for it. doSomething
 * loads the distributor, the credit type list and the positive product list from the object
 * storage. It builds a CreditProductSetBulk from the products, then a CreditLine dated today with
 * the current user as creator, and adds both to the storage. Each stage takes the progress
 * watcher's next step, so the number and order of getNextProgressStep calls must match the four
 * steps of createProgressStepList.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.finance.EditCreditLineInfoForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 *  Добавление объекта типа CreditLine для дистрибьютора
 */
public class CreateCreditLineAction extends SimpleAction implements ThreadableAction {

    public CreateCreditLineAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent ev) throws Exception {
        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ObjectStorage storage = application.getObjectStorage();
        ProgressStep step = progress.getNextProgressStep();

        //получить дистрибьютора
        step.setProgress(20);
        Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
        step.setProgress(100);

        //получить список типов кредита
        step = progress.getNextProgressStep();
        step.setProgress(20);
        CreditTypeList creditTypeList = (CreditTypeList)storage.get(CreditTypeList.class.getName());
        step.setProgress(100);

        //получить список продуктов
        {
            // Step three goes straight into the product request. The next call fetches step four,
            // "Формирование данных", and the rest of the method reports on it, including the
            // credit line creation below this block.
            ProductList pc = (ProductList) storage.get(ProductList.class.getName(), OID.POSITIVE, progress.getNextProgressStep());
            step = progress.getNextProgressStep();
            step.setProgress(30);
            // The set takes an oid from the storage before the credit line does, and is added to
            // storage on its own rather than attached to the credit line.
            CreditProductSetBulk productSet = new CreditProductSetBulk(storage.getNextOid(), true);
            productSet.setupProductList(pc);
            storage.add(productSet);
        }

        //создание нового бизнес-объекта creditLine
        step.setProgress(70);
        CreditLine creditLine = new CreditLine(storage.getNextOid());
        creditLine.setDistributor(distributor);
        creditLine.setCreditTypeList(creditTypeList);
        // The start date and the line's own date are both today's date at creation.
        creditLine.setDateFrom(AuDate.getCurrentDate());
        creditLine.setCreator(application.getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
        creditLine.setDate(AuDate.getCurrentDate());

        storage.add(creditLine);
        step.setProgress(100);
        // The form switch comes last, once both new objects are in storage.
        getApplication().getPaneContainer().switchForm(EditCreditLineInfoForm.class.getName());
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
        psList.add(new ProgressStep("Получение информации о типах кредитов"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Формирование данных"));

        return psList;
    }
}
