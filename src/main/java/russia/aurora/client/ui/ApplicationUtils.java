/*
 * Static helpers that walk from an Application, or from the one AuToolkit holds by default, to its
 * parts: pane container, active pane, dialog and form, action container and storage. The
 * navigation helpers return null at the first missing link instead of throwing. Typed lookups ask
 * ObjectStorage for the class's fully qualified name and cast the result with Class.cast, so an
 * object of the wrong type surfaces as a ClassCastException. Rights and the current period are
 * also read through the storage.
 */
package russia.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.MapKey;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;

import java.awt.Component;
import java.text.Format;
import java.text.MessageFormat;

import javax.swing.Action;

import russia.aurora.business.Period;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.client.ui.actions.AuAction;
import russia.aurora.service.ObjectStorage;

public class ApplicationUtils {

	/**
	 * Pattern for the ClassCastException raised by the typed getActiveDialog and getActiveForm;
	 * {0} receives the requested class and {1} the class actually active.
	 */
	private static final Format illegalFormForActionFormat = new MessageFormat("This action have to be used on {0}, you give {1}. Please, check your code again");

	private ApplicationUtils() {
		// Never instance.
	}

	/**
	 * A null application, container or active pane makes the alert a silent no-op instead of an
	 * error.
	 */
	public static void alert(Application application, String message) {
		AuPane pane = getActivePane(application);

		if (pane != null) {
			pane.alert(message);
		}
	}

	public static void alert(Application application, Exception e) {
		AuPane pane = getActivePane(application);

		if (pane != null) {
			pane.alert(e);
		}
	}

	/**
	 * Each step in the chain is checked: a null application or container gives null here, and
	 * otherwise the container's own active pane, possibly null, is returned.
	 */
	public static AuPane getActivePane(Application application) {
		PaneContainer paneContainer = getPaneContainer(application);

		if (paneContainer == null) {
			return null;
		}

		return paneContainer.getActivePane();
	}

	public static PaneContainer getPaneContainer(Application application) {
		if (application == null) {
			return null;
		}

		return application.getPaneContainer();
	}

	public static Component getVisualComponent() {
		return getVisualComponent(getDefaultApplication());
	}

	public static Component getVisualComponent(Application application) {
		if (application == null) {
			return null;
		}

		return application.getVisualComponent();
	}

	public static ActionContainer getActionContainer(Application application) {
		if (application == null) {
			return null;
		}

		return application.getActionContainer();
	}

	/**
	 * Java picks this overload only when the key's static type is not MapKey; a MapKey argument
	 * binds to the more specific overload below, which also answers null for a null key without
	 * consulting the container.
	 */
	public static Action getAction(Application application, Object key) {
		ActionContainer actionContainer = getActionContainer(application);

		if (actionContainer == null) {
			return null;
		}

		return actionContainer.get(key);
	}

	public static AuAction getAction(Application application, MapKey key) {
		if (key == null) {
			return null;
		}

		ActionContainer actionContainer = getActionContainer(application);

		if (actionContainer == null) {
			return null;
		}

		return actionContainer.get(key);
	}

	public static ObjectStorage getStorage(Application application) {
		if (application == null) {
			return null;
		}

		return application.getObjectStorage();
	}

	/**
	 * These storage lookups check nothing for null: a null application yields a null storage, and
	 * the storage call then throws NullPointerException, so callers need a live application.
	 */
	public static <E extends BusinessObject> E get(Application application, Class<E> clazz) throws AuException {
		ObjectStorage storage = getStorage(application);

		return get(storage, clazz);
	}

