/*
 * Describes a change-password form with three fields, old password, new password and its
 * confirmation, each reading and writing a ChangePasswordModel and each given control type 10.
 * Only the new-password field carries a tooltip and an input verifier, both built from glossary
 * texts filled with the same bounds 8 and 24. All three share the same padding constants, with a
 * second constraint value of 0, 1 and 2 in order.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.text.MessageFormat;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.ChangePasswordModel;
import russia.aurora.client.service.Glossary;

public class ChangePasswordModelDescriptor extends TableModelDescriptor {
	
	/**
	 * Both constants go to every field as the fourth and fifth putConstraints arguments, so
	 * changing one changes all three fields alike.
	 */
	private final int TITLES_IPADX = 130;
	private final int FILEDS_IPADX = 40;
	
	public ChangePasswordModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuGridObjectPair column = new AuGridObjectPair("Старый пароль", new ObjectAccessor(){
			@Override
			public Object getValue(Object data) throws Exception {
				return ((ChangePasswordModel)data).getOldPassword();
			}
			
			// The setters cast to String, so a non-String value throws ClassCastException.
			@Override
			public void setValue(Object data, Object value) throws Exception {
				((ChangePasswordModel)data).setOldPassword((String) value);
			}
		});
		column.putConstraints(0, 0, 1, TITLES_IPADX, FILEDS_IPADX);
		// masked password input
		column.setEditableControlType(10);
		addColumn(column, true);
		
		column = new AuGridObjectPair("Новый пароль", new ObjectAccessor(){
			@Override
			public Object getValue(Object data) throws Exception {
				return ((ChangePasswordModel)data).getNewPassword();
			}
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				((ChangePasswordModel)data).setNewPassword((String) value);
			}
		});
		// MessageFormat puts 8 and 24 into the glossary text's placeholders; the verifier message
		// below uses the same two numbers, so change both together to keep the texts consistent.
		column.setTooltip(MessageFormat.format(Glossary.get("glossary.auth.new_password_requirements"), 8, 24));
		column.putConstraints(0, 1, 1, TITLES_IPADX, FILEDS_IPADX);
		// Only the formatted error message is passed in here; whatever check runs belongs to
		// NewPasswordViewInputVerifier.
		column.setInputVerifier(new NewPasswordViewInputVerifier(MessageFormat.format(Glossary.get("glossary.auth.wrong_new_password"),
				8, 24)));
		column.setEditableControlType(10);
		addColumn(column, true);
		
		// The confirmation field has no tooltip or verifier in this descriptor.
		column = new AuGridObjectPair("Подтверждение нового пароля", new ObjectAccessor(){
			@Override
			public Object getValue(Object data) throws Exception {
				return ((ChangePasswordModel)data).getNewPasswordConfirm();
			}
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				((ChangePasswordModel)data).setNewPasswordConfirm((String) value);
			}
		});
		column.putConstraints(0, 2, 1, TITLES_IPADX, FILEDS_IPADX);
		column.setEditableControlType(10);
		addColumn(column, true);
	}
}
