package ceab.aurora.client.newui;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.History;
import ceab.aurora.client.ui.PaneContainer;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Панель приложения(Окно).
 * Реализация специфична для приложения.
 */
public class MainPanel extends ceab.aurora.client.ui.MainPanel
        implements PaneContainer, UiNode.App {
    private Application application;
    /**
     * Panes are keyed by class name. In practice this map only ever holds the single IntroPane.
     */
    private Map<String, AuPane> panes = Collections.synchronizedMap(new HashMap<>());
    private AuPane activePane;

    private CardLayout cardLayout = new CardLayout();

    private History history = new History();
    protected Hashtable formParams = new Hashtable();

    private Map forms = Collections.synchronizedMap(new HashMap());

    /**
     * Конструктор
     *
     * @param applet экземпляр приложения
     */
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

    /**
     * Every form opens inside one IntroPane, which is created by reflection the first time it is
     * needed. On any failure the error is logged and shown through the active pane.
     */
    @Override
    public void switchForm(String formName, boolean addToHistory) {
        // This value is never used below.
        String rollbackForm = "ceab.aurora.client.ui.intro.WelcomeForm";
        try {
            // все формы открываются в единственной панели IntroPane
            String theOnlyPaneClassName = "ceab.aurora.client.ui.intro.IntroPane";
            if (!panes.containsKey(theOnlyPaneClassName)) {
                try {
                    //Новое окно
                    AuPane auPane = (AuPane) Class.forName(theOnlyPaneClassName).newInstance();//инициализация
                    auPane.setApplication(application);
                    panes.put(theOnlyPaneClassName, auPane);
                    // The card name must match the name passed to show() below, which is the
                    // pane's class name.
                    cardLayout.addLayoutComponent(auPane, auPane.getClass().getName());
                    add(auPane.getClass().getName(), auPane);
                } catch (Exception e) {
                    throw new AuErrorException("Не удается инициализировать контейнер экранной формы", e);
                }
            }
            // Переключение между панелями
            activePane = panes.get(theOnlyPaneClassName);
            activePane.start();
            activePane.switchForm(formName, addToHistory);
            activePane.setVisible(true);
            cardLayout.show(this, activePane.getClass().getName());//по имени показываешь
            revalidate();
            repaint();
        } catch (Exception ex) {
            LoggerContainer.error(ex);
            // If the pane could not be created on the first call, activePane is still null, so the
            // error is shown in a plain dialog.
            if (getActivePane() == null) {
                javax.swing.JOptionPane.showMessageDialog(this, ex.getMessage(), null, javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            getActivePane().alert(ex, false);
        }
        // These debug lines run after the catch, so they first check for an active form.
        if (activePane.getActiveForm() != null) {
            LoggerContainer.debug("pane=" + activePane.getClass().getName());
            LoggerContainer.debug("form=" + activePane.getActiveForm().getClass().getName());
        }
    }

    /**
     * Очистка кэша активной панели
     */
    @Override
    public void clearPaneCache() {
        if (activePane != null) {
            activePane.clearPaneCache();
        }
    }

    /**
     * Возвращает экземпляр приложения
     *
     * @return экземпляр приложения
     */
    @Override
    public Application getApplication() {
        return application;
    }

    /**
     * История переходов по формам
     *
     * @return история переходов по формам
     */
    @Override
    public History getHistory() {
        return history;
    }

    /**
     * Переход к предыдущей форме в истории переходов
     */
    @Override
    public void back() {
        // History is locked while going back, and switchForm is called with addToHistory false, so
        // going back does not record a new history step.
        history.lock();
        history.back();
        History.State state = history.getState();
        switchForm(state.getFormName(), false);
        history.unlock();
    }

    /**
     * Добавить параметр текущей формы
     *
     * @param key   ключ
     * @param value параметр
     */
    @Override
    public void addFormParameter(String key, String value) {
        // Form parameters are stored as application properties, so they are shared by all forms.
        application.putProperty(key, value);
    }

    @Override
    public String getFormParameter(String key) {
        // A missing parameter comes back as "" rather than null.
        String value = (String) application.getProperty(key);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * Очистить параметры текущей формы
     */
    @Override
    public void clearFormParameters() {
        application.clearProperties();
    }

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
        return forms != null && !forms.isEmpty();
    }

    @Override
    public void addChildNode(UiNode uiNode) {
        // The map is keyed by node, and the value is the node's name.
        forms.put(uiNode, uiNode.getNodeName());
    }
}
