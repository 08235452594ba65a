/*
 * Checks the criteria the news list form's transformer sends to ObjectStorage and what it shows
 * for CRITERIA_BIT 0, 1 and 2. It also checks that viewing a document downloads its file. openList
 * makes the single datasource, calls init with the bit and refreshes. The storage proxy records
 * the criteria of each get in asked, keyed by class name, and returns the entry from stored; it
 * answers only get and getAuthorizedUser. The download test serves /FileManager from a local
 * HttpServer on a port the system picks, points the base URL parameter at it, and restores the
 * parameter afterwards.
 */
package russia.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;
import core.aurora.service.Rights;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import russia.aurora.business.AuthRequestList;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.business.is.Document;
import russia.aurora.business.is.DocumentList;
import russia.aurora.business.is.News;
import russia.aurora.business.is.NewsList;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.NewsModelList;
import russia.aurora.client.ui.Application;
import russia.aurora.service.ObjectStorage;

/**
 * The news/documents list form of the information support: what its transformer asks the store for
 * and what it shows, for the news and the documents the menu commands open (CRITERIA_BIT 0 and 2).
 */
public class NewsListFormTransformerTest {

    /**
     * Keyed by class name; application() also adds an empty AuthRequestList each time it runs.
     */
    private final Map<String, BusinessObject> stored = new HashMap<>();
    /**
     * The last criteria passed to get for each class name; a later get for the same class replaces
     * the earlier entry.
     */
    private final Map<String, AuCriteria> asked = new HashMap<>();

    @Test
    public void theNewsCommandListsTheCurrentNewsOfTheUser() throws Exception {
        NewsList news = new NewsList();
        news.add(news("31", "Новый прайс-лист", 31));
        news.setCurrentPage(1);
        news.setObjectsPerPage(20);
        news.setTotalObjectCount(1);
        stored.put(NewsList.class.getName(), news);

        NewsListFormTransformer transformer = openList(0);

        AuCriteria criteria = asked.get(NewsList.class.getName());
        // With bit 0 the filter criterion is "13", while the archive mode below expects "12".
        assertEquals("13", criteria.getCriterion("news.filter"));
        assertEquals("15", criteria.getCriterion("news.rights"));
        // "5" matches the OID of the user returned by getAuthorizedUser.
        assertEquals("5", criteria.getCriterion("UserId"));
        NewsModelList shown = (NewsModelList) ((GenericDatasource) transformer.getDatasource("NEWSMODEL_MODEL_DS")).getData();
        assertEquals(1, shown.size());
        assertEquals("<html>Новый прайс-лист</html>", ((NewsModel) shown.get(0)).getTitle());
        // The shown id comes from the news item's OID, 31.
        assertEquals(31, ((NewsModel) shown.get(0)).getId());
        assertEquals("новость", transformer.getItemType());
    }

    @Test
    public void theArchiveModeListsTheArchivedNews() throws Exception {
        NewsList news = new NewsList();
        news.add(news("32", "Старый прайс-лист", 32));
        news.setCurrentPage(1);
        news.setObjectsPerPage(20);
        news.setTotalObjectCount(1);
        stored.put(NewsList.class.getName(), news);

        // Bit 1 only changes the filter criterion checked below.
        openList(1);

        assertEquals("12", asked.get(NewsList.class.getName()).getCriterion("news.filter"));
    }

    @Test
    public void theDocumentsCommandListsTheSecondPageOfDocuments() throws Exception {
        DocumentList documents = new DocumentList();
        documents.add(document("41", "Договор поставки", 41));
        documents.setCurrentPage(2);
        documents.setObjectsPerPage(20);
        // Page 2 at 20 per page out of 21: the first shown item is (2 − 1) × 20 + 1 = 21 and the
        // last is min(2 × 20, 21) = 21, as the pagination assertion below expects.
        documents.setTotalObjectCount(21);
        stored.put(DocumentList.class.getName(), documents);

        NewsListFormTransformer transformer = openList(2);

        NewsModelList shown = (NewsModelList) ((GenericDatasource) transformer.getDatasource("NEWSMODEL_MODEL_DS")).getData();
        assertEquals("<html>Договор поставки</html>", ((NewsModel) shown.get(0)).getTitle());
        // The file type label follows from the content type application/pdf set in document().
        assertEquals("Документ PDF", ((NewsModel) shown.get(0)).getFileType());
        assertEquals("Показаны с 21 по 21 из 21", transformer.getPaginationStatus());
        assertEquals("документ", transformer.getItemType());
    }

    /**
     * Viewing a document downloads its file from the file manager into the temporary folder (the
     * system's one where TEMP is not set) and hands it on to be opened.
     */
    @Test
    public void viewingADocumentDownloadsItsFile() throws Exception {
        final byte[] body = "договор".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose; a backlog of 0 leaves the queue length to the system
        // default.
        HttpServer fileManager = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fileManager.createContext("/FileManager", exchange -> {
            // The header supplies the file name; the response body supplies the content.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"doc41.pdf\"");
            // The declared length equals the body size, so the response is sent with a fixed
            // length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fileManager.start();
        ParamStorage.loadParams();
        // Saved, with null as the default, so the finally block can put it back.
        String baseUrl = ParamStorage.getParam("aurora.server.base.url", null);
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + fileManager.getAddress().getPort());
        try {
            // An empty DocumentList lets openList's refresh get a list instead of null.
            stored.put(DocumentList.class.getName(), new DocumentList());
            // Only the id 41 is given; the returned file should hold exactly the served bytes.
            File file = openList(2).downloadDocument(new NewsModel(41));
            file.deleteOnExit();
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        } finally {
            ParamStorage.setParam("aurora.server.base.url", baseUrl);
            // stop(0) shuts the server down without waiting for open exchanges.
            fileManager.stop(0);
        }
    }

    private NewsListFormTransformer openList(int criteriaBit) throws Exception {
        NewsListFormTransformer transformer = new NewsListFormTransformer(application(), null);
        transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor("NEWSMODEL_MODEL_DS"));
        // The bit goes in as an Integer under CRITERIA_BIT; 0, 1 and 2 are used in these tests.
        transformer.init(new AuCriteria("CRITERIA_BIT", Integer.valueOf(criteriaBit)));
        // refresh issues the get whose criteria and result the tests inspect.
        transformer.refresh("NEWSMODEL_MODEL_DS", null);
        return transformer;
    }

    private static News news(String docId, String title, int oid) {
        News news = new News(docId, title, 5, 1);
        news.setOid(new OID(oid));
        // Every item built here carries the PDF content type.
        news.setContentType("application/pdf");
        return news;
    }

    private static Document document(String docId, String title, int oid) {
        Document document = new Document(docId, title, 5, 1);
        document.setOid(new OID(oid));
        document.setContentType("application/pdf");
        return document;
    }

    private Application application() {
        UserAccount account = new UserAccount(new OID(5));
        account.setSessionNumber("S-1");
        account.setRights(new Rights());
        final User user = new User(new OID(5));
        user.setUserAccount(account);
        // Stored on each call so a get for AuthRequestList returns an empty list, not null.
        stored.put(AuthRequestList.class.getName(), new AuthRequestList());
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get")) {
                        // args[1] is cast to AuCriteria, so every get the transformer makes here
                        // is expected to pass criteria as its second argument.
                        asked.put((String) args[0], (AuCriteria) args[1]);
                        return stored.get((String) args[0]);
                    }
                    if (method.getName().equals("getAuthorizedUser")) {
                        return user;
                    }
                    // Any other ObjectStorage method throws.
                    throw new UnsupportedOperationException(method.getName());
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
