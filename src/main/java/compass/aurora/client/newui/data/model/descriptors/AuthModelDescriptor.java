/*
 * Lays out an editable login form over AuthModel with a login field and a password field. Each
 * accessor reads the model and writes typed input back as a CharSequence.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.data.model.AuthModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class AuthModelDescriptor extends TableModelDescriptor {
    public AuthModelDescriptor(String descriptorName) {
        super(descriptorName);


        AuGridObjectPair loginColumn = new AuGridObjectPair("Login", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AuthModel) obj).getLogin();
            }

            // The incoming value is cast to CharSequence, so the control must deliver text; any
            // other type throws ClassCastException.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((AuthModel) obj).setLogin((CharSequence) value);
            }
        });
        // Login sits at constraint position (0, 0) and password at (0, 1), so the password field
        // follows the login field.
        loginColumn.putConstraints(0, 0);
        addColumn(loginColumn, true);

        AuGridObjectPair passwordColumn = new AuGridObjectPair("Password", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((AuthModel) obj).getPassword();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((AuthModel) obj).setPassword((CharSequence) value);
            }
        });
        passwordColumn.putConstraints(0, 1);
        // Only the password field changes its control type; the login field keeps whatever the
        // pair starts with.
        passwordColumn.setEditableControlType(10);
        addColumn(passwordColumn, true);
    }
}
