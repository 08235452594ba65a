/*
 * Static helpers that walk from an Application to its pane container, active pane, dialog, form,
 * action container and object storage. They also fetch business objects, lists, rights and the
 * current period from that storage. Most Application-taking helpers return null when the owner or
 * an intermediate step is null, so callers can chain them without checks. Storage lookups use the
 * fully qualified class name as the key and cast the result back with the given Class. The
 * no-owner variants resolve the owner through the application held by AuToolkit.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Period;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.service.ObjectStorage;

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

public class ApplicationUtils {
	
	/**
	 * Pattern for the ClassCastException message in getActiveDialog and getActiveForm: {0}
	 * receives the expected class and {1} the class actually found.
	 */
	private static final Format illegalFormForActionFormat = new MessageFormat("This action have to be used on {0}, you give {1}." +
			" Please, check your code again");
	
	/**
	 * Private constructor; the class offers only static methods and is never instantiated.
	 */
	private ApplicationUtils() {
	}
	
	/**
	 * Shows the message on the active pane, as does the Exception overload below; when there is no
	 * owner, pane container or active pane, the alert is dropped silently.
	 */
	public static void alert(Application owner, String message) {
		AuPane pane = getActivePane(owner);
		if( pane != null ) {
			pane.alert(message);
		}
	}
	
	public static void alert(Application owner, Exception exp) {
		AuPane pane = getActivePane(owner);
		if( pane != null ) {
			pane.alert(exp);
		}
	}
	
	/**
	 * Null when the owner is null or has no pane container; otherwise whatever the container
	 * reports as active, which may itself be null.
	 */
	public static AuPane getActivePane(Application owner) {
		PaneContainer container = getPaneContainer(owner);
		if( container == null ) {
			return null;
		} else {
			return container.getActivePane();
		}
	}
	
	public static PaneContainer getPaneContainer(Application owner) {
		if( owner == null ) {
			return null;
		} else {
			return owner.getPaneContainer();
		}
	}

	public static Component getVisualComponent() {
		return getVisualComponent(getDefaultApplication());
	}
	
	public static Component getVisualComponent(Application owner) {
		if( owner == null ) {
			return null;
		} else {
			return owner.getVisualComponent();
		}
	}

	public static ActionContainer getActionContainer(Application owner) {
		if( owner == null ) {
			return null;
		} else {
			return owner.getActionContainer();
		}
	}
	
	public static Action getAction(Application owner, Object key) {
		ActionContainer actions = getActionContainer(owner);
		if( actions == null ) {
			return null;
		} else {
			return actions.get(key);
		}
	}
	
	/**
	 * Overload chosen when the key is statically typed as MapKey; it returns the typed AuAction
	 * and answers null for a null key before touching the container, whereas the Object overload
	 * passes any key through.
	 */
	public static AuAction getAction(Application owner, MapKey key) {
		if( key == null ) {
			return null;
		}
		
		ActionContainer actions = getActionContainer(owner);
		if( actions == null ) {
			return null;
		} else {
			return actions.get(key);
		}
	}
	
	public static ObjectStorage getStorage(Application owner) {
		if( owner == null ) {
			return null;
		} else {
			return owner.getObjectStorage();
		}
	}
	
	/**
	 * Each Application overload resolves the owner's storage and delegates to the matching
	 * ObjectStorage overload below.
	 */
	public static <E extends BusinessObject> E get(Application owner, Class<E> classType) throws AuException {
		ObjectStorage storage = getStorage(owner);
		return get(storage, classType);
	}

	/**
	 * The storage key is classType.getName(), so a lookup for Period uses
	 * "ceab.aurora.business.Period"; Class.cast lets a null result through and throws
	 * ClassCastException when the stored object is not an instance of classType.
	 */
	public static <E extends BusinessObject> E get(ObjectStorage owner, Class<E> classType) throws AuException {
		return classType.cast(owner.get(classType.getName()));
	}

	public static <E extends BusinessObject> E get(Application owner, Class<E> classType, OID oid) throws AuException {
		ObjectStorage storage = getStorage(owner);
		return get(storage, classType, oid);
	}

	public static <E extends BusinessObject> E get(ObjectStorage owner, Class<E> classType, OID oid) throws AuException {
		return classType.cast(owner.get(classType.getName(), oid));
	}

	public static <E extends BusinessObject> E get(Application owner, Class<E> classType, OID oid, ProgressStep progresser) throws AuException {
		ObjectStorage storage = getStorage(owner);
		return get(storage, classType, oid, progresser);
	}

	public static <E extends BusinessObject> E get(ObjectStorage owner, Class<E> classType, OID oid, ProgressStep progresser) throws AuException {
		return classType.cast(owner.get(classType.getName(), oid, progresser));
	}

	public static <E extends BusinessObject> E get(Application owner, Class<E> classType, AuCriteria criteria) throws AuException {
		ObjectStorage storage = getStorage(owner);
		return get(storage, classType, criteria);
	}

	public static <E extends BusinessObject> E get(ObjectStorage owner, Class<E> classType, AuCriteria criteria) throws AuException {
		return classType.cast(owner.get(classType.getName(), criteria));
	}

	public static <E extends BusinessObject> E get(Application owner, Class<E> classType, AuCriteria criteria, ProgressStep progresser) throws AuException {
		ObjectStorage storage = getStorage(owner);
		return get(storage, classType, criteria, progresser);
	}

	public static <E extends BusinessObject> E get(ObjectStorage owner, Class<E> classType, AuCriteria criteria, ProgressStep progresser) throws AuException {
		return classType.cast(owner.get(classType.getName(), criteria, progresser));
	}

	/**
	 * Reads the application registered in AuToolkit; every helper here that takes no owner starts
	 * from this value.
	 */
	public static Application getDefaultApplication() {
		return AuToolkit.getApplication();
	}

	public static ObjectStorage getDefaultStorage() {
		return getStorage(getDefaultApplication());
	}

	public static Rights getRights(Application owner) throws AuException {
		return getRights(getStorage(owner));
	}

	/**
	 * Follows storage, then authorized user, then user account, then rights; a missing user or
	 * account yields null rather than an exception.
	 */
	public static Rights getRights(ObjectStorage owner) throws AuException {
		UserAccount userAccount = getAuthorizedUserAccount(owner);
		if( userAccount == null ) {
			return null;
		}
		return userAccount.getRights();
	}
	
	public static UserAccount getAuthorizedUserAccount(ObjectStorage owner) throws AuException {
		User authorizedUser = getAuthorizedUser(owner);
		if( authorizedUser == null ) {
			return null;
		}
		return authorizedUser.getUserAccount();
	}
	
	public static User getAuthorizedUser(ObjectStorage owner) throws AuException {
		return owner.getAuthorizedUser();
	}

	public static AuDialog getActiveDialog(Application owner) {
		AuPane activePane = getActivePane(owner);
		if( activePane == null ) {
			return null;
		}
		return activePane.getActiveDialog();
	}

	/**
	 * A null active dialog comes back as null, because Class.cast accepts null; a dialog whose
	 * class is not assignable to dialogClass raises ClassCastException naming both classes.
	 * getActiveForm below applies the same rule to forms.
	 */
	public static <E extends AuDialog> E getActiveDialog(Application owner, Class<E> dialogClass) {
		AuDialog dialog = getActiveDialog(owner);
		if( dialog != null && !dialogClass.isAssignableFrom(dialog.getClass()) ) {
			throw new ClassCastException(StringUtil.format(illegalFormForActionFormat, dialogClass, dialog.getClass()));
		}
		return dialogClass.cast(dialog);
	}

	public static AuForm getActiveForm(Application owner) {
		AuPane activePane = getActivePane(owner);
		if( activePane == null ) {
			return null;
		}
		return activePane.getActiveForm();
	}
	
	public static <E extends AuForm> E getActiveForm(Application owner, Class<E> formClass) {
		AuForm form = getActiveForm(owner);
		if( form != null && !formClass.isAssignableFrom(form.getClass()) ) {
			throw new ClassCastException(StringUtil.format(illegalFormForActionFormat, formClass, form.getClass()));
		}
		return formClass.cast(form);
	}

	/**
	 * Typed list lookup: the list stored under objClass's name is cast to listClass, which must
	 * match the concrete list type the storage returns; the untyped overloads further down return
	 * the BusinessObjectList without a cast.
	 */
	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage owner, Class<E> objClass, Class<D> listClass) throws AuException {
		return listClass.cast(owner.getList(objClass.getName()));
	}

	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage owner, Class<E> objClass, Class<D> listClass, AuCriteria criteria) throws AuException {
		return listClass.cast(owner.getList(objClass.getName(), criteria));
	}

	public static <E extends BusinessObject, D extends BusinessObjectList> D getList(ObjectStorage owner, Class<E> objClass, Class<D> listClass, AuCriteria criteria, ProgressStep progresser) throws AuException {
		return listClass.cast(owner.getList(objClass.getName(), criteria, progresser));
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage owner, Class<E> objClass) throws AuException {
		return owner.getList(objClass.getName());
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage owner, Class<E> objClass, AuCriteria criteria) throws AuException {
		return owner.getList(objClass.getName(), criteria);
	}

	public static <E extends BusinessObject> BusinessObjectList getList(ObjectStorage owner, Class<E> objClass, AuCriteria criteria, ProgressStep progresser) throws AuException {
		return owner.getList(objClass.getName(), criteria, progresser);
	}

	public static Period getCurrentPeriod() throws AuException {
		return getCurrentPeriod(getDefaultApplication());
	}

	/**
	 * Null-safe chain: a null owner or a null storage gives null, otherwise the storage's current
	 * period.
	 */
	public static Period getCurrentPeriod(Application owner) throws AuException {
		if( owner == null ) {
			return null;
		}
		return getCurrentPeriod(owner.getObjectStorage());
	}

	public static Period getCurrentPeriod(ObjectStorage owner) throws AuException {
		if( owner == null ) {
			return null;
		}
		return owner.getCurrentPeriod();
	}
}
