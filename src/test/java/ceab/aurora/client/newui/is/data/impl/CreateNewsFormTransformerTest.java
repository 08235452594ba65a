/*
 * Checks that creating a news item saves a News that carries the attached file's name and a
 * non-empty recipient list. A map keyed by class name backs the proxy ObjectStorage's get, and
 * saveBO calls are captured in saved. The Application proxy returns the storage for every method.
 * The three datasources are registered and init fills them, then a temporary file is set on the
 * header model, a recipients node is ticked, and the header is saved.
 */
package ceab.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.News;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.data.model.UserGroupsModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Job "create news" of admin4 (Информационная поддержка › Новости › Создать): the form opens on the
 * tree of all the groups, and the news is saved with its file to the recipients ticked there.
 */
public class CreateNewsFormTransformerTest {

    @Test
    public void aNewsItemIsSavedWithItsFileToTheTickedGroups() throws Exception {
        BusinessObjectList groups = new BusinessObjectList();
        groups.add(new Group(21, "Дистрибьюторы Москвы", "Дистрибьюторы Москвы"));
        Map<String, Object> stored = new HashMap<>();
        // The group list is stored under Group's class name; regions, distributor types and
        // channels are present but empty.
        stored.put(Group.class.getName(), groups);
        stored.put(RegionList.class.getName(), new RegionList());
        stored.put(DistributorTypeList.class.getName(), new DistributorTypeList());
        stored.put(DistributionChannelList.class.getName(), new DistributionChannelList());
        User admin = new User(new OID(1));
        admin.setUserAccount(new UserAccount(new OID(5)));
        List<Object> saved = new ArrayList<>();
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "get":
                            // Any class missing from the map gets null.
                            return stored.get((String) args[0]);
                        case "getAuthorizedUser":
                            return admin;
                        case "getNextOid":
                            // Every requested new object id is 100.
                            return new OID(100);
                        case "saveBO":
                            // Keeps each saved business object so the News can be read back
                            // afterwards.
                            saved.add(args[0]);
                            return null;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> storage);
        CreateNewsFormTransformer transformer = new CreateNewsFormTransformer(application, null);
        for (String name : new String[]{"USERMODEL_MODEL_DS", "USERGROUPSMODEL_MODEL_DS", "CREATENEWSHEADERMODEL_MODEL_DS"}) {
            transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor(name));
        }
        transformer.init(null);
        // A one-byte temporary file, deleted when the JVM exits; writing the byte makes it
        // non-empty.
        File file = File.createTempFile("news", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1});
        ((NewsModel) transformer.getDatasource("CREATENEWSHEADERMODEL_MODEL_DS").getData(new EmptyFilterStub())).setFile(file);
        transformer.getDatasource("CREATENEWSHEADERMODEL_MODEL_DS").getData(new EmptyFilterStub());
        // Here the recipients datasource yields a single UserGroupsModel, and both its selected
        // flags are set before saving.
        UserGroupsModel recipients = (UserGroupsModel) transformer.getDatasource("USERGROUPSMODEL_MODEL_DS").getData(new EmptyFilterStub());
        recipients.setSelected(true);
        recipients.setSelectedCompat(true);

        transformer.save("CREATENEWSHEADERMODEL_MODEL_DS");

        // The first saved object is expected to be the News, and its file name must equal the temp
        // file's name.
        News news = (News) saved.get(0);
        assertEquals(file.getName(), news.getFileName());
        assertFalse(news.getAddressees().isEmpty());
    }
}
