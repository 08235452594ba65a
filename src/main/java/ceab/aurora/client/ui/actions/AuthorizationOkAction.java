/*
 * Handles confirmation of the login dialog: reads the login and password from the dialog's view,
 * authorizes them with the application's user type against the object storage, records the client
 * environment, then builds the authorized User and starts the application's work on a new thread.
 * Authorization errors found anywhere in the cause chain go to showAuthorizeException. That method
 * and doSomething share the closeDialog flag, which the finally block of doSomething reads last to
 * decide whether the dialog is hidden.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.auth.AuthDialog;
import ceab.aurora.client.ui.intro.WelcomeForm;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AuthorizationException;

import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class AuthorizationOkAction extends AuAction {

  /**
   * Сообщение для ошибочного пользователя.
   */
  final static Map<Integer, String> errorMessage;
  static {
    // Both maps are keyed by the user type codes 1, 5 and 3 handled in setAuthorizeUser. The field
    // classes may be assigned here before its declaration because this is an assignment, not a
    // read.
    Map<Integer, String> work = new TreeMap<Integer, String>();
    work.put(1, "Ошибка получения данных о Дистрибьюторе.");
    work.put(5, "Ошибка получения данных о Региональном представителе.");
    work.put(3, "Ошибка получения данных о Транспортной Компании.");
    errorMessage = Collections.unmodifiableMap(work);
    Map<Integer, String> work2 = new TreeMap<Integer, String>();
    work2.put(1, "ceab.aurora.business.Distributor");
    work2.put(5, "ceab.aurora.business.SalesMan");
    work2.put(3, "ceab.aurora.business.Vendor");
    classes = Collections.unmodifiableMap(work2);
  }
  /**
   * Классы для пользователей.
   */
  final static Map<Integer, String> classes;

  private boolean closeDialog = true;

  public AuthorizationOkAction(String caption) {
    super(caption);
  }

  @Override
  public void doSomething(ActionEvent event) {
    AuthDialog dialog = null;
    try {
      AuPane pane = getApplication().getPaneContainer().getActivePane();
      // The cast assumes the active dialog is the login dialog. With no dialog the method returns,
      // and the finally block does nothing because dialog is still null.
      dialog = (AuthDialog) pane.getActiveDialog();
      if (dialog == null) return;
      closeDialog = true;

      View form = dialog.getMainView();
      form.updateBO();

      UserAccount userAccount = (UserAccount) form.getBusinessObject();
      userAccount = authorize(userAccount.getLogin(), userAccount.getPassword(), 
                              getApplication().getUserTypeCode());

      // Must run before setAuthorizeUser because it clears the storage when a previous user
      // exists; clearing afterwards would drop the new user.
      boolean enterType = checkForLastUser(userAccount);
      getStorage().getCurrentPeriod();
      setAuthorizeUser(userAccount);
      // Only a first login or a change of login moves the pane to the welcome form; the same user
      // logging in again keeps the current form.
      if (enterType) {
        Application application = getApplication();
        application.getPaneContainer().switchForm(WelcomeForm.class.getName());
        application.putProperty("auth.redirect", Boolean.TRUE.toString());
      }

      dialog.setVisible(false);
      final boolean isExpired = userAccount.isExpireAlert();
      // isExpired is copied into a final local so the runnable can read it after this handler
      // returns.
      Thread sWork = new Thread(new Runnable() {
        public void run() {
          application.startWork(isExpired);
        }
      });
      sWork.start();
    } catch (Exception ex) {
      // The authorization error may be wrapped in other exceptions, so the cause chain is searched
      // instead of testing the top exception.
      AuthorizationException authEx = ObjectUtil.findThrowable(ex, AuthorizationException.class);
      if (authEx != null)
        showAuthorizeException(authEx); 
      else {
        ApplicationUtils.alert(getApplication(), ex); // Ошибка ранее не анализировалась (т.е. это неизвестная ошибка)!
        closeDialog = false; // Диалог оставляем открытым.
      }
    } finally {
      // On success the dialog is already hidden here; showAuthorizeException may have cleared
      // closeDialog to keep it open for another attempt.
      if (closeDialog && dialog != null) dialog.setVisible(false);
    }
  }

  /**
   * Авторизация пользователя.
   * @param login имя пользователя.
   * @param password пароль.
   * @return объект учетной записи пользователя.
   * @throws AuException ошибка при авторизации пользователя.
   * @throws UnknownHostException ошибка получения IP-адреса.
   */
  private UserAccount authorize(CharSequence login, CharSequence password, int userTypeCode)
  throws AuException, UnknownHostException {
    // Codes -10 and -11 are the ones showAuthorizeException turns into the enter-login and
    // enter-password prompts.
    if (StringUtil.isEmpty(login)) throw new AuthorizationException(-10);
    if (StringUtil.isEmpty(password)) throw new AuthorizationException(-11);

    LoggerContainer.debug("try to login " + login);
    ObjectStorage aurora = getStorage();
    AuCriteria critAuth = new AuCriteria();
    critAuth.setCriterion("Login", login);
    critAuth.setCriterion("Password", password);
    critAuth.setCriterion("UserTypeCode", "" + userTypeCode);

    UserAccount account = aurora.authorize(UserAccount.class.getName(), critAuth);
    aurora.setSessionNumber(account.getSessionNumber());

    // The criteria object is reused, and clearing it keeps the password and user type code out of
    // the environment data.
    critAuth.clear();
    critAuth.setCriterion("OID", account.getOid());
    critAuth.setCriterion("Login", login);
    // An UnknownHostException here reaches doSomething as a non-authorization error, so it is
    // shown as a generic alert and the dialog stays open.
    critAuth.setCriterion("Ip_Address", InetAddress.getLocalHost().getHostAddress());
    critAuth.setCriterion("Env_String", Util.getUserEnvironment());
    critAuth.setCriterion("NetworkSpeed", account.getEstimatedNetworkSpeed());
    aurora.executeCommand(UserAccount.class.getName(), "saveUserEnvironment", critAuth);

    return account;
  }

  /**
   * Returns true when no user was authorized before or the previous login differs; a previous
   * login "a" and a new login "a" give false. When a previous user exists, the storage is cleared
   * in both cases.
   */
  private boolean checkForLastUser(UserAccount userAccount) throws Exception {
    ObjectStorage aurora = getStorage();
    User lastUser = aurora.getAuthorizedUser();
    if (lastUser != null) {
      String login = lastUser.getUserAccount().getLogin();

      aurora.clear();

      return !login.equals(userAccount.getLogin());
    }
    return true;
  }

  private void setAuthorizeUser(UserAccount userAccount) throws Exception {
    ObjectStorage objectStorage = getStorage();
    // Codes 1, 5 and 3 load the user object of the mapped class by the account's user id and wrap
    // any failure with the matching message. Codes 2 and 4 create a new User with the next storage
    // OID. Any other code is rejected.
    int userTypeCode = userAccount.getUserTypeCode().toInt();
    User user;
    switch (userTypeCode) {
      case 1:
      case 5:
      case 3:
        try {
          user = (User) objectStorage.get(classes.get(userTypeCode), userAccount.getUserId());
        } catch (Exception ex) {
          throw new AuErrorException(errorMessage.get(userTypeCode), ex);
        }
        break;
      case 2:
        user = new User(objectStorage.getNextOid());
        break;
      case 4:
        user = new User(objectStorage.getNextOid());
        break;
      default:
        throw new AuErrorException("Не определена категория пользователя.");
    }
    user.setUserAccount(userAccount);
    objectStorage.setAuthorizedUser(user);
  }

  /**
   * Отработать ошибку авторизации.
   * @param ex ошибка авторизации пользователя.
   */
  private void showAuthorizeException(AuthorizationException ex) {
    AuthDialog dialog = ApplicationUtils.getActiveDialog(getApplication(), AuthDialog.class);
    String errorMessage = null;
    boolean reAsk = true;
    AuthDialog.Components component = null;
    // For example, -2 shows the wrong login or password message, focuses the password field,
    // clears it and keeps the dialog open.
    switch (ex.getError()) {
      case -2:
        errorMessage = "Не верно введен логин или пароль.";
        component = AuthDialog.Components.Password;
        break;
      // Codes -3 and -1 stop the application's work and leave reAsk false, so closeDialog stays
      // true and doSomething's finally block hides the dialog.
      case -3:
        errorMessage = "Доступ в систему заблокирован.\n" + "Свяжитесь с Администратором.";
        application.stopWork(); // останавливаем работу
        reAsk = false;
        break;
      case -4:
        errorMessage = "Тестовый аккаунт не привязан к дистрибьютору.";
        break;
      case -10:
        errorMessage = "Введите логин.";
        component = AuthDialog.Components.Login;
        break;
      case -11:
        errorMessage = "Введите пароль.";
        component = AuthDialog.Components.Password;
        break;
      case -12:
        errorMessage = ex.toString();
        component = AuthDialog.Components.Login;
        break;
      case -1:
        errorMessage = "Слишком много неверных попыток входа.\n" + "Доступ будет открыт через 10 минут.";
        application.stopWork(); // останавливаем работу
        reAsk = false;
        break;
      default:
        errorMessage = "Ошибка!\n" + "(" + ex.getError() + ")." + "\nСвяжитесь с Администратором.";
    }
    ApplicationUtils.alert(getApplication(), errorMessage);
    if (reAsk) {
      if (component != null) {
        dialog.setFocus(component);
      }
      dialog.clearPassword();
      closeDialog = false;
    }
  }


  @Override
  public boolean checkRights() throws Exception {
    return true;
  }
}
