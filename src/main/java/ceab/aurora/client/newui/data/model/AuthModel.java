package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Login form model: the login and password the user typed. The form's fields hand over their text
 * as character sequences.
 */
public class AuthModel extends DataModel {

    private String login;
    private String password;

    public AuthModel(int id) {
        super(id);
    }

    public String getLogin() {
        return login;
    }

    /**
     * Converts the sequence to a String at call time, so later edits to the field's buffer do not
     * reach this model. Null stays null.
     */
    public void setLogin(CharSequence login) {
        this.login = login == null ? null : login.toString();
    }

    public String getPassword() {
        return password;
    }

    /**
     * Same conversion as setLogin.
     */
    public void setPassword(CharSequence password) {
        this.password = password == null ? null : password.toString();
    }
}
