/*
 * Shows forms one at a time in a CardLayout, creating each form by reflection on first request and
 * caching it under its class name. switchForm drives the flow: ensureExistence creates and
 * registers the form, ensurePreparation closes any open dialog and then sizes and prepares the
 * form once, and performResume makes it the active form or dialog, resumes it and brings it to the
 * front. If any of these steps fails, the previously active form and dialog are put back before
 * the error is rethrown. Object storage, actions, panes and form parameters all come from the
 * Application, so setApplication must be called before any of those methods.
 */
package ceab.aurora.client.newui.print;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.Form;
import ceab.aurora.client.ui.PaneContainer;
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

public class AuPaneStub extends AuPane {

    /**
     * Each switch stage wraps its failure in an AuErrorException with its own message, so the
     * message shows which stage failed.
     */
    private static final String CREATE_FORM_FAILURE = "Ошибка при создании экранной формы";
    private static final String PREPARE_FORM_FAILURE = "Ошибка при инициализации экранной формы";
    private static final String RESUME_FORM_FAILURE = "Ошибка при отображении экранной формы";

    private Application application;
    private AuForm activeForm;
    private AuDialog activeDialog;
    /**
     * Holds forms keyed by the class name they were created from. For AuForm instances the same
     * key is the CardLayout card name, which lets performResume show a card by formName.
     */
    private Map<String, Form> forms =
            Collections.synchronizedMap(new HashMap<String, Form>(4));
    /**
     * Holds the forms whose prepare() has already succeeded, so that each cached instance is
     * prepared only once.
     */
    private Set<Form> preparedForms =
            Collections.synchronizedSet(new HashSet<Form>(4));

    private CardLayout cardLayout = new CardLayout();

    // Constructor-----------------------------------------------------------

    public AuPaneStub() {
        // With a CardLayout only one added form is visible at a time, and cards are switched by
        // name.
        setLayout(cardLayout);
    }

    // AuPane Interface Implementation----------------------------------------


    @Override
    protected String getDefaultFormName() {
        return "";
    }

    @Override
    protected AuCriteria getSearchCriteria() {
        return null;
    }

