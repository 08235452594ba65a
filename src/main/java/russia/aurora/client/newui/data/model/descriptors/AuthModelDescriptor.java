/*
 * Describes a login form with two editable fields, login then password, each reading and writing
 * an AuthModel through an accessor. The password field gets a different editable control type from
 * the login field.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.AuthModel;

public class AuthModelDescriptor extends TableModelDescriptor{
	
	public AuthModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// setValue casts to CharSequence, so any value that is neither a CharSequence nor null
		// throws ClassCastException before the model changes.
		AuGridObjectPair column = new AuGridObjectPair("Логин", new ObjectAccessor(){
			@Override
			public Object getValue(Object data) throws Exception {
				return ((AuthModel)data).getLogin();
			}
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				((AuthModel)data).setLogin((CharSequence) value);
			}
		});
		// The second constraint value steps from 0 for login to 1 for password, in the order the
		// fields are added.
		column.putConstraints(0, 0);
		addColumn(column, true);
		
		column = new AuGridObjectPair("Пароль", new ObjectAccessor(){
			@Override
			public Object getValue(Object data) throws Exception {
				return ((AuthModel)data).getPassword();
			}
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				((AuthModel)data).setPassword((CharSequence) value);
			}
		});
		column.putConstraints(0, 1);
		// masked password input
		column.setEditableControlType(10);
		addColumn(column, true);
	}
}
