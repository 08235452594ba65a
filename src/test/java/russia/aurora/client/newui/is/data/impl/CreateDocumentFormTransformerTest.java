/*
 * Checks that the create document form's transformer builds one Document from the header model and
 * the recipient tree, then saves it. openNewDocument fills the stored map with three attributes,
 * one group and empty region, distributor type and channel lists. It then makes the three
 * datasources and calls init. The Application and ObjectStorage are dynamic proxies: get reads the
 * stored map, saveBO appends to saved, getNextOid hands out rising OIDs from 500, and any other
 * method throws. The test reads the header, picks a kind by passing an AttributeValueModel to
 * getData, checks the whole recipient tree, saves, and inspects the single saved Document.
 */
package russia.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import russia.aurora.business.DistributionChannelList;
import russia.aurora.business.DistributorTypeList;
import russia.aurora.business.RegionList;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.business.is.Attribute;
import russia.aurora.business.is.AttributeList;
import russia.aurora.business.is.AttributeValue;
import russia.aurora.business.is.Document;
import russia.aurora.business.is.Group;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.model.AttributeValueModel;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.UserGroupsModel;
import russia.aurora.client.ui.Application;
import russia.aurora.service.ObjectStorage;

/**
 * Creating a document: the create document form's transformer takes the title, the file, the
 * document kind picked from its attribute list and the recipients, and saves the document.
 */
public class CreateDocumentFormTransformerTest {

    /**
     * Keyed by class name, and read by the storage proxy's get, so every list the transformer
     * looks up must be put here before init or the lookup yields null.
     */
    private final Map<String, Object> stored = new HashMap<>();
    /**
     * Collects every BusinessObject passed to saveBO, in call order.
     */
    private final List<BusinessObject> saved = new ArrayList<>();

    @Test
    public void aContractForAllRecipientsIsSavedWithItsFileAndKind() throws Exception {
        File file = File.createTempFile("contract", ".pdf");
        file.deleteOnExit();
        // Known UTF-8 bytes, compared byte for byte with the saved document's body at the end.
        Files.write(file.toPath(), "договор".getBytes(StandardCharsets.UTF_8));
        CreateDocumentFormTransformer transformer = openNewDocument();
        NewsModel model = header(transformer, new EmptyFilterStub());
        // Before any kind is picked, the expected attribute name is that of value 101, the first
        // value of attribute 1.
        assertEquals("Прайс-лист", model.getAttributeName());
        model.setTitle("Договор поставки 2027");
        model.setFile(file);
        // An AttributeValueModel with id 102 and field position 0, passed to getData below in
        // place of the empty filter, picks that value; the header then reports value 102's name.
        AttributeValueModel contract = new AttributeValueModel(102);
        contract.setFieldPos(0);
        model = header(transformer, contract);
        assertEquals("Договор", model.getAttributeName());
        // The root of the recipient tree; both of its selection flags are set so every recipient
        // is checked.
        UserGroupsModel allRecipients = (UserGroupsModel) transformer.getDatasource("USERGROUPSMODEL_MODEL_DS").getData(new EmptyFilterStub());
        allRecipients.setSelected(true);
        allRecipients.setSelectedCompat(true);

        transformer.save("CREATEDOCUMENTHEADERMODEL_MODEL_DS");

        assertEquals(1, saved.size());
        Document document = (Document) saved.get(0);
        // The stored title is the entered title wrapped in html tags.
        assertEquals("<html>Договор поставки 2027</html>", document.getTitle());
        // The expected content type matches the .pdf suffix of the temporary file.
        assertEquals("application/pdf", document.getContentType());
        assertArrayEquals(Files.readAllBytes(file.toPath()), document.getBody());
        // The document's first attribute value is the picked kind, id 102.
        assertEquals(102, ((AttributeValue) ((BusinessObjectList) document.getAttrValues()).getBO(0)).getId());
        assertFalse(document.getAddressees().isEmpty());
    }

    private CreateDocumentFormTransformer openNewDocument() throws Exception {
        AttributeList attributes = new AttributeList();
        // Attribute 1 offers two values so a kind can be picked; each value's second argument
        // repeats the id of the attribute it is listed under.
        attributes.add(attribute(1, "Тип", new AttributeValue(101, 1, "Прайс-лист"), new AttributeValue(102, 1, "Договор")));
        attributes.add(attribute(2, "Важность", new AttributeValue(201, 2, "Обычный")));
        attributes.add(attribute(3, "Статус", new AttributeValue(301, 3, "Действует")));
        stored.put(AttributeList.class.getName(), attributes);
        BusinessObjectList groups = new BusinessObjectList();
        groups.add(new Group(21, "Дистрибьюторы", "все дистрибьюторы"));
        stored.put(Group.class.getName(), groups);
        stored.put(RegionList.class.getName(), new RegionList());
        stored.put(DistributorTypeList.class.getName(), new DistributorTypeList());
        stored.put(DistributionChannelList.class.getName(), new DistributionChannelList());
        CreateDocumentFormTransformer transformer = new CreateDocumentFormTransformer(application(), null);
        // All three datasources are made before init.
        for (String name : new String[]{"USERMODEL_MODEL_DS", "USERGROUPSMODEL_MODEL_DS", "CREATEDOCUMENTHEADERMODEL_MODEL_DS"}) {
            transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor(name));
        }
        transformer.init(null);
        return transformer;
    }

    private static Attribute attribute(int id, String name, AttributeValue... values) {
        // The name is passed twice, and the values are copied into a new ArrayList, which unlike
        // the fixed-size list from Arrays.asList can grow.
        return new Attribute(id, name, name, new ArrayList<>(Arrays.asList(values)));
    }

    /**
     * The param goes to getData unchanged: an EmptyFilterStub to read the header, or an
     * AttributeValueModel to pick a kind.
     */
    private static NewsModel header(CreateDocumentFormTransformer transformer, Object param) throws Exception {
        return (NewsModel) transformer.getDatasource("CREATEDOCUMENTHEADERMODEL_MODEL_DS").getData(param);
    }

    private Application application() {
        UserAccount account = new UserAccount(new OID(5));
        account.setRights(new Rights());
        final User user = new User(new OID(5));
        user.setUserAccount(account);
        // A one-element array so the lambda can advance a captured counter: OIDs 500, 501 and so
        // on.
        final int[] nextOid = {500};
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "get":
                            return stored.get((String) args[0]);
                        case "getAuthorizedUser":
                            return user;
                        case "getNextOid":
                            return new OID(nextOid[0]++);
                        // add accepts its argument, keeps nothing and returns null.
                        case "add":
                            return null;
                        case "saveBO":
                            saved.add((BusinessObject) args[0]);
                            return null;
                        // Any ObjectStorage method not listed above throws, so the test fails if
                        // the transformer calls one.
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // The Application proxy answers getObjectStorage only; every other call throws.
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
