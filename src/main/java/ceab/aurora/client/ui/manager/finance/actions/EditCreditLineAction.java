/*
 * Opens the editing form for the credit line selected in the active list view. It checks the view
 * and the selection and refuses a line whose end date has passed. It then loads the distributor,
 * the credit type list, the product list and the line's credit product set items from object
 * storage. From these it builds a CreditProductSetBulk that gets no edit access once the line's
 * date has passed, and it stores the bulk with the line before switching to
 * EditCreditLineInfoForm. Each getNextProgressStep call moves on to the next of the six steps
 * declared in createProgressStepList, in the same order, so adding or removing a load means
 * changing both methods.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.business.credits.CreditProductSetItemList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.finance.EditCreditLineInfoForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class EditCreditLineAction extends SimpleAction implements ThreadableAction{

  public EditCreditLineAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {

    AuProgressWatcher apw = getApplication().getProgressWatcher();
    ObjectStorage os = application.getObjectStorage();
    ProgressStep ps = apw.getNextProgressStep();

    // Progress values belong to the first step, which covers finding the selected line.
    ps.setProgress(20);
    // Получаем выбранную кредитную линию
    View v = application.getPaneContainer().getActivePane().getActiveForm().getMainView();
    if (v instanceof ListView) {
    }else{
      throw new Exception ("System error. Unknown view.");
    }

    ListView lv = (ListView) v;
    // Получаем выбранный объект
    BusinessObject bo = null;
    bo = lv.getSelectedObject();
    if (bo != null) {
    }else{
      throw new AuErrorException ("Выберите для редактирования кредитную линию из списка.");
    }
    if (bo instanceof CreditLine) {
    }else{
      throw new Exception ("System error. Unknown object.");
    }

    CreditLine creditLine = (CreditLine) bo;

    LoggerContainer.debug("EditCreditLineAction: cretittype = " + creditLine.getCreditTypeName());
    // getCreditType() must be non-null here, or this debug line throws before any check runs.
    LoggerContainer.debug("EditCreditLineAction: cretittypeOID = "+creditLine.getCreditType().getOid().toInt());
    LoggerContainer.debug("EditCreditLineAction: cretittypeDAYS = "+creditLine.getCreditType().getDelayDays());

    ps.setProgress(100);

    // Если кредитная линия закрыта - запрещаем редактирование
    if (!creditLine.getDateTo().toString().equals("")){
      // An empty end date skips this check and treats the line as open. Otherwise editing is
      // refused once today is later than the end date.
      if (AuDate.getCurrentDate().later(creditLine.getDateTo(), "dd.MM.yyyy")){
        throw new AuErrorException("Кредитная линия закрыта - изменению не подлежит.");
      }
    }



    ps = apw.getNextProgressStep();
    ps.setProgress(20);
    Distributor distributor = (Distributor)application.getObjectStorage().get(
        Distributor.class.getName());
    ps.setProgress(100);

    ps = apw.getNextProgressStep();
    ps.setProgress(20);
    CreditTypeList creditTypeList = (CreditTypeList)application.getObjectStorage().get(
        CreditTypeList.class.getName());
    // The distributor and type list are attached to the line itself before the line is placed in
    // storage.
    creditLine.setDistributor(distributor);
    creditLine.setCreditTypeList(creditTypeList);
    ps.setProgress(100);

    // Steps four and five are passed into the storage lookups rather than updated in this method.
    ProductList pc =
        (ProductList)os.get(ProductList.class.getName(), OID.POSITIVE, apw.getNextProgressStep());

    AuCriteria criteria = new AuCriteria();
    // Items are fetched with a criterion named OID that carries this credit line's OID.
    criteria.setCriterion("OID", creditLine.getOid().toString());
    CreditProductSetItemList creditProductSetItemList = (CreditProductSetItemList) os.
        get(CreditProductSetItemList.class.getName(),criteria, apw.getNextProgressStep());

    ps = apw.getNextProgressStep();
    ps.setProgress(30);


    // Example: a line dated yesterday makes later() true, so access becomes false. A line dated
    // today or in the future keeps true.
    boolean access = true;
    // Если это не текущее состояние - запрещаем редактирование
    if (AuDate.getCurrentDate().later(creditLine.getDate(), "dd.MM.yyyy")){
      access = false;
    }

    // The bulk gets a fresh OID from storage, then the product list is set up before the line's
    // items are assigned.
    CreditProductSetBulk cpsb = new CreditProductSetBulk(os.getNextOid(), access);
    cpsb.setupProductList(pc);
    ps.setProgress(70);
    cpsb.setCreditProductSetItemList(creditProductSetItemList);
    // Both the bulk and the line are added to storage before the form switch, which is the
    // method's last action.
    os.add(cpsb);
    os.add(creditLine);
    ps.setProgress(100);

    getApplication().getPaneContainer().switchForm(EditCreditLineInfoForm.class.getName());
  }


  /**
   * Six steps, one for each getNextProgressStep call in doSomething, built with the no-argument
   * constructor, unlike the delete action's TO_SERVER list.
   */
  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Получение выбранной кредитной линии"));
    psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
    psList.add(new ProgressStep("Получение информации о типах кредитов"));
    psList.add(new ProgressStep("Получение списка материалов"));
    psList.add(new ProgressStep("Получение кредитного набора для выбранной кредитной линии"));
    psList.add(new ProgressStep("Формирование данных"));
    return psList;
  }



}
