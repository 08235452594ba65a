/*
 * Lays out the change-password dialog as three editable fields: old password, new password and its
 * confirmation. Each field is bound to the matching ChangePasswordModel getter and setter, writes
 * cast the value to String, and all three share the same title and field widths. Only the
 * new-password field carries a tooltip and an input verifier. Both messages come from the Glossary
 * with the bounds 8 and 24 filled in.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ChangePasswordModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.text.MessageFormat;

/**
 * Description of change password dialog.
 */
public class ChangePasswordModelDescriptor extends TableModelDescriptor {
	
	/** "titles" cell width */
	private final int TITLES_IPADX = 130;
	
	/** "fields" cell width */
	private final int FILEDS_IPADX = 40;
	
	public ChangePasswordModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// old password
		AuGridObjectPair oldPasswordColumn = new AuGridObjectPair("Старый пароль", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ( (ChangePasswordModel) obj ).getOldPassword();
			}

			@Override
			public void setValue(Object obj, Object val) throws Exception {
				( (ChangePasswordModel) obj ).setOldPassword( (String) val );
			}
		});
		// The second constraint argument steps 0, 1, 2 across the three fields. The last two
		// arguments are the shared widths declared above.
		oldPasswordColumn.putConstraints(0, 0, 1, TITLES_IPADX, FILEDS_IPADX);
		oldPasswordColumn.setEditableControlType( 10 );
		addColumn(oldPasswordColumn, true);
		
		// new password
		AuGridObjectPair newPasswordColumn = new AuGridObjectPair("Новый пароль", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ( (ChangePasswordModel) obj ).getNewPassword();
			}

			@Override
			public void setValue(Object obj, Object val) throws Exception {
				( (ChangePasswordModel) obj ).setNewPassword( (String) val );
			}
		});
		// MessageFormat puts 8 into {0} and 24 into {1} of the glossary text. The bounds appear
		// only as literals in this call and in the verifier message below, so changing them means
		// editing both calls.
		newPasswordColumn.setTooltip( MessageFormat.format(Glossary.get("glossary.auth.new_password_requirements"), 8, 24) );
		newPasswordColumn.putConstraints(0, 1, 1, TITLES_IPADX, FILEDS_IPADX);
		// The verifier receives only the formatted error message built from the glossary key
		// glossary.auth.wrong_new_password.
		newPasswordColumn.setInputVerifier( new NewPasswordViewInputVerifier( MessageFormat.format(Glossary.get("glossary.auth.wrong_new_password"), 8, 24)) );
		newPasswordColumn.setEditableControlType( 10 );
		addColumn(newPasswordColumn, true);
		
		// new password confirmation
		AuGridObjectPair newPasswordConformColumn = new AuGridObjectPair("Подтверждение нового пароля", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ( (ChangePasswordModel) obj ).getNewPasswordConfirm();
			}

			@Override
			public void setValue(Object obj, Object val) throws Exception {
				( (ChangePasswordModel) obj ).setNewPasswordConfirm( (String) val );
			}
		});
		newPasswordConformColumn.putConstraints(0, 2, 1, TITLES_IPADX, FILEDS_IPADX);
		newPasswordConformColumn.setEditableControlType( 10 );
		addColumn(newPasswordConformColumn, true);
	}
}
