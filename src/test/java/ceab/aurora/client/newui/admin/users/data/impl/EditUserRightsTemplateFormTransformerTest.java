/*
 * Checks that the rights template form transformer builds a Template from its header and rights
 * datasources and sends it through the storage. newTemplateForm wires a proxy storage whose sendBO
 * records each argument in sent and returns OID 900; its get hands out the shared templates list,
 * or a new BObjectList for that class name. Both tests update the datasources by name and then
 * call send. The first test expects one sent template carrying the header name, a user type code
 * and the enabled right, plus a template added to the list. The second expects an AuErrorException
 * and nothing sent.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EditUserRightsTemplateFormTransformerTest {

    /**
     * JUnit 4 creates a new test instance per method, so each test starts with an empty sent list
     * and an empty templates list.
     */
    private final List<Template> sent = new ArrayList<>();
    /**
     * The same list is returned on every get of TemplateList, so the size assertion reads what the
     * transformer added to it.
     */
    private final TemplateList templates = new TemplateList();

    private EditUserRightsTemplateFormTransformer newTemplateForm() throws Exception {
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && BObjectList.class.getName().equals(args[0])) {
                        return new BObjectList();
                    }
                    if (method.getName().equals("get") && TemplateList.class.getName().equals(args[0])) {
                        return templates;
                    }
                    if (method.getName().equals("sendBO")) {
                        sent.add((Template) args[0]);
                        // Every sent template gets the same OID, 900.
                        return new OID(900);
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);
        // This form has no parameters, so null goes to both the constructor and init. Both
        // datasources are made before init.
        EditUserRightsTemplateFormTransformer transformer = new EditUserRightsTemplateFormTransformer(application, null);
        transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("USER_RIGHTS_TEMPLATE_MODEL_DS"));
        transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("USERS_RIGHTS_MODEL_DS"));
        transformer.init(null);
        return transformer;
    }

    /**
     * A new rights template gets a name, a user type and a right, and is sent and put into the
     * templates list.
     */
    @Test
    public void sendsANewTemplateWithItsTypeAndRights() throws Exception {
        EditUserRightsTemplateFormTransformer transformer = newTemplateForm();
        UserRightsTemplateModel header = new UserRightsTemplateModel(-1);
        header.setName("Дистрибьютор, заказы");
        header.setUserType("Сотрудник Дистрибьютора");
        // The user type is given as display text. The test expects send to resolve it to the type
        // code OID(1).
        transformer.update("USER_RIGHTS_TEMPLATE_MODEL_DS", header);
        UserRightsModel right = new UserRightsModel(5);
        right.setEnabled(true);
        transformer.update("USERS_RIGHTS_MODEL_DS", right);

        // send is called with an empty string as its argument.
        transformer.send("");

        assertEquals(1, sent.size());
        Template template = sent.get(0);
        assertEquals("Дистрибьютор, заказы", template.getName());
        assertEquals(new OID(1), template.getUserTypeCode());
        assertTrue(template.getRights().isAllowed(5));
        // One template in the list, matching the one sendBO call.
        assertEquals(1, templates.size());
    }

    /**
     * A template whose user type matches none is not sent.
     */
    @Test
    public void refusesATemplateWithoutUserType() throws Exception {
        EditUserRightsTemplateFormTransformer transformer = newTemplateForm();
        UserRightsTemplateModel header = new UserRightsTemplateModel(-1);
        header.setName("Без типа");
        // This text matches no user type, and no rights row is updated in this test.
        header.setUserType("Нет такого типа");
        transformer.update("USER_RIGHTS_TEMPLATE_MODEL_DS", header);
        try {
            transformer.send("");
            // fail is reached only if send returns normally.
            fail("a template without user type was sent");
        } catch (AuErrorException expected) {
            // sent still being empty inside the catch shows that sendBO was not called before the
            // exception.
            assertTrue(sent.isEmpty());
        }
    }
}
