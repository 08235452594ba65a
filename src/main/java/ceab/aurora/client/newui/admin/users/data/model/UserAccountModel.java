/*
 * Holds the data of one user account, filled and read field by field through plain getters and
 * setters with no checks or derived values. copy() builds a separate instance that carries the
 * same id: it shares the string and Boolean values, which are immutable, and gives each non-null
 * date a new AuDate object. The three Boolean flags and active can be null as well as true or
 * false, while the user type code is a primitive that reads 0 until it is set.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Model of a user account: login, password, personal data, interface language, activity,
 * password rules and dates, login history and the rights template it uses.
 */
public class UserAccountModel extends DataModel {

    private String login;
    private String password;
    private String fullName;
    private String email;
    private String phone;
    private String comment;
    private String language;
    /**
     * A Boolean, not a boolean, so an account whose activity was never set reads null, and
     * unboxing it into a boolean would throw NullPointerException.
     */
    private Boolean active;
    private AuDate creatingDate;
    /**
     * The three password flags are nullable like active, so each can be true, false or unset.
     */
    private Boolean canChangePassword;
    private Boolean mustChangePasswordWhenNextTimeLogIn;
    private Boolean mustChangePassword;
    private AuDate nextPasswordChangingDate;
    private AuDate deactivationDate;
    private String loginHistory;
    private String rightsTemplate;
    /**
     * A primitive int, so a model that never had it set reports 0 rather than null.
     */
    private int userTypeCode;

    public UserAccountModel(int id) {
        super(id);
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public AuDate getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(AuDate creatingDate) {
        this.creatingDate = creatingDate;
    }

    public Boolean getCanChangePassword() {
        return canChangePassword;
    }

    public void setCanChangePassword(Boolean canChangePassword) {
        this.canChangePassword = canChangePassword;
    }

    public Boolean getMustChangePasswordWhenNextTimeLogIn() {
        return mustChangePasswordWhenNextTimeLogIn;
    }

    public void setMustChangePasswordWhenNextTimeLogIn(Boolean mustChangePasswordWhenNextTimeLogIn) {
        this.mustChangePasswordWhenNextTimeLogIn = mustChangePasswordWhenNextTimeLogIn;
    }

    public Boolean getMustChangePassword() {
        return mustChangePassword;
    }

    public void setMustChangePassword(Boolean mustChangePassword) {
        this.mustChangePassword = mustChangePassword;
    }

    public AuDate getNextPasswordChangingDate() {
        return nextPasswordChangingDate;
    }

    public void setNextPasswordChangingDate(AuDate nextPasswordChangingDate) {
        this.nextPasswordChangingDate = nextPasswordChangingDate;
    }

    public AuDate getDeactivationDate() {
        return deactivationDate;
    }

    public void setDeactivationDate(AuDate deactivationDate) {
        this.deactivationDate = deactivationDate;
    }

    public String getLoginHistory() {
        return loginHistory;
    }

    public void setLoginHistory(String loginHistory) {
        this.loginHistory = loginHistory;
    }

    public String getRightsTemplate() {
        return rightsTemplate;
    }

    public void setRightsTemplate(String rightsTemplate) {
        this.rightsTemplate = rightsTemplate;
    }

    public int getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(int userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    /**
     * A model with the same id and the same values, with dates of its own.
     */
    public UserAccountModel copy() {
        // The copy keeps the original's id, so it stands for the same account record. Any field
        // added to the class must also be assigned below, or copies leave it at its default value.
        UserAccountModel copy = new UserAccountModel(getId());
        copy.login = login;
        copy.password = password;
        copy.fullName = fullName;
        copy.email = email;
        copy.phone = phone;
        copy.comment = comment;
        copy.language = language;
        copy.active = active;
        // A null date stays null rather than being passed to the AuDate constructor. Each other
        // date becomes a new AuDate built from the original, so the copy never holds the same date
        // object as the source.
        copy.creatingDate = creatingDate == null ? null : new AuDate(creatingDate);
        copy.canChangePassword = canChangePassword;
        // Boolean values are shared by reference, which is enough because a Boolean cannot change;
        // a null flag stays null in the copy.
        copy.mustChangePasswordWhenNextTimeLogIn = mustChangePasswordWhenNextTimeLogIn;
        copy.mustChangePassword = mustChangePassword;
        copy.nextPasswordChangingDate = nextPasswordChangingDate == null ? null : new AuDate(nextPasswordChangingDate);
        copy.deactivationDate = deactivationDate == null ? null : new AuDate(deactivationDate);
        copy.loginHistory = loginHistory;
        copy.rightsTemplate = rightsTemplate;
        // A plain assignment copies the primitive value, so a code of 0 stays 0 in the copy.
        copy.userTypeCode = userTypeCode;
        return copy;
    }
}
