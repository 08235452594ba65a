/*
 * Checks the create news form's transformer. One test saves a News built from the title, the file
 * and the whole recipient tree. The other expects an AuErrorException with a fixed message, and no
 * save, when no recipient is checked. openNewNews puts one group and empty region, distributor
 * type and channel lists into the stored map, makes the three datasources and calls init. The
 * proxied ObjectStorage serves get from that map, records saveBO arguments in saved and numbers
 * OIDs from 100. It answers getAuthorizedUser and add, and throws on any other method.
 */
package russia.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import russia.aurora.business.DistributionChannelList;
import russia.aurora.business.DistributorTypeList;
import russia.aurora.business.RegionList;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.business.is.Group;
import russia.aurora.business.is.News;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.UserGroupsModel;
import russia.aurora.client.ui.Application;
import russia.aurora.service.ObjectStorage;

/**
 * Creating a news item: the create news form's transformer takes the title and the file the user
 * chose, the recipients checked in its tree, and saves the news.
 */
public class CreateNewsFormTransformerTest {

    /**
     * Keyed by class name; the storage proxy's get returns these entries and null for any class
     * not put here.
     */
    private final Map<String, Object> stored = new HashMap<>();
    /**
     * Every object passed to saveBO; both tests check its size or emptiness.
     */
    private final List<BusinessObject> saved = new ArrayList<>();

    @Test
    public void aNewsItemForAllRecipientsIsSavedWithItsFile() throws Exception {
        File file = File.createTempFile("news", ".txt");
        file.deleteOnExit();
        // Known UTF-8 bytes, compared with the saved news body below.
        Files.write(file.toPath(), "Новые цены с 1 января".getBytes(StandardCharsets.UTF_8));
        CreateNewsFormTransformer transformer = openNewNews();
        NewsModel model = header(transformer);
        model.setTitle("Новые цены");
        model.setFile(file);
        // The header is read a second time after the title and file are set; the second test does
        // the same before reading the recipients.
        header(transformer);
        UserGroupsModel allRecipients = recipients(transformer);
        // Setting both flags on the tree root checks every recipient under it.
        allRecipients.setSelected(true);
        allRecipients.setSelectedCompat(true);

        transformer.save("CREATENEWSHEADERMODEL_MODEL_DS");

        assertEquals(1, saved.size());
        News news = (News) saved.get(0);
        // The title is saved wrapped in html tags.
        assertEquals("<html>Новые цены</html>", news.getTitle());
        // The news records the file's bare name, not its path.
        assertEquals(file.getName(), news.getFileName());
        // The body holds the file's bytes exactly as written above.
        assertArrayEquals(Files.readAllBytes(file.toPath()), news.getBody());
        assertFalse(news.getAddressees().isEmpty());
    }

    @Test
    public void aNewsItemWithoutRecipientsIsNotSaved() throws Exception {
        File file = File.createTempFile("news", ".txt");
        file.deleteOnExit();
        CreateNewsFormTransformer transformer = openNewNews();
        // Only the file is set; no title is entered and no recipient is checked.
        header(transformer).setFile(file);
        header(transformer);
        // The recipient tree is loaded but left unselected.
        recipients(transformer);
        try {
            transformer.save("CREATENEWSHEADERMODEL_MODEL_DS");
            fail("saved without recipients");
        } catch (AuErrorException e) {
            // The exception carries the fixed message checked here.
            assertEquals("Не указаны получатели", e.getMessage());
        }
        // The refused save leaves nothing recorded through saveBO.
        assertTrue(saved.isEmpty());
    }

    private CreateNewsFormTransformer openNewNews() throws Exception {
        BusinessObjectList groups = new BusinessObjectList();
        groups.add(new Group(21, "Дистрибьюторы", "все дистрибьюторы"));
        stored.put(Group.class.getName(), groups);
        stored.put(RegionList.class.getName(), new RegionList());
        stored.put(DistributorTypeList.class.getName(), new DistributorTypeList());
        stored.put(DistributionChannelList.class.getName(), new DistributionChannelList());
        CreateNewsFormTransformer transformer = new CreateNewsFormTransformer(application(), null);
        // All three datasources are made before init runs.
        for (String name : new String[]{"USERMODEL_MODEL_DS", "USERGROUPSMODEL_MODEL_DS", "CREATENEWSHEADERMODEL_MODEL_DS"}) {
            transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor(name));
        }
        transformer.init(null);
        return transformer;
    }

    /**
     * Reads the header model with an empty filter.
     */
    private static NewsModel header(CreateNewsFormTransformer transformer) throws Exception {
        return (NewsModel) transformer.getDatasource("CREATENEWSHEADERMODEL_MODEL_DS").getData(new EmptyFilterStub());
    }

    /**
     * Reads the root of the recipient tree with an empty filter.
     */
    private static UserGroupsModel recipients(CreateNewsFormTransformer transformer) throws Exception {
        return (UserGroupsModel) transformer.getDatasource("USERGROUPSMODEL_MODEL_DS").getData(new EmptyFilterStub());
    }

    private Application application() {
        UserAccount account = new UserAccount(new OID(5));
        account.setRights(new Rights());
        final User user = new User(new OID(5));
        user.setUserAccount(account);
        // A one-element array so the lambda can advance a captured counter; OIDs start at 100.
        final int[] nextOid = {100};
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "get":
                            return stored.get((String) args[0]);
                        case "getAuthorizedUser":
                            return user;
                        case "getNextOid":
                            return new OID(nextOid[0]++);
                        // add accepts its argument and keeps nothing.
                        case "add":
                            return null;
                        case "saveBO":
                            saved.add((BusinessObject) args[0]);
                            return null;
                        // Any ObjectStorage method not listed throws, so an unexpected call fails
                        // the test.
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // The Application proxy answers getObjectStorage only.
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
