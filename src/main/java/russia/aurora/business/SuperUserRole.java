/*
 * Holds a login and pswd pair keyed by an OID. It has plain getters and setters, and neither value
 * is checked.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Учетная запись веб-сервера документации для данного типа пользователя: по ней скачивается
 * руководство пользователя.
 */
public class SuperUserRole extends SingleBusinessObject {

    /**
     * Both fields stay null until their setters are called.
     */
    private String login;
    private String pswd;

    public SuperUserRole() {
        super();
    }

    public SuperUserRole(OID oid) {
        super(oid);
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPswd() {
        return pswd;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }
}
