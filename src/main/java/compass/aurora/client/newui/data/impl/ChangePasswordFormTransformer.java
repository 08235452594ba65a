/*
 * Drives a change-password form with one datasource. refresh stores a blank ChangePasswordModel
 * and the form fills it in. send validates the entered values, writes a Password record through
 * object storage, then updates the authorized user's account with the new password and an expiry
 * 90 days ahead.
 */
package compass.aurora.client.newui.data.impl;

import compass.aurora.business.Password;
import compass.aurora.business.UserAccount;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.ChangePasswordModel;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.ui.Application;
import compass.aurora.service.AuthUtil;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.security.PasswordUtils;

public class ChangePasswordFormTransformer extends AbstractTransformer {

    public ChangePasswordFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Starts with no data; the model appears only when refresh runs, so send needs a prior
        // refresh.
        if (descriptor.getDescriptorName().equalsIgnoreCase("CHANGEPASSWORDMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null,
                    ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"), this);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Any other name leaves the datasource untouched.
        if (dataSourceName.equalsIgnoreCase("CHANGEPASSWORDMODEL_MODEL_DS")) {
            ChangePasswordModel model = new ChangePasswordModel(OID.POSITIVE.toInt());
            model.setOldPassword("");
            model.setNewPassword("");
            model.setNewPasswordConfirm("");
            getDatasource("CHANGEPASSWORDMODEL_MODEL_DS").setData(model);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

        // Uses the no-argument getData, because getData with a parameter would refresh and replace
        // the entered values with a blank model.
        ChangePasswordModel model = (ChangePasswordModel) ((GenericDatasource) getDatasource(dataSourceName)).getData();
        UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();

        // The expiry is computed before validation but used only if validation passes.
        final AuDate expireDate = getNewExpireDate();

        validateInput(model.getOldPassword(), model.getNewPassword(), model.getNewPasswordConfirm(), userAccount);

        // The Password record shares the account's OID. It is added to storage and then passed to
        // updatePassword, and the account changes below follow only if neither call throws.
        Password password = new Password(userAccount.getOid());
        password.setNewPassword(model.getNewPassword());
        password.setOldPassword(model.getOldPassword());
        password.setExpireDate(expireDate);
        password.setUserTypeCode(userAccount.getUserTypeCode().toString());
        password.setLogin(userAccount.getLogin());
        objectStorage.add(password);
        objectStorage.updatePassword(password);

        // The expire alert is cleared together with the new password and date, on the account
        // object held by the authorized user.
        userAccount.setPassword(model.getNewPassword());
        userAccount.setExpireDate(expireDate);
        userAccount.setExpireAlert(false);
    }

    /**
     * Left empty, so the base init does not run and the data-changed flag is not reset here.
     */
    @Override
    public void init(Object param) throws Exception {

    }

    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: old, new and confirmation must be
     * non-empty, then old against new through PasswordUtils, then the account policy check, and
     * only last the confirmation match. So a policy violation is reported even when the
     * confirmation differs.
     */
    private void validateInput(String oldPassword, String newPassword, String confirmationPassword,
                               UserAccount userAccount) throws Exception {
        if (StringUtil.isEmpty(oldPassword)) {
            throw new AuErrorException("Enter your old password");
        }
        if (StringUtil.isEmpty(newPassword)) {
            throw new AuErrorException("Enter new password");
        }
        if (StringUtil.isEmpty(confirmationPassword)) {
            throw new AuErrorException("Enter new password again");
        }
        if (!PasswordUtils.checkOldNewPassword(oldPassword, newPassword)) {
            throw new AuErrorException("The old and new password must differ by at least 3 characters");
        }
        AuthUtil.validatePasswordAndAccount(userAccount, newPassword,true);

        if (!newPassword.equals(confirmationPassword)) {
            throw new AuErrorException("The new password is incorrect");
        }
    }

	/**
	 * Current date plus 90 days, used for both the stored Password and the account.
	 */
	private AuDate getNewExpireDate(){
	    AuDate date = AuDate.getCurrentDate("dd.MM.yyyy");
	    date = date.addDays(90);
	    return date;
    }
}
