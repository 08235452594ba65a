/*
 * Sets up a new, empty direct-delivery template and opens EditDDTemplateForm on it. It first
 * stores a placeholder DirectDeliveryFilter, then a template whose header gets a fresh storage oid
 * and the name "Новый список". It loads all products and stores a DirectDeliveryBulk keyed by the
 * template's oid and filled from that product list. It then loads storage locations, using the two
 * progress steps in the order createProgressStepList gives them.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateHeader;
import ceab.aurora.business.orders.DirectDeliveryBulk;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.transport.StorageLocationList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateDirectDeliveryListAction extends SimpleAction implements ThreadableAction {
	public CreateDirectDeliveryListAction() {
		super("Создать");
		setActionCode(106);
	}

	protected void doSomething(ActionEvent e) throws Exception {

		// The placeholder filter is built with fixed oids and the default name, and is stored
		// before the template.
		DirectDeliveryFilter ddf = new DirectDeliveryFilter(new OID(10));
		ddf.setDistributorAddressId(new OID(1));
		ddf.setDistributorAddressName("Новый список");
		getApplication().getObjectStorage().add(ddf);
		
		DDTemplateHeader header = new DDTemplateHeader(getApplication().getObjectStorage().getNextOid());
		header.setName("Новый список");
		DDTemplate ddt = new DDTemplate(header);
		getApplication().getObjectStorage().add(ddt);

		ObjectStorage stor = getApplication().getObjectStorage();
		ProductList productList = (ProductList) stor.get(ProductList.class.getName(), OID.POSITIVE,
				getApplication().getProgressWatcher().getNextProgressStep()
		);
		// The bulk is tied to the template through the template's oid and filled from the product
		// list loaded just above.
		DirectDeliveryBulk ddBulk = new DirectDeliveryBulk(ddt.getOid());
		ddBulk.setupProductList(productList);
		getApplication().getObjectStorage().add(ddBulk);

		// The result is not kept here; this call only loads the storage locations into object
		// storage before the form opens.
		getApplication().getObjectStorage().get(
				StorageLocationList.class.getName(),
				OID.POSITIVE,
				getApplication().getProgressWatcher().getNextProgressStep()
		);

		getApplication().getPaneContainer().switchForm(EditDDTemplateForm.class.getName());
	}

	/**
	 * Two steps, one for products and one for storage locations, matching the two gets in
	 * doSomething.
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(
			new ProgressStep(
				"Получение списка продуктов"
			)
		);
		psList.add(
				new ProgressStep(
						"Получение списка складов отгрузки"
				)
		);
		return psList;
	}
}
