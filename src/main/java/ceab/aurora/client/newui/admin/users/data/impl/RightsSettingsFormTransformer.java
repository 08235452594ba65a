/*
 * Backs a form that edits one user account's rights, either right by right or by applying a whole
 * rights template. init takes the account, user type and flags from a
 * ParametersToEditUserRightsModalForm and loads the TemplateList and BObjectList from the object
 * storage. makeDatasource registers three datasources, setup sets their editability, and refresh
 * and reload build models or apply changes to the account's rights. A shared
 * RightsSettingsBOWrapper carries the account's rights and the selected template name between
 * calls, and getUserRightsAndClear returns the final rights and drops the account, so it comes
 * last.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.admin.users.data.RightsSettingsBOWrapper;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModelList;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.RightsTemplateSelectionModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserRightsModelDescriptor;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserRightsModalForm;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RightsSettingsFormTransformer extends AbstractTransformer {
    private TemplateList templateList;
    private BObjectList bObjectList;
    private UserAccount userAccount;
    private OID userTypeCode;
    private UserAccountModel userAccountModel;
    private UserRightsModelList userRightsModelList;
    /**
     * Only the template selection datasource gets this wrapper, but every conversion in refresh
     * calls it directly.
     */
    private RightsSettingsBOWrapper wrapper = new RightsSettingsBOWrapper();
    /**
     * Kept from makeDatasource when the descriptor has the expected type so setup can change
     * editability; it and the next field stay null otherwise.
     */
    private UserRightsModelDescriptor rightsListDescriptor;
    private RightsTemplateSelectionModelDescriptor templatesListDescriptor;
    /**
     * Passed on to the template selection descriptor in setup.
     */
    private boolean isNewAccountWithoutRights;

    public RightsSettingsFormTransformer(Application app, Object param) {
        super(app, param);
    }

    /**
     * Registers one of three datasources by name, ignoring case, and returns null for any other
     * name; the rights list is a GroupDatasource.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

        if (descriptor.getDescriptorName().equalsIgnoreCase("RIGHTS_TEMPLATE_SELECTION_MODEL_DS")) {
            if (descriptor instanceof RightsTemplateSelectionModelDescriptor) {
                this.templatesListDescriptor = (RightsTemplateSelectionModelDescriptor) descriptor;
            }

            GenericDatasource dataSource = new GenericDatasource(null, descriptor, this);
            dataSource.setWrapper(wrapper);
            this.putDatasource(dataSource);
            return dataSource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("RIGHTS_TEMPLATES_LIST_MODEL_DS")) {
            GenericDatasource dataSource = new GenericDatasource(null, descriptor, this);
            this.putDatasource(dataSource);
            return dataSource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERS_RIGHTS_MODEL_DS")) {
            if (descriptor instanceof UserRightsModelDescriptor) {
                this.rightsListDescriptor = (UserRightsModelDescriptor) descriptor;
            }

            GroupDatasource dataSource = new GroupDatasource(null, descriptor, this, null);
            this.putDatasource(dataSource);
            return dataSource;
        } else {
            return null;
        }
    }

    /**
     * Does nothing for a null argument, whichever datasource is named.
     */
    public void refresh(String datasourceName, Object param) throws Exception {
        if (param == null) {
            return;
        }

        Datasource datasource = this.getDatasource(datasourceName);
        // Choosing a real template, meaning any name but the placeholder, applies its rights
        // through reload and marks the descriptor changed; the account model is then always
        // rebuilt from the account, so it shows the rights after that change.
        if (datasourceName.equalsIgnoreCase("RIGHTS_TEMPLATE_SELECTION_MODEL_DS")) {
            if (param instanceof UserRightsTemplateModel) {
                String name = ((UserRightsTemplateModel) param).getName();
                if (!name.equalsIgnoreCase("--Выберите шаблон--")) {
                    this.reload("USERS_RIGHTS_MODEL_DS", param);
                    TableModelDescriptor descriptor = (TableModelDescriptor) datasource.getDescriptor();
                    descriptor.setModelChanged(true);
                }
            }

            this.userAccountModel = (UserAccountModel) this.wrapper.convertToDataModel(this.userAccount, UserAccountModel.class.getName());
            datasource.setData(this.userAccountModel);
        } else if (datasourceName.equalsIgnoreCase("RIGHTS_TEMPLATES_LIST_MODEL_DS")) {
            datasource.setData(this.wrapper.convertToDataModelList(this.templateList, UserRightsTemplateModelList.class.getName()));
        } else if (datasourceName.equalsIgnoreCase("USERS_RIGHTS_MODEL_DS")) {
            // Rebuilds the rights rows from the BObject list, after setup or reload has passed the
            // account's current rights to the wrapper.
            this.userRightsModelList = (UserRightsModelList)this.wrapper.convertToDataModelList(this.bObjectList, UserRightsModelList.class.getName());
            datasource.setData(this.userRightsModelList);
        }
    }

    /**
     * Applies one change to the account's rights for the rights datasource: a UserRightsModel
     * toggles one right, a UserRightsTemplateModel replaces all rights with a template's. Any
     * non-null argument, for any datasource name, ends by clearing the data changed flag.
     */
    public void reload(String datasourceName, Object param) throws Exception {
        if (param == null) {
            return;
        }

        UserRightsModel userRightsModel;
        if (datasourceName.equalsIgnoreCase("USERS_RIGHTS_MODEL_DS")) {
            if (param instanceof UserRightsModel) {
                Rights userRights = this.userAccount.getRights();
                userRightsModel = (UserRightsModel) param;
                List allRights;
                int allowedRight;
                Iterator iter;
                Rights rightsToSave;
                // Enabling a right not yet allowed adds it and every right from the wrapper's
                // add-link list for it; a null or empty list adds only the right.
                if (!userRights.isAllowed(userRightsModel.getId()) && userRightsModel.getEnabled()) {
                    userRights.addAllowedRight(userRightsModel.getId());
                    allRights = this.wrapper.getAddLinkActionRights(userRightsModel.getId());
                    if (allRights != null && !allRights.isEmpty()) {
                        iter = allRights.iterator();

                        while (iter.hasNext()) {
                            allowedRight = (Integer) iter.next();
                            userRights.addAllowedRight(allowedRight);
                        }
                    }
                } else if (userRights.isAllowed(userRightsModel.getId()) && !userRightsModel.getEnabled()) {
                    // Disabling copies every allowed right except this one and those in its
                    // delete-link list into a new Rights set. Example: with 2, 4 and 9 allowed,
                    // disabling 4 whose delete-link list is 9 leaves 2.
                    rightsToSave = new Rights();
                    allRights = this.wrapper.getDeleteLinkActionRights(userRightsModel.getId());
                    int[] allowedRights = userRights.getAllowedRights();
                    int count = allowedRights.length;

                    for (int i = 0; i < count; ++i) {
                        allowedRight = allowedRights[i];
                        if (allowedRight != userRightsModel.getId() && (allRights == null || !allRights.contains(allowedRight))) {
                            rightsToSave.addAllowedRight(allowedRight);
                        }
                    }

                    this.userAccount.setRights(rightsToSave);
                }

                // After any toggle the selection returns to the placeholder, so no template is
                // shown as chosen once rights were changed by hand.
                this.wrapper.setSelectedRightsTemplateName("--Выберите шаблон--");
            } else if (param instanceof UserRightsTemplateModel) {
                String name = ((UserRightsTemplateModel) param).getName();
                Map<String, Template> templates = this.wrapper.getTemplatesByNamesMap();
                // Only a name found in the wrapper's template map is applied; an unknown name
                // leaves the rights and the selection as they were.
                if (templates.containsKey(name)) {
                    this.userAccount.setRights(templates.get(name).getRights());
                    this.wrapper.setSelectedRightsTemplateName(name);
                }
            }

            // Keeps the wrapper in step with the account's rights after either kind of change.
            this.wrapper.setUserRights(this.userAccount.getRights());
        }

        this.setDataChanged(false);
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    public void save(String dataSourceName) throws Exception {
    }

    /**
     * Expects a ParametersToEditUserRightsModalForm; any other argument fails the cast with a
     * ClassCastException. The data changed flag starts true here and is cleared by reload.
     */
    public void init(Object param) throws Exception {
        ParametersToEditUserRightsModalForm incomingParameters = (ParametersToEditUserRightsModalForm) param;
        this.setUserAccount(incomingParameters.getUserAccount());
        this.setSelectedTemplateName(incomingParameters.getSelectedTemplateName());
        this.setNewAccountWithoutRights(incomingParameters.isNewAccountWithoutRights());
        this.setUserTypeCode(incomingParameters.getUserTypeCode());
        this.templateList = (TemplateList) this.objectStorage.get(TemplateList.class.getName());
        this.bObjectList = (BObjectList) this.objectStorage.get(BObjectList.class.getName());
        // Overrides the template name taken from the parameters, so the form opens with the
        // placeholder selected.
        this.wrapper.setSelectedRightsTemplateName("--Выберите шаблон--");
        this.wrapper.setUserTypeCode(this.userTypeCode);
        this.setDataChanged(true);
    }

    /**
     * True for an admin account or user type code 6; false when no account is set, as after
     * getUserRightsAndClear.
     */
    public boolean isDisallowChanging() {
        if (this.userAccount != null) {
            return this.userAccount.isAdmin() || this.userAccount.getUserTypeCode().toInt() == 6;
        } else {
            return false;
        }
    }

    private void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Must run after makeDatasource to reach the descriptors, and while an account is set, since
     * it reads the account's rights; both lists become read-only when changes are disallowed.
     */
    public void setup() {
        if (this.rightsListDescriptor != null) {
            this.rightsListDescriptor.setEditable(!this.isDisallowChanging());
        }

        if (this.templatesListDescriptor != null) {
            this.templatesListDescriptor.setEditable(!this.isDisallowChanging());
            this.templatesListDescriptor.isNewAccountWithoutRights(this.isNewAccountWithoutRights);
        }

        this.wrapper.setUserRights(this.userAccount.getRights());
    }

    /**
     * Returns a new Rights holding the same allowed rights as the account, then clears the account
     * and both models, so setup, reload and isDisallowChanging see no account until init runs
     * again.
     */
    public Rights getUserRightsAndClear() {
        Rights newRights = new Rights();
        newRights.addAllowedRight(this.userAccount.getRights().getAllowedRights());
        this.userRightsModelList = null;
        this.userAccountModel = null;
        this.userAccount = null;
        return newRights;
    }

    public String getSelectedTemplateName() {
        return this.wrapper.getSelectedRightsTemplateName();
    }

    private void setSelectedTemplateName(String selectedTemplateName) {
        this.wrapper.setSelectedRightsTemplateName(selectedTemplateName);
    }

    private void setNewAccountWithoutRights(boolean isNewAccountWithoutRights) {
        this.isNewAccountWithoutRights = isNewAccountWithoutRights;
    }

    public boolean isNewAccountWithoutRights() {
        return this.isNewAccountWithoutRights;
    }

    /**
     * Public, but the code reaches the wrapper only during init.
     */
    public void setUserTypeCode(OID userTypeCode) {
        this.userTypeCode = userTypeCode;
    }
}
