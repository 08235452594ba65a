/*
 * Clears the object storage after confirmation but keeps the period, the distributor division list
 * and the authorized user with its account. The two global objects are read under OID 0 before
 * clear() runs, because clear() would drop them. Everything kept is then added back, and the
 * active form is switched to EmptyForm.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.Period;
import compass.aurora.business.User;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Очистка кэша данных с сохранением глобальных данных и данных пользователя
 * 
 */
public class ClearCacheAction extends AuAction {

	public ClearCacheAction(String name) {
		super(name);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		int result = showConfirmDialog("Clear data cache?",
				"System message");
		if (result == JOptionPane.YES_OPTION) {
			// get global info
			Period period = (Period) getApplication().getObjectStorage().get(
					Period.class.getName(),
					new OID(Integer.valueOf(0)));
			DistributorDivisionList distrDivisionList = (DistributorDivisionList) getApplication()
							.getObjectStorage().get(
									DistributorDivisionList.class.getName(),
									new OID(Integer.valueOf(0)));
			// clear object storage
			getApplication().getObjectStorage().clear();
			// save global info
			getApplication().getObjectStorage().add(period);
			getApplication().getObjectStorage().add(distrDivisionList);
			// save user info
			getApplication().getObjectStorage().add(
					getApplication().getObjectStorage().getAuthorizedUser()
					.getUserAccount());
			getApplication().getObjectStorage().add(
					getApplication().getObjectStorage().getAuthorizedUser());
			// switch to empty form
			getApplication().getPaneContainer().switchForm("compass.aurora.client.ui.intro.EmptyForm");

			showMessageDialog("Data cache has been cleared.",
					"System message");
		}
	}

	/**
	 * Enabled only for an authorized user whose account has a non-empty session number.
	 */
	public boolean checkRights() throws Exception {
		User user = getApplication().getObjectStorage().getAuthorizedUser();
		return user != null && !user.getUserAccount().getSessionNumber().equals("");
	}

}
