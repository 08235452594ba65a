/*
 * Authorization failure carrying a negative error code from the constants below. The message given
 * to the parent is fixed, and getError returns the code. toString maps the code to English text in
 * place of the usual class-name-and-message form.
 */
package core.aurora.service.security;

import core.aurora.service.AuErrorException;

public class AuthorizationException extends AuErrorException {
  /**
   * Codes -1 to -4 and -10 to -13; the constructor takes any int without checking it.
   */
  public static final int TOO_MANY_ATTEMPTS = -1;
  public static final int WRONG_LOGIN_OR_PASSWORD = -2;
  public static final int ACCOUNT_IS_DISABLED = -3;
  public static final int TEST_ACCOUNT_NOT_WIRED = -4;
  public static final int NO_LOGIN = -10;
  public static final int NO_PASSWORD = -11;
  public static final int TOO_LONG_LOGIN = -12;
  public static final int REPEATED_PASSWORD = -13;

  private int error;

  public AuthorizationException(int error) {
    super("Ошибка при авторизации");
    this.error = error;
  }
  
  public int getError() {
    return error;
  }

  /**
   * Any unmatched code, including TEST_ACCOUNT_NOT_WIRED, gives "Unknown authorization error". The
   * last case needs no break because it ends the switch.
   */
  @Override
  public String toString() {
      String errorMsg = "Unknown authorization error";
      switch( error ) {
          case REPEATED_PASSWORD:
               errorMsg = "This password has already been used before";
              break;
          case TOO_LONG_LOGIN:
               errorMsg = "The username is too long";
              break;
          case NO_PASSWORD:
              errorMsg = "Password not entered";
              break;
          case NO_LOGIN:
              errorMsg = "Login not entered";
              break;
          case ACCOUNT_IS_DISABLED:
              errorMsg = "The account is currently blocked";
              break;
          case WRONG_LOGIN_OR_PASSWORD:
              errorMsg = "Invalid username or password";
              break;
          case TOO_MANY_ATTEMPTS:
              errorMsg = "More than 3 incorrect logins in 10 minutes";
      }

      return errorMsg;
  }


}
