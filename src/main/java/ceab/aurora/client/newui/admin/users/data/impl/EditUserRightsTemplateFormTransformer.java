/*
 * Backs a form that creates or edits a rights template. init loads an existing Template from the
 * object storage or builds a blank one, makeDatasource registers three datasources that share one
 * wrapper, and refresh turns the template and the BObject list into models for them. update writes
 * form edits back into the template, turning a right on together with its linked add rights and
 * off together with its linked delete rights. send checks the name and user type, sends the
 * template through the object storage and puts the result into the cached TemplateList.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.business.UserType;
import ceab.aurora.business.UserTypeList;
import ceab.aurora.client.newui.admin.users.data.UsersRightsTemplateBOWrapper;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UserTypeModel;
import ceab.aurora.client.newui.admin.users.data.model.UserTypeModelList;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserRightsModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserRightsTemplateModelDescriptor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BOAction;
import core.aurora.business.BOActionList;
import core.aurora.business.BObject;
import core.aurora.business.BObjectList;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditUserRightsTemplateFormTransformer extends AbstractTransformer {
    /**
     * Name of the placeholder user type listed first in the user type filter list; its entry
     * carries OID.NEGATIVE.
     */
    public static final String NULL_USER_TYPE_MODEL = "-- Выберите категорию --";
    private Template template;
    /**
     * Objects whose action lists define the rights; loaded once in init and used both to build the
     * rights list and to find linked rights.
     */
    private BObjectList bObjectList;
    /**
     * One wrapper is set on all three datasources, so the template handed to it in init and
     * refresh is seen by each of them.
     */
    private final UsersRightsTemplateBOWrapper wrapper = new UsersRightsTemplateBOWrapper();
    /**
     * True when init built a blank template instead of loading one from the TemplateList.
     */
    private boolean newTemplate;
    /**
     * User type code the template had when init ran; needToResetList compares the current code
     * against it.
     */
    private int userTypeCodeInStart;

    public EditUserRightsTemplateFormTransformer(Application application, Object initData) {
        super(application, initData);
    }

    /**
     * Creates the datasource for one of three descriptor names, compared ignoring case, attaches
     * the shared wrapper and registers it; the rights list gets a GroupDatasource, and any other
     * name yields null.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("USER_RIGHTS_TEMPLATE_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERS_TYPES_FILTER_LIST_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERS_RIGHTS_MODEL_DS")) {
            datasource = new GroupDatasource(null, descriptor, this, null);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    /**
     * Fills the named datasource from the current template, so init and makeDatasource must have
     * run first: it reads the template, the BObject list and the registered datasource.
     */
    @Override
    public void refresh(String datasourceName, Object info) throws Exception {
        Datasource datasource = getDatasource(datasourceName);
        if (datasourceName.equalsIgnoreCase("USER_RIGHTS_TEMPLATE_MODEL_DS")) {
            UserRightsTemplateModel model = (UserRightsTemplateModel)
                    datasource.getWrapper().convertToDataModel(template, UserRightsTemplateModel.class.getName());
            // A user type chosen in the filter changes only the form model; the template's own
            // user type code is left alone here and is set in update.
            if (info instanceof UserTypeModel) {
                model.setUserType(((UserTypeModel) info).getName());
            }
            datasource.setData(model);
        } else if (datasourceName.equalsIgnoreCase("USERS_TYPES_FILTER_LIST_DS")) {
            BusinessObjectList boList = new BusinessObjectList();
            // The placeholder goes first, so the list is the placeholder followed by every entry
            // of UserTypeList in its order.
            boList.add(new UserType(OID.NEGATIVE, NULL_USER_TYPE_MODEL));
            boList.addAll(Arrays.asList(UserTypeList.getList()));
            datasource.setData(datasource.getWrapper()
                    .convertToDataModelList(boList, UserTypeModelList.class.getName()));
        } else if (datasourceName.equalsIgnoreCase("USERS_RIGHTS_MODEL_DS")) {
            wrapper.setTemplate(template);
            // A user type code of 0 means none chosen yet, as set for a new template in init and
            // rejected by checkTemplate, so the rights list stays empty until a type is picked.
            datasource.setData(template.getUserTypeCode().equals(new OID(0)) ? new ArrayList() :
                    datasource.getWrapper().convertToDataModelList(this.bObjectList, UserRightsModelList.class.getName()));
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    /**
     * Writes one form edit into the template. For the template model the name is always copied and
     * the user type is looked up by name. For a rights row, a change of the enabled flag adds or
     * removes rights. Other pairs of datasource name and data are ignored.
     */
    @Override
    public void update(String datasourceName, Object info) throws AuException, UnknownHostException {
        if (datasourceName.equalsIgnoreCase("USER_RIGHTS_TEMPLATE_MODEL_DS")
                && info instanceof UserRightsTemplateModel
                && !this.setUserTypeCode((UserRightsTemplateModel) info)) {
            // No user type has the entered name, so the code falls back to 0, which empties the
            // rights list and makes send fail.
            this.template.setUserTypeCode(new OID(0));
        } else if (datasourceName.equalsIgnoreCase("USERS_RIGHTS_MODEL_DS")
                && info instanceof UserRightsModel) {
            UserRightsModel rights = (UserRightsModel) info;
            BOActionList actions;
            // Enabling a right not yet allowed adds it plus the rights named by the add-link
            // action of the matching BOAction; if no BObject offers an action with that OID, only
            // the right itself is added.
            if (!this.template.getRights().isAllowed(rights.getId()) && rights.getEnabled()) {
                this.template.getRights().addAllowedRight(rights.getId());
                actions = this.getBOActionList(new OID(rights.getId()));
                if (actions != null) {
                    BOAction action = (BOAction) actions.getBO(new OID(rights.getId()));
                    this.template.getRights().addAllowedRight(action.getAddLinkAction().getAllowedRights());
                }
            } else if (this.template.getRights().isAllowed(rights.getId()) && !rights.getEnabled()) {
                // Disabling removes the right and every right of its delete-link action. Example:
                // with 3, 5 and 7 allowed, disabling 5 whose delete-link rights are 7 leaves only
                // 3.
                actions = this.getBOActionList(new OID(rights.getId()));
                List<Integer> deletedTemplateRights = new ArrayList();
                deletedTemplateRights.add(rights.getId());
                if (actions != null) {
                    BOAction action = (BOAction) actions.getBO(new OID(rights.getId()));
                    for (int right : action.getDeleteLinkAction().getAllowedRights()) {
                        deletedTemplateRights.add(right);
                    }
                }

                // The remaining rights go into a new Rights object that replaces the template's,
                // rather than being removed one at a time.
                Rights newRights = new Rights();

                for (int r : this.template.getRights().getAllowedRights()) {
                    if (!deletedTemplateRights.contains(r)) {
                        newRights.addAllowedRight(r);
                    }
                }

                this.template.setRights(newRights);
            }
        }
    }

    /**
     * Returns the action list of the first BObject whose actions include the given OID, or null
     * when none does; callers then take the action with that same OID from it.
     */
    private BOActionList getBOActionList(OID forRight) {
        BObject bo;
        for (Object o : bObjectList) {
            bo = (BObject) o;
            BOActionList list = bo.getActions();
            if (list.containsOid(new OID(forRight))) {
                return list;
            }
        }
        return null;
    }

    /**
     * Copies the name into the template and sets the user type code from the first UserTypeList
     * entry whose name equals the model's user type ignoring case; returns false and leaves the
     * code as it was when none matches.
     */
    private boolean setUserTypeCode(UserRightsTemplateModel userRightsTemplateModel) {
        this.template.setName(userRightsTemplateModel.getName());
        for (Object object : UserTypeList.getList()) {
            UserType userType = (UserType) object;
            if (userType.getName().equalsIgnoreCase(userRightsTemplateModel.getUserType())) {
                this.template.setUserTypeCode(userType.getOid());
                return true;
            }
        }
        return false;
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    /**
     * Saves the template once checkTemplate passes, then keeps the cached TemplateList in step:
     * the entry with the OID returned by sendBO is replaced by this template, or the template is
     * appended when no entry has that OID, as for a new one.
     */
    @Override
    public void send(String dataSourceName) throws Exception {
        this.checkTemplate();
        OID templateOid = this.objectStorage.sendBO(this.template);
        TemplateList templateList = (TemplateList) this.objectStorage.get(TemplateList.class.getName());
        boolean found = false;
        for (int i = 0; i < templateList.size(); ++i) {
            if (templateList.getBO(i).getOid().equals(templateOid)) {
                templateList.set(i, this.template);
                found = true;
                break;
            }
        }

        if (!found) {
            templateList.add(template);
        }

    }

    /**
     * Throws AuErrorException when the name is null or empty, or else when the user type code is
     * null or 0; the name is checked first.
     */
    private void checkTemplate() throws Exception {
        String name = this.template.getName();
        if (name != null && !name.isEmpty()) {
            OID userTypeCode = this.template.getUserTypeCode();
            if (userTypeCode == null || userTypeCode.equals(new OID(0))) {
                throw new AuErrorException("Укажите тип пользователя для шаблона");
            }
        } else {
            throw new AuErrorException("Введите название шаблона");
        }
    }

    /**
     * Expects an AuCriteria or null. A null argument, a missing OID criterion or one equal to
     * OID.NEGATIVE starts a new template with OID -1, user type 0 and an empty name; any other OID
     * is looked up in the cached TemplateList.
     */
    @Override
    public void init(Object initData) throws Exception {
        if (initData == null
                || ((AuCriteria) initData).getCriterion("OID") == null
                || ((AuCriteria) initData).getCriterion("OID").equalsIgnoreCase(OID.NEGATIVE.toString())) {
            this.template = new Template(new OID(-1));
            this.template.setUserTypeCode(new OID(0));
            this.template.setName("");
            this.newTemplate = true;
        } else {
            this.template = (Template) ((TemplateList) this.objectStorage.get(TemplateList.class.getName()))
                    .getBO(new OID(((AuCriteria) initData).getCriterion("OID")));
            this.newTemplate = false;
        }

        // Recorded so needToResetList can tell whether the user type changed during editing.
        this.userTypeCodeInStart = this.template.getUserTypeCode().toInt();
        this.objectStorage.add(this.template);
        // The BObject list is fetched only on the first init and kept on later calls.
        if (this.bObjectList == null) {
            this.bObjectList = (BObjectList) this.objectStorage.get(BObjectList.class.getName(), new OID(1));
        }

        // Both descriptors read here must already be registered by makeDatasource; they become
        // read-only when the template's user type code is 6.
        this.wrapper.setTemplate(this.template);
        ((UserRightsTemplateModelDescriptor) this.getDatasource("USER_RIGHTS_TEMPLATE_MODEL_DS")
                .getDescriptor()).setEditable(this.isEditableTemplate());
        ((UserRightsModelDescriptor) this.getDatasource("USERS_RIGHTS_MODEL_DS")
                .getDescriptor()).setEditable(this.isEditableTemplate());
    }

    /**
     * Reads the current template, so a user type change made in update changes the result.
     */
    public boolean isEditableTemplate() {
        return this.template.getUserTypeCode().toInt() != 6;
    }

    public OID getTemplateId() {
        return this.template.getOid();
    }

    /**
     * True for a new template or when the user type code differs from the one recorded in init,
     * for example 2 at start and 4 now.
     */
    public boolean needToResetList() {
        return this.newTemplate
                || this.userTypeCodeInStart != this.template.getUserTypeCode().toInt();
    }

    /**
     * True when the incoming template model names a user type other than the one the wrapper last
     * set, compared ignoring case; any other kind of data gives false.
     */
    public boolean needToUpdateAll(Object incoming) {
        return incoming instanceof UserRightsTemplateModel
                && !((UserRightsTemplateModel) incoming).getUserType().equalsIgnoreCase(this.wrapper.getLastSettedUserType());
    }
}