	/**
	 * The key is the class name, e.g. Period.class is looked up as
	 * "russia.aurora.business.Period"; Class.cast passes null through and throws if the stored
	 * object is of another type.
	 */
	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz) throws AuException {
		BusinessObject businessObject = storage.get(clazz.getName());

		return clazz.cast(businessObject);
	}

	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, OID oid) throws AuException {
		ObjectStorage storage = getStorage(application);

		return get(storage, clazz, oid);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, OID oid) throws AuException {
		BusinessObject businessObject = storage.get(clazz.getName(), oid);

		return clazz.cast(businessObject);
	}

	/**
	 * The ProgressStep is handed unchanged to the storage, which can report loading progress
	 * through it.
	 */
	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, OID oid, ProgressStep step) throws AuException {
		ObjectStorage storage = getStorage(application);

		return get(storage, clazz, oid, step);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, OID oid, ProgressStep step) throws AuException {
		BusinessObject businessObject = storage.get(clazz.getName(), oid, step);

		return clazz.cast(businessObject);
	}

	/**
	 * Same as the OID form, but the single object is chosen by an AuCriteria instead of an
	 * identifier.
	 */
	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, AuCriteria criteria) throws AuException {
		ObjectStorage storage = getStorage(application);

		return get(storage, clazz, criteria);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, AuCriteria criteria) throws AuException {
		BusinessObject businessObject = storage.get(clazz.getName(), criteria);

		return clazz.cast(businessObject);
	}

	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, AuCriteria criteria, ProgressStep step) throws AuException {
		ObjectStorage storage = getStorage(application);

		return get(storage, clazz, criteria, step);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, AuCriteria criteria, ProgressStep step) throws AuException {
		BusinessObject businessObject = storage.get(clazz.getName(), criteria, step);

		return clazz.cast(businessObject);
	}

	/**
	 * Every overload without an application argument resolves through this static lookup in
	 * AuToolkit.
	 */
	public static Application getDefaultApplication() {
		return AuToolkit.getApplication();
	}

	public static ObjectStorage getDefaultStorage() {
		return getStorage(getDefaultApplication());
	}

	public static Rights getRights(Application application) throws AuException {
		return getRights(getStorage(application));
	}

	/**
	 * Rights come from storage to authorized user to user account; a missing user or account gives
	 * null, but a null storage throws from getAuthorizedUser.
	 */
	public static Rights getRights(ObjectStorage storage) throws AuException {
		UserAccount userAccount = getAuthorizedUserAccount(storage);

		if (userAccount == null) {
			return null;
		}

		return userAccount.getRights();
	}

	public static UserAccount getAuthorizedUserAccount(ObjectStorage storage) throws AuException {
		User user = getAuthorizedUser(storage);

		if (user == null) {
			return null;
		}

		return user.getUserAccount();
	}

	public static User getAuthorizedUser(ObjectStorage storage) throws AuException {
		return storage.getAuthorizedUser();
	}

	public static AuDialog getActiveDialog(Application application) {
		AuPane activePane = getActivePane(application);

		if (activePane == null) {
			return null;
		}

		return activePane.getActiveDialog();
	}

	/**
	 * A null active dialog passes the check and the cast returns null; a dialog that is not the
	 * requested class or a subclass throws with both class names in the message.
	 */
	public static <E extends AuDialog> E getActiveDialog(Application application, Class<E> dialogClass) {
		AuDialog dialog = getActiveDialog(application);

		if (dialog != null && !dialogClass.isAssignableFrom(dialog.getClass())) {
			throw new ClassCastException(StringUtil.format(illegalFormForActionFormat, dialogClass, dialog.getClass()));
		}

		return dialogClass.cast(dialog);
	}

	public static AuForm getActiveForm(Application application) {
		AuPane activePane = getActivePane(application);

		if (activePane == null) {
			return null;
		}

		return activePane.getActiveForm();
	}

	/**
	 * Same rule as the dialog form: null passes through, a form of an unrelated class throws
	 * ClassCastException.
	 */
	public static <E extends AuForm> E getActiveForm(Application application, Class<E> formClass) {
		AuForm form = getActiveForm(application);

		if (form != null && !formClass.isAssignableFrom(form.getClass())) {
			throw new ClassCastException(StringUtil.format(illegalFormForActionFormat, formClass, form.getClass()));
		}

		return formClass.cast(form);
	}

	/**
	 * The storage key comes from objectClass; objectListClass only decides the cast of the
	 * returned list.
	 */
	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage storage, Class<E> objectClass,
		Class<D> objectListClass) throws AuException {
		BusinessObjectList businessObjectList = storage.getList(objectClass.getName());

		return objectListClass.cast(businessObjectList);
	}

	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage storage, Class<E> objectClass,
		Class<D> objectListClass, AuCriteria criteria) throws AuException {
		BusinessObjectList businessObjectList = storage.getList(objectClass.getName(), criteria);

		return objectListClass.cast(businessObjectList);
	}

	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage storage, Class<E> objectClass,
		Class<D> objectListClass, AuCriteria criteria, ProgressStep step) throws AuException {
		BusinessObjectList businessObjectList = storage.getList(objectClass.getName(), criteria, step);

		return objectListClass.cast(businessObjectList);
	}

	/**
	 * These overloads skip the cast and return the storage's BusinessObjectList as is.
	 */
	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage storage, Class<E> objectClass) throws AuException {
		return storage.getList(objectClass.getName());
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage storage, Class<E> objectClass, AuCriteria criteria)
		throws AuException {
		return storage.getList(objectClass.getName(), criteria);
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage storage, Class<E> objectClass, AuCriteria criteria,
		ProgressStep step) throws AuException {
		return storage.getList(objectClass.getName(), criteria, step);
	}

	public static Period getCurrentPeriod() throws AuException {
		return getCurrentPeriod(getDefaultApplication());
	}

	/**
	 * Null-checked at both the application and the storage level, unlike getRights, so a missing
	 * application or storage yields null rather than an exception.
	 */
	public static Period getCurrentPeriod(Application application) throws AuException {
		if (application == null) {
			return null;
		}

		return getCurrentPeriod(application.getObjectStorage());
	}

	public static Period getCurrentPeriod(ObjectStorage objectStorage) throws AuException {
		if (objectStorage == null) {
			return null;
		}

		return objectStorage.getCurrentPeriod();
	}

}
