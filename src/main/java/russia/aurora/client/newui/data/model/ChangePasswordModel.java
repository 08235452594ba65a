/*
 * Carries the three password strings of a change request under a DataModel id; each is stored and
 * returned exactly as given, and all stay null until set.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ChangePasswordModel extends DataModel {

    public ChangePasswordModel(int id) {
        super(id);
    }

    private String oldPassword;

    private String newPassword;

    private String newPasswordConfirm;

    public String getOldPassword()
    {
        return oldPassword;
    }
    public void setOldPassword(String OldPassword)
    {
        this.oldPassword= OldPassword;
    }

    public String getNewPassword()
    {
        return newPassword;
    }
    public void setNewPassword(String NewPassword)
    {
        this.newPassword= NewPassword;
    }

    public  String getNewPasswordConfirm()
    {
        return newPasswordConfirm;
    }
    /**
     * Only stores the confirmation; nothing in this class compares it with the new password.
     */
    public void setNewPasswordConfirm(String NewPasswordConform)
    {
        this.newPasswordConfirm = NewPasswordConform;
    }

}
