/*
 * Static helpers that walk from an Application to its panes, dialogs, forms, actions and storage,
 * returning null when any link in the chain is missing. The typed get and getList overloads look
 * objects up in ObjectStorage by the class's full name and cast the result with Class.cast. The
 * no-argument forms start from the application that AuToolkit returns.
 */
package compass.aurora.client.ui;

import compass.aurora.business.Period;
import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.service.ObjectStorage;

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

public class ApplicationUtils
{
	/**
	 * {0} is the requested class and {1} the class actually found; it is used when the active
	 * dialog or form is of the wrong type.
	 */
	private final static Format illegalFormForActionFormat = new MessageFormat("This action have to be used on {0}, you give {1}. Please, check your code again");
	private ApplicationUtils(){}
	/**
	 * Nothing is shown, and no error is raised, when there is no application, pane container or
	 * active pane.
	 */
	public static void alert(Application application, String message)
	{
		AuPane pane = getActivePane(application);
		if(pane!=null)
			pane.alert(message);
	}

	public static void alert(Application application, Exception e)
	{
		AuPane pane = getActivePane(application);
		if(pane!=null)
			pane.alert(e);
	}

	/**
	 * Returns null when the application or its pane container is null.
	 */
	public static AuPane getActivePane(Application application)
	{
		PaneContainer paneContainer = getPaneContainer(application);
		if(paneContainer==null)
			return null;
		return paneContainer.getActivePane();
	}

	public static PaneContainer getPaneContainer(Application application)
	{
		if(application==null)
			return null;
		return application.getPaneContainer();
	}

	public static Component getVisualComponent(){return getVisualComponent(getDefaultApplication());}

	public static Component getVisualComponent(Application application)
	{
		if(application==null)
			return null;
		return application.getVisualComponent();
	}

	public static ActionContainer getActionContainer(Application application)
	{
		if(application==null)
			return null;
		return application.getActionContainer();
	}
	public static Action getAction(Application application, Object key)
	{
		ActionContainer actionContainer = getActionContainer(application);
		if(actionContainer==null)
			return null;
		return actionContainer.get(key);
	}
	/**
	 * A MapKey argument picks this overload at compile time; a null key returns null before the
	 * container is looked up.
	 */
	public static AuAction getAction(Application application, MapKey key)
	{
		if(key==null)
			return null;
		ActionContainer actionContainer = getActionContainer(application);
		if(actionContainer==null)
			return null;
		return actionContainer.get(key);
	}
	
	public static ObjectStorage getStorage(Application application)
	{
		if(application==null)
			return null;
		return application.getObjectStorage();
	}

