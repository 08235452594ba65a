/*
 * Changes the logged-in user's password from the change-password dialog. It reads the old, new and
 * confirmation fields and validates them. It then saves a Password object through the object
 * storage with an expiry 90 days after today, updates the cached account and closes the dialog. A
 * failed check throws AuErrorException after clearing the fields and focusing one of them.
 * checkRights enables the action only for an authorised user who has a session number and is
 * allowed to change the password.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Password;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.auth.ChangePasswordDialog;
import ceab.aurora.service.AuthUtil;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class SavePasswordAction extends SimpleAction implements ThreadableAction {
  FieldDescriptor descriptor = UserAccount.getPasswordDescriptor();

  public SavePasswordAction(String name) {
    super(name);
    setNotification("Пароль изменен.");
  }

  public ProgressStepList createProgressStepList() {
    return new ProgressStepList(ProgressStepList.TO_SERVER);
  }

  protected void doSomething(ActionEvent e) throws Exception {
    // Reset first so that any exception below leaves the action marked as not done; it becomes
    // true only on the last line.
    done = false;
    String newPassword = ChangePasswordDialog.getPassword(ChangePasswordDialog.Components.NewText);
    String oldPassword = ChangePasswordDialog.getPassword(ChangePasswordDialog.Components.OldText);
    AuDate date = getNewExpireDate();
    ObjectStorage storage = getStorage();
    UserAccount userAccount = storage.getAuthorizedUser().getUserAccount();

    validateInput(oldPassword, newPassword, userAccount);

    Password password = new Password(userAccount.getOid());
    password.setNewPassword(newPassword);
    password.setOldPassword(oldPassword);
    password.setExpireDate(date);

    // The Password object is added to storage and then saved; the cached account is updated only
    // after saveBO returns, so a failed save leaves the local password and expiry untouched.
    storage.add(password);
    storage.saveBO(password);
    userAccount.setPassword(newPassword);
    userAccount.setExpireDate(date);
    userAccount.setExpireAlert(false);
    ChangePasswordDialog.closeDialog();
    done = true;
  }

  /**
   * Despite its name, this helper always throws after moving focus, so each check in validateInput
   * stops validation at the first problem found.
   */
  private static void requestFocus(ChangePasswordDialog.Components key, String exceptionMessage) throws AuErrorException {
    ChangePasswordDialog.reqestFocus(key);
    throw new AuErrorException(exceptionMessage);
  }

  private static void validateInput(String oldPassword, String newPassword, UserAccount userAccount) throws AuErrorException {
    String confirmation = ChangePasswordDialog.getPassword(ChangePasswordDialog.Components.Confirmation);

    try {
      // A missing old password also wipes the new and confirmation fields, so the user re-enters
      // all three.
      if (StringUtil.isEmpty(oldPassword)) {
        ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.NewText);
        ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
        requestFocus(ChangePasswordDialog.Components.OldText, "Введите старый пароль");
      }
      if (StringUtil.isEmpty(newPassword)) {
        requestFocus(ChangePasswordDialog.Components.NewText, "Введите новый пароль");
      }
      if (StringUtil.isEmpty(confirmation)) {
        requestFocus(ChangePasswordDialog.Components.Confirmation, "Введите новый пароль еще раз для подтверждения");
      }
      // The confirmation field alone is cleared on a mismatch, leaving the new password for the
      // user to retype against.
      if (!newPassword.equals(confirmation)) {
        ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
        requestFocus(ChangePasswordDialog.Components.Confirmation, "Не верно подтвержден новый пароль");
      }
      // The old password is checked with the case flag false and the new one with it true, through
      // the same AuthUtil call.
      validateInput(oldPassword, userAccount, false);
      validateInput(newPassword, userAccount, true);
    } catch (AuErrorException e) {
      ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.OldText);
      ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.NewText);
      ChangePasswordDialog.clearPassword(ChangePasswordDialog.Components.Confirmation);
      throw e;
    }
  }

  private static void validateInput(String password, UserAccount userAccount, boolean checkPasswordCase) throws AuErrorException {
    try {
      AuthUtil.validatePasswordAndAccount(userAccount, password, checkPasswordCase);
    } catch (AuErrorException e) {
      // Focus moves to the old-password field for either call, whether the old or the new password
      // was being checked.
      ChangePasswordDialog.reqestFocus(ChangePasswordDialog.Components.OldText);
      throw e;
    }
  }

  public boolean checkRights() throws Exception {
    User user = getStorage().getAuthorizedUser();

    if (user == null) {
      return false;
    }

    UserAccount userAccount = user.getUserAccount();

    // Both conditions must hold: a non-empty session number and the account's permission to change
    // its password.
    return !StringUtil.isEmpty(userAccount.getSessionNumber()) && userAccount.isUserCanChangePsw();
  }

  /**
   * The date is today's date in day.month.year form plus 90 days.
   */
  private static AuDate getNewExpireDate() {
    AuDate date = AuDate.getCurrentDate("dd.MM.yyyy");
    date = date.addDays(90);
    return date;
  }
}
