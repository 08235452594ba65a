/*
 * Fetches the full region list and the full distributor list from object storage, each against its
 * own progress step, and then switches the view. Access is granted when there is storage, an
 * authorized user and a non-empty session number, and the user's rights allow at least one
 * configured action code. Codes are replaced as a whole by setActionCodes or appended one at a
 * time by addActionCode.
 */
package ceab.aurora.client.ui.employee.reporting.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetDistributorListAction extends SwitchAction implements ThreadableAction
{
	/**
	 * Starts empty until setActionCodes replaces it; addActionCode appends to it.
	 */
	private int actionCodes[] = new int[0];

	public GetDistributorListAction(String title) {
		super(title);
	}

	@Override
	public ProgressStepList createProgressStepList()
	{
		// Two steps, matching the two fetches in doSomething and the order in which they take
		// getNextProgressStep.
		ProgressStepList progressStepList = new ProgressStepList();
		progressStepList.add(new ProgressStep("Получение списка регионов"));
		progressStepList.add(new ProgressStep("Получение списка дистрибьюторов"));
		return progressStepList;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		ObjectStorage os = getApplication().getObjectStorage();
		os.get(
				RegionList.class.getName(),
				new OID(Integer.valueOf(RegionList.FULL_LIST)),
				getApplication().getProgressWatcher().getNextProgressStep());

		// Полный список дистрибьюторов
		os.get(
			DistributorList.class.getName(),
			new OID(Integer.valueOf(DistributorList.FULL_LIST)),
			getApplication().getProgressWatcher().getNextProgressStep());

		// Делаем переключение
		super.switchIt();
	}
	
	/**
	 * The array is kept as given, not copied, so later changes the caller makes to it also change
	 * the codes checkRights tests.
	 */
	public void setActionCodes(int actionCodes[]) {
		this.actionCodes = actionCodes;
	}

	/*
	 * Добавляет код действия в конец массива кодов,
	 * сохраняя уже заданные коды.
	 */
	public void addActionCode(int actionCode) {
		int[] newActionCodes = new int[actionCodes.length + 1];
		// The new array is one longer, so with old codes {7, 9} and code 5 the result is
		// {7, 9, 5}.
		System.arraycopy(actionCodes, 0, newActionCodes, 0, actionCodes.length);
		newActionCodes[actionCodes.length] = actionCode;
		setActionCodes(newActionCodes);
	}
	
	@Override
	public boolean checkRights() throws Exception {
		ObjectStorage os = getApplication().getObjectStorage();
		// These checks come first, so the rights lookup below runs only with storage, an
		// authorized user and a non-empty session number.
		if ((null == os) || (null == os.getAuthorizedUser()) ||
			(os.getAuthorizedUser().getUserAccount().getSessionNumber().equals("")))
		{
			return false;
		}

		// Any one allowed code grants access: with codes {7, 9} and only 9 allowed, 7 fails and 9
		// returns true. An empty array, the starting state, skips the loop and returns false.
		for (int actionCode : actionCodes) {
			boolean isAllowed = os.getAuthorizedUser().getUserAccount().getRights().isAllowed(actionCode);
			if (isAllowed)
				return isAllowed;
		}
		
		return false;
	}
}
