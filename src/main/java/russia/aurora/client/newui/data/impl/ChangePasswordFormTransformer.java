/*
 * Runs the change-password form. makeDatasource registers an empty datasource, and refresh fills
 * it with a blank model, so the calls go in that order before send. send reads the typed values
 * and validates them before anything is stored. It then writes a Password record through the
 * storage and copies the new password and a 90-day expiry into the storage's authorized user
 * account. That user must already be set in the storage.
 */
package russia.aurora.client.newui.data.impl;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.security.PasswordUtils;

import russia.aurora.business.Password;
import russia.aurora.business.UserAccount;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.ChangePasswordModel;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.ui.Application;
import russia.aurora.service.AuthUtil;

public class ChangePasswordFormTransformer extends AbstractTransformer {

    public ChangePasswordFormTransformer(Application application, Object rootFrame) {
        super(application, rootFrame);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("CHANGEPASSWORDMODEL_MODEL_DS")) {
            // The datasource starts with no data; refresh supplies the model.
            datasource = new GenericDatasource(null, ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"), this);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Each refresh of this name replaces the model with blank fields and discards anything
        // typed; other names are ignored.
        if (dataSourceName.equalsIgnoreCase("CHANGEPASSWORDMODEL_MODEL_DS")) {
            ChangePasswordModel changePasswordModel = new ChangePasswordModel(OID.POSITIVE.toInt());
            changePasswordModel.setOldPassword("");
            changePasswordModel.setNewPassword("");
            changePasswordModel.setNewPasswordConfirm("");
            getDatasource("CHANGEPASSWORDMODEL_MODEL_DS").setData(changePasswordModel);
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
        // There is no check on the name here; the datasource is cast to GenericDatasource and its
        // data to ChangePasswordModel.
        ChangePasswordModel model = (ChangePasswordModel) ((GenericDatasource)getDatasource(dataSourceName)).getData();
        UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
        // The expiry date is computed before validation, but it is used only if validation passes.
        AuDate expireDate = getNewExpireDate();

        // Validation throws before any storage call, so a rejected input changes nothing.
        validateInput(model.getOldPassword(), model.getNewPassword(), model.getNewPasswordConfirm(), userAccount);

        Password password = new Password(userAccount.getOid());
        password.setNewPassword(model.getNewPassword());
        password.setOldPassword(model.getOldPassword());
        password.setExpireDate(expireDate);
        password.setUserTypeCode(userAccount.getUserTypeCode().toString());
        password.setLogin(userAccount.getLogin());
        // The record is added and then passed to updatePassword; the account fields below change
        // only if both calls return without throwing.
        objectStorage.add(password);
        objectStorage.updatePassword(password);

        // The in-memory account is updated to match, with its expiry moved forward and the expiry
        // alert cleared.
        userAccount.setPassword(model.getNewPassword());
        userAccount.setExpireDate(expireDate);
        userAccount.setExpireAlert(false);
    }

    @Override
    public void init(Object param) throws Exception {
    }

    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        return true;
    }

    /**
     * The first failing check's message is thrown: the three empty-field checks in field order,
     * then PasswordUtils' old/new comparison, then AuthUtil's account rules, then the confirmation
     * match.
     */
    private void validateInput(String oldPassword, String newPassword, String confirmationPassword, UserAccount userAccount) throws Exception {
        if (StringUtil.isEmpty(oldPassword)) {
            throw new AuErrorException("Введите старый пароль");
        }

        if (StringUtil.isEmpty(newPassword)) {
            throw new AuErrorException("Введите новый пароль");
        }

        if (StringUtil.isEmpty(confirmationPassword)) {
            throw new AuErrorException("Введите новый пароль еще раз для подтверждения");
        }

        if (!PasswordUtils.checkOldNewPassword(oldPassword, newPassword)) {
            throw new AuErrorException("Старый и новый пароль должен отличаться минимум на 3 знака");
        }

        AuthUtil.validatePasswordAndAccount(userAccount, newPassword, true);

        // The confirmation must equal the new password exactly, case included.
        if (!newPassword.equals(confirmationPassword)) {
            throw new AuErrorException("Не верно подтвержден новый пароль");
        }
    }

    private AuDate getNewExpireDate() {
        // The expiry is today's date plus 90 days.
        AuDate date = AuDate.getCurrentDate("dd.MM.yyyy");
        date = date.addDays(90);
        return date;
    }
}
