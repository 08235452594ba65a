/*
 * Holds screen forms as cards of a CardLayout, creating each one on first use by reflection from
 * its class name and caching it under that name. switchForm drives every change in a fixed order:
 * ensureExistence creates the form, ensurePreparation runs prepare once per instance, and
 * performResume makes it active, resumes it and shows it. Forms that are AuDialog instances are
 * never added as cards; they are shown with setVisible and tracked separately as the active
 * dialog. Card names equal class names, so the active form's class name can be used to show its
 * card again.
 */
package russia.aurora.client.ui;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.CardLayout;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.service.ObjectStorage;

/**
 * Класс представляет собой контейнер для экранных форм.
 */
public abstract class AuPane extends JPanel {

    /**
     * These three messages head the AuErrorException thrown when a form fails to be created,
     * prepared or resumed.
     */
    private static final String CREATE_FORM_FAILURE = "Ошибка при создании экранной формы";

    private static final String PREPARE_FORM_FAILURE = "Ошибка при инициализации экранной формы";

    private static final String RESUME_FORM_FAILURE = "Ошибка при отображении экранной формы";

    /**
     * Every getter that reaches the object storage, actions, panes or properties goes through this
     * field, so setApplication must be called before those getters are used.
     */
    private Application application;

    private AuForm activeForm;

    private AuDialog activeDialog;

    /**
     * Cache of created forms keyed by the name given to switchForm; an entry appears only after
     * its constructor succeeds.
     */
    private Map<String, Form> forms = Collections.synchronizedMap(new HashMap<>(4));

    /**
     * Form instances whose prepare call has succeeded, so a form switched to again is not prepared
     * twice.
     */
    private Set<Form> preparedForms = Collections.synchronizedSet(new HashSet<>(4));

    private CardLayout cardLayout = new CardLayout();

