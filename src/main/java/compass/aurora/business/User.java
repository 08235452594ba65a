/*
 * Holds a system user's identity fields and a link to the account. Every setter stores its value
 * and then calls fireBOChanged. getName and setName are aliases that read and write the same
 * nationalName field, so there is no separate name field.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Пользователь системы (дистрибьютор, представитель, транспортная компания...) с его учетной записью.
 * Каждый сеттер сообщает об изменении объекта.
 */
public class User extends SingleBusinessObject {

    /**
     * Учетная запись пользователя.
     */
    private UserAccount userAccount;

    /**
     * SAP-код пользователя.
     */
    private String sapCode;

    /**
     * Международное название.
     */
    private String internationalName;

    /**
     * Национальное название; оно же название пользователя.
     */
    private String nationalName;

    /**
     * Активность.
     */
    private boolean active = true;

    public User() {
    }

    public User(OID oid) {
        super(oid);
    }

    /**
     * Wraps the int id in an OID and delegates to the OID constructor.
     */
    public User(int oid) {
        this(new OID(oid));
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
        fireBOChanged();
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
        fireBOChanged();
    }

    /** То же, что национальное название. */
    public String getName() {
        return nationalName;
    }

    /** Устанавливает национальное название. */
    public void setName(String name) {
        // Writes nationalName, so a later getNationalName returns this value; setName and
        // setNationalName store and notify in exactly the same way.
        this.nationalName = name;
        fireBOChanged();
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
        fireBOChanged();
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
        fireBOChanged();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // The field defaults to true, so users start active and this setter is the only shown way
        // to mark one inactive.
        this.active = active;
        fireBOChanged();
    }
}
