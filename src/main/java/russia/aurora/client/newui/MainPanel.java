/*
 * Serves as the application's top-level panel and routes every form through a single intro pane
 * shown in a CardLayout. switchForm creates that pane on first use, caches it by class name, makes
 * it active and delegates the form switch to it. back steps the history and replays a switch
 * without recording it. Form parameters are stored as application properties. The panel is also
 * the root node of a UI tree whose children are kept in forms.
 */
package russia.aurora.client.newui;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.AuPane;
import russia.aurora.client.ui.History;
import russia.aurora.client.ui.PaneContainer;

public class MainPanel extends russia.aurora.client.ui.MainPanel implements PaneContainer, UiNode.App{

    private Application application;
    /**
     * Keyed by pane class name, and the same string is used as the card name in the layout.
     */
    private Map<String, AuPane> panes = Collections.synchronizedMap(new HashMap<>());
    private AuPane activePane;
    private CardLayout cardLayout = new CardLayout();

    private History history = new History();

    protected Hashtable formParams = new Hashtable();

    private Map forms = Collections.synchronizedMap(new HashMap());

    public MainPanel(Application applet) {
        super(applet);
        application = applet;

        setLayout(cardLayout);
    }

    @Override
    public AuPane getActivePane() {
        return activePane;
    }

    @Override
    public AuPane getAuPane(String key) {
        return panes.get(key);
    }

    @Override
    public void switchForm(String formName) {
        switchForm(formName, true);
    }

    @Override
    public void switchForm(String formName, boolean addToHistory) {

        String rollbackForm = "russia.aurora.client.ui.intro.WelcomeForm";

        try {

            // Every form name goes through this one pane. It is created only when the map lacks
            // it, so later calls reuse the cached instance.
            String theOnlyPaneClassName = "russia.aurora.client.ui.intro.IntroPane";

            if (!panes.containsKey(theOnlyPaneClassName)) {
                try {
                    // Reflection failures are wrapped in AuErrorException and reach the outer
                    // catch below.
                    AuPane auPane = (AuPane) Class.forName(theOnlyPaneClassName).newInstance();
                    auPane.setApplication(application);

                    panes.put(theOnlyPaneClassName, auPane);

                    // The pane is registered as a card under its class name, so cardLayout.show
                    // can bring it forward later.
                    cardLayout.addLayoutComponent(auPane, auPane.getClass().getName());
                    add(auPane.getClass().getName(), auPane);
                } catch (Exception e) {
                    throw new AuErrorException("Не удается инициализировать контейнер экранной формы", e);
                }
            }

            activePane = panes.get(theOnlyPaneClassName);
            // start is called on every switch, not only when the pane is first created.
            activePane.start();

            activePane.switchForm(formName, addToHistory);
            activePane.setVisible(true);

            cardLayout.show(this, activePane.getClass().getName());

            revalidate();
            repaint();
        } catch (Exception ex) {
            LoggerContainer.error(ex);
            // If the first pane creation fails, activePane is still null, so the error is shown
            // in a plain dialog and the debug lines below are skipped.
            if (getActivePane() == null) {
                javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage(), null, javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            getActivePane().alert(ex, false);
        }

        // This point is reached after a successful switch or after an alert. The null case has
        // already returned, so activePane is set here.
        if (activePane.getActiveForm() != null) {
            LoggerContainer.debug("pane=" + activePane.getClass().getName());
            LoggerContainer.debug("form=" + activePane.getActiveForm().getClass().getName());
        }
    }

    @Override
    public void clearPaneCache() {
        if (activePane != null) {
            activePane.clearPaneCache();
        }
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public History getHistory() {
        return history;
    }

    @Override
    public void back() {
        // The history is locked around the replay. switchForm receives false for addToHistory, so
        // going back does not record a new entry.
        history.lock();

        history.back();
        History.State state = history.getState();

        switchForm(state.getFormName(), false);

        history.unlock();
    }

    @Override
    public void addFormParameter(String key, String value) {
        application.putProperty(key, value);
    }

    @Override
    public String getFormParameter(String key) {
        // A missing parameter comes back as an empty string rather than null. The cast assumes the
        // stored property is a String.
        String value = (String) application.getProperty(key);
        if (value == null) {
            value = "";
        }
        return value;
    }

    @Override
    public void clearFormParameters() {
        application.clearProperties();
    }

    /**
     * Returning null marks this panel as the root of the UI node tree.
     */
    @Override
    public UiNode getParentNode() {
        return null;
    }

    @Override
    public String getNodeName() {
        return "App";
    }

    @Override
    public Map getChildrens() {
        return forms;
    }

    @Override
    public boolean isNode() {
        // True only once at least one child node has been added.
        return forms != null && !forms.isEmpty();
    }

    @Override
    public void addChildNode(UiNode uiNode) {
        // Each child is keyed by the node itself, with its name as the value.
        forms.put(uiNode, uiNode.getNodeName());
    }
}
