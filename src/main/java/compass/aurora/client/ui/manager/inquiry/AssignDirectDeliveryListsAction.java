/*
 * Runs from DistributorListForm on the selected distributors and loads their delivery addresses.
 * Active addresses are attached to each distributor and inactive ones removed. Distributors left
 * with no address are dropped, and the user is told about them. The cut-down list is stored, then
 * templates, storage locations and existing assignments are fetched into storage. Finally the pane
 * switches to AssignDirectDeliveryListForm, whose resume() reads these lists back by class name.
 * The four fetches use the four progress steps in the order they are declared.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.orders.DDTemplateList;
import compass.aurora.business.orders.DirectDeliveryFilterList;
import compass.aurora.business.transport.StorageLocationList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuWarningException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Arrays;

public class AssignDirectDeliveryListsAction extends SimpleAction implements ThreadableAction {

	public AssignDirectDeliveryListsAction() {
		super("Назначить списки");
		setActionCode(107);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		DistributorListForm form = (DistributorListForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        // A new list with a fresh storage oid holds only the selected distributors, not the form's
        // whole list.
        DistributorList distributorList = new DistributorList(getApplication().getObjectStorage().getNextOid());
        // будем загружать и показывать в списке только тех, которые выбрали
		distributorList.addAll(Arrays.asList(((ListView)form.getMainView()).getSelectedObjects()));
		if (distributorList.size() == 0) {
			throw DistributorNotSelectedException.newMultiple();
		}
		// The same ids string filters both the address request and the assignment request further
		// down.
		String ids = distributorList.getOids();

		AuCriteria byDistributors = new AuCriteria();
		byDistributors.setCriterion("DistributorIds", ids);

		// запросим адреса доставки дистрибьюторов, которые будут в списке
		AddressList addressList = (AddressList)getApplication().getObjectStorage().get(
				AddressList.class.getName(),
				byDistributors,
				getApplication().getProgressWatcher().getNextProgressStep());	
		
		// Each address is matched to its distributor by distributor id. An active address is added
		// only if it is not already present, so there are no duplicates. An inactive one is
		// removed even if it was attached earlier.
		for (int i = 0; i < addressList.size(); i++) {
			Address a = (Address)addressList.getBO(i);				
			Distributor d = (Distributor) distributorList.getBO(a.getDistributorId());								
			// активные адреса добавляем дистрибьютору, неактивные убираем
			if (!d.getAddresses().contains(a)&&a.isActive()) {
				d.addAddress(a);				
			}
			if (!a.isActive())
				d.getAddresses().remove(a);
		}

		String msg = "";
		for (int i = 0; i < distributorList.size(); i++) {
			Distributor d = (Distributor)distributorList.getBO(i);				
			if (d.getAddresses().size() == 0) {
				// After removing a distributor, i is decremented so the item that moved into slot
				// i is still checked. For example, with [A, B] and A empty, A is removed, i goes
				// to -1, then to 0, and B is examined.
				distributorList.remove(d);
				i--;
				msg += "Дистрибьютор " + d.getSapCode() + ", " + d.getName() +" не имеет активных адресов доставки и не будет показан в списке.\n";
			} 
		}
		
		// When every distributor was dropped, this warning ends the action before anything is
		// stored or the form changes.
		if(distributorList.size() == 0){
			throw new AuWarningException("Выбранные дистрибьюторы не имеют активных адресов доставки");
		}
		
		// The dialog lists every dropped distributor at once and appears only when at least one
		// was dropped. The action then continues with the rest.
		if(!msg.equals("")) {
			showMessageDialog(msg, "Прямые поставки");
		}
		
		// Storing the list lets the form's resume() fetch the distributors by class name.
		getApplication().getObjectStorage().add(distributorList);
		
		// запросим шаблоны прямых поставок
		getApplication().getObjectStorage().get(
				DDTemplateList.class.getName(),
				new OID(1),
				getApplication().getProgressWatcher().getNextProgressStep());
		
		// запросим места отгрузки
		getApplication().getObjectStorage().get(
				StorageLocationList.class.getName(),
				OID.POSITIVE,
				getApplication().getProgressWatcher().getNextProgressStep());
		
		// A separate criteria object is built, although it carries the same DistributorIds as
		// byDistributors.
		AuCriteria byAddresses = new AuCriteria();
		byAddresses.setCriterion("DistributorIds", ids);
		// запросим назначения поставок по дистрибьюторам
		getApplication().getObjectStorage().get(
				DirectDeliveryFilterList.class.getName(),
				byAddresses,
				getApplication().getProgressWatcher().getNextProgressStep());
		
		getApplication().getPaneContainer().switchForm(AssignDirectDeliveryListForm.class.getName());
	}

	/* (non-Javadoc)
	 * @see compass.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
	 */
	public ProgressStepList createProgressStepList() {
		// Step order follows the order of getNextProgressStep calls in doSomething: addresses,
		// templates, storage locations, assignments.
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка адресов"));
		psList.add(new ProgressStep("Получение списка прямых поставок"));
		psList.add(new ProgressStep("Получение списка складов отгрузки"));
		psList.add(new ProgressStep("Получение списка назначений"));
		return psList;
	}

}
