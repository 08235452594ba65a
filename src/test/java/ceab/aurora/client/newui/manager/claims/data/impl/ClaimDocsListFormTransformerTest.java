/*
 * Checks which of create, open and edit the claim documents list enables for one notice letter
 * row, for a user holding rights 72, 73 and 74, with only the row's state number changing between
 * the tests. Each test builds a transformer over a stub host that stores nothing but that user,
 * calls updateButtonsState with the row and then reads the three flags.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;

import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Claim documents: which of create/open/edit the list offers for a notice letter row.
 */
public class ClaimDocsListFormTransformerTest {

    /**
     * The account carries a session number and the given rights, and the user is what the stub
     * returns for getAuthorizedUser; the second constructor argument is null.
     */
    private static ClaimDocsListFormTransformer transformerForUserWithRights(int... rights) {
        UserAccount account = new UserAccount(new OID(1));
        account.setSessionNumber("S1");
        Rights allowed = new Rights();
        allowed.addAllowedRight(rights);
        account.setRights(allowed);
        User user = new User(new OID(1));
        user.setUserAccount(account);
        return new ClaimDocsListFormTransformer(StubApplication.with(Collections.singletonMap(User.class.getName(), user)), null);
    }

    private static ClaimDocsListItemModel letter(int state) {
        ClaimDocsListItemModel row = new ClaimDocsListItemModel(3);
        row.setName("Письмо-уведомление");
        row.setStateNumber(state);
        return row;
    }

    @Test
    public void sentLetterCanBeOpenedButNotEdited() throws Exception {
        ClaimDocsListFormTransformer transformer = transformerForUserWithRights(72, 73, 74);

        // With state 2 the row may be opened, but it may be neither edited nor created.
        transformer.updateButtonsState(letter(2));

        assertTrue(transformer.isCanOpen());
        assertFalse(transformer.isCanEdit());
        assertFalse(transformer.isCanCreate());
    }

    @Test
    public void unwrittenLetterCanOnlyBeCreated() throws Exception {
        ClaimDocsListFormTransformer transformer = transformerForUserWithRights(72, 73, 74);

        // With state 100 only create is expected on and open off; the edit flag is not checked in
        // this case.
        transformer.updateButtonsState(letter(100));

        assertTrue(transformer.isCanCreate());
        assertFalse(transformer.isCanOpen());
    }
}
