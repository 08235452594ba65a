/*
 * Turns a UserAccount business object into a UserAccountModel for the account edit form. The
 * password and login history are not read from the account. Each conversion copies the current
 * values of those two fields into the model, so callers set them through the setters before
 * calling convertToDataModel. Any other object, or any other model class name, yields null.
 */
package ceab.aurora.client.newui.admin.users.data;

import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

public class EditUsersAccountBOWrapper extends GenericAuroraBOWrapper {
	/**
	 * Stays null until setLoginHistory is called, and a null value is passed into the model as is.
	 */
	private String loginHistory;
	/**
	 * Starts as an empty string rather than null, so the model gets a non-null password even if
	 * setPassword was never called.
	 */
	private String password = "";

	public static final String NATIONAL_LANGUAGE_NAME = "Национальный";
	public static final String INTERNATIONAL_LANGUAGE_NAME = "Латиница";


	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		// The class name check ignores case; a mismatch or a non-UserAccount argument falls
		// through to null.
		if (bo instanceof UserAccount && dataModelClassName.equalsIgnoreCase(UserAccountModel.class.getName())) {
			final UserAccount userAccount = (UserAccount) bo;

			final UserAccountModel model = new UserAccountModel(userAccount.getOidAsInt());
			model.setCreatingDate(userAccount.getCreatingDate());
			model.setLogin(userAccount.getLogin());
			model.setPassword(password);
			model.setFullName(userAccount.getFullName());
			model.setEmail(userAccount.getEmail());
			// language code 0 is the national language
			model.setLanguage((userAccount.getUsingLanguage() == 0) ? 
					NATIONAL_LANGUAGE_NAME : INTERNATIONAL_LANGUAGE_NAME);
			model.setPhone(userAccount.getPhone());
			model.setComment(userAccount.getComment());
			model.setActive(userAccount.isActive());

			model.setCreatingDate(userAccount.getCreatingDate());
			model.setCanChangePassword(userAccount.isUserCanChangePsw());
			// isExpireAlert feeds the must-change-at-next-login flag, while isPswExpires feeds the
			// separate must-change-password flag; the two are kept apart on the model.
			model.setMustChangePasswordWhenNextTimeLogIn(userAccount.isExpireAlert());
			model.setMustChangePassword(userAccount.isPswExpires());
			model.setNextPasswordChangingDate(userAccount.getExpireDate());
			model.setDeactivationDate(userAccount.getDisableDate());
			
			model.setLoginHistory(loginHistory);

			return model;
		}
		else return null;
	}

	public void setLoginHistory(String loginHistory) {
		this.loginHistory = loginHistory;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
}
