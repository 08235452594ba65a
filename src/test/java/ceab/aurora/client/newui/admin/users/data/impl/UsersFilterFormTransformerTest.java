/*
 * Checks that the users filter transformer shows the filters it is given through its datasource,
 * keeps the user's edits, and hands them back once. The Application proxy returns null for every
 * call, so no storage is involved. The test builds two filters in one group and passes the group
 * model to the datasource's getData. It edits the model that comes back, then calls
 * getFiltersGroupModelCopyAndClear twice.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.ui.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UsersFilterFormTransformerTest {

    private static Application application() {
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> null);
    }

    /**
     * Builds a filter with the given id, group, name and value. Its logic lets every object
     * through, so the filters differ only in their value.
     */
    private static SingleFilterModel filter(int id, String group, String name, boolean value) {
        SingleFilterModel model = new SingleFilterModel(id);
        model.setGroupName(group);
        model.setName(name);
        model.setValue(value);
        model.setFilterLogic(new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                return true;
            }
        });
        return model;
    }

    /**
     * The users filter dialog edits the filters it was opened with; Ok hands back a copy with the
     * user's choices and the dialog keeps nothing.
     */
    @Test
    public void handsBackTheEditedFiltersOnce() throws Exception {
        UsersFilterFormTransformer transformer = new UsersFilterFormTransformer(application(), null);
        FiltersGroupDescriptor descriptor = new FiltersGroupDescriptor("USER_AND_ACCOUNTS_FILTER_MODEL_DS");
        Datasource datasource = transformer.makeDatasource(descriptor);

        FiltersGroupModel filters = new FiltersGroupModel(descriptor);
        List<SingleFilterModel> rows = new ArrayList<>();
        rows.add(filter(1, "Статус", "Активные", true));
        rows.add(filter(2, "Статус", "Неактивные", true));
        filters.setData(rows);

        // The group model goes in as the getData argument. The edit is made on the returned model,
        // not on filters, and the result must carry it.
        FiltersGroupModel shown = (FiltersGroupModel) datasource.getData(filters);
        // getFilters is keyed by group name; index 1 is the second filter added to that group.
        shown.getFilters().get("Статус").get(1).setValue(false);

        FiltersGroupModel result = transformer.getFiltersGroupModelCopyAndClear();
        // The result is a different object from the model passed in.
        assertNotSame(filters, result);
        assertEquals(true, result.getFilters().get("Статус").get(0).getValue());
        assertEquals(false, result.getFilters().get("Статус").get(1).getValue());
        // The first call clears the transformer, so a second call is expected to return null.
        assertNull(transformer.getFiltersGroupModelCopyAndClear());
    }
}
