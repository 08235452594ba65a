/*
 * Reads the OID criterion from the first criteria of the active form. If it is "0", the action
 * throws a distributor-not-selected exception. Otherwise it loads the distributor's bad-balance
 * data from object storage, wraps it in a one-item list, stores that list and then hands over to
 * the superclass's switch behaviour. createProgressStepList declares two steps for the threaded
 * run: fetching distributor data, then trying to restore the balance.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.ServiceDistributorBadBalanceData;
import compass.aurora.business.ServiceDistributorBadBalanceDataList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class TryCorrectBalanceAction extends SwitchAction implements ThreadableAction {

	public TryCorrectBalanceAction(String text) {
		super(text);
	}

	@Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных дистрибьютора"));
        list.add(new ProgressStep("Попытка восстановить баланс"));
        return list;
    }

	protected void doSomething(ActionEvent e) throws Exception {
		AuCriteria criteria = application.getPaneContainer().getActivePane().getActiveForm().getCriteria(0);
		// An OID criterion of "0" means no distributor is picked, so nothing is fetched or stored.
		if (criteria.getCriterion("OID").equals("0")) {
			throw DistributorNotSelectedException.newSingle();
		}
		// The fetch takes the next progress step, so the first declared step is the one that
		// advances here.
		ServiceDistributorBadBalanceData distributorBadBalanceData = (ServiceDistributorBadBalanceData)application.getObjectStorage().get(
				ServiceDistributorBadBalanceData.class.getName(), 
				criteria, 
				application.getProgressWatcher().getNextProgressStep());
		ServiceDistributorBadBalanceDataList list = new ServiceDistributorBadBalanceDataList();
		list.add(distributorBadBalanceData);
		// The list is put into storage before super.doSomething(e) runs, so the data is already
		// there when the switch happens.
		application.getObjectStorage().add(list);
		
		super.doSomething(e);
	}
}