    @Override
    protected ObjectStorage getDataBroker() {
        return application.getObjectStorage();
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void setApplication(Application application) {
        this.application = application;
    }

    @Override
    public ObjectStorage getObjectStorage() {
        return getApplication().getObjectStorage();
    }

    @Override
    public ActionContainer getActionContainer() {
        return getApplication().getActionContainer();
    }

    @Override
    public PaneContainer getPaneContainer() {
        return getApplication().getPaneContainer();
    }

    @Override
    public AuForm getActiveForm() {
        return activeForm;
    }

    private void setActiveForm(AuForm activeForm) {
        this.activeForm = activeForm;
    }

    @Override
    public AuDialog getActiveDialog() {
        return activeDialog;
    }

    private void setActiveDialog(AuDialog activeDialog) {
        this.activeDialog = activeDialog;
    }

    @Override
    public void start() {
    }

    @Override
    public void alert(Throwable e, boolean resumeForm) {
        // The message dialog is shown first and the full throwable is logged after the user closes
        // it.
        alert(e.getMessage(), resumeForm);
        LoggerContainer.error(e);
    }

    @Override
    public void alert(String message, boolean resumeForm) {
        // Requires an active form. It stays paused while the warning is up.
        getActiveForm().pause();
        String title = "Системное сообщение";
        JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
                message,
                title,
                JOptionPane.WARNING_MESSAGE);
        try {
            // The form's own isResumeForm flag decides whether it is resumed here.
            if (getActiveForm().isResumeForm()) {
                getActiveForm().resume();
            }
            getActiveForm().revalidate();
        } catch (Exception e) {
            LoggerContainer.error(e);
            // If the form cannot be resumed, the user gets a second warning and the pane falls
            // back to the intro EmptyForm. A failure there is only logged, so this path does not
            // throw.
            JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
                    "Ошибка при отображении экранной формы",
                    title,
                    JOptionPane.WARNING_MESSAGE);
            try {
                switchForm("ceab.aurora.client.ui.intro.EmptyForm");
            } catch (Exception ex) {
                LoggerContainer.error(ex);
            }
        }
    }

    @Override
    public void alert(String message) {
        alert(message, false);
    }

    @Override
    public void alert(Exception e) {
        alert(e, false);
    }

    @Override
    public void addFormParameter(String key, String value) {
        // Form parameters are stored as application properties, so every form of this application
        // sees them.
        getApplication().putProperty(key, value);
    }

    @Override
    public String getFormParameter(String key) {
        String value = (String) getApplication().getProperty(key);
        // A missing key gives an empty string rather than null. A stored value that is not a
        // String fails the cast.
        return value == null ? "" : value;
    }

    @Override
    public void resume(boolean resumeForm) {
        try {
            if (getActiveForm().isResumeForm()) {
                getActiveForm().resume();
            }
            // Card names are form class names, the same names ensureExistence uses when adding the
            // form.
            cardLayout.show(this, getActiveForm().getClass().getName());
        } catch (Exception e) {
            // Failures are reported to the user through alert rather than thrown.
            alert(e);
        }
    }

    @Override
    public void switchForm(String formName) throws AuException {
        switchForm(formName, true);
    }

    @Override
    public void switchForm(String formName, boolean addToHistory) throws AuException {
        // The current dialog and form are captured before any change, so they can be restored if a
        // later step fails.
        AuDialog prevDialog = getActiveDialog();
        AuForm prevForm = getActiveForm();
        try {
            ensureExistence(formName);
            ensurePreparation(formName);
            performResume(formName);

        } catch (Exception ex) {
            LoggerContainer.error(ex);
            if (prevForm != null) {
                setActiveForm(prevForm);
                cardLayout.show(this, prevForm.getClass().getName());
            }
            if (prevDialog != null) {
                setActiveDialog(prevDialog);
                prevDialog.setVisible(true);
            }
            // An AuException is rethrown unchanged and anything else is wrapped, so callers only
            // ever see AuException.
            if (ex instanceof AuException) {
                throw (AuException) ex;
            } else {
                throw new AuErrorException("Ошибка при переключении формы", ex);
            }
        } finally {
            // These calls run after success and after failure alike, so the pane is redrawn either
            // way.
            repaint();
            revalidate();
            requestFocus();
        }
    }

    private void ensureExistence(String formName) throws AuErrorException {
        // A name is instantiated only once. A form whose prepare failed stays cached but
        // unprepared, so the next switch retries only the preparation.
        if (!forms.containsKey(formName)) {
            Form newForm;
            try {
                newForm = instantiateForm(formName);
            } catch (Exception ex) {
                throw new AuErrorException(CREATE_FORM_FAILURE, ex);
            }
            forms.put(formName, newForm);
            // Only AuForm instances become cards. Other Form types, such as dialogs, are cached
            // but never added to the pane.
            if (newForm instanceof AuForm) {
                add((AuForm) newForm, formName);
            }
        }
    }

    private void ensurePreparation(String formName) throws AuErrorException {
        // The open dialog is closed before the next form is prepared. On failure, switchForm makes
        // the saved dialog visible again.
        closeActiveDialog();
        Form nextForm = forms.get(formName);
        if (!preparedForms.contains(nextForm)) {
            try {
                // The form is given the pane's current size and laid out before prepare runs.
                if (nextForm instanceof AuForm) {
                    ((AuForm) nextForm).setSize(getSize());
                    ((AuForm) nextForm).validate();
                }
                nextForm.prepare();
            } catch (Exception ex) {
                throw new AuErrorException(PREPARE_FORM_FAILURE, ex);
            }
            // The form is marked as prepared only after prepare succeeds.
            preparedForms.add(nextForm);
        }
    }

    private void performResume(String formName) throws Exception {
        Form nextForm = forms.get(formName);
        // Any Form that is not an AuDialog is cast to AuForm, so a switchable form must be one of
        // these two types.
        if (nextForm instanceof AuDialog) {
            setActiveDialog((AuDialog) nextForm);
        } else {
            setActiveForm((AuForm) nextForm);
        }
        try {
            nextForm.resume();
        } catch (Exception e) {
            // For an AuException with message X, the text becomes the resume failure message
            // followed by ". X". Other exceptions keep only the base text.
            String message = RESUME_FORM_FAILURE;
            if (e instanceof AuException) {
                message = message + ". " + e.getMessage();
            }
            throw new AuErrorException(message, e);
        }
        // A dialog is shown by making it visible, while a form has its table filters switched and
        // its card brought to the front.
        if (nextForm instanceof AuDialog) {
            ((AuDialog) nextForm).setVisible(true);
        } else {
            ((AuForm) nextForm).switchTableFilters();
            cardLayout.show(this, formName);
        }
    }

    @Override
    public void closeActiveDialog() {
        if (getActiveDialog() != null) {
            // The dialog is paused, then disposed, and its reference is cleared, so
            // getActiveDialog returns null afterwards.
            getActiveDialog().pause();
            getActiveDialog().dispose();
            setActiveDialog(null);
        }
    }

    @Override
    public void clearFormParameters() {
        getApplication().clearProperties();
    }

    @Override
    public void clearPaneCache() {
        closeActiveDialog();
        // Cached forms are dropped, so the next switch to any name creates a new instance.
        forms.clear();
    }

    private Form instantiateForm(String formClassName) throws Exception {
        // Each form class must declare a constructor that takes a single AuPane. The pane passes
        // itself to it.
        Class[] parameterTypes = {AuPane.class};
        Object[] initargs = {this};
        Class cAuForm = Class.forName(formClassName);
        Constructor constructor = cAuForm.getDeclaredConstructor(parameterTypes);
        return (Form) constructor.newInstance(initargs);
    }

}
