/*
 * Checks that the news recipients prefilter transformer turns an integer mask into a tree of
 * FilterModel nodes and checks each change to the tree against the mask it gives back. Each test
 * opens the transformer on MASK and walks the tree by node name. It unchecks one node and then
 * calls getFilterMask, which either returns the new mask or throws AuErrorException with a message
 * for the user.
 */
package russia.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import core.aurora.service.AuErrorException;

import java.lang.reflect.Proxy;

import org.junit.Test;

import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.is.data.model.FilterModel;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.ui.Application;

/**
 * The recipients filter of the news and documents: its form's transformer shows the mask of the
 * item as a tree of checkboxes and gives back the mask of what the user left checked.
 */
public class NewsUsersAndGroupsPrefilterFormTransformerTest {

    // office employees, distributors: active, prepayable, General CEAB
    private static final int MASK = 1 | 8 | 16 | 64 | 512;

    @Test
    public void uncheckingTheOfficeEmployeesDropsTheirBit() throws Exception {
        NewsUsersAndGroupsPrefilterFormTransformer transformer = open(MASK);
        child(root(transformer), "Сотрудники компании").setSelected(false);

        // MASK is 601, so 601 & ~1 = 600: only the employees' bit goes and the four distributor
        // bits stay as given.
        assertEquals(MASK & ~1, transformer.getFilterMask());
    }

    @Test
    public void distributorsWithoutAChannelAreRefused() throws Exception {
        NewsUsersAndGroupsPrefilterFormTransformer transformer = open(MASK);
        // Unchecking the only channel bit leaves the distributors with activity and type chosen
        // but no sales channel.
        child(child(root(transformer), "Дистрибьюторы"), "General CEAB").setSelected(false);
        try {
            transformer.getFilterMask();
            fail("a distributor filter without a channel was accepted");
        } catch (AuErrorException e) {
            // The message is compared word for word, so any change to its text breaks this test.
            assertEquals("У группы дистрибьюторов нужно сделать выбор в каждой из категорий: активность, тип, канал сбыта.", e.getMessage());
        }
    }

    private static NewsUsersAndGroupsPrefilterFormTransformer open(int mask) throws Exception {
        // Every call on this Application proxy returns null, so the transformer gets no real
        // application behind it.
        NewsUsersAndGroupsPrefilterFormTransformer transformer = new NewsUsersAndGroupsPrefilterFormTransformer(
                (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                        (proxy, method, args) -> null), null);
        // The datasource is registered under FILTER_MODEL_DS before init, and root() reads it back
        // under the same name.
        transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor("FILTER_MODEL_DS"));
        transformer.init(Integer.valueOf(mask));
        return transformer;
    }

    private static FilterModel root(NewsUsersAndGroupsPrefilterFormTransformer transformer) throws Exception {
        // The cast relies on the datasource's data being the tree's root FilterModel.
        return (FilterModel) transformer.getDatasource("FILTER_MODEL_DS").getData(new EmptyFilterStub());
    }

    /**
     * Searches only the direct children by exact name and returns the first match; if no child
     * matches, the test fails with an AssertionError.
     */
    private static FilterModel child(FilterModel node, String name) {
        for (TreeNodeDataModel child : node.getChildNodes()) {
            if (name.equals(((FilterModel) child).getName())) {
                return (FilterModel) child;
            }
        }
        throw new AssertionError("no node " + name);
    }
}
