/*
 * Asks storage for the balance data of the distributor selected in the active form, and stores it
 * as a one-item ServiceDistributorBadBalanceDataList before SwitchAction continues. An OID
 * criterion of "0" stops the action with DistributorNotSelectedException before any request is
 * made.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.ServiceDistributorBadBalanceData;
import ceab.aurora.business.ServiceDistributorBadBalanceDataList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class TryCorrectBalanceAction extends SwitchAction implements
        ThreadableAction {

	public TryCorrectBalanceAction(String name) {
		super(name);
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
	 */
	public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных дистрибьютора"));
        list.add(new ProgressStep("Попытка восстановить баланс"));
        return list;
	}

	protected void doSomething(ActionEvent e) throws Exception {
        AuCriteria criteria = application.getPaneContainer().getActivePane()
                .getActiveForm().getCriteria(0);
        if (criteria.getCriterion("OID").equals("0"))
            throw DistributorNotSelectedException.newSingle();
        // The result is fetched as a plain Object, using the form's criteria and the next progress
        // step, and is cast only when it is added to the list.
        Object obj = application.getObjectStorage().get(
        		ServiceDistributorBadBalanceData.class.getName(),
                criteria, application.getProgressWatcher()
                        .getNextProgressStep());
        
        ServiceDistributorBadBalanceDataList list = new ServiceDistributorBadBalanceDataList();
        list.add((ServiceDistributorBadBalanceData)obj);
        // The new list, not the single object, is what goes into storage, and this happens before
        // super.doSomething runs.
        application.getObjectStorage().add(list);
        super.doSomething(e);
	}

}
