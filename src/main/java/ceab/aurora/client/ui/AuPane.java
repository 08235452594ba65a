/*
 * Holds the application's forms in a CardLayout and switches between them by class name. On first
 * request a form is created by reflection, with this pane as the only constructor argument, and
 * cached. It is prepared once and resumed on every switch. AuForm instances become cards shown by
 * the layout, while AuDialog instances are made visible instead. At most one dialog is active, and
 * it is closed before the next form is prepared. If any step fails, the previous form and dialog
 * are restored and the error is rethrown as an AuException.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.service.ObjectStorage;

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

public abstract class AuPane extends JPanel {
    /**
     * Message texts for failures in the create, prepare and resume stages of a switch.
     */
    private static final String CREATE_FORM_FAILURE = "Ошибка при создании экранной формы";
    private static final String PREPARE_FORM_FAILURE = "Ошибка при инициализации экранной формы";
    private static final String RESUME_FORM_FAILURE = "Ошибка при отображении экранной формы";

    private Application application;
    /**
     * Last AuForm made active by performResume; a dialog switch leaves it unchanged.
     */
    private AuForm activeForm;
    /**
     * At most one dialog at a time; null after closeActiveDialog.
     */
    private AuDialog activeDialog;

    /**
     * Cache keyed by form class name; for AuForm the same string is also its card name in the
     * layout.
     */
    private Map<String, Form> forms = Collections.synchronizedMap(new HashMap<>(4));
    /**
     * Forms whose prepare() has completed; membership decides whether prepare runs again.
     */
    private Set<Form> preparedForms = Collections.synchronizedSet(new HashSet<>(4));

    /**
     * Cards are added under the class name used to load them, so a form's getClass().getName()
     * also finds its card.
     */
    private CardLayout cardLayout = new CardLayout();

    public AuPane() {
        setLayout(cardLayout);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void start() {}

    /**
     * Переключает на форму, указанную в аргументе.
     * @param formName Класс переключаемой формы.
     */
    public void switchForm(String formName) throws AuException {
        // Switches and records the switch in history.
        switchForm(formName, true);
    }

    public void switchForm(String formName, boolean addToHistory) throws AuException {

        // Запоминает активные на момент загрузки формы диалоги и формы.
        AuDialog prevDialog = getActiveDialog();
        AuForm prevForm = getActiveForm();

        // Stages run in a fixed order: create if missing, prepare if not yet prepared (which first
        // closes any active dialog), then resume and show.
        try {
            ensureExistence(formName);
            ensurePreparation(formName);
            performResume(formName);
            // Only AuForm switches enter the history, keyed by this pane's class name; dialog
            // switches do not.
            if (addToHistory) {
                if (forms.get(formName) != null && forms.get(formName) instanceof AuForm) {
                    getPaneContainer().getHistory().addState(getClass().getName(), formName);
                }
            }
        } catch (Exception ex) {
            LoggerContainer.error(ex);
            // Операция переключения форм выполнена с ошибкой.

            // Возвращаем активные формы и диалоги.
            if (prevForm != null) {
                // The previous form's card is shown by class name, which matches the name it was
                // added under.
                setActiveForm(prevForm);
                cardLayout.show(this, prevForm.getClass().getName());
            }

            if (prevDialog != null) {
                // The previous dialog, which preparation may have closed, is shown again.
                setActiveDialog(prevDialog);
                prevDialog.setVisible(true);
            }

            // AuExceptions pass through unchanged; any other exception is wrapped in an
            // AuErrorException.
            if (ex instanceof AuException) {
                throw (AuException)ex;
            } else {
                throw new AuErrorException("Ошибка при переключении формы", ex);
            }
        } finally {
            // Runs after success and failure alike.
            repaint();
            revalidate();
            requestFocus();
        }

    }

    private void ensureExistence(String formName) throws AuErrorException {
        // If creation fails, nothing is cached, so the next request tries again.
        if (!forms.containsKey(formName)) {
            Form newForm;
            try {

                newForm = instantiateForm(formName);
            } catch (Exception ex) {
                throw new AuErrorException(CREATE_FORM_FAILURE, ex);
            }
            forms.put(formName, newForm);

            // Добавляем в CardLayout только AuForm.
            if (newForm instanceof AuForm) {
                add((AuForm) newForm, formName);
            }
        }
    }

    private void ensurePreparation(String formName) throws AuErrorException {
        // Runs on every switch, even when the target form is already prepared.
        closeActiveDialog();

        Form nextForm = forms.get(formName);
        if (!preparedForms.contains(nextForm)) {
            try {
                // An AuForm is sized to this pane and validated before prepare() runs, so it
                // already has real dimensions then.
                if (nextForm instanceof AuForm) {
                    ((AuForm) nextForm).setSize(getSize());
                    ((AuForm) nextForm).validate();
                }
                nextForm.prepare();
            } catch (Exception ex) {
                throw new AuErrorException(PREPARE_FORM_FAILURE, ex);
            }
            // A form whose prepare() threw stays out of the set and is prepared again next time.
            preparedForms.add(nextForm);
        }
    }

    private void performResume(String formName) throws Exception {
        Form nextForm = forms.get(formName);

        // The target becomes active before resume(); if resume throws, switchForm restores the
        // previous form and dialog.
        if (nextForm instanceof AuDialog) {
            setActiveDialog((AuDialog)nextForm);
        } else {
            setActiveForm((AuForm) nextForm);
        }

        try {
            nextForm.resume();
        } catch (Exception e) {
            String message = RESUME_FORM_FAILURE;
            // Only an AuException's text is appended: a resume failing with message X gives the
            // RESUME_FORM_FAILURE text followed by ". X".
            if (e instanceof AuException) {
                message += ". " + e.getMessage();
            }

            throw new AuErrorException(message, e);
        }

        // A dialog is made visible after resuming; a form first gets switchTableFilters, then its
        // card is shown.
        if (nextForm instanceof AuDialog) {
            ((AuDialog)nextForm).setVisible(true);
        } else {
            ((AuForm) nextForm).switchTableFilters();
            cardLayout.show(this, formName);
        }
    }

    /**
     * Закрывает текущий диалог
     */
    public void closeActiveDialog() {
        // Pauses, then disposes the dialog, then clears the reference.
        if (getActiveDialog() != null) {
            getActiveDialog().pause();
            getActiveDialog().dispose();
            setActiveDialog(null);
        }
    }

    /**
     * Cached forms are dropped, so the next switch to any name creates a new instance.
     */
    public void clearPaneCache() {
        closeActiveDialog();
        forms.clear();
    }

    protected abstract String getDefaultFormName();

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

    /**
     * Возвращает хранилище данных клиентского приложения.
     * @return Хранилище данных клиентского приложения.
     */
    public ObjectStorage getObjectStorage() {
        return getApplication().getObjectStorage();
    }

    /**
     * Возвращает контейнер действий клиентского приложения.
     * @return Контейнер действий клиентского приложения.
     */
    public ActionContainer getActionContainer() {
        return getApplication().getActionContainer();
    }

    /**
     * Возвращает контейнер интерфейсных панелей клиентского приложения.
     * @return Контейнер интерфейсных панелей клиентского приложения.
     */
    public PaneContainer getPaneContainer() {
        return getApplication().getPaneContainer();
    }

    public AuForm getActiveForm() {
        return activeForm;
    }

    private void setActiveForm(AuForm activeForm) {
        this.activeForm = activeForm;
    }

    /**
     * Shows the message first and logs the throwable after the dialog is closed.
     */
    public void alert(Throwable e, boolean resumeForm) {
        alert(e.getMessage(), resumeForm);
        LoggerContainer.error(e);
    }

    public void alert(String message, boolean resumeForm) {
        // Requires an active form; it is paused while the modal message box is open.
        getActiveForm().pause();

        String title = "Системное сообщение";
        JOptionPane.showMessageDialog(getApplication().getVisualComponent(), message, title, JOptionPane.WARNING_MESSAGE);

        try {
           // Resumes only when the form asks for it through isResumeForm(); if that fails, a
           // second message is shown and the pane falls back to the EmptyForm.
           if (getActiveForm().isResumeForm()) {
               getActiveForm().resume();
           }
           getActiveForm().revalidate();

        } catch (Exception e) {
           LoggerContainer.error(e);
           JOptionPane.showMessageDialog(getApplication().getVisualComponent(), "Ошибка при отображении экранной формы",
                                         "Системное сообщение", JOptionPane.WARNING_MESSAGE);
           try {
                switchForm("ceab.aurora.client.ui.intro.EmptyForm");
           } catch (Exception ex) {
               // A failing fallback switch is only logged.
               LoggerContainer.error(ex);
           }
        }
    }

    public int informMessage(String message) {
        String title = "Системное сообщение";
        // Returns JOptionPane.YES_OPTION or NO_OPTION, or CLOSED_OPTION when the box is closed.
        int result = JOptionPane.showConfirmDialog(this,
                                                       message,
                                                       title,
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

    /**
     * Добавляет параметр для формы
     *
     * @param key Строка с именем параметра
     * @param value Значение
     */
    public void addFormParameter(String key, String value) {
        // Parameters are stored as application properties, so every form can read them.
        getApplication().putProperty(key, value);
    }

    /**
     * Возвращает параметр, установленный для формы.
     *
     * @param key Ключ, по которому сохранен параметр
     * @return Строка со значением или пустая строка, если такого параметра нет
     */
    public String getFormParameter(String key) {
        // A missing key gives an empty string; a stored value must be a String or the cast fails.
        String value = (String) getApplication().getProperty(key);
        return value == null ? "" : value;
    }

    public void clearFormParameters() {
        getApplication().clearProperties();
    }

    public void resume(boolean resumeForm) {
        try {
            // Resumes the active form only when it asks for it, then shows its card by class name;
            // any failure is reported through alert.
            if (getActiveForm().isResumeForm()) {
                getActiveForm().resume();
            }

            cardLayout.show(this, getActiveForm().getClass().getName());
        } catch (Exception e) {
            alert(e);
        }
    }

    private Form instantiateForm(String formClassName) throws Exception {
        // The form class needs a constructor declared with a single AuPane parameter; a missing
        // class or constructor, a constructor failure or a failed cast to Form all reach
        // ensureExistence, which wraps them.
        Class[] parameterTypes = new Class[]{AuPane.class};
        Object[] initargs = new Object[]{this};

        Class formClass = Class.forName(formClassName);
        Constructor constructor = formClass.getDeclaredConstructor(parameterTypes);
        return (Form) constructor.newInstance(initargs);
    }

    public AuDialog getActiveDialog() {
        return activeDialog;
    }

    private void setActiveDialog(AuDialog activeDialog) {
        this.activeDialog = activeDialog;
    }
}
