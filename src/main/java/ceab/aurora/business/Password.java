/*
 * Holds the data of a password change for a login: old and new password, expiry date, user type
 * code, a reset flag and a flag forcing a change at the next login. Unlike the order classes, none
 * of its setters call fireBOChanged, so setting a field sends no change event.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Password
    extends SingleBusinessObject
{

  /*
   * Constructor
   */

  public Password()
  {
    // The no-argument constructor gives the object the OID -1 instead of taking one from the
    // caller.
    super(new OID(Integer.valueOf( -1)));
  }

  /*
   * Constructor
   */

  public Password(OID oid)
  {
    super(oid);
  }

  /*
   * Old Password
   */

  private String oldPassword = "";

  public void setOldPassword(String password)
  {
    // Stores the value as given, with no check or change event; the same holds for every setter
    // below.
    oldPassword = password;
  }

  public String getOldPassword()
  {
    return oldPassword;
  }

  /*
   * New Password
   */

  private String newPassword = "";

  public void setNewPassword(String password)
  {
    newPassword = password;
  }

  public String getNewPassword()
  {
    return newPassword;
  }

  /*
   * Exiration Date
   */

  private AuDate expireDate = new AuDate("");

  public void setExpireDate(AuDate date)
  {
    expireDate = date;
  }

  public AuDate getExpireDate()
  {
    return expireDate;
  }


  /*
   * Login
   */

  private String login = "";

  public String getLogin()
  {
    return login;
  }

  public void setLogin(String login)
  {
    this.login = login;
  }

  /*
   * UserType code
   */

  private String userTypeCode = "";

  public String getUserTypeCode()
  {
    return userTypeCode;
  }

  public void setUserTypeCode(String userTypeCode)
  {
    this.userTypeCode = userTypeCode;
  }

  /*
   * Resetted flag
   */

  private boolean isResetted = false;

  public boolean isResetted()
  {
    return isResetted;
  }

  public void setResetted(boolean resetted)
  {
    isResetted = resetted;
  }

  private boolean userMustChangePasswordWhenNextLogIn = false;

  /**
   * Defaults to false, like the reset flag, until setUserMustChangePasswordWhenNextLogIn is
   * called.
   */
  public boolean isUserMustChangePasswordWhenNextLogIn() {
    return userMustChangePasswordWhenNextLogIn;
  }

  public void  setUserMustChangePasswordWhenNextLogIn(boolean userMustChangePasswordWhenNextLogIn) {
    this.userMustChangePasswordWhenNextLogIn = userMustChangePasswordWhenNextLogIn;
  }
}
