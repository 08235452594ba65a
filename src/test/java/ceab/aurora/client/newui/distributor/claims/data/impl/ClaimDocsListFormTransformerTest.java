/*
 * Checks which buttons the claim documents list enables for its damage sorting act row. The
 * storage proxy returns the prepared user on getAuthorizedUser and the claim on a get of the Claim
 * class. Any other get throws ObjectNotFoundException, so every other lookup the transformer makes
 * sees a missing object. The test makes the documents datasource, runs init with ClaimId 300, and
 * finds the act row by name. It then calls updateButtonsState with that row and reads the open and
 * create flags.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.NoticeLetterList;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.Rights;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

public class ClaimDocsListFormTransformerTest {

    /**
     * The documents of a claim list its damage sorting act; a distributor who may view it but not
     * make one can open it once it is done (state 2), and cannot create one.
     */
    @Test
    public void damageSortingActCanBeOpenedButNotCreated() throws Exception {
        final Claim claim = new Claim(new OID(300));
        claim.setFlags(2);
        claim.setLetters(new NoticeLetterList());
        UserAccount account = new UserAccount(new OID(9));
        account.setSessionNumber("S-1");
        Rights rights = new Rights();
        rights.addAllowedRight(66);
        // The account holds only right 66, and the test expects that right to allow opening but
        // not creating.
        account.setRights(rights);
        final User user = new User(new OID(1001));
        user.setUserAccount(account);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAuthorizedUser")) {
                        return user;
                    }
                    if (method.getName().equals("get")) {
                        if (Claim.class.getName().equals(args[0])) {
                            return claim;
                        }
                        // The stub throws rather than returning null, so transformer code that
                        // catches ObjectNotFoundException for a missing object takes that branch.
                        throw new ObjectNotFoundException("no " + args[0]);
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        ClaimDocsListFormTransformer transformer = new ClaimDocsListFormTransformer(application, null);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIM_DOCS_LIST_ITEM_MODEL_DS"));
        transformer.init(new AuCriteria("ClaimId", 300));
        // The datasource is fetched by the same name it was made under, and read with an empty
        // filter.
        List documents = (List) transformer.getDatasource("CLAIM_DOCS_LIST_ITEM_MODEL_DS").getData(new EmptyFilterStub());

        ClaimDocsListItemModel act = null;
        for (Object document : documents) {
            // trim and equalsIgnoreCase let the name match despite case or surrounding spaces. The
            // loop does not break, so the last match is kept.
            if (((ClaimDocsListItemModel) document).getName().trim().equalsIgnoreCase("Акт разбраковки")) {
                act = (ClaimDocsListItemModel) document;
            }
        }
        // The failure message is the whole list's text, so a failed run shows which documents were
        // listed.
        assertNotNull(documents.toString(), act);
        // The flags are read only after updateButtonsState has been given the act row.
        transformer.updateButtonsState(act);
        assertTrue(transformer.isCanOpen());
        assertFalse(transformer.isCanCreate());
    }
}