    public AuPane() {
        super();
        setLayout(cardLayout);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void start() {
    }

    protected abstract String getDefaultFormName();

    /**
     * Switching through this overload always records the form in the history.
     */
    public void switchForm(String formName) throws AuException {
        switchForm(formName, true);
    }

    public void switchForm(String formName, boolean addToHistory) throws AuException {
        // The previous dialog and form are captured first because ensurePreparation closes the
        // active dialog and performResume replaces the active form, and the catch block needs them
        // to restore the screen.
        AuDialog prevDialog = getActiveDialog();
        AuForm prevForm = getActiveForm();
        try {
            ensureExistence(formName);
            ensurePreparation(formName);
            performResume(formName);
            if (addToHistory) {
                // Only card forms go into the history, keyed by this pane's class name; dialogs
                // are never recorded.
                if (forms.get(formName) != null && forms.get(formName) instanceof AuForm) {
                    getPaneContainer().getHistory().addState(getClass().getName(), formName);
                }
            }

        } catch (Exception ex) {
            // On any failure the previous card and dialog are brought back, then AuException is
            // rethrown as is and anything else is wrapped.
            LoggerContainer.error(ex);
            if (prevForm != null) {
                setActiveForm(prevForm);
                cardLayout.show(this, prevForm.getClass().getName());
            }
            if (prevDialog != null) {
                setActiveDialog(prevDialog);
                prevDialog.setVisible(true);
            }
            if (ex instanceof AuException) {
                throw (AuException)ex;
            } else {
                throw new AuErrorException("Ошибка при переключении формы", ex);
            }
        } finally {
            // Runs on success and on failure so the pane is redrawn and takes focus in either
            // case.
            repaint();
            revalidate();
            requestFocus();
        }
    }

    private void ensureExistence(String formName) throws AuErrorException {
        if (!forms.containsKey(formName)) {
            Form newForm;
            try {
                newForm = instantiateForm(formName);
            } catch (Exception ex) {
                // Nothing is cached when creation fails, so the next switch to the same name tries
                // again.
                throw new AuErrorException(CREATE_FORM_FAILURE, ex);
            }
            forms.put(formName, newForm);
            if (newForm instanceof AuForm) {
                add((AuForm)newForm, formName);
            }
        }
    }

    private void ensurePreparation(String formName) throws AuErrorException {
        // Any open dialog is closed even when the target form is already prepared.
        closeActiveDialog();
        Form nextForm = forms.get(formName);
        if (!preparedForms.contains(nextForm)) {
            try {
                if (nextForm instanceof AuForm) {
                    ((AuForm)nextForm).setSize(getSize());
                    ((AuForm)nextForm).validate();
                }
                // An AuForm is first given the pane's current size and validated so that prepare
                // sees laid-out components; the form is marked prepared only if prepare succeeds,
                // so a failed prepare is retried on the next switch.
                nextForm.prepare();
            } catch (Exception ex) {
                throw new AuErrorException(PREPARE_FORM_FAILURE, ex);
            }
            preparedForms.add(nextForm);
        }
    }

    private void performResume(String formName) throws Exception {
        Form nextForm = forms.get(formName);
        // The form is made active before resume runs, so during resume getActiveForm already
        // returns it; a Form that is neither a dialog nor an AuForm fails here with a
        // ClassCastException.
        if (nextForm instanceof AuDialog) {
            setActiveDialog((AuDialog)nextForm);
        } else {
            setActiveForm((AuForm)nextForm);
        }
        try {
            nextForm.resume();
        } catch (Exception e) {
            String message = RESUME_FORM_FAILURE;
            if (e instanceof AuException) {
                // An AuException adds its own text, giving RESUME_FORM_FAILURE, then ". ", then
                // that message.
                message += ". " + ((AuException)e).getMessage();
            }
            throw new AuErrorException(message, e);
        }
        if (nextForm instanceof AuDialog) {
            ((AuDialog)nextForm).setVisible(true);
        } else {
            ((AuForm)nextForm).switchTableFilters();
            cardLayout.show(this, formName);
        }
    }

    public void closeActiveDialog() {
        if (getActiveDialog() != null) {
            getActiveDialog().pause();
            getActiveDialog().dispose();
            setActiveDialog(null);
        }
    }

    /**
     * After this every form name is instantiated anew on its next switch.
     */
    public void clearPaneCache() {
        closeActiveDialog();
        forms.clear();
    }

    /**
     * Метод должен возвращать критерий поиска, который будет использоваться в режиме
     * прямой фильтрации таблиц. Для разных типов панелей используются разные сокрытые формы
     * критериев поиска
     */
    protected abstract AuCriteria getSearchCriteria();

    /**
     * Returns the same storage as getObjectStorage.
     */
    protected ObjectStorage getDataBroker() {
        return application.getObjectStorage();
    }

    public Application getApplication() {
        return application;
    }

    public ObjectStorage getObjectStorage() {
        return getApplication().getObjectStorage();
    }

    public ActionContainer getActionContainer() {
        return getApplication().getActionContainer();
    }

    public PaneContainer getPaneContainer() {
        return getApplication().getPaneContainer();
    }

    public AuForm getActiveForm() {
        return activeForm;
    }

    private void setActiveForm(AuForm activeForm) {
        this.activeForm = activeForm;
    }

    public void alert(Throwable e, boolean resumeForm) {
        alert(e.getMessage(), resumeForm);
        LoggerContainer.error(e);
    }

    public void alert(String message, boolean resumeForm) {
        // Requires an active form; it is paused while the modal warning is shown and resumed
        // afterwards if it asks for that.
        getActiveForm().pause();
        String title = "Системное сообщение";
        JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
        message,
        "Системное сообщение",
        JOptionPane.WARNING_MESSAGE);
        try {
            if (getActiveForm().isResumeForm()) {
                getActiveForm().resume();
            }
            getActiveForm().revalidate();
        } catch (Exception e) {
            LoggerContainer.error(e);
            // If the form cannot be redisplayed, a second warning is shown and the pane falls back
            // to the intro EmptyForm; a failure there is only logged.
            JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
            "Ошибка при отображении экранной формы",
            "Системное сообщение",
            JOptionPane.WARNING_MESSAGE);
            try {
                switchForm("russia.aurora.client.ui.intro.EmptyForm");
            } catch (Exception ex) {
                LoggerContainer.error(ex);
            }
        }
    }

    public int informMessage(String message) {
        String title = "Системное сообщение";
        // Returns the JOptionPane choice, such as YES_OPTION or NO_OPTION.
        int result = JOptionPane.showConfirmDialog(this,
        message,
        "Системное сообщение",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.INFORMATION_MESSAGE);
        return result;
    }

    public void alert(String message) {
        alert(message, false);
    }

    public void alert(Exception e) {
        alert(e, false);
    }

    public void addFormParameter(String key, String value) {
        // Form parameters live in the application's properties, so every pane of the same
        // application sees them.
        getApplication().putProperty(key, value);
    }

    public String getFormParameter(String key) {
        String value = (String)getApplication().getProperty(key);
        // A missing key yields an empty string rather than null.
        return (value == null ? "" : value);
    }

    public void clearFormParameters() {
        getApplication().clearProperties();
    }

    public void resume(boolean resumeForm) {
        try {
            if (getActiveForm().isResumeForm()) {
                getActiveForm().resume();
            }
            // The card is found by the active form's class name, which matches the name it was
            // added under.
            cardLayout.show(this, getActiveForm().getClass().getName());
        } catch (Exception e) {
            alert(e);
        }
    }

    /**
     * Создает объект экранной формы по имени класса, соответствующего
     * реализации формы
     */
    private Form instantiateForm(String formClassName)
        throws Exception {
        // The form class must declare a constructor taking exactly one AuPane; it receives this
        // pane.
        Class[] parameterTypes = {AuPane.class};
        Object[] initargs = {this};
        Class cAuForm = Class.forName(formClassName);
        Constructor constructor = cAuForm.getDeclaredConstructor(parameterTypes);
        return (Form)constructor.newInstance(initargs);
    }

    public AuDialog getActiveDialog() {
        return activeDialog;
    }

    private void setActiveDialog(AuDialog activeDialog) {
        this.activeDialog = activeDialog;
    }
}
