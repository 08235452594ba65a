/*
 * Opens the list of the current distributor's inquiries, but first checks for an inquiry saved
 * locally when the storage allows local saving. If one is found, the user either saves it to the
 * server and then loads the list, or resumes editing it. Resuming rebuilds the inquiry from
 * storage, switches to the inquiry form and deletes the local copy. When local saving is off or
 * nothing is saved locally, the parent's doSomething loads the list with the criteria built in
 * beforeDoing.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DivisionMap;
import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryList;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.SapInfo;
import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.localstore.InquiryLocalSavingBroker;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.distributor.inquiry.InquiryForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class GetInquiryListAction
        extends GetObjectAction
        implements ThreadableAction
{
  /**
   * Set to true only on the resume-editing path.
   */
  private boolean isLocalEdit = false;

  public GetInquiryListAction()
  {
    super("Редактирование заявок");
    isLocalEdit = false;
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Получение заявок"));
    return psList;
  }

  // override
  protected void beforeDoing(ActionEvent event)
          throws Exception
  {
    ObjectStorage storage = getApplication().getObjectStorage();

    setObjectClassName(InquiryList.class.getName());
    // The distributor id comes from the Distributor object held in storage, which is fetched by
    // class name alone.
    criteria = AuCriteria.getCriteria("i_e_o");
    criteria.setCriterion("DistributorId",
            storage.get(Distributor.class.getName()).getOid().toString());
  }

  public void doSomething(ActionEvent e) throws Exception
  {
    // The list-form switch is set only when no next action is already assigned.
    if(getNextAction() == null)
      setNextActionDinamically(InquiryActionContainer.TO_INQUIRY_LIST_FORM_SWITCH);
    ObjectStorage storage = getApplication().getObjectStorage();
    AuProgressWatcher watcher = getApplication().getProgressWatcher();
    // The storage must be a DataBroker here, or the cast throws ClassCastException.
    if(((DataBroker)storage).isLocalSavingAllowed()){
      LoggerContainer.debug("look for locally saved object");
      InquiryLocalSavingBroker broker = new InquiryLocalSavingBroker();
      broker.setApplication(getApplication());
      // A null result means nothing was saved locally, and the list is loaded normally.
      Inquiry inquiry = (Inquiry)broker.get();
      if(inquiry != null){
        // The step may be null, so every setProgress call below is guarded.
        ProgressStep step = watcher.getNextProgressStep();
        String message = "<html>На вашем компьютере найдена сохраненная ранее заявка.<br>";
             message+="Перед началом работы необходимо сохранить имеющуюся заявку на сервере.</html>";
        Object[] options = {"Сохранить заявку","Продолжить редактирование заявки"};
        int option = JOptionPane.showOptionDialog(getApplication().getComponent(),
                                                  message,
                                                  "Локальное сохранение данных",
                                                  JOptionPane.YES_NO_OPTION,
                                                  JOptionPane.INFORMATION_MESSAGE,
                                                  null,options,options[0]);
        // Option 0 is "save", 1 is "continue editing". Closing the dialog returns
        // JOptionPane.CLOSED_OPTION (-1), so neither branch runs and no list is loaded.
        if(option == 0){
          LoggerContainer.debug("user's going to save the inquiry");
          if(step != null)step.setProgress(80);
          storage.add(inquiry);
          LoggerContainer.debug("saveBO(inquiry)");
          // The local copy is deleted only after saveBO returns; an exception from saveBO
          // propagates before the delete.
          storage.saveBO(inquiry);
          if(step != null)step.setProgress(90);
          new LocalObjectBroker(getApplication()).delete(inquiry);
          LoggerContainer.debug("delete local (inquiry)");
          showMessageDialog("Заявка сохранена","Aurora");
          // After saving, the inquiry list is loaded with the criteria from beforeDoing.
          getStorage().get(getObjectClassName(),criteria,step);
        }
        else if(option == 1){
          LoggerContainer.debug("user's going to edit the report");
          isLocalEdit = true;
          if(step != null)step.setProgress(10);
          storage.add(inquiry);
          // The result of this get is not kept; the locally loaded inquiry object is the one set
          // up below.
          storage.get(Inquiry.class.getName(),inquiry.getOid());
          inquiry.setFireOnChange(false);
          if(step != null)step.setProgress(30);
          inquiry.setDistributor(
            (Distributor) storage.get(Distributor.class.getName(),
                                      inquiry.getDistributorId(),
                                      step));
          if(step != null)step.setProgress(55);
          ProductList pc =
            (ProductList)storage.get(ProductList.class.getName(),
                                      OID.POSITIVE,
                                      step);
          if(step != null)step.setProgress(80);
          AuCriteria getCurrentCriteria = new AuCriteria();
          getCurrentCriteria.setCriterion("DistributorId",
                         inquiry.getDistributorId().toString());
          // Read-only inquiries get their recorded price list by OID and creation date; editable
          // ones get the distributor's current list.
          if(!inquiry.isEditable()){
            getCurrentCriteria.setCriterion("OID",inquiry.getPriceListId().toString());
            getCurrentCriteria.setCriterion("Date",inquiry.getCreatingDate().format("dd.MM.yyyy"));
          }
          PriceList pl = (PriceList)storage.get(PriceList.class.getName(),getCurrentCriteria,step);
          inquiry.setPriceListId((DateOID)pl.getOid());
          AuCriteria crit = new AuCriteria();
          crit.setCriterion("OID",inquiry.getDistributorId().toString());
          if(step != null)step.setProgress(90);
          inquiry.setSapInfo((SapInfo)storage.get(
            SapInfo.class.getName(), crit, step));

          // Дальнейшее формирование данных
          LoggerContainer.debug("формирование данных");
          // Unlike the save path, setup here applies no material details and does no bad-item
          // check.
          inquiry.setCurrency(pl.getCurrency());

          if(inquiry.isEditable())
          {
            // Получаем информацию о личном бюджете
            PersonalQuota pa = getPersonalQuota(application,
                                                inquiry.getDistributorId(),
                                                inquiry.getAddressId());
            inquiry.setQuota(pa, pl);
          }

          DivisionMap dm =
            (DivisionMap)getApplication().getObjectStorage().get(
              DivisionMap.class.getName(),
              OID.POSITIVE);

          inquiry.setup(pc, pl, dm);
          inquiry.calculate();

          // Must be at the end of the setup section!
          inquiry.setFireOnChange(true);
          inquiry.setChanged(false);
          // The inquiry's OID is passed as the InquiryId form parameter before the form switch.
          String oid = inquiry.getOid().toString();
          addFormParameter("InquiryId",oid);
          getApplication().getPaneContainer().switchForm(
            InquiryForm.class.getName());
          // The local copy is removed only after the form has been switched.
          new LocalObjectBroker(getApplication()).delete(inquiry);
          // Clearing the next action keeps the list-form switch from running after the inquiry
          // form opens.
          setNextAction(null);
    }
      }
      else super.doSomething(e);
    }
    else super.doSomething(e);
  }

  /**
   * Builds the same criteria as GetInquiryAction.getPersonalQuota (distributor id, address id and
   * a fixed getQuotaActive value) and fetches the quota from storage.
   */
  private PersonalQuota getPersonalQuota(Application app,
                                         OID distributorId,
                                         OID shipToId)
          throws Exception
  {
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("DistributorId", distributorId.toString());
    criteria.setCriterion("AddressId", shipToId.toString());
    criteria.setCriterion("getQuotaActive", "any string");

    return (PersonalQuota)app.getObjectStorage().get(
            PersonalQuota.class.getName(),
            criteria);
  }

}