	/**
	 * There is no null check between the application and storage.get here, so these lookups need
	 * an application that has a storage, unlike the null-tolerant helpers above.
	 */
	public static <E extends BusinessObject> E get(Application application, Class<E> clazz)
			throws AuException
	{
		ObjectStorage storage = getStorage(application);
		return get(storage, clazz);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz)
			throws AuException
	{
		// Class.cast passes null through and throws ClassCastException when the stored object is
		// not an E.
		return clazz.cast(storage.get(clazz.getName()));
	}

	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, OID oid)
			throws AuException
	{
		ObjectStorage storage = getStorage(application);
		return get(storage, clazz, oid);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, OID oid)
			throws AuException
	{
		return clazz.cast(storage.get(clazz.getName(), oid));
	}

	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, OID oid, ProgressStep step)
			throws AuException
	{
		ObjectStorage storage = getStorage(application);
		return get(storage, clazz, oid, step);
	}

	public static<E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, OID oid, ProgressStep step)
			throws AuException
	{
		return clazz.cast(storage.get(clazz.getName(), oid, step));
	}

	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, AuCriteria criteria)
			throws AuException
	{
		ObjectStorage storage = getStorage(application);
		return get(storage, clazz, criteria);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, AuCriteria criteria)
			throws AuException
	{
		return clazz.cast(storage.get(clazz.getName(), criteria));
	}

	public static <E extends BusinessObject> E get(Application application, Class<E> clazz, AuCriteria criteria, ProgressStep step)
			throws AuException
	{
		ObjectStorage storage = getStorage(application);
		return get(storage, clazz, criteria, step);
	}

	public static <E extends BusinessObject> E get(ObjectStorage storage, Class<E> clazz, AuCriteria criteria, ProgressStep step)
			throws AuException
	{
		return clazz.cast(storage.get(clazz.getName(), criteria, step));
	}

	/**
	 * All the no-argument helpers rely on this to find the application.
	 */
	public static Application getDefaultApplication(){return AuToolkit.getApplication();}
	public static ObjectStorage getDefaultStorage(){return getStorage(getDefaultApplication());}

	public static Rights getRights(Application application) throws AuException
	{
		return getRights(getStorage(application));
	}

	/**
	 * Null when no user is authorized or that user has no account.
	 */
	public static Rights getRights(ObjectStorage storage) throws AuException
	{
		UserAccount userAccount = getAuthorizedUserAccount(storage);
		if(userAccount==null)
			return null;
		return userAccount.getRights();
	}

	public static UserAccount getAuthorizedUserAccount(ObjectStorage storage) throws AuException
	{
		User authorizedUser = getAuthorizedUser(storage);
		if(authorizedUser==null)
			return null;
		return authorizedUser.getUserAccount();
	}

	public static User getAuthorizedUser(ObjectStorage storage) throws AuException
	{
		return storage.getAuthorizedUser();
	}


	public static AuDialog getActiveDialog(Application application)
	{
		AuPane pane = getActivePane(application);
		if(pane==null)
			return null;
		return pane.getActiveDialog();
	}

	/**
	 * A null dialog is returned as null; a dialog of another class throws ClassCastException with
	 * the message above, for example asking for a subclass while a different dialog is active.
	 */
	public static <E extends AuDialog> E getActiveDialog(Application application, Class<E> dialogClass)
	{
		AuDialog dialog = getActiveDialog(application);
		if(dialog!=null&&!dialogClass.isAssignableFrom(dialog.getClass()))
		{
			throw new ClassCastException(StringUtil.format(illegalFormForActionFormat, dialogClass, dialog.getClass()));
		}
		return dialogClass.cast(dialog);
	}

	public static AuForm getActiveForm(Application application)
	{
		AuPane pane = getActivePane(application);
		if(pane==null)
			return null;
		return pane.getActiveForm();
	}

	/**
	 * Same rule as for dialogs: null passes through, and a form not assignable to formClass throws
	 * ClassCastException.
	 */
	public static <E extends AuForm> E getActiveForm(Application application, Class<E> formClass)
	{
		AuForm form = getActiveForm(application);
		if(form!=null&&!formClass.isAssignableFrom(form.getClass()))
		{
			throw new ClassCastException(StringUtil.format(illegalFormForActionFormat, formClass, form.getClass()));
		}
		return formClass.cast(form);
	}

	/**
	 * These overloads also cast the list to the requested list class; the ones further down return
	 * it as a plain BusinessObjectList.
	 */
	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage storage, Class<E> objectClass, Class<D> objectListClass)
			throws AuException
	{
		return objectListClass.cast(storage.getList(objectClass.getName()));
	}

	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage storage, Class<E> objectClass, Class<D> objectListClass, AuCriteria criteria)
			throws AuException
	{
		return objectListClass.cast(storage.getList(objectClass.getName(), criteria));
	}

	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage storage, Class<E> objectClass, Class<D> objectListClass, AuCriteria criteria, ProgressStep step)
			throws AuException
	{
		return objectListClass.cast(storage.getList(objectClass.getName(), criteria, step));
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage storage, Class<E> objectClass)
			throws AuException
	{
		return storage.getList(objectClass.getName());
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage storage, Class<E> objectClass, AuCriteria criteria)
			throws AuException
	{
		return storage.getList(objectClass.getName(), criteria);
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage storage, Class<E> objectClass, AuCriteria criteria, ProgressStep step)
			throws AuException
	{
		return storage.getList(objectClass.getName(), criteria, step);
	}

	public static Period getCurrentPeriod() throws AuException
	{
		return getCurrentPeriod(getDefaultApplication());
	}

	/**
	 * Unlike get, this chain returns null when the application or its storage is missing.
	 */
	public static Period getCurrentPeriod(Application application) throws AuException
	{
		if(application==null)
			return null;
		return getCurrentPeriod(application.getObjectStorage());
	}

	public static Period getCurrentPeriod(ObjectStorage objectStorage) throws AuException
	{
		if(objectStorage==null)
			return null;
		return objectStorage.getCurrentPeriod();
	}
}
