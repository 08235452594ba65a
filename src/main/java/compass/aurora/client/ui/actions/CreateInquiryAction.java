/*
 * Builds a new inquiry for the address chosen in the InquiryAddressFormDescriptor held in object
 * storage, or only re-addresses the inquiry already shown. createProgressStepList declares the
 * progress steps, and doSomething takes them in the same order through getNextProgressStep:
 * getMatDetList takes the first, and the full path then takes the distributor, product list and
 * price list steps. When the descriptor says only to apply the filter, the list stops after one
 * step and doSomething only changes the address and type of the main view's inquiry. Otherwise it
 * loads distributor, products and prices, passes them to InquiryFactory.createInquiry and stores
 * the result, after which afterDoing calls switchIt.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.MatDetList;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.distributor.inquiry.InquiryForm;
import compass.aurora.client.ui.manager.matdet.InquiryAddressFormDescriptor;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class CreateInquiryAction extends SwitchAction implements ThreadableAction {
    /**
     * Passed unchanged to InquiryFactory.createInquiry. It is false unless a subclass sets it,
     * since the field is protected.
     */
    protected boolean createSpecialInquiry=false;
	public CreateInquiryAction(){
		this("Создать новую заявку");
	}

    public CreateInquiryAction(String name) {
      super(name);
      setActionCode(2);
      setActionCode(0);
      setFormClassName(InquiryForm.class.getName());
    }
    
    /**
     * The descriptor is looked up in storage under its class name. An AuException is wrapped in a
     * RuntimeException so that callers such as createProgressStepList, which declares no checked
     * exceptions, can use it.
     */
    private InquiryAddressFormDescriptor getInquiryAddressFormDescriptor() {
		try {
			return (InquiryAddressFormDescriptor) getStorage().get(InquiryAddressFormDescriptor.class.getName());
		} catch (AuException ex) {
			throw new RuntimeException("Не получилось определить режим обновления данных", ex);
		}
    }

	/**
	 * The number and order of steps must match the getNextProgressStep calls made in doSomething.
	 * In filter-only mode the single step is the one that getMatDetList consumes.
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение информации о разрешениях"));		
		InquiryAddressFormDescriptor desc = getInquiryAddressFormDescriptor();
		if (desc.isOnlyApplyFilter()) {
			return psList;
		}
		psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
		if (!desc.isOnlyApplyFilter())
			psList.add(new ProgressStep("Получение списка материалов"));
		if (!desc.isOnlyApplyFilter()) {
			psList.add(new ProgressStep("Получение прайслиста"));
		}
		psList.add(new ProgressStep("Получение нового идентификатора создаваемой заявки"));
		psList.add(new ProgressStep("Формирование данных"));
		return psList;
	}

    protected void doSomething(ActionEvent event) throws Exception {
        long start = System.currentTimeMillis();
        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ObjectStorage storage = getApplication().getObjectStorage();
        InquiryAddressFormDescriptor desc = getInquiryAddressFormDescriptor();
        // True means a full inquiry is created. False means only the existing inquiry's address is
        // updated.
        final boolean isNeedRefresh = !desc.isOnlyApplyFilter();

        // The MatDetList for the selected address is loaded and stored in both modes, before the
        // branch. Loading it consumes the first progress step.
        storage.add(getMatDetList(desc.getSelectedAddress(), storage, progress));

        if (!isNeedRefresh) {
            // only the address of the existing inquiry changes
            Inquiry inq = (Inquiry) getMainView().getBusinessObject();
            inq.setAddress(desc.getSelectedAddress());
            // The type flips on isDD: a value of 1 gives type 2, and any other value gives type 1.
            inq.setType(inq.isDD()==1?2:1);
            InquiryFactory.changeMatdetAddress(application, inq);
            return;
        }
        // This is the second progress step. It is set to 100 once the distributor has been read
        // from storage.
        ProgressStep step1 = progress.getNextProgressStep();
        Distributor distributor = (Distributor) storage.get(Distributor.class.getName());

        step1.setProgress(100);

        for (Object o : distributor.getActiveAddressList()) {
            Address address = (Address) o;
            AuCriteria matDetCriteria=new AuCriteria();
            matDetCriteria.setCriterion("DistributorId",distributor.getOid().toString());
            matDetCriteria.setCriterion("AddressId",address.getOid().toString());
        }
        // Removing the stored ProductList first keeps the get below from returning the entry
        // already held under OID.POSITIVE.
        storage.remove(ProductList.class.getName(), OID.POSITIVE);
        ProductList productList=(ProductList)storage.get(ProductList.class.getName(), OID.POSITIVE, progress.getNextProgressStep());
        long productsTime = System.currentTimeMillis();
        AuCriteria critGetCurrent=new AuCriteria();
        critGetCurrent.setCriterion("DistributorId",distributor.getOid().toString());
        // The price list is selected by the distributor's OID as a string and uses the fourth
        // progress step.
        PriceList priceList=(PriceList)storage.get(PriceList.class.getName(), critGetCurrent, progress.getNextProgressStep());
        long priceTime = System.currentTimeMillis();
        Inquiry inquiry = InquiryFactory.createInquiry(getApplication(), distributor, desc.getSelectedAddress(), createSpecialInquiry, productList, priceList);
        long inquiryTime = System.currentTimeMillis();
        LoggerContainer.debug("create common inq");
        // Every timing is measured from start, so the figures add up over time. For example, if
        // products take 300 ms and prices 200 ms, "get price" logs 500.
        LoggerContainer.debug("get prod: "+(productsTime - start)+" ms");
        LoggerContainer.debug("get price: "+(priceTime - start)+" ms");
        LoggerContainer.debug("create inq: "+(inquiryTime - start)+" ms");
        getApplication().getObjectStorage().add(inquiry);
    }

    /**
     * Runs after doSomething and switches the user to the configured form.
     */
    protected void afterDoing(ActionEvent e) throws Exception {
        switchIt();
    }

    /**
     * Advances the watcher by one step but does not pass that step to storage.get. The criteria
     * come from the overridable getMatDetListCriteria.
     */
    protected MatDetList getMatDetList(Address address, ObjectStorage storage, AuProgressWatcher progress) throws Exception {
        progress.getNextProgressStep();
         return (MatDetList)storage.get(MatDetList.class.getName(), getMatDetListCriteria(address, storage));
    }

    /**
     * Requests every MatDet level for the address. AddressId is set as the OID object itself, not
     * as its string form as elsewhere. The method is protected so subclasses can change the
     * filter.
     */
    protected AuCriteria getMatDetListCriteria(Address address, ObjectStorage storage) throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
		criteria.setCriterion("AddressId", address.getOid());
		return criteria;
    }

}
