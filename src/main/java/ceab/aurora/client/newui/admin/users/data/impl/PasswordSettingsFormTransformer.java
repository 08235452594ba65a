/*
 * Deprecated transformer for a password settings form. makeDatasource registers one datasource and
 * keeps its descriptor, and refresh shows a UserAccountModel there, copies the model's flags into
 * that descriptor and fills in missing default dates. getUserAccountModelAndClear hands back a
 * copy of the model, and the other lifecycle methods do nothing.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.PasswordSettingsModelDescriptor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

@Deprecated
public class PasswordSettingsFormTransformer extends AbstractTransformer {
    private UserAccountModel userAccountModel;
    /**
     * Kept from makeDatasource only when it is a PasswordSettingsModelDescriptor; refresh writes
     * to it, so the descriptor for this name must be of that type.
     */
    private PasswordSettingsModelDescriptor descriptor;

    public PasswordSettingsFormTransformer(Application app, Object param) {
        super(app, param);
    }

    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

        if (descriptor.getDescriptorName().equalsIgnoreCase("PASSWORD_SETTINGS_MODEL_MODEL_DS")) {
            if (descriptor instanceof PasswordSettingsModelDescriptor) {
                this.descriptor = (PasswordSettingsModelDescriptor) descriptor;
            }

            GenericDatasource dataSource = new GenericDatasource(null, descriptor, this);
            this.putDatasource(dataSource);
            return dataSource;
        } else {
            return null;
        }
    }

    /**
     * A UserAccountModel argument replaces the kept model; any other argument redisplays the model
     * from the previous refresh, so the first call needs a model.
     */
    public void refresh(String datasourceName, Object param) throws Exception {
        Datasource datasource = this.getDatasource(datasourceName);
        if (datasource.getName().equalsIgnoreCase("PASSWORD_SETTINGS_MODEL_MODEL_DS")) {
            if (param instanceof UserAccountModel) {
                this.userAccountModel = (UserAccountModel) param;
            }

            datasource.setData(this.userAccountModel);
            this.descriptor.setCanChangePassword(this.userAccountModel.getCanChangePassword());
            this.descriptor.setMustChangePasswordNextTimeLogIn(this.userAccountModel.getMustChangePasswordWhenNextTimeLogIn());
            this.descriptor.setPasswordChangingDate(this.userAccountModel.getMustChangePassword());
            // When the password must be changed and no next change date is set, the date defaults
            // to 90 days after now.
            if (this.userAccountModel.getMustChangePassword() && (this.userAccountModel.getNextPasswordChangingDate() == null || this.userAccountModel.getNextPasswordChangingDate().isEmpty())) {
                this.userAccountModel.setNextPasswordChangingDate(new AuDate(DateUtil.addDays(new Date(), 90)));
            }

            this.descriptor.setDeactivation(!this.userAccountModel.getActive());
            // An inactive account with no deactivation date gets the current date.
            if (!this.userAccountModel.getActive() && (this.userAccountModel.getDeactivationDate() == null || this.userAccountModel.getDeactivationDate().isEmpty())) {
                this.userAccountModel.setDeactivationDate(new AuDate(new Date()));
            }
        }

    }

    public void reload(String datasourceName, Object param) throws Exception {
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    public void init(Object param) throws Exception {
    }

    /**
     * Returns a copy of the model and drops the kept one, so another refresh with a model must
     * come before the next call.
     */
    public UserAccountModel getUserAccountModelAndClear() {
        UserAccountModel uam = this.userAccountModel.copy();
        this.userAccountModel = null;
        return uam;
    }
}
