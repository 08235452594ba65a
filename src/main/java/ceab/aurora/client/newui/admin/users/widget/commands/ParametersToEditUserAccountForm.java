package ceab.aurora.client.newui.admin.users.widget.commands;

import ceab.aurora.client.newui.admin.users.data.model.UserModel;

import core.aurora.service.AuCriteria;

/**
 * What the account editor is opened with: the criteria of the account (an "OID" criterion for an
 * existing account, the "UserId" of the owner for a new one) and the user the account belongs to.
 */
public class ParametersToEditUserAccountForm {

    private final AuCriteria criteria;
    private final UserModel userModel;

    /**
     * Neither argument is checked or copied; null, or a later change to the criteria, shows
     * through the getters.
     */
    public ParametersToEditUserAccountForm(AuCriteria criteria, UserModel userModel) {
        this.criteria = criteria;
        this.userModel = userModel;
    }

    public AuCriteria getCriteria() {
        return criteria;
    }

    public UserModel getUserModel() {
        return userModel;
    }
}
