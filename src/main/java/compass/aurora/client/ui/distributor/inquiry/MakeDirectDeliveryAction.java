/*
 * Defines the action that creates a new direct-delivery inquiry and opens it in
 * EditDirectDeliveryForm. It reuses the generic create-inquiry flow, with two additions. The
 * product-detail query is limited to the plant of the direct-delivery template storage location
 * for the chosen address. The action also fails if the resulting inquiry has no items. An address
 * with no direct-delivery filter stops the flow with IncorrectDDAddressException.
 */
package compass.aurora.client.ui.distributor.inquiry;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.orders.DirectDeliveryFilter;
import compass.aurora.business.orders.DirectDeliveryFilterList;
import compass.aurora.business.orders.IncorrectDDAddressException;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.CreateInquiryAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class MakeDirectDeliveryAction extends CreateInquiryAction {
    public MakeDirectDeliveryAction() {
        super("Создать новую заявку на прямую поставку");
        // Drops the codes inherited from the parent action and keeps only code 105. It also flags
        // the inquiry as special and sets which form opens the result.
        clearCodes();
        setActionCode(105);
        createSpecialInquiry =true;
        setFormClassName(EditDirectDeliveryForm.class.getName());
    }


    protected void doSomething(ActionEvent e) throws Exception {
        getApplication().getProgressWatcher();
        ObjectStorage storage=getApplication().getObjectStorage();
        Distributor distributor=  (Distributor)storage.get(Distributor.class.getName());
        // The parent builds the inquiry and puts it in storage; it is read back from there to
        // check its size.
        super.doSomething(e);
        Inquiry inquiry=(Inquiry) storage.get(Inquiry.class.getName());
        int newSize=inquiry.getAllItems().size();
        // An inquiry with no items after creation is treated as an error.
        if (newSize==0) {
           throw new AuErrorException("Список продуктов в заявке на прямую поставку пуст. ");
        }
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = super.createProgressStepList();
        // The filter-loading step goes first, ahead of the parent's steps, at index 0.
        psList.add(0, new ProgressStep("Получение списка прямых поставок"));
        return psList;
    }

    /**
     * Starts from the parent's criteria and adds a PlantId condition. The plant is reached through
     * the address's direct-delivery filter, then its template storage location, then that
     * location's plant.
     */
    protected AuCriteria getMatDetListCriteria(Address address, ObjectStorage storage) throws Exception {
        AuCriteria criteria=super.getMatDetListCriteria(address, storage);
        DirectDeliveryFilter filterForSelectedAddress = getAndCheckDDFilter(address, storage);
        StorageLocation storageLocation=(StorageLocation)storage.get(StorageLocation.class.getName(), filterForSelectedAddress.getDdTemplateStorageLocationId());
        criteria.setCriterion("PlantId", storageLocation.getPlant().getOid());
        return criteria;
    }


    private DirectDeliveryFilter getAndCheckDDFilter(Address address, ObjectStorage storage) throws Exception {
        // Filters are loaded for the distributor held in storage, then matched against the given
        // address.
        DirectDeliveryFilterList directDeliveryFilterList = (DirectDeliveryFilterList) storage.get(DirectDeliveryFilterList.class.getName(),
                InquiryFactory.getDDFiltersByDistributorCriteria((Distributor) storage.get(Distributor.class.getName())));
        DirectDeliveryFilter filterForSelectedAddress = directDeliveryFilterList.getFilter(address);
        if (filterForSelectedAddress == null)
            throw new IncorrectDDAddressException("Для выбранного адреса прямая доставка невозможна");

        return filterForSelectedAddress;
    }


}
