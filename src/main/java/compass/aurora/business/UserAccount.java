/*
 * Carries one login's credentials, session and settings as plain fields with no checks. Unlike
 * User, none of these setters calls fireBOChanged. The static descriptors give the length limits
 * for the login and password fields. Several fields start with non-null or non-zero defaults that
 * hold until the matching setter runs.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.datatypes.AuDate;

/**
 * Учетная запись пользователя: логин, пароль, сессия, права и настройки входа.
 * Сервер возвращает ее при авторизации.
 */
public class UserAccount extends SingleBusinessObject {

    /**
     * Ограничения логина: поле ввода логина рассчитано на 15 символов.
     */
    private static final FieldDescriptor LOGIN_DESCRIPTOR = new FieldDescriptor(1, 15);

    /**
     * Ограничения пароля: от 8 до 24 символов (см. сообщение glossary.auth.wrong_new_password).
     */
    private static final FieldDescriptor PASSWORD_DESCRIPTOR = new FieldDescriptor(8, 24);

    private String login;
    private String password;
    /**
     * Starts as an empty string rather than null, so reading it before setSessionNumber gives a
     * non-null value.
     */
    private String sessionNumber = "";
    private String fullName;
    private String email;
    /**
     * Код типа пользователя (1 - дистрибьютор, 3 - транспортная компания, 5 - представитель...).
     */
    private OID userTypeCode;
    /**
     * Идентификатор пользователя (дистрибьютора, представителя...) этой учетной записи.
     */
    private OID userId;
    /**
     * Each account starts with its own new Rights instance, so getRights is non-null unless
     * setRights is called with null.
     */
    private Rights rights = new Rights();
    /**
     * Язык данных пользователя.
     */
    private int usingLanguage;
    /**
     * Скорость сети, измеренная при авторизации.
     */
    private int estimatedNetworkSpeed;
    /**
     * Stays null until setExpireDate is called; there is no default date.
     */
    private AuDate expireDate;
    /**
     * Пароль истек или скоро истечет: пользователю надо его сменить.
     */
    private boolean expireAlert;
    /**
     * Сколько дней осталось до смены пароля.
     */
    private int passwordChangeRemind = -1;
    /**
     * Defaults to true, so an account allows a password change unless this flag is turned off by
     * its setter.
     */
    private boolean userCanChangePsw = true;

    public UserAccount() {
    }

    public UserAccount(OID oid) {
        super(oid);
    }

    /**
     * Returns the one shared static descriptor with limits 1 to 15, so every account and caller
     * gets the same instance.
     */
    public static FieldDescriptor getLoginDescriptor() {
        return LOGIN_DESCRIPTOR;
    }

    /**
     * Follows the same shared-instance rule as the login descriptor, here with limits 8 to 24.
     */
    public static FieldDescriptor getPasswordDescriptor() {
        return PASSWORD_DESCRIPTOR;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Stores the value as given, with no check against PASSWORD_DESCRIPTOR; a caller that
        // needs the 8-to-24 rule has to apply it before calling.
        this.password = password;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public OID getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(OID userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    public OID getUserId() {
        return userId;
    }

    public void setUserId(OID userId) {
        this.userId = userId;
    }

    public Rights getRights() {
        return rights;
    }

    public void setRights(Rights rights) {
        this.rights = rights;
    }

    public int getUsingLanguage() {
        return usingLanguage;
    }

    public void setUsingLanguage(int usingLanguage) {
        this.usingLanguage = usingLanguage;
    }

    public int getEstimatedNetworkSpeed() {
        return estimatedNetworkSpeed;
    }

    public void setEstimatedNetworkSpeed(int estimatedNetworkSpeed) {
        this.estimatedNetworkSpeed = estimatedNetworkSpeed;
    }

    public AuDate getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(AuDate expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isExpireAlert() {
        return expireAlert;
    }

    public void setExpireAlert(boolean expireAlert) {
        this.expireAlert = expireAlert;
    }

    public int getPasswordChangeRemind() {
        return passwordChangeRemind;
    }

    public void setPasswordChangeRemind(int passwordChangeRemind) {
        // Starts at -1 until this setter is called; the value is stored as is, with no range
        // check.
        this.passwordChangeRemind = passwordChangeRemind;
    }

    public boolean isUserCanChangePsw() {
        return userCanChangePsw;
    }

    public void setUserCanChangePsw(boolean userCanChangePsw) {
        this.userCanChangePsw = userCanChangePsw;
    }
}
