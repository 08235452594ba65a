/*
 * Prepares a MatdetLevelSelectionForm inside an anonymous pane, clicks its Close button and counts
 * calls to the pane container's back method. The application proxy answers for the pane container,
 * the progress watcher and object storage. Object storage is delegated to a stub that serves a
 * user whose account has a session number and rights. A recursive search finds the button by its
 * label anywhere in the form's component tree.
 */
package ceab.aurora.client.ui.manager.matdet;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.PaneContainer;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The Close button of the level selection form goes back to the previous form.
 */
public class MatdetLevelSelectionFormTest {

    @Test
    public void closeGoesBackToThePreviousForm() throws Exception {
        UserAccount account = new UserAccount(new OID(1));
        account.setSessionNumber("S1");
        account.setRights(new Rights());
        User user = new User(new OID(1));
        user.setUserAccount(account);
        final Application stub = StubApplication.with(Collections.singletonMap(User.class.getName(), user));
        final AtomicInteger backs = new AtomicInteger();
        final PaneContainer panes = (PaneContainer) Proxy.newProxyInstance(PaneContainer.class.getClassLoader(),
                new Class<?>[]{PaneContainer.class}, (proxy, method, args) -> {
                    // Only back is counted; every other container call returns null.
                    if (method.getName().equals("back")) {
                        backs.incrementAndGet();
                    }
                    return null;
                });
        final AuProgressWatcher progress = new AuProgressWatcher(null);
        // getObjectStorage is forwarded to the stub, so storage lookups reach the stored user.
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> method.getName().equals("getPaneContainer") ? panes
                        : method.getName().equals("getProgressWatcher") ? progress
                        : method.getName().equals("getObjectStorage") ? method.invoke(stub, args) : null);
        AuPane pane = new AuPane() {
            protected String getDefaultFormName() {
                return null;
            }

            protected AuCriteria getSearchCriteria() {
                return null;
            }
        };
        pane.setApplication(application);
        MatdetLevelSelectionForm form = new MatdetLevelSelectionForm(pane, "Матрица", new BusinessObjectList());
        // The button is looked up only after prepare has run.
        form.prepare();

        // The label is the Russian for Close; if no button has it, the helper returns null and
        // doClick throws.
        button(form, "Закрыть").doClick();

        // Exactly one back call is expected for the single click.
        assertEquals(1, backs.get());
    }

    /**
     * Depth-first search by exact label; returns the first match, or null when there is none.
     */
    private static JButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            // A nested container is searched once to test for a match and a second time to return
            // it.
            if (c instanceof Container && button((Container) c, text) != null) {
                return button((Container) c, text);
            }
        }
        return null;
    }
}
