/*
 * Carries one user account: credentials, session, profile fields, user type, rights, language,
 * network speed and password policy state. Two static FieldDescriptor constants hold the allowed
 * login and password lengths, and static getters hand them to callers. isAdmin derives admin
 * status from the user type OID, and isDisabled negates the active flag. Neither keeps state of
 * its own, so both follow their source fields. Most other members are plain getters and setters
 * with no validation.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.datatypes.AuDate;

/**
 * Учетная запись пользователя: логин и пароль, номер сессии, тип пользователя, права и
 * настройки пароля. Сервер возвращает ее при авторизации (authorize).
 */
public class UserAccount extends SingleBusinessObject {

    /**
     * Код типа пользователя "администратор" (AdminApplet).
     */
    private static final int ADMIN_TYPE_CODE = 4;

    /**
     * Логин: поле ввода рассчитано на 15 символов.
     */
    private static final FieldDescriptor LOGIN_DESCRIPTOR = new FieldDescriptor(1, 15);

    /**
     * Пароль: от 8 до 24 символов (см. glossary.auth.wrong_new_password).
     */
    private static final FieldDescriptor PASSWORD_DESCRIPTOR = new FieldDescriptor(8, 24);

    /**
     * Login and password are stored as given, and the setters do not enforce the length limits
     * kept in the descriptors.
     */
    private String login;
    private String password;
    /**
     * Пустая строка - сессия не открыта.
     */
    private String sessionNumber = "";
    /**
     * These are free-text profile fields with no format checks.
     */
    private String fullName;
    private String email;
    private String phone;
    private String comment;
    /**
     * 1 - дистрибьютор, 2 - сотрудник компании, 3 - транспортная компания, 4 - администратор,
     * 5 - региональный представитель, 6 - тестовая учетная запись.
     */
    private OID userTypeCode;
    /**
     * Пользователь (дистрибьютор, представитель...) этой учетной записи.
     */
    private OID userId;
    /**
     * Starts as a new Rights instance, so getRights is non-null unless setRights(null) is called.
     */
    private Rights rights = new Rights();
    /**
     * 0 - национальный язык, 1 - международный.
     */
    private int usingLanguage;
    /**
     * The speed is stored as given, with no unit or range applied in this class.
     */
    private int estimatedNetworkSpeed;
    /**
     * Both lifecycle dates stay null until set.
     */
    private AuDate creatingDate;
    private AuDate disableDate;
    /**
     * New accounts start active, so isDisabled returns false until setActive(false) is called.
     */
    private boolean active = true;
    /**
     * Пароль имеет срок действия (expireDate).
     */
    private boolean pswExpires;
    private AuDate expireDate;
    /**
     * Пароль истек: пользователь должен сменить его при входе.
     */
    private boolean expireAlert;
    /**
     * Сколько дней осталось до истечения пароля.
     */
    private int passwordChangeRemind = -1;
    /**
     * Defaults to true until setUserCanChangePsw(false) is called.
     */
    private boolean userCanChangePsw = true;

    public UserAccount() {
    }

    public UserAccount(OID oid) {
        super(oid);
    }

    /**
     * Returns the shared static descriptor itself, so every caller gets the same instance.
     */
    public static FieldDescriptor getLoginDescriptor() {
        return LOGIN_DESCRIPTOR;
    }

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
        this.password = password;
    }

    /**
     * Starts as the empty string rather than null. setSessionNumber can still replace it with any
     * value, including null.
     */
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public OID getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(OID userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    /**
     * Checks for null before calling toInt, so an account with no type is not an admin. Example:
     * type OID 4 gives true, and 5 gives false.
     */
    public boolean isAdmin() {
        return userTypeCode != null && userTypeCode.toInt() == ADMIN_TYPE_CODE;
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

    public AuDate getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(AuDate creatingDate) {
        this.creatingDate = creatingDate;
    }

    public AuDate getDisableDate() {
        return disableDate;
    }

    public void setDisableDate(AuDate disableDate) {
        this.disableDate = disableDate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Заблокированная учетная запись - неактивная.
     */
    public boolean isDisabled() {
        // Derived from active on each call, so setActive(false) makes this true without a second
        // field to keep in step.
        return !isActive();
    }

    public boolean isPswExpires() {
        return pswExpires;
    }

    public void setPswExpires(boolean pswExpires) {
        this.pswExpires = pswExpires;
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

    /**
     * Starts at -1 until a value is set.
     */
    public int getPasswordChangeRemind() {
        return passwordChangeRemind;
    }

    public void setPasswordChangeRemind(int passwordChangeRemind) {
        this.passwordChangeRemind = passwordChangeRemind;
    }

    public boolean isUserCanChangePsw() {
        return userCanChangePsw;
    }

    public void setUserCanChangePsw(boolean userCanChangePsw) {
        this.userCanChangePsw = userCanChangePsw;
    }
}
