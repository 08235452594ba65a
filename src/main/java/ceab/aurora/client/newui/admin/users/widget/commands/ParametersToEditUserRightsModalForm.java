package ceab.aurora.client.newui.admin.users.widget.commands;

import ceab.aurora.business.UserAccount;

import core.aurora.service.OID;

/**
 * What the rights dialog of an account is opened with: a copy of the account (with a copy of its
 * rights), the name of the rights template chosen last, whether the account is new and has no
 * rights yet, and the user type code whose rights are offered.
 */
public class ParametersToEditUserRightsModalForm {

    private final UserAccount userAccount;
    private final String selectedTemplateName;
    /**
     * Final: the editor clears its own flag after rights are accepted, but a dialog already opened
     * keeps the value it got.
     */
    private final boolean newAccountWithoutRights;
    private final OID userTypeCode;

    public ParametersToEditUserRightsModalForm(UserAccount userAccount, String selectedTemplateName,
                                               boolean newAccountWithoutRights, OID userTypeCode) {
        // Values are kept as given; the account is not copied here, so the caller must pass the
        // copy.
        this.userAccount = userAccount;
        this.selectedTemplateName = selectedTemplateName;
        this.newAccountWithoutRights = newAccountWithoutRights;
        this.userTypeCode = userTypeCode;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public String getSelectedTemplateName() {
        return selectedTemplateName;
    }

    public boolean isNewAccountWithoutRights() {
        return newAccountWithoutRights;
    }

    public OID getUserTypeCode() {
        return userTypeCode;
    }
}
