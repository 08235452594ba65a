/*
 * Builds a distributor user, the info dialog's transformer and the descriptor for user type 1,
 * then applies every column of that descriptor to the object the datasource holds. The Application
 * passed in is a proxy whose every call returns null, so this path runs without any application
 * service.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertTrue;

import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserInfoDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserInfoDescriptorFactory;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.ui.Application;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableColumn;

import org.junit.Test;

public class DistributorInfoFormTransformerTest {

    /**
     * The distributor info dialog shows the selected distributor user: its fields read through the
     * distributor descriptor give its SAP code, names, region and e-mail.
     */
    @Test
    public void showsTheSelectedDistributor() throws Exception {
        UserModel distributor = new UserModel(1001);
        // Type code 1 matches the descriptor made below for type 1.
        distributor.setUserTypeCode(new AuInteger(1));
        distributor.setUserType("Дистрибьютор");
        distributor.setSapCode("100001");
        distributor.setNationalName("ООО Вектор");
        distributor.setInternationalName("Vector LLC");
        distributor.setRegion("Центр");
        distributor.setEmail("vector@example.com");
        distributor.setActive(true);

        // A dynamic proxy answering null to every method of Application.
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> null);
        DistributorInfoFormTransformer transformer = new DistributorInfoFormTransformer(application, distributor);
        UserInfoDescriptor descriptor = UserInfoDescriptorFactory.makeDescriptor(1, false);
        // The datasource is made first and init is called after it, so the shown object comes from
        // init filling it.
        Datasource datasource = transformer.makeDatasource(descriptor);
        transformer.init(distributor);

        // getData is called with null; the result is whatever init put in.
        Object shown = datasource.getData(null);
        List<Object> values = new ArrayList<>();
        // Each column's accessor is applied to the shown object, giving the values the dialog
        // would show.
        for (TableColumn column : Collections.list(descriptor.getColumns())) {
            values.add(((AuTableColumn) column).getObjectValue(shown));
        }
        // Only containment is checked, so the descriptor's column order does not matter; the whole
        // list is printed on failure.
        assertTrue(values.toString(), values.contains("100001"));
        assertTrue(values.toString(), values.contains("ООО Вектор"));
        assertTrue(values.toString(), values.contains("Центр"));
        assertTrue(values.toString(), values.contains("vector@example.com"));
    }
}
