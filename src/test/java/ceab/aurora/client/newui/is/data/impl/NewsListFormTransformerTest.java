/*
 * Checks that the news-list transformer opens on documents or on news according to the bit passed
 * under CRITERIA_BIT. It also checks that the storage query carries the user's account id, rights
 * and filter, and that each returned item becomes a NewsModel with its title. The proxy
 * ObjectStorage serves fixed document and news lists and records list queries in asked in call
 * order, so index 0 is the documents query and index 1 the news query. The last part checks that
 * the side bar's switch to documents survives a later init with a news menu criterion.
 */
package ceab.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.DocumentList;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.NewsList;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.widget.commands.impl.NewsListFormCommands;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NewsListFormTransformerTest {

    /**
     * "Documents" opens the list on the documents of the user's account and "News" on its current
     * news (filter 13), each shown by title; a user without the admin right 48 asks with right 15.
     */
    @Test
    public void showsTheUsersDocumentsAndCurrentNews() throws Exception {
        // The account id 9 is what the query is expected to carry as UserId; the account's Rights
        // are empty.
        UserAccount account = new UserAccount(new OID(9));
        account.setSessionNumber("S-1");
        account.setRights(new Rights());
        final User user = new User(new OID(1001));
        user.setUserAccount(account);
        final DocumentList documents = new DocumentList();
        Document priceList = new Document("51", "Прайс-лист", 3, 1);
        priceList.setContentType("application/pdf");
        documents.add(priceList);
        // Total counts match the list sizes, so the news pagination reads 1 to 2 of 2.
        documents.setTotalObjectCount(1);
        final NewsList news = new NewsList();
        news.add(new News("61", "Новые цены", 3, 1));
        news.add(new News("62", "Праздничный график", 3, 1));
        // Every news item gets a content type, as the document did, before being served.
        for (Object item : news) {
            ((News) item).setContentType("application/pdf");
        }
        news.setTotalObjectCount(2);
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAuthorizedUser")) {
                        return user;
                    }
                    if (method.getName().equals("get") && DocumentList.class.getName().equals(args[0])) {
                        asked.add((AuCriteria) args[1]);
                        return documents;
                    }
                    if (method.getName().equals("get") && NewsList.class.getName().equals(args[0])) {
                        asked.add((AuCriteria) args[1]);
                        return news;
                    }
                    if (method.getName().equals("get") && AuthRequestList.class.getName().equals(args[0])) {
                        return new AuthRequestList();
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        // open() builds a fresh transformer for each mode; both share the same storage proxy and
        // the same asked list.
        NewsListFormTransformer documentsForm = open(application, NewsListFormTransformer.DOCUMENT_BIT);
        assertTrue(documentsForm.isDocument());
        assertEquals("9", asked.get(0).getCriterion("UserId"));
        // For this user, whose Rights object is empty, "15" is expected under news.rights.
        assertEquals("15", asked.get(0).getCriterion("news.rights"));
        List shown = (List) documentsForm.getDatasource("NEWSMODEL_MODEL_DS").getData(null);
        assertEquals(1, shown.size());
        assertTrue(((NewsModel) shown.get(0)).getTitle().contains("Прайс-лист"));

        NewsListFormTransformer newsForm = open(application, NewsListFormTransformer.NEWS_BIT);
        assertFalse(newsForm.isDocument());
        // The second recorded query is the one sent for news.
        assertEquals("13", asked.get(1).getCriterion("news.filter"));
        shown = (List) newsForm.getDatasource("NEWSMODEL_MODEL_DS").getData(null);
        assertEquals(2, shown.size());
        // A title is expected to contain its item's name, and the second row belongs to the second
        // news item.
        assertTrue(((NewsModel) shown.get(1)).getTitle().contains("Праздничный график"));
        assertEquals("Показаны с 1 по 2 из 2", newsForm.getPaginationStatus());

        // the side bar's switch to documents stays when the list comes back from a created document
        AuCriteria menu = new AuCriteria(NewsListFormTransformer.CRITERIA_BIT, NewsListFormTransformer.NEWS_BIT);
        // The form is initialised with the news menu criterion before the switch command runs.
        newsForm.init(menu);
        // The Director proxy returns null for every call; the SwitchToDocuments command is passed
        // to reload.
        newsForm.reload("NEWSMODEL_MODEL_DS", new NewsListFormCommands.SwitchToDocuments((Director)
                Proxy.newProxyInstance(Director.class.getClassLoader(), new Class[]{Director.class}, (p, m, a) -> null)));
        // The second init with the same news menu is expected to keep documents mode instead of
        // resetting to news.
        newsForm.init(menu);
        assertTrue(newsForm.isDocument());
    }

    /**
     * Registers the single list datasource and calls init with CRITERIA_BIT mapped to the given
     * bit; the constructor gets a null second argument.
     */
    private static NewsListFormTransformer open(Application application, int bit) throws Exception {
        NewsListFormTransformer transformer = new NewsListFormTransformer(application, null);
        transformer.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor("NEWSMODEL_MODEL_DS"));
        transformer.init(new AuCriteria(NewsListFormTransformer.CRITERIA_BIT, bit));
        return transformer;
    }
}
