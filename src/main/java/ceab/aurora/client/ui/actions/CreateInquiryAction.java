/*
 * Loads materials for the address chosen in the stored InquiryAddressFormDescriptor, then either
 * moves the open inquiry to that address or builds a new inquiry, and afterDoing switches to
 * InquiryForm. createProgressStepList sizes the progress list, and doSomething draws steps from
 * the watcher one at a time. The list must therefore hold at least as many steps as doSomething
 * draws. In filter mode the list has one step, and doSomething draws exactly one before it
 * returns.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.distributor.inquiry.InquiryForm;
import ceab.aurora.client.ui.manager.matdet.InquiryAddressFormDescriptor;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Action, создающий заявку для дистрибьютора по выбранному адресу
 * (или меняющий адрес текущей заявки) и переключающий на форму заявки.
 */
public class CreateInquiryAction
  extends SwitchAction
  implements ThreadableAction
{
  /**
   * Passed unchanged to InquiryFactory.createInquiry; it is false here, and being protected it can
   * be set by subclasses.
   */
  protected boolean createSpecialInquiry = false;

  public CreateInquiryAction()
  {
    this("Создать новую заявку");
  }

  public CreateInquiryAction(String name)
  {
    super(name);

    setActionCode(2);
    setActionCode(0);
    // afterDoing switches to this form through switchIt().
    setFormClassName(InquiryForm.class.getName());
  }

  /**
   * Reads the descriptor from storage by class name and wraps AuException in a RuntimeException,
   * so that createProgressStepList, which declares no checked exceptions, can call it.
   */
  private InquiryAddressFormDescriptor getInquiryAddressFormDescriptor()
  {
    try
    {
      InquiryAddressFormDescriptor desc =
          (InquiryAddressFormDescriptor)getStorage().get(InquiryAddressFormDescriptor.class.getName());

      return desc;
    }
    catch(AuException e)
    {
      throw new RuntimeException("Не получилось определить режим обновления данных", e);
    }
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList();

    psList.add(new ProgressStep("Получение информации о разрешениях"));

    InquiryAddressFormDescriptor desc = getInquiryAddressFormDescriptor();

    // Filter-only mode ends with a single step, which matches the single MatDetList load that
    // doSomething does in that mode.
    if(desc.isOnlyApplyFilter())
    {
      return psList;
    }

    psList.add(new ProgressStep("Получение информации о дистрибьюторе"));

    if(!desc.isOnlyApplyFilter())
      psList.add(new ProgressStep("Получение списка материалов"));

    if(!desc.isOnlyApplyFilter())
      psList.add(new ProgressStep("Получение прайслиста"));

    psList.add(new ProgressStep("Получение нового идентификатора создаваемой заявки"));
    psList.add(new ProgressStep("Формирование данных"));

    return psList;
  }

  protected void doSomething(java.awt.event.ActionEvent event) throws Exception
  {
    long start  = System.currentTimeMillis();

    AuProgressWatcher progress = getApplication().getProgressWatcher();

    ObjectStorage storage = getApplication().getObjectStorage();

    InquiryAddressFormDescriptor desc = getInquiryAddressFormDescriptor();

    // A full refresh is needed unless the descriptor asks only to apply the filter.
    boolean isNeedRefresh = !desc.isOnlyApplyFilter();

    // Materials of every level are requested for the selected address, and the loaded list is put
    // back into storage for later use.
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
    criteria.setCriterion("AddressId", desc.getSelectedAddress().getOid());
    MatDetList matdetList =
        (MatDetList) storage.get(MatDetList.class.getName(), criteria, progress.getNextProgressStep());
    storage.add(matdetList);


    // Filter mode keeps the inquiry shown in the main view, gives it the new address, lets
    // InquiryFactory re-bind its materials to that address, and returns without loading anything
    // else.
    if(!isNeedRefresh)
    {
      //получить текущую заявку и изменить ее адрес
      Inquiry inq = (Inquiry)getMainView().getBusinessObject();

      inq.setAddress(desc.getSelectedAddress());

      InquiryFactory.changeMatdetAddress(application, inq);
      
      return;
    }


    //получить данные дистрибьютора
    ProgressStep step1 = progress.getNextProgressStep();

    // This get takes no progress step, so the step drawn above is marked complete by hand.
    Distributor distributor = (Distributor)storage.get(Distributor.class.getName());

    step1.setProgress(100);

    //перебор активных адресов дистрибьютора
    for(Object obj : distributor.getActiveAddressList())
    {
      Address address = (Address)obj;

      AuCriteria matDetCriteria = new AuCriteria();
      matDetCriteria.setCriterion("DistributorId", distributor.getOid().toString());
      matDetCriteria.setCriterion("AddressId", address.getOid().toString());
    }

    // The stored product list is removed first, so the following get with OID.POSITIVE does not
    // hand back the copy already held in storage.
    storage.remove(ProductList.class.getName(), OID.POSITIVE);

    ProductList pc =
        (ProductList)storage.get(ProductList.class.getName(), OID.POSITIVE, progress.getNextProgressStep());



    // All timings are measured from start, so each logged value includes the earlier loads; for
    // example, start=1000 and end2=1700 logs "get price: 700 ms".
    long end = System.currentTimeMillis();


    AuCriteria critGetCurrent = new AuCriteria();
    // The current price list is selected only by distributor id.
    critGetCurrent.setCriterion("DistributorId", distributor.getOid().toString());

    //прайс-лист
    PriceList pl = (PriceList)storage.get(PriceList.class.getName(), critGetCurrent, progress.getNextProgressStep());

    long end2 = System.currentTimeMillis();


    //создать заказ
    Inquiry inquiry = InquiryFactory.createInquiry(getApplication(), distributor, desc.getSelectedAddress(), createSpecialInquiry, pc, pl);

    long end3 = System.currentTimeMillis();

    LoggerContainer.debug("create common inq");
    LoggerContainer.debug("get prod: " + (end-start) + " ms");
    LoggerContainer.debug("get price: " + (end2-start) + " ms");
    LoggerContainer.debug("create inq: " + (end3-start) + " ms");

    getApplication().getObjectStorage().add(inquiry);
  }

  /**
   * Always switches to InquiryForm after doSomething.
   */
  protected void afterDoing(ActionEvent e) throws Exception{
    switchIt();
  }

}
