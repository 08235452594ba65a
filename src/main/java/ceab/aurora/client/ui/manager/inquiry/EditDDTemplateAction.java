/*
 * Opens the selected template for editing. It takes the template from DDTemplateListForm, loads
 * the product list, builds a DirectDeliveryBulk over it and copies the template's stored group and
 * item selections onto the bulk. It then adds the bulk to object storage, copies the header onto
 * the loaded template, loads the storage location list and switches to EditDDTemplateForm, whose
 * resume reads these objects from storage. Each storage load takes the next progress step, in the
 * order declared by createProgressStepList.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DirectDeliveryBulk;
import ceab.aurora.business.orders.DirectDeliveryGroup;
import ceab.aurora.business.orders.DirectDeliveryItem;
import ceab.aurora.business.transport.StorageLocationList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

public class EditDDTemplateAction extends SimpleAction implements ThreadableAction
{
	public EditDDTemplateAction()
	{
		super("Редактировать");
		setActionCode(106);
	}

	protected void doSomething(ActionEvent e) throws Exception
	{
		ObjectStorage stor = getApplication().getObjectStorage();
		// The active form must be DDTemplateListForm, or this cast fails.
		DDTemplateListForm form = (DDTemplateListForm)(getApplication().getPaneContainer().getActivePane().getActiveForm());
		DDTemplate ddt = (DDTemplate)form.ddListListView.getSelectedObject();
		if (ddt == null)
			throw new AuErrorException("Ничего не выбрано");
		ProductList productList = (ProductList)stor.get(ProductList.class.getName(),
				OID.POSITIVE,
				getApplication().getProgressWatcher().getNextProgressStep());
		// The bulk takes the template's OID.
		DirectDeliveryBulk ddBulk = new DirectDeliveryBulk(ddt.getOid());
		ddBulk.setupProductList(productList);

		DDTemplate currentDDList = (DDTemplate)stor.get(DDTemplate.class.getName(), ddt.getOid(),
				getApplication().getProgressWatcher().getNextProgressStep());
		List bulkItems = ddBulk.getAllItems();

		// Two passes: every stored group is marked first, then the stored item flags are applied
		// to the bulk.
		for (int i = 0; i < currentDDList.size(); i++)
			if (currentDDList.getBO(i) instanceof DirectDeliveryGroup)
				ddBulk.markSelectedGroup(currentDDList.getBO(i).getOid());
		for (int i = 0; i < currentDDList.size(); i++)
			if (currentDDList.getBO(i) instanceof DirectDeliveryItem)
			{
				DirectDeliveryItem ddi = (DirectDeliveryItem)currentDDList.getBO(i);
				// Each stored item is matched by OID against every bulk item. A stored item with
				// no matching product changes nothing, and every match gets the flag.
				for (Iterator bulkIterator = bulkItems.iterator(); bulkIterator.hasNext();)
				{

					DirectDeliveryItem bulkItem = (DirectDeliveryItem)bulkIterator.next();
					if (bulkItem.getOid().equals(ddi.getOid()))
						bulkItem.setSelected(ddi.getSelected());
				}
			}

		stor.add(ddBulk);

		currentDDList.setHeader(ddt.getHeader());
		// The returned list is not used here; EditDDTemplateForm.resume asks storage for
		// StorageLocationList again.
		stor.get(StorageLocationList.class.getName(),
				OID.POSITIVE,
				getApplication().getProgressWatcher().getNextProgressStep());

		getApplication().getPaneContainer().switchForm(EditDDTemplateForm.class.getName());
	}

	/**
	 * Step order must match the order of getNextProgressStep calls in doSomething: products,
	 * current template, then storage locations.
	 */
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка продуктов"));
		psList.add(new ProgressStep("Получение текущего списка ПП"));
		psList.add(new ProgressStep("Получение списка складов"));
		return psList;
	}
}
