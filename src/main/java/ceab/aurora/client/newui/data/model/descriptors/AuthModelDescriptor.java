/*
 * Lays out a login form over an AuthModel with a login field and a password field. Each field is
 * bound through an ObjectAccessor that reads from and writes to the model, so edits go straight
 * into the instance shown. Written values are cast to CharSequence, so the editor must supply one.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.AuthModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Descriptor of auth user data.
 */
public class AuthModelDescriptor extends TableModelDescriptor {

	public AuthModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// login
		AuGridObjectPair loginPair = new AuGridObjectPair("Логин", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (AuthModel) model ).getLogin();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				( (AuthModel) model ).setLogin( (CharSequence) value );
			}
			
		});
		loginPair.putConstraints(0, 0);
		addColumn(loginPair, true);
		
		// password
		AuGridObjectPair passwordPair = new AuGridObjectPair("Пароль", new ObjectAccessor() {
			@Override
			public Object getValue(Object model) throws Exception {
				return ( (AuthModel) model ).getPassword();
			}

			@Override
			public void setValue(Object model, Object value) throws Exception {
				( (AuthModel) model ).setPassword( (CharSequence) value );
			}
			
		});
		passwordPair.putConstraints(0, 1);
		// Only the password pair sets control type 10, the same type every field in the
		// change-password dialog uses.
		passwordPair.setEditableControlType(10);
		addColumn(passwordPair, true);
	}
}
