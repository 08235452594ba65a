/*
 * Changes the logged-in user's password from the change-password dialog. doSomething reads the old
 * and new passwords, sets an expiry date 90 days past today, validates the input, sends a Password
 * object through the object storage, and only then updates the cached user account and closes the
 * dialog. Each validation failure focuses the offending field and throws AuErrorException. All
 * three password fields are then cleared. checkRights allows the action only for a user with a
 * session number and permission to change the password.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Password;
import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.auth.ChangePasswordDialog;
import compass.aurora.service.AuthUtil;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.security.PasswordUtils;

import java.awt.event.ActionEvent;

public class SavePasswordAction extends SimpleAction implements ThreadableAction {

    FieldDescriptor descriptor = UserAccount.getPasswordDescriptor();

    public SavePasswordAction(String title){
        super(title);
        setNotification("Пароль изменен.");
    }

    @Override
    public ProgressStepList createProgressStepList() {
        return new ProgressStepList(ProgressStepList.TO_SERVER);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {

        // Reset first, so done stays false if validation or the server update throws.
        done = false;

        String newPassword = ChangePasswordDialog.getPassword(ChangePasswordDialog.Components.NewText);
        String oldPassword = ChangePasswordDialog.getPassword(ChangePasswordDialog.Components.OldText);

        AuDate date = getNewExpireDate();

        ObjectStorage storage = getStorage();
        UserAccount userAccount = storage.getAuthorizedUser().getUserAccount();

        // Any failure here throws before the Password object is built, so nothing is sent and the
        // dialog stays open.
        validateInput(oldPassword, newPassword, userAccount);

        Password password = new Password(userAccount.getOid());
        password.setNewPassword(newPassword);
        password.setOldPassword(oldPassword);
        password.setLogin(userAccount.getLogin());
        password.setUserTypeCode(userAccount.getUserTypeCode().toString());
        password.setExpireDate(date);

        storage.add(password);
        // The local account is changed only after this call returns. A failed update leaves the
        // cached password, expiry date and expiry alert untouched.
        storage.updatePassword(password);

        userAccount.setPassword(newPassword);
        userAccount.setExpireDate(date);
        // Clearing the alert stops the expiry warning for the new 90-day period.
        userAccount.setExpireAlert(false);

        ChangePasswordDialog.closeDialog();
        done = true;
    }

    /**
     * Always throws after moving focus, so every check that calls it ends validation at the first
     * failure.
     */
    private static void requestFocus(ChangePasswordDialog.Components key, String exceptionMessage) throws AuErrorException {
        ChangePasswordDialog.reqestFocus(key);
        throw new AuErrorException(exceptionMessage);
    }
 
    private static void validateInput(String oldPassword, String newPassword, UserAccount userAccount)
                throws AuErrorException {
 
        String confirmation = ChangePasswordDialog.getPassword(ChangePasswordDialog.Components.Confirmation);
 
        try {
            // Checks run in this order: old password present, new password present, confirmation
            // present, confirmation matching, old and new differing enough. Only the first failure
            // is reported.
            if(StringUtil.isEmpty(oldPassword)) {
                ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.NewText);
                ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
                requestFocus(ChangePasswordDialog.Components.OldText, "Введите старый пароль");
            }
            if(StringUtil.isEmpty(newPassword)){
                requestFocus(ChangePasswordDialog.Components.NewText, "Введите новый пароль");
            }
            if(StringUtil.isEmpty(confirmation)) {
                requestFocus(ChangePasswordDialog.Components.Confirmation, "Введите новый пароль еще раз для подтверждения");
            }
            if(!newPassword.equals(confirmation)) {
                ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
                requestFocus(ChangePasswordDialog.Components.Confirmation, "Не верно подтвержден новый пароль");
            }
            // PasswordUtils decides whether the two passwords differ enough. The message asks for
            // at least three differing characters.
            if(!PasswordUtils.checkOldNewPassword(oldPassword, newPassword)){
                ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
                ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.NewText);
                requestFocus(ChangePasswordDialog.Components.NewText, "Старый и новый пароль должны отличаться минимум на три знака");
            }

            //проверка нового пароля и учетной записи
            validateInput(newPassword, userAccount, true);

        } catch (AuErrorException e) {
            // Every AuErrorException, including one from the account check, clears all three
            // fields, so the user retypes everything.
            ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.OldText);
            ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.NewText);
            ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
            throw e;
        }
    }

    /**
     * Delegates to AuthUtil with case checking enabled and moves focus back to the old password
     * field when the account or password is rejected.
     */
    private static void validateInput(String password, UserAccount userAccount, boolean checkPasswordCase) throws AuErrorException {
        try {
            AuthUtil.validatePasswordAndAccount(userAccount, password, checkPasswordCase);
        } catch (AuErrorException e) {
            ChangePasswordDialog.reqestFocus(ChangePasswordDialog.Components.OldText);
            throw e;
        }
    }

    /**
     * No authorized user means no rights. Otherwise both a non-empty session number and the
     * account's change permission are required.
     */
    public boolean checkRights() throws Exception {
        User user = getStorage().getAuthorizedUser();
        if (user == null) {
            return false;
        }
        UserAccount userAccount = user.getUserAccount();
        return !StringUtil.isEmpty(userAccount.getSessionNumber()) &&
               userAccount.isUserCanChangePsw();
    }


    /**
     * Takes today's date in dd.MM.yyyy form and adds 90 days, which is used as the new password's
     * expiry date.
     */
    private static AuDate getNewExpireDate(){
        AuDate date = AuDate.getCurrentDate("dd.MM.yyyy");
        date = date.addDays(90);
        return date;
    }

}
