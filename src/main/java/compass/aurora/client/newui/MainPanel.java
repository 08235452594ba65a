/*
 * Top-level card-layout panel that creates a single pane by reflection on first use, caches it by
 * class name, and forwards every form switch to it. Form parameters are stored as application
 * properties. Stepping back replays the previous history state as a form switch that is not
 * recorded. The panel also acts as the root "App" node of a UI tree, with its children kept in the
 * forms map.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.History;
import compass.aurora.client.ui.PaneContainer;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class MainPanel extends compass.aurora.client.ui.MainPanel implements PaneContainer, UiNode.App {

    private Application application;
    /**
     * Keyed by pane class name; the same name is used as the card name in the layout.
     */
    private Map<String, AuPane> panes = Collections.synchronizedMap(new HashMap<String, AuPane>());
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

    /**
     * Возвращает текущую активную панель
     * @return активная панель
     */
    public AuPane getActivePane() {
        return activePane;
    }

    public AuPane getAuPane(String key) {
        return panes.get(key);
    }

    public void switchForm(String formName) {
        switchForm(formName, true);
    }

    public void switchForm(String formName, boolean addToHistory) {
        String rollbackForm = "compass.aurora.client.ui.intro.WelcomeForm";
        try {
            String theOnlyPaneClassName = "compass.aurora.client.ui.intro.IntroPane";
            // Only this one pane class is ever loaded. On first use it is built with its
            // no-argument constructor, given the application, cached, and added under its class
            // name, which cardLayout.show relies on later.
            if (!panes.containsKey(theOnlyPaneClassName)) {
                try {
                    AuPane auPane = (AuPane) Class.forName(theOnlyPaneClassName).newInstance();
                    auPane.setApplication(application);
                    panes.put(theOnlyPaneClassName, auPane);
                    cardLayout.addLayoutComponent(auPane, auPane.getClass().getName());
                    add(auPane.getClass().getName(), auPane);
                } catch (Exception e) {
                    // The wrapped error is caught by the outer handler below, which logs it and
                    // shows it to the user.
                    throw new AuErrorException("Не удается инициализировать контейнер экранной формы", e);
                }
            }
            activePane = panes.get(theOnlyPaneClassName);
            // start is called on every switch, not only when the pane is first created.
            activePane.start();
            activePane.switchForm(formName, addToHistory);
            activePane.setVisible(true);
            cardLayout.show(this, activePane.getClass().getName());
            this.revalidate();
            this.repaint();
        } catch (Exception ex) {
            LoggerContainer.error(ex);
            // If the pane could not be created, activePane is still null, so the error is shown in
            // a plain dialog.
            if (getActivePane() == null) {
                // The dialog passes a null title and shows the exception message.
                javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage(), null, javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            getActivePane().alert(ex,false);
        }

        // These debug lines run even after a failure, so they first check for an active form.
        if (activePane.getActiveForm() != null) {
            LoggerContainer.debug("pane="+activePane.getClass().getName());
            LoggerContainer.debug("form="+activePane.getActiveForm().getClass().getName());
        }
    }

    public void clearPaneCache() {
        if (activePane != null) {
            activePane.clearPaneCache();
        }
    }

    public Application getApplication() {
        return application;
    }

    public History getHistory() {
        return history;
    }

    public void back() {
        // The history is locked during the replay, and switchForm is called with addToHistory
        // false, so going back adds no new entry. switchForm catches exceptions from the switch
        // itself, so unlock is reached even when the switch fails.
        history.lock();
        history.back();
        History.State state = history.getState();
        switchForm(state.getFormName(), false);
        history.unlock();
    }

    /**
     * Добавляет параметр
     * @param key ключ параметра
     * @param value значение параметра
     */
    public void addFormParameter(String key, String value) {
        // Parameters are stored in the application's properties, not in formParams.
        application.putProperty(key, value);
    }

    public String getFormParameter(String key) {
        String value = (String) application.getProperty(key);
        // A missing parameter reads as an empty string. The cast means a stored value that is not
        // a String throws ClassCastException.
        if (value == null) {
            value = "";
        }
        return value;
    }

    public void clearFormParameters() {
        application.clearProperties();
    }

    public UiNode getParentNode() {
        return null;
    }

    public String getNodeName() {
        return "App";
    }

    public Map getChildrens() {
        return forms;
    }

    public boolean isNode() {
        // The panel counts as a node only once at least one child has been added.
        return (forms != null && !forms.isEmpty());
    }

    public void addChildNode(UiNode node) {
        // The child node is the map key and its name is the value; adding the same node again
        // replaces its stored name.
        forms.put(node, node.getNodeName());
    }
}
