/*
 * Checks that saving a new declaration without a file throws AuErrorException. The proxy
 * ObjectStorage answers getAuthorizedUser with a user and getNextOid with a negative OID. Every
 * other call gets a one-division list, and the Application proxy returns that storage for any
 * method. The header datasource is registered, init runs, the data is read once, and then save is
 * called.
 */
package ceab.aurora.client.newui.is.data.impl;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class CreateDeclarationFormTransformerTest {

    /**
     * Декларации › Создать › Сохранить without a file is refused as an error, as for news and
     * documents: a warning would count as success and leave the form, and ask about unsaved data.
     */
    @Test(expected = AuErrorException.class)
    public void declarationWithoutFileIsRefused() throws Exception {
        final User user = new User(new OID(1001));
        user.setUserAccount(new UserAccount(new OID(9)));
        final DistributorDivisionList divisions = new DistributorDivisionList();
        divisions.add(new DistributorDivision(31, "Центральный дивизион"));
        // Every method other than the two named ones, get included, returns the division list
        // whatever class is asked for.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> method.getName().equals("getAuthorizedUser") ? user
                        : method.getName().equals("getNextOid") ? new OID(-5) : divisions);
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> storage);
        CreateDeclarationFormTransformer form = new CreateDeclarationFormTransformer(application, null);
        String header = IsModelDescriptorsFactory.CREATEDECLARATIONHEADERMODEL_MODEL_DS;
        form.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor(header));
        form.init(null);
        // The header model is read once with an empty filter before save, and no file is ever set
        // on it.
        form.getDatasource(header).getData(new EmptyFilterStub());
        // Expected to throw AuErrorException, which ends the test successfully.
        form.save(header);
    }
}
