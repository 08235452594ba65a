/*
 * Changes the authorized user's password from ChangePasswordDialog fields. doSomething validates
 * the old, new and confirmation values, then adds a Password record to the object storage and
 * calls updatePassword. It copies the new password and a 90-day expiry onto the cached UserAccount
 * and closes the dialog. Validation failures raise AuErrorException with focus on the offending
 * field.
 */
package russia.aurora.client.ui.actions;

import static russia.aurora.client.ui.auth.ChangePasswordDialog.clearPassword;
import static russia.aurora.client.ui.auth.ChangePasswordDialog.reqestFocus;

import core.aurora.service.AuErrorException;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.security.PasswordUtils;

import java.awt.event.ActionEvent;

import russia.aurora.business.Password;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.service.progress.ProgressStepList;
import russia.aurora.client.ui.auth.ChangePasswordDialog;
import russia.aurora.client.ui.auth.ChangePasswordDialog.Components;
import russia.aurora.service.AuthUtil;
import russia.aurora.service.ObjectStorage;

public class SavePasswordAction extends SimpleAction implements ThreadableAction
{
  FieldDescriptor descriptor = UserAccount.getPasswordDescriptor();

  public SavePasswordAction(String name)
  {
    super(name);
    setNotification("Пароль изменен.");
  }

  public ProgressStepList createProgressStepList()
  {
    return new ProgressStepList(ProgressStepList.TO_SERVER);
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    // done is reset first, so any throw below leaves it false; it becomes true only after the
    // dialog closes.
    done = false;

    String newPassword = ChangePasswordDialog.getPassword(Components.NewText);
    String oldPassword = ChangePasswordDialog.getPassword(Components.OldText);

    AuDate date = getNewExpireDate();

    ObjectStorage storage = getStorage();
    UserAccount userAccount = storage.getAuthorizedUser().getUserAccount();

    // Throws before anything is stored, so bad input changes neither the storage nor the cached
    // account.
    validateInput(oldPassword, newPassword, userAccount);

    Password password = new Password(userAccount.getOid());
    password.setNewPassword(newPassword);
    password.setOldPassword(oldPassword);
    password.setLogin(userAccount.getLogin());
    password.setUserTypeCode(userAccount.getUserTypeCode().toString());
    password.setExpireDate(date);
    storage.add(password);

    storage.updatePassword(password);

    // The cached account changes only after both storage calls return, and its expiry alert is
    // switched off.
    userAccount.setPassword(newPassword);
    userAccount.setExpireDate(date);
    userAccount.setExpireAlert(false);

    ChangePasswordDialog.closeDialog();

    done = true;
  }

  /**
   * Always throws after moving focus, so each check in validateInput stops at the first failure.
   */
  private static void requestFocus(Components key, String exceptionMessage) throws AuErrorException
  {
    reqestFocus(key);
    throw new AuErrorException(exceptionMessage);
  }

  /**
   * Checks run in order: old entered, new entered, confirmation entered, new matches confirmation,
   * enough difference from the old, then account rules. For example, an empty old password clears
   * the new and confirmation fields and stops there. Every failure, including the nested one, is
   * caught here to clear all three fields before rethrowing.
   */
  private static void validateInput(String oldPassword, String newPassword, UserAccount userAccount) throws AuErrorException
  {
    String confirmation = ChangePasswordDialog.getPassword(Components.Confirmation);

    try
    {
      if (StringUtil.isEmpty(oldPassword))
      {
        clearPassword(Components.NewText);
        clearPassword(Components.Confirmation);
        requestFocus(Components.OldText, "Введите старый пароль");
      }

      if (StringUtil.isEmpty(newPassword))
      {
        requestFocus(Components.NewText, "Введите новый пароль");
      }

      if (StringUtil.isEmpty(confirmation))
      {
        requestFocus(Components.Confirmation, "Введите новый пароль еще раз для подтверждения");
      }

      if (!newPassword.equals(confirmation))
      {
        clearPassword(Components.Confirmation);
        requestFocus(Components.Confirmation, "Не верно подтвержден новый пароль");
      }

      if (!PasswordUtils.checkOldNewPassword(oldPassword, newPassword))
      {
        clearPassword(Components.Confirmation);
        clearPassword(Components.NewText);
        requestFocus(Components.NewText, "Старый и новый пароль должны отличаться минимум на три знака");
      }

      validateInput(newPassword, userAccount, true);
    }
    catch (AuErrorException e)
    {
      clearPassword(Components.OldText);
      clearPassword(Components.NewText);
      clearPassword(Components.Confirmation);
      throw e;
    }
  }

  /**
   * Account rules come from AuthUtil, with case checking as the caller asks. On failure, focus
   * moves to the old password field.
   */
  private static void validateInput(String password, UserAccount userAccount, boolean checkPasswordCase)
      throws AuErrorException
  {
    try
    {
      AuthUtil.validatePasswordAndAccount(userAccount, password, checkPasswordCase);
    }
    catch (AuErrorException e)
    {
      reqestFocus(Components.OldText);
      throw e;
    }
  }

  public boolean checkRights() throws Exception
  {
    User user = getStorage().getAuthorizedUser();

    if (null == user)
      return false;

    UserAccount userAccount = user.getUserAccount();

    // Needs a non-empty session number as well as permission. It does not call super.checkRights,
    // and it returns false when no user is authorized.
    return !StringUtil.isEmpty(userAccount.getSessionNumber()) && userAccount.isUserCanChangePsw();
  }

  private static AuDate getNewExpireDate()
  {
    // The expiry is the current date plus 90 days, computed afresh on each run.
    AuDate date = AuDate.getCurrentDate("dd.MM.yyyy");
    date = date.addDays(90);
    // TODO вынести "90" в константы	
    return date;
  }
}
