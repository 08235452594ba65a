package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Учетные данные для входа на защищенные страницы помощи (руководство пользователя),
 * выдаются сервером по коду типа пользователя.
 */
public class SuperUserRole extends SingleBusinessObject {

    /**
     * The login and password are stored exactly as set. Unlike User, neither setter fires a change
     * event.
     */
    private String login;
    private String pswd;

    public SuperUserRole() {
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
