/*
 * Hosts screen forms in a CardLayout, keyed by fully qualified class name. switchForm creates a
 * form by reflection the first time it is asked for, calls prepare once per instance, then resume,
 * and then shows it either as a card or as a visible dialog. If any step fails, the previous form
 * and dialog are restored and the error is rethrown as an AuException. The pane also offers alert
 * and confirm dialogs, and stores form parameters as application properties.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.service.ObjectStorage;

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
	private static final String CREATE_FORM_FAILURE = "Ошибка при создании экранной формы";

	private static final String PREPARE_FORM_FAILURE = "Ошибка при инициализации экранной формы";

	private static final String RESUME_FORM_FAILURE = "Ошибка при отображении экранной формы";

	private Application application;

	private AuForm activeForm;

	private AuDialog activeDialog;

	/**
	 * Form instances by class name, created on demand by ensureExistence.
	 */
	private final Map<String, Form> forms = Collections.synchronizedMap(new HashMap<String, Form>(4));

	/**
	 * Forms whose prepare() has already succeeded, so it runs at most once per instance.
	 */
	private final Set<Form> preparedForms = Collections.synchronizedSet(new HashSet<Form>(4));

	private final CardLayout cardLayout = new CardLayout();

	public AuPane() {

		setLayout(cardLayout);
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void start() {}

	public void switchForm(String formName) throws AuException {
		switchForm(formName, true);
	}

	/**
	 * Steps run in a fixed order: create, prepare, resume. Only AuForm targets are recorded in
	 * history, not dialogs. The finally block repaints and requests focus whether or not the
	 * switch succeeded.
	 */
	public void switchForm(String formName, boolean addToHistory) throws AuException {
		AuDialog prevDialog = getActiveDialog();
		AuForm prevForm = getActiveForm();
		try {

			ensureExistence(formName);
			ensurePreparation(formName);
			performResume(formName);
			if (addToHistory
					&& forms.get(formName) != null
					&& forms.get(formName) instanceof AuForm) {
				getPaneContainer().getHistory()
						.addState(getClass().getName(), formName);
			}
		} catch (Exception ex) {
			LoggerContainer.error(ex);
			// The previous card is shown by its class name, which matches the key it was added
			// under because form names are class names.
			if (prevForm != null) {
				setActiveForm(prevForm);
				cardLayout.show(this, prevForm.getClass().getName());
			}
			if (prevDialog != null) {
				setActiveDialog(prevDialog);
				prevDialog.setVisible(true);
			}

			if (ex instanceof AuException) {
				throw (AuException) ex;
			} else {
				throw new AuErrorException("Ошибка при переключении формы", ex);
			}
		} finally {
			this.repaint();
			this.revalidate();
			this.requestFocus();
		}
	}

	/**
	 * formName must name a class with a constructor taking an AuPane. Only AuForm instances become
	 * cards; dialogs are kept in the map only.
	 */
	private void ensureExistence(String formName) throws AuErrorException {
		if (!forms.containsKey(formName)) {
			Form newForm;
			try {
				newForm = instantiateForm(formName);
			} catch (Exception ex) {
				throw new AuErrorException(CREATE_FORM_FAILURE, ex);
			}

			forms.put(formName, newForm);

			if (newForm instanceof AuForm) {
				add((AuForm) newForm, formName);
			}
		}
	}

	private void ensurePreparation(String formName) throws AuErrorException {
		// Any open dialog is paused and disposed before the next form is prepared, even when the
		// next form is that same dialog.
		closeActiveDialog();
		Form nextForm = forms.get(formName);
		if (!preparedForms.contains(nextForm)) {
			try {
				if (nextForm instanceof AuForm) {
					((AuForm) nextForm).setSize(this.getSize());
					((AuForm) nextForm).validate();
				}
				nextForm.prepare();
			} catch (Exception ex) {
				throw new AuErrorException(PREPARE_FORM_FAILURE, ex);
			}
			preparedForms.add(nextForm);
		}
	}

	private void performResume(String formName) throws Exception {
		Form nextForm = forms.get(formName);
		if (nextForm instanceof AuDialog) {
			// The active dialog or form is set before resume, so it stays set if resume fails;
			// switchForm's catch block then restores the previous one.
			setActiveDialog((AuDialog) nextForm);
		} else {
			setActiveForm((AuForm) nextForm);
		}

		try {
			nextForm.resume();
		} catch (Exception e) {
			String message = RESUME_FORM_FAILURE;
			// The message of an AuException is appended to the generic text; other exceptions keep
			// only the generic text.
			if (e instanceof AuException) {
				message += ". " + e.getMessage();
			}
			throw new AuErrorException(message, e);
		}

		if (nextForm instanceof AuDialog) {
			((AuDialog) nextForm).setVisible(true);
		} else {
			((AuForm) nextForm).switchTableFilters();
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
	 * After this, the next switchForm for any name builds a new instance.
	 */
	public void clearPaneCache() {
		closeActiveDialog();
		forms.clear();
	}

	protected abstract String getDefaultFormName();

	protected abstract AuCriteria getSearchCriteria();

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

	/**
	 * getActiveForm() must not be null. The form is paused while the modal warning shows and
	 * resumed afterwards only if it asks for that. If the resume fails, the pane falls back to the
	 * empty intro form and logs any failure there.
	 */
	public void alert(String message, boolean resumeForm) {
		getActiveForm().pause();

		String title = "Системное сообщение";
		JOptionPane.showMessageDialog(
				getApplication().getVisualComponent(),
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
			JOptionPane.showMessageDialog(
					getApplication().getVisualComponent(),
					"Ошибка при отображении экранной формы",
					"Системное сообщение",
					JOptionPane.WARNING_MESSAGE);
			try {
				switchForm("compass.aurora.client.ui.intro.EmptyForm");
			} catch (Exception ex) {
				LoggerContainer.error(ex);
			}
		}
	}

	public int informMessage(String message) {
		String title = "Системное сообщение";
		// Returns JOptionPane's YES_OPTION, NO_OPTION or CLOSED_OPTION.
		int result = JOptionPane.showConfirmDialog(
				this,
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
		getApplication().putProperty(key, value);
	}

	public String getFormParameter(String key) {
		// A missing parameter yields an empty string; a stored value that is not a String throws
		// ClassCastException.
		String value = (String) getApplication().getProperty(key);
		return value == null ? "" : value;
	}

	public void clearFormParameters() {
		getApplication().clearProperties();
	}

	public void resume(boolean resumeForm) {
		// Failures are reported through alert(e) rather than thrown, and the active form must not
		// be null.
		try {
			if (getActiveForm().isResumeForm()) {
				getActiveForm().resume();
			}
			cardLayout.show(this, getActiveForm().getClass().getName());
		} catch (Exception e) {
			alert(e);
		}

	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private Form instantiateForm(String formClassName) throws Exception {
		Class[] parameterTypes = {AuPane.class};
		Object[] initargs = {this};
		Class cAuForm = Class.forName(formClassName);

		Constructor constructor = cAuForm.getDeclaredConstructor(parameterTypes);

		return (Form) constructor.newInstance(initargs);
	}

	public AuDialog getActiveDialog() {
		return activeDialog;
	}

	private void setActiveDialog(AuDialog activeDialog) {
		this.activeDialog = activeDialog;
	}
}
