/*
 * Builds the change-password form over ChangePasswordModel with fields for the old password, the
 * new password and the confirmation. Each field is read and written through a String-casting
 * accessor. All three use the same control type and padding and sit at (0, 0), (0, 1) and (0, 2).
 * Only the new-password field has a tooltip and an input verifier, both built from glossary
 * patterns filled with the bounds 8 and 24.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.data.model.ChangePasswordModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.text.MessageFormat;

public class ChangePasswordModelDescriptor extends TableModelDescriptor {
    /**
     * Padding values given to every field's putConstraints, one for titles and one for fields, so
     * the three rows line up alike.
     */
    private final int TITLES_IPADX = 130;
    private final int FILEDS_IPADX = 40;

    public ChangePasswordModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair oldPasswordColumn = new AuGridObjectPair("Old password", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ChangePasswordModel) obj).getOldPassword();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ChangePasswordModel) obj).setOldPassword((String) value);
            }
        });
        // The five-argument form of putConstraints adds a span of 1 and the shared title and field
        // padding to the position.
        oldPasswordColumn.putConstraints(0, 0, 1, TITLES_IPADX, FILEDS_IPADX);
        oldPasswordColumn.setEditableControlType(10);
        addColumn(oldPasswordColumn, true);

        AuGridObjectPair newPasswordColumn = new AuGridObjectPair("New password", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ChangePasswordModel) obj).getNewPassword();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ChangePasswordModel) obj).setNewPassword((String) value);
            }
        });
        // MessageFormat substitutes 8 and 24 as arguments 0 and 1 of the glossary pattern. The
        // verifier message below is built with the same pair, so changing the bounds in one place
        // only makes the tooltip and the error text disagree.
        newPasswordColumn.setTooltip(MessageFormat.format(Glossary.get("glossary.auth.new_password_requirements"), 8, 24));
        newPasswordColumn.putConstraints(0, 1, 1, TITLES_IPADX, FILEDS_IPADX);
        // The verifier receives only the message text; checking the entered value belongs to
        // NewPasswordViewInputVerifier.
        newPasswordColumn.setInputVerifier(new NewPasswordViewInputVerifier(MessageFormat.format(Glossary.get("glossary.auth.wrong_new_password"), 8, 24)));
        newPasswordColumn.setEditableControlType(10);
        addColumn(newPasswordColumn, true);

        AuGridObjectPair newPasswordConformColumn = new AuGridObjectPair("New password confirmation", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ChangePasswordModel) obj).getNewPasswordConfirm();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ChangePasswordModel) obj).setNewPasswordConfirm((String) value);
            }
        });
        // The confirmation value is only stored on the model by its accessor; comparing it with
        // the new password is not done here.
        newPasswordConformColumn.putConstraints(0, 2, 1, TITLES_IPADX, FILEDS_IPADX);
        newPasswordConformColumn.setEditableControlType(10);
        addColumn(newPasswordConformColumn, true);
    }
}
