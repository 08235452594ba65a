/*
 * Data model holding three password strings for a change form: the old password, the new one and a
 * confirmation. Each setter stores its value exactly as given. Nothing here compares the new
 * password with the confirmation, and any field never set stays null.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ChangePasswordModel extends DataModel {
	private String oldPassword;
	private String newPassword;
	private String newPasswordConfirm;
	public ChangePasswordModel(int oidAsInt) {
		super(oidAsInt);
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
	public void setNewPassword(String NewPassword) {
		this.newPassword = NewPassword;
	}
	public String getNewPasswordConfirm() {
		return newPasswordConfirm;
	}
	public void setNewPasswordConfirm(String NewPasswordConform) {
		this.newPasswordConfirm = NewPasswordConform;
	}
}
