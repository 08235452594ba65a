package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserRightsModalForm;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BOAction;
import core.aurora.business.BOActionList;
import core.aurora.business.BObject;
import core.aurora.business.BObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

public class RightsSettingsFormTransformerTest {

    private static BOAction action(int oid, String name) {
        BOAction action = new BOAction(new OID(oid));
        action.setName(name);
        return action;
    }

    /**
     * The rights dialog of a distributor account, set up once its data is loaded: the template
     * can be chosen, the rights grid shows the account's rights, and a chosen template's rights
     * are what OK hands back.
     */
    @Test
    public void showsTheRightsAndTakesAChosenTemplate() throws Exception {
        final OID distributorType = new OID(1);
        Template template = new Template(new OID(1), "Дистрибьютор", distributorType);
        Rights templateRights = new Rights();
        templateRights.addAllowedRight(new int[]{11, 12});
        template.setRights(templateRights);
        final TemplateList templates = new TemplateList();
        templates.add(template);
        BObject orders = new BObject(new OID(1));
        orders.setName("Заказы");
        orders.addCategory(distributorType);
        BOActionList actions = new BOActionList();
        actions.add(action(11, "Просмотр заказов"));
        actions.add(action(12, "Создание заявки"));
        orders.setActions(actions);
        final BObjectList rightsRows = new BObjectList();
        rightsRows.add(orders);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) ->
                        !method.getName().equals("get") ? null
                                : TemplateList.class.getName().equals(args[0]) ? templates : rightsRows);
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        UserAccount account = new UserAccount(new OID(7));
        account.setUserTypeCode(distributorType);
        Rights own = new Rights();
        own.addAllowedRight(11);
        account.setRights(own);
        ParametersToEditUserRightsModalForm parameters =
                new ParametersToEditUserRightsModalForm(account, "", false, distributorType);
        RightsSettingsFormTransformer transformer = new RightsSettingsFormTransformer(application, parameters);
        GenericDatasource selection = (GenericDatasource) transformer.makeDatasource(
                UsersModelDescriptorsFactory.createTableDescriptor("RIGHTS_TEMPLATE_SELECTION_MODEL_DS"));
        transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("RIGHTS_TEMPLATES_LIST_MODEL_DS"));
        GenericDatasource rights = (GenericDatasource) transformer.makeDatasource(
                UsersModelDescriptorsFactory.createTableDescriptor("USERS_RIGHTS_MODEL_DS"));
        transformer.init(parameters);
        transformer.setup();

        AuTableColumn templateField = (AuTableColumn) Collections.list(selection.getDescriptor().getColumns()).get(0);
        assertTrue(templateField.getEditable());
        assertEquals("--Выберите шаблон--",
                ((UserAccountModel) selection.getData(new EmptyFilterStub())).getRightsTemplate());
        UserRightsModelList rows = (UserRightsModelList) rights.getData(new EmptyFilterStub());
        assertTrue(((UserRightsModel) rows.get(1)).getEnabled());
        assertFalse(((UserRightsModel) rows.get(2)).getEnabled());

        transformer.getDatasource("RIGHTS_TEMPLATES_LIST_MODEL_DS").getData(new EmptyFilterStub());
        UserRightsTemplateModel chosen = new UserRightsTemplateModel(1);
        chosen.setName("Дистрибьютор");
        selection.getData(chosen);

        assertEquals("Дистрибьютор", transformer.getSelectedTemplateName());
        Rights result = transformer.getUserRightsAndClear();
        assertTrue(result.isAllowed(11));
        assertTrue(result.isAllowed(12));
    }
}
