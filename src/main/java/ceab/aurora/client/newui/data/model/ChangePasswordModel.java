/*
 * Holds the three strings of a password change as a data model built from the given oid; each
 * setter stores its value exactly as passed, null included, and nothing here checks or compares
 * the values.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ChangePasswordModel extends DataModel{

    private String oldPassword;
    private String newPassword;
    /**
     * Kept apart from newPassword; this class never compares the two.
     */
    private String newPasswordConfirm;

    public ChangePasswordModel(int oid) {
        super(oid);
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String OldPassword) {
        this.oldPassword = OldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNewPasswordConfirm() {
        return newPasswordConfirm;
    }

    public void setNewPasswordConfirm(String NewPasswordConform) {
        this.newPasswordConfirm = NewPasswordConform;
    }
}
