/*
 * Holds a user's SAP code, names, active flag and the account used to sign in. Each setter except
 * setUserAccount calls fireBOChanged after storing its value.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Пользователь системы (дистрибьютор, региональный представитель, транспортная компания...)
 * вместе с учетной записью, под которой он вошел. Название и национальное название - одно поле,
 * как в UserLight.
 */
public class User extends SingleBusinessObject {

    /**
     * setUserAccount stores the account without calling fireBOChanged, unlike the other setters.
     */
    private UserAccount userAccount;
    private String sapCode;
    private String internationalName;
    private String nationalName;
    /**
     * New users start active.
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
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
        fireBOChanged();
    }

    /**
     * getName and getNationalName read the same field, and setName and setNationalName both write
     * it, so the later call wins.
     */
    public String getName() {
        return nationalName;
    }

    public void setName(String name) {
        this.nationalName = name;
        fireBOChanged();
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
        fireBOChanged();
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
        fireBOChanged();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Bean-style alias that returns the same flag as isActive.
     */
    public boolean getActive() {
        return isActive();
    }

    public void setActive(boolean active) {
        this.active = active;
        fireBOChanged();
    }
}
