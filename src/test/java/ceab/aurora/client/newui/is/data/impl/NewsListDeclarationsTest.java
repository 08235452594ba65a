/*
 * Checks paging of the declarations list: the first page shows 1 to 20 of 25, and the next-page
 * command asks for page 2 and then shows 21 to 25. The proxy ObjectStorage builds a new
 * DeclarationList on every query. It copies the requested page number from the criteria and fixes
 * 20 per page and 25 in total, so the status text depends only on the page the transformer asked
 * for. Each query's criteria are recorded in asked.
 */
package ceab.aurora.client.newui.is.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.is.Declaration;
import ceab.aurora.business.is.DeclarationList;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NewsListDeclarationsTest {

    /** Declarations are listed 20 a page; the next-page command asks for page 2 and shows its window. */
    @Test
    public void declarationsPageForward() throws Exception {
        UserAccount account = new UserAccount(new OID(9));
        // The user's account gets an empty Rights object.
        account.setRights(new Rights());
        final User user = new User(new OID(1001));
        user.setUserAccount(account);
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAuthorizedUser")) {
                        return user;
                    }
                    if (method.getName().equals("get") && DeclarationList.class.getName().equals(args[0])) {
                        AuCriteria criteria = (AuCriteria) args[1];
                        asked.add(criteria);
                        DeclarationList list = new DeclarationList();
                        list.add(new Declaration("71", "Декларация соответствия", 3));
                        // The page number is parsed from the criterion, so a query without it
                        // throws NumberFormatException here.
                        list.setCurrentPage(Integer.parseInt(criteria.getCriterion("is.news.page_num")));
                        list.setObjectsPerPage(20);
                        // The list holds one declaration while the total says 25, and the expected
                        // status text follows the counts rather than the list size.
                        list.setTotalObjectCount(25);
                        return list;
                    }
                    if (method.getName().equals("get") && AuthRequestList.class.getName().equals(args[0])) {
                        return new AuthRequestList();
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        NewsListFormTransformer form = new NewsListFormTransformer(application, null);
        form.makeDatasource(IsModelDescriptorsFactory.createTableDescriptor("NEWSMODEL_MODEL_DS"));
        // CRITERIA_BIT set to DECLARATION_BIT opens the form on declarations.
        form.init(new AuCriteria(NewsListFormTransformer.CRITERIA_BIT, NewsListFormTransformer.DECLARATION_BIT));
        assertEquals("Показаны с 1 по 20 из 25", form.getPaginationStatus());

        // Boolean.TRUE moves one page forward.
        form.changePage(Boolean.TRUE);
        // The latest recorded query is the one for the new page and must carry "2".
        assertEquals("2", asked.get(asked.size() - 1).getCriterion("is.news.page_num"));
        assertEquals("Показаны с 21 по 25 из 25", form.getPaginationStatus());
    }
}
