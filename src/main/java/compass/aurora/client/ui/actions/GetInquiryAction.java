/*
 * Loads the inquiry selected in a list and prepares it for viewing or editing, then picks the
 * direct-delivery or the regular inquiry form as the next action. doSomething fetches the inquiry
 * by the selected id and passes it to the static checkAndSetupInquiry. That method loads the
 * distributor, product list, material-detail list, price list, SAP info and division map from the
 * application's ObjectStorage and takes progress steps from the progress watcher as it goes.
 * Change notifications stay off during setup. Afterwards the inquiry is filtered, checked for bad
 * items and recalculated, and the boolean result reports whether any bad items were found.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DivisionMap;
import compass.aurora.business.Inquiry;
import compass.aurora.business.MatDetList;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.SapInfo;
import compass.aurora.business.orders.DirectDeliveryFilterList;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.DateOID;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class GetInquiryAction
        extends GetSelectedObjectAction
        implements ThreadableAction
{
  public GetInquiryAction()
  {
    super("Загрузить заявку");
    setObjectClassName(Inquiry.class.getName());
    setAttributeName("InquiryId");
    setObjectNotSelectedMessage(
            "Из списка не выбрана ни одна заявка.\n\n" +
            "Для продолжения работы выберите нужную заявку\n" +
            "и нажмите кнопку \"Загрузить заявку\"");
  }

  /**
   * The seven step names set the length of the list; checkAndSetupInquiry consumes steps in list
   * order through getNextProgressStep, one per call.
   */
  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Получение заявки"));
    psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
    psList.add(new ProgressStep("Получение списка материалов"));
    psList.add(new ProgressStep("Получение Sap Групп"));
    psList.add(new ProgressStep("Получение прайслиста"));
    psList.add(new ProgressStep("Получение Sap Info"));
    psList.add(new ProgressStep("Формирование данных"));
    return psList;
  }

  // override
  protected void doSomething(ActionEvent event)
          throws Exception
  {
    // The parent's doSomething runs before getSelectedId() is read below.
    super.doSomething(event);

    ObjectStorage storage = getApplication().getObjectStorage();
    AuCriteria critInq = new AuCriteria(getSelectedId());
    Inquiry inquiry = (Inquiry)storage.get(getObjectClassName(), critInq);
    // A false result only triggers this warning about excluded positions; loading and the form
    // switch go ahead either way.
    if (!checkAndSetupInquiry(getApplication(), inquiry))
      JOptionPane.showMessageDialog(getApplication().getComponent(),
            "Для просмотра списка товаров, исключенных из заявки, в режиме "
            + "редактирования заявки нажмите кнопку \"Исключенные позиции\"",
            "Заявка",
            JOptionPane.WARNING_MESSAGE);

    // Dinamically switch from DD to non-DD form
    if (inquiry.isDD() == 1)
      setNextActionDinamically(InquiryActionContainer.TO_DDINQUIRY_FORM_SWITCH);
    else
      setNextActionDinamically(InquiryActionContainer.TO_INQUIRY_FORM_SWITCH);
  }

  /**
   * Returns true of OK, false = bad items found
   */
  public static boolean checkAndSetupInquiry(Application app, Inquiry inquiry)
          throws Exception
  {
    // The DD flag is read once and used twice: to load the direct-delivery filters before pricing,
    // and to filter the items after setup.
    boolean isDD = inquiry.isDD() == 1;

    // Bad items are cleared first, so the hasBadItems() result at the end depends only on what
    // checkAndAddBadItems finds in this load.
    inquiry.clearBadItems();

    ObjectStorage storage = app.getObjectStorage();
    AuProgressWatcher progress = app.getProgressWatcher();

    // Notifications stay off while the many setters below run; they are switched back on only
    // after setup and formStep reaches 100.
    inquiry.setFireOnChange(false);

    // 1
    Distributor distributor = (Distributor)storage.get(
            Distributor.class.getName(),
            inquiry.getDistributorId(),
            progress.getNextProgressStep());
    // The distributor must be set here because the DD filter criteria below are built from
    // inquiry.getDistributor().
    inquiry.setDistributor(distributor);

    // 2
    storage.remove(ProductList.class.getName(), OID.POSITIVE);
    // The entry under OID.POSITIVE is removed right before this get, so the get runs against
    // storage without the earlier product list.
    ProductList pc = (ProductList)storage.get(ProductList.class.getName(),
            OID.POSITIVE,
            progress.getNextProgressStep());

    // 3
    AuCriteria matDetListCriteria = new AuCriteria();
    // All material-detail levels are requested; AddressId is added only when an address is set,
    // and PlantId only for DD inquiries.
    matDetListCriteria.setCriterion("MatDetLevel",MatDetLevel.ALL);
    // The address is sent only when one is set; a null address is handled further down.
    if (null != inquiry.getAddress())
      matDetListCriteria.setCriterion("AddressId",inquiry.getAddress().getOid());
    DirectDeliveryFilterList directDeliveryFilterList = null;
    // For a DD inquiry, the filter matching the inquiry's address gives a template storage
    // location, and that location's plant narrows the material details through PlantId.
    if (isDD) {
      AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());
      // The filter list stays null for non-DD inquiries; it is used again only under isDD, in
      // filterOnlyDD.
      directDeliveryFilterList = (DirectDeliveryFilterList)storage.get(DirectDeliveryFilterList.class.getName(), getDDs);
      StorageLocation storageLocation = (StorageLocation)storage.get(StorageLocation.class.getName(),
              directDeliveryFilterList.getFilter(inquiry.getAddress()).getDdTemplateStorageLocationId());
      matDetListCriteria.setCriterion("PlantId",storageLocation.getPlant().getOid());
    }
    MatDetList matdetList = (MatDetList)storage.get(
            MatDetList.class.getName(), matDetListCriteria);
    // The material-detail list is added to storage and later passed to applyMatDet and
    // checkAndAddBadItems.
    storage.add(matdetList);

    PriceList pl;
    // Editable inquiries get the distributor's current price list; read-only ones load the list
    // recorded in PriceListId for the inquiry date.
    if (inquiry.isEditable()) {
      // 4
      AuCriteria critGetCurrent = new AuCriteria();
      critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
      pl = (PriceList)storage.get(PriceList.class.getName(), critGetCurrent, progress.getNextProgressStep());
      // The first fetch uses a progress step and is then removed from storage. The same criteria
      // are fetched again without a step, and pl ends up holding that second result.
      storage.remove(PriceList.class.getName(), pl.getOid());

      // 5
      pl = (PriceList)storage.get(PriceList.class.getName(), critGetCurrent);
      inquiry.setPriceListId((DateOID)pl.getOid());
      inquiry.setPriceList(pl);

      // A currency mismatch only warns the user; the currency is also set from pl again after step
      // 6 for both branches.
      if (!inquiry.getCurrencyId().equals(pl.getCurrencyId())) {
        JOptionPane.showMessageDialog(app.getComponent(),
              "Внимание! Расчетная валюта изменена.",
              "Внимание!",
              JOptionPane.WARNING_MESSAGE);
        inquiry.setCurrency(pl.getCurrency());
      }

      // Material details are applied only to editable inquiries.
      inquiry.applyMatDet(matdetList);
    }
    else {
      // 4,5
      AuCriteria getInquiryPriceCriteria = new AuCriteria();
      getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
      // The date is passed as text in day.month.year form.
      getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
      getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());

      pl = (PriceList)storage.get(PriceList.class.getName(),
                                  getInquiryPriceCriteria,
                                  progress.getNextProgressStep());
    }

    // 6
    AuCriteria sapInfoCriteria = new AuCriteria();
    sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
    inquiry.setSapInfo((SapInfo)storage.get(SapInfo.class.getName(),
            sapInfoCriteria, progress.getNextProgressStep()));

    // 7 - Formation of the Rest Data
    ProgressStep formStep = progress.getNextProgressStep();
    // formStep moves from 0 to 80 after the first calculate, and to 100 after the address is
    // settled.
    formStep.setProgress(0); // for the further use
    inquiry.setCurrency(pl.getCurrency()); // Just to be shore

    DivisionMap dm = (DivisionMap)storage.get(DivisionMap.class.getName(), OID.POSITIVE);

    // The personal quota is loaded only for editable inquiries.
    if (inquiry.isEditable()) {
      // Получаем информацию о личном бюджете
      PersonalQuota pa = getPersonalQuota(app,
              inquiry.getDistributorId(),
              inquiry.getAddressId());
      inquiry.setQuota(pa, pl);
    }

    inquiry.setup(pc, pl, dm);
    inquiry.calculate();
    formStep.setProgress(80);

    // @todo Address - CleanUp
    if (null == inquiry.getAddress()) {
      // When no address is set, a placeholder with OID 0 is inserted at the front of the
      // distributor's addresses. It is skipped if the first entry already has OID 0, so a repeated
      // load does not add a second placeholder.
      Address address = new Address(new OID(Integer.valueOf(0)),
              "<выберите адрес для доставки заказа>");
      if (0 != ((Address)inquiry.getDistributorAddresses().get(0)).getOid().toInt())
        inquiry.getDistributorAddresses().add(0, address);
      inquiry.setAddress(address);
    }

    formStep.setProgress(100);

    // Must be at the end of the setup section!
    inquiry.setFireOnChange(true);
    // setChanged(false) follows re-enabling notifications, so the inquiry starts out unchanged
    // after setup.
    inquiry.setChanged(false);

    // Remove all non-DD from the inquiry
    if (isDD) {
      // DD filtering runs after setup, with the address that may now be the placeholder.
      InquiryFactory.filterOnlyDD(inquiry, 
                                  inquiry.getAddress(), 
                                  directDeliveryFilterList);
    }

    // Check the absence of items into the inquiry
    // and add them if absent
    inquiry.checkAndAddBadItems(pl, matdetList);

    // Recalculate the inquiry
    inquiry.calculate();

    // The migration flag is read from AuToolkit's application, not from the app parameter.
    if(AuToolkit.getApplication().isFlavourMigration())
      inquiry.setFlavour();

    return !inquiry.hasBadItems();
  }

  /**
   * Builds criteria from the distributor id and the ship-to address id, plus the getQuotaActive
   * criterion set to a fixed text value, and fetches the PersonalQuota from storage.
   */
  protected static PersonalQuota getPersonalQuota(Application app,
                                                  OID distributorId,
                                                  OID shipToId)
          throws Exception
  {
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("DistributorId", distributorId.toString());
    criteria.setCriterion("AddressId", shipToId.toString());
    criteria.setCriterion("getQuotaActive", "any string");

    return (PersonalQuota)app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
  }
}
