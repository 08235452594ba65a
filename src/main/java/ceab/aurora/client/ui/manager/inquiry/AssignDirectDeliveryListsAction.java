/*
 * Prepares the assignment form for the distributors selected on the active distributor list form,
 * then switches to it. It loads the addresses of those distributors and keeps only active ones.
 * Distributors left without an address are dropped and reported. It stores the remaining list,
 * then loads templates, storage locations and existing assignments into object storage. Each
 * storage get consumes the next progress step, in the order createProgressStepList declares them.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.transport.StorageLocationList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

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
		// The casts require the active form to be a DistributorListForm whose main view is a
		// ListView.
		DistributorListForm form = (DistributorListForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
		DistributorList distributorList = new DistributorList(getApplication().getObjectStorage().getNextOid());
		distributorList.addAll(Arrays.asList(((ListView)form.getMainView()).getSelectedObjects()));
		if (distributorList.size() == 0) {
			throw DistributorNotSelectedException.newMultiple();
		}
		// The same oid string feeds both the address query and the assignment query.
		String ids = distributorList.getOids();

		AuCriteria byDistributors = new AuCriteria();
		byDistributors.setCriterion("DistributorIds", ids);

		AddressList addressList = (AddressList)getApplication().getObjectStorage().get(
				AddressList.class.getName(),
				byDistributors,
				getApplication().getProgressWatcher().getNextProgressStep()
		);
		// Each address is matched to its distributor by distributor id. Active addresses not yet
		// attached are added, and inactive ones are removed, so every distributor ends with active
		// addresses only.
		for(int i=0; i<addressList.size(); i++) {
			Address a = (Address)addressList.getBO(i);
			Distributor d = (Distributor)distributorList.getBO(a.getDistributorId());
			if (!d.getAddresses().contains(a) && a.isActive()) {
				d.addAddress(a);
			}
			if (!a.isActive()) {
				d.getAddresses().remove(a);
			}
		}

		String msg = "";
		for(int i=0; i<distributorList.size(); i++) {
			Distributor d = (Distributor)distributorList.getBO(i);
			if (d.getAddresses().size() == 0) {
				distributorList.remove(d);
				// Stepping back after a removal keeps the loop on the element that shifted into
				// this index. For example, removing index 2 sets i to 1, and the loop increment
				// returns it to 2.
				i--;
				msg += "Дистрибьютор "+d.getSapCode()+", "+d.getName()+" не имеет активных адресов доставки и не будет показан в списке.\n";
			}
		}

		// If every distributor was dropped, the warning ends the action before anything is stored
		// or the form changes.
		if (distributorList.size() == 0) {
			throw new AuWarningException("Выбранные дистрибьюторы не имеют активных адресов доставки");
		}

		// The message appears only when some distributors were dropped but at least one remains.
		if (!msg.equals("")) {
			showMessageDialog(msg, "Прямые поставки");
		}

		getApplication().getObjectStorage().add(distributorList);
		// The returned lists are not kept here; AssignDirectDeliveryListForm.resume reads them
		// back from storage by class name.
		getApplication().getObjectStorage().get(
				DDTemplateList.class.getName(),
				new OID (1),
				getApplication().getProgressWatcher().getNextProgressStep()
		); 
		getApplication().getObjectStorage().get(
				StorageLocationList.class.getName(),
				OID.POSITIVE,
				getApplication().getProgressWatcher().getNextProgressStep()
		); 

		AuCriteria byAddresses = new AuCriteria();
		byAddresses.setCriterion("DistributorIds",ids);
		getApplication().getObjectStorage().get(
				DirectDeliveryFilterList.class.getName(),
				byAddresses,
				getApplication().getProgressWatcher().getNextProgressStep()
		); 

		getApplication().getPaneContainer().switchForm(AssignDirectDeliveryListForm.class.getName());
	}

	/**
	 * Four steps, matching the four storage gets in doSomething in the same order.
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(
			new ProgressStep(
				"Получение списка адресов"
			)
		);
		psList.add(
			new ProgressStep(
				"Получение списка прямых поставок"
			)
		);
		psList.add(
			new ProgressStep(
				"Получение списка складов отгрузки"
			)
		);
		psList.add(
			new ProgressStep(
				"Получение списка назначений"
			)
		);
		return psList;
	}

}
