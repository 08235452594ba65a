/*
 * Creates a new, empty direct delivery list and opens it for editing. It registers a filter and a
 * new template in the application's object storage. It then loads the product list, builds a bulk
 * of those products keyed by the template's OID and stores it. Last, it loads the storage
 * locations and switches to EditDDTemplateForm. Each of the two storage loads takes the next
 * progress step, so they must stay in the same order as the steps built in createProgressStepList.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.ProductList;
import compass.aurora.business.orders.DDTemplate;
import compass.aurora.business.orders.DDTemplateHeader;
import compass.aurora.business.orders.DirectDeliveryBulk;
import compass.aurora.business.orders.DirectDeliveryFilter;
import compass.aurora.business.transport.StorageLocationList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Action to create direct delivery list
 */
public class CreateDirectDeliveryListAction  extends SimpleAction implements ThreadableAction {

    public CreateDirectDeliveryListAction() {
        super("Создать");
        setActionCode(106);
    }

    /**
     * Create direct delivery list
     *
     * @param e current action
     * @throws Exception external error
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        DirectDeliveryFilter ddf = new DirectDeliveryFilter(new
                OID(10));
        ddf.setDistributorAddressId(new OID(1));
        ddf.setDistributorAddressName("Новый список");
        getApplication().getObjectStorage().add(ddf);
  
        // The header gets a fresh OID from storage, while the filter above is built with fixed
        // OIDs.
        DDTemplateHeader header = new DDTemplateHeader(getApplication().getObjectStorage().getNextOid());
        header.setName("Новый список");
        DDTemplate ddt = new DDTemplate(header);
        getApplication().getObjectStorage().add(ddt);

        ObjectStorage stor = getApplication().getObjectStorage();
        ProductList productList = (ProductList)stor.get(ProductList.class.getName(), OID.POSITIVE,
                getApplication().getProgressWatcher().getNextProgressStep());
        // The bulk is keyed by the template's OID so that it belongs to the new list; it starts
        // from the full product list with no stored selections applied.
        DirectDeliveryBulk ddBulk = new DirectDeliveryBulk(ddt.getOid());
        ddBulk.setupProductList(productList);
        getApplication().getObjectStorage().add(ddBulk);
        
        getApplication().getObjectStorage().get(StorageLocationList.class.getName(), OID.POSITIVE,
                getApplication().getProgressWatcher().getNextProgressStep());


        getApplication().getPaneContainer().switchForm(EditDDTemplateForm.class.getName());
    }

    /**
     * One step per storage load in doSomething, in call order; adding or reordering a load there
     * needs a matching change here.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка продуктов"));
        psList.add(new ProgressStep("Получение списка складов отгрузки"));
        return psList;
    }
}
