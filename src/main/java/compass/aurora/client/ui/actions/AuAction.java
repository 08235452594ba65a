/*
 * Base class for the client's Swing actions, binding one user command to the current application,
 * its pane container and the authorized user's rights. actionPerformed first checks the active
 * form for unsaved data, then checks rights for the action codes. If the whole action chain
 * contributes progress steps and the progress watcher is idle, it hands the event to a
 * SeparateSubTask and waits. Otherwise it runs beforeDoing, optional confirmation, doSomething,
 * notifications, afterDoing and any chained next action under the semaphore lock. Every failure
 * goes to reportException, and setApplication must be called before any action runs, since
 * application is dereferenced without a null check.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.NextStepException;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.PaneContainer;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.search.SearchAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuBONotSavedException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AccessDeniedException;
import core.aurora.service.security.AuthorizationException;
import core.aurora.service.security.SessionNotFoundException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public abstract class AuAction extends AbstractAction implements SystemAction 
{
	/**
	 * Values for checkActionType, read by checkConditions and by the failure path of
	 * actionPerformed.
	 */
	public static final class Types 
	{
		private Types() 
		{
			// Throwing here, not just hiding the constructor, stops instantiation even through
			// reflection.
			throw new AssertionError();
		}
		
		public static final int CHECK 	 = 1;
		public static final int NOT_CHECK = 2;
		public static final int RECHECK	 = 3;
		public static final int SAVE = 4;
	}
	
	/**
	 * Key under which setImage stores the large icon in the action's value table.
	 */
	public static final String LARGE_ICON = "largeIcon";	
	protected int checkActionType = Types.CHECK;
	
	/**
	 * Codes tested by checkRights, where any one allowed code grants access and an empty set
	 * denies. Being a HashSet, duplicates collapse and iteration order is not the insertion order.
	 */
	private final Collection<Integer> actionCodes = new HashSet<Integer>(1);
	protected int actionCode = 0x40000000;
	protected Application application;
	private PaneContainer paneContainer;	
	protected ProgressStepList progressStepList;
	/**
	 * Lock held while the action runs on the calling thread, also passed to SeparateSubTask.
	 * setSemaphore lets several actions share one lock.
	 */
	private Object semaphore = new Object();
	/**
	 * Position in an action chain, 1 for the first action. Each next action gets this value plus
	 * one while it runs, so a chain A→B→C runs with indexes 1, 2 and 3.
	 */
	protected int chainIndex = 1;
	
	
	
	public AuAction(String name)
	{
		super(name);
		checkActionType = Types.CHECK;
	}
	
	public AuAction()
	{
		checkActionType = Types.CHECK;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try 
		{
			try
			{
				// AuBONotSavedException means the user declined to drop unsaved data, so the
				// action ends silently with nothing reported.
				checkConditions();
			}
			catch(AuBONotSavedException ex)
			{
				return;
			}
			
			//check access rights for action
			if (!checkRights())
			{
				// Thrown into the outer catch, so the denial reaches reportException like any
				// other failure.
				throw new AuErrorException("Доступ запрещен. Код действия: ["+this.getClass().getName()+"]");
			}
			
			AuProgressWatcher auProgressWatcher = application.getProgressWatcher();
			
			// Steps are collected only while the watcher is idle; otherwise the list set earlier
			// is kept.
			if (!auProgressWatcher.isUsed())
			{
				setProgressStepList(collectProgressStepList());	
			}
			
			// With steps to show and an idle watcher, the work moves to SeparateSubTask. This
			// thread then blocks until the task reports finished or the watcher becomes used.
			if (!auProgressWatcher.isUsed() && progressStepList != null && !progressStepList.isEmpty())
			{
				SeparateSubTask t = new SeparateSubTask(e, this, semaphore);
				t.start();
				
				final SeparateSubTask r = t;
				ObjectUtil.waitQuiet(new Condition()
				{
					@Override
					public boolean proper(Object obj)
					{
						return r.isFinished() || auProgressWatcher.isUsed();
					}
				});
			}
			else
			{
				// This action could be run in a separate thread.
				synchronized (semaphore)
				{
					// Clears the done flag so a notification left from an earlier run is not shown
					// again.
					if (this instanceof NotifyAction)
					{
						((NotifyAction) this).setDone(false);	
					}
					
					// Close search dialog 
					SearchAction action = 
						(SearchAction) ApplicationUtils.getAction(application, MainActions.SEARCH);
					// The search action may be absent from the application's action map, so its
					// dialog is closed only if found.
					if (action != null) {
						action.closeDialog();
					}
					
					LoggerContainer.debug(String.format("start beforeDoing (Класс действия:%s)", getClass().getName()));
					beforeDoing(e);
					LoggerContainer.debug(String.format("end beforeDoing (Класс действия:%s)", getClass().getName()));
					// Confirmation comes after beforeDoing and before doSomething.
					if (this instanceof ConfirmableAction)
					{
						ActionConfirmation.confirmAction((ConfirmableAction) this);
					}
					
					LoggerContainer.debug(String.format("start doSomething (Класс действия:%s)", getClass().getName()));
					doSomething(e);
					LoggerContainer.debug(String.format("end doSomething (Класс действия:%s)", getClass().getName()));
					
					// A done but incomplete notification is shown here, before afterDoing and the
					// chain, while a complete one waits until the chain finishes. Each is reset
					// after showing so it appears once.
					if (this instanceof NotifyAction && ((NotifyAction) this).isDone() 
							&& !((NotifyAction) this).isComplete()) 
					{
						showMessageDialog(((NotifyAction) this).getNotification(), 
								"Сохранение");
						((NotifyAction) this).setDone(false);
					}
					
					afterDoing(e);
					
					// NonChainAction opts out even when it also implements ChainAction. The next
					// action goes through its own actionPerformed, so it repeats the condition and
					// rights checks and handles its own exceptions. Its chainIndex is reset to 1
					// afterward.
					if (this instanceof ChainAction && !(this instanceof NonChainAction) 
							&& ((ChainAction) this).getNextAction() != null) 
					{
						AuAction nextAction = ((ChainAction) this).getNextAction();
						nextAction.chainIndex = chainIndex + 1; 
						nextAction.actionPerformed(e);
						nextAction.chainIndex = 1;
					}
					
					if (this instanceof NotifyAction && ((NotifyAction) this).isDone() 
							&& ((NotifyAction) this).isComplete())
					{
						showMessageDialog(((NotifyAction) this).getNotification(), 
								"Сохранение");
						((NotifyAction) this).setDone(false);
					}
				}
			}
		}
		catch (Exception exception)
		{
			// For SAVE actions any failure puts the active verifiable form back into state 2, so
			// the next checked action prompts about unsaved data again.
			if (checkActionType == Types.SAVE)
			{
				AuForm form = application.getPaneContainer().getActivePane()
						.getActiveForm();
				if (form instanceof AuVerifiableForm)
				{
					// mark the form as unsaved
					((AuVerifiableForm) form).setState(2);
				}					
			}
			
			reportException(exception);
		}
	}	
	
	//
	// SystemAction's implementation. Sets, gets and checks action codes
	// 
	
	public void setActionCode(Integer... actionCode)
	{
		// Adds to the existing codes rather than replacing them; clearCodes empties the set.
		actionCodes.addAll(Arrays.asList(actionCode));
	}
	
	public int getActionCode()
	{
		// Returns 0 when no codes are set; otherwise returns whichever code the HashSet iterates
		// first, not necessarily the first one added.
		if(CollectionUtil.isEmpty(actionCodes)) return 0;
		return actionCodes.iterator().next();
	}
	
	public void setApplication(Application application) 
	{
		this.application = application;
		// The pane container is cached here, so getActivePane keeps using this instance.
		// checkConditions and reportException read it from application each time.
		paneContainer = this.application.getPaneContainer();
	}	
	
	public final Application getApplication()
	{
		return application;
	}
			
	protected ObjectStorage getStorage()
	{
		return application.getObjectStorage();
	}
	
	public AuForm getActiveForm() 
	{
		AuPane activePane = getActivePane();
		if (activePane == null) 
		{
			return null;
		} 
		else 
		{
			return activePane.getActiveForm();
		}
	}
	
	/**
	 * Returns null when setApplication was never called or no pane is active; getActiveForm and
	 * getActiveDialog build on this null handling.
	 */
	public AuPane getActivePane() 
	{	
		if(paneContainer == null) return null;
		return paneContainer.getActivePane();
	}
	
	public AuDialog getActiveDialog() 
	{
		AuPane activePane = getActivePane();
		
		if(activePane == null) return null;
		return activePane.getActiveDialog();
	}
	
	@Deprecated
	public ObjectStorage getObjectStorage() 
	{
		return getStorage();
	}
	
	public AuProgressWatcher getProgressWatcher() 
	{
		return application.getProgressWatcher();
	}
	
	public PaneContainer getPaneContainer() 
	{
		return paneContainer;
	}
	
	public View getMainView() throws Exception
	{
		AuForm form = getActiveForm();
		if(form == null) return null;
		return form.getMainView();
	}
	
	public void setProgressStepList(ProgressStepList psl)
	{
		this.progressStepList = psl;
	}
	
	public ProgressStepList getProgressStepList()
	{
		return progressStepList;
	}
	
	/**
	 * Walks the chain from this action, appending each ThreadableAction's steps in chain order.
	 * Direction is taken from any list added while the result is still empty, normally the first
	 * contributor. Example: A (2 steps) → B (not threadable) → C (1 step) gives 3 steps with A's
	 * direction. The walk stops at the first action that is not a chain link or has no next
	 * action.
	 */
	public ProgressStepList collectProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		
		boolean stop = false;
		
		AuAction action = this;
		
		while(!stop)
		{		
			if(action instanceof ThreadableAction)
			{
				ProgressStepList stepList = ((ThreadableAction) action).createProgressStepList();				
	    		if(psList.isEmpty())
	    		{
	    			psList.setDirection(stepList.getDirection());	
	    		}
	    		psList.addAll(stepList);		
			}	
			
			if(action instanceof ChainAction && !(action instanceof NonChainAction) 
				&& ((ChainAction) action).getNextAction() != null) 
    		{	    			
				action = ((ChainAction) action).getNextAction();
    		}
    		else
    		{
    			stop = true;	   				
    		}
		}	
		
		return psList;
	}
	
	protected void reportException(Exception e) 
	{
		// Order of the instanceof tests decides which branch handles an exception; anything
		// unmatched falls to application.handle.
		if (e instanceof ActionRejectedException) 
		{
			actionRejected((ActionRejectedException) e);
		}
		else if (e instanceof AuthorizationException) 
		{
			String errorMessage = e.toString();
			application.getPaneContainer().getActivePane().alert(errorMessage);
		}
		else if (e instanceof AccessDeniedException) 
		{
			String errorMessage;
			try 
			{
				// Message comes from the parameter store, with the built-in text used when the key
				// is missing.
				errorMessage = ParamStorage.getParam("aurora.security.error.30000");
			} 
			catch (MissingResourceException exception2) 
			{
				errorMessage = "Недостаточно прав для выполнения действия.";
			}
			LoggerContainer.error(e);
			application.getPaneContainer().getActivePane().alert(errorMessage);
		} 
		else if (e instanceof SessionNotFoundException) 
		{
			LoggerContainer.error(e);
			// The watcher is stopped only when this action has a step list set.
			if (progressStepList != null)
			{
				application.getProgressWatcher().stop();	
			}				
			String errorMessage;
			try 
			{
				errorMessage = ParamStorage.getParam("aurora.security.error.30001");
			} 
			catch (MissingResourceException exception2) 
			{
				errorMessage = "Произошел некорректный вход в систему либо время текущего сеанса работы истекло.";
			}
			application.getPaneContainer().getActivePane().alert(errorMessage);
			// After the alert, the user is logged off and asked to sign in again; a failure of
			// that prompt goes to the generic handler.
			application.logoff();
			
			try 
			{
				application.authorize(true);
			} 
			catch (Exception exception2) 
			{
				application.handle(exception2);
			}
		} 
		else 
		{
			application.handle(e);
		}
	}
	
	private Component getLeafWindow()
	{
		// Owner window for every dialog opened by the show* helpers below.
		return UiUtils.getLeafWindowForComponent(application.getComponent());
	}
	
	protected int showOptionDialog(Object message, String title,
			int optionType, int messageType, Icon icon, Object[] options,
			Object initialValue)
	{
		return UiUtils.showOptionDialog(getLeafWindow(), message, title, optionType, messageType, icon, options, initialValue);
	}
	
	protected int showMessageDialog(String message, String title)
	{
		return UiUtils.showMessageDialog(getLeafWindow(), message, title);
	}
	
	protected int showMessageDialog(String message, String title, int messageType)
	{
		return UiUtils.showMessageDialog(getLeafWindow(), message, title, messageType);
	}
	
	protected int showConfirmDialog(String message, String title)
	{
		return UiUtils.showConfirmDialog(getLeafWindow(), message, title);
	}
	
	/** Checks whether the authorized user is allowed to perform this action
	 * by any of its action codes.
	 * @return <code>true</code> if access is granted, <code>false</code> otherwise.
	 * @throws Exception 
	 */
	public boolean checkRights() throws Exception
	{
		// Returns false with no storage, no authorized user, no account or an empty session
		// number. Otherwise it returns true on the first allowed code, and false if none is
		// allowed or no codes are set.
		boolean isAllowed;
		ObjectStorage storage = getStorage();
		if(storage == null)
		{
			return false;
		}
		
		User user = storage.getAuthorizedUser();
		if(user == null)
		{
			return false;
		}
		
		UserAccount userAccount = user.getUserAccount();
		if( (userAccount == null) || 
			 StringUtil.isEmpty(userAccount.getSessionNumber())
		  )
		{
			return false;
		}
		
		isAllowed = false;
		Rights rights = userAccount.getRights();
		for(int codeItem : actionCodes)
		{
			isAllowed = rights.isAllowed(codeItem);
			if( isAllowed )
			{
				return true;
			}
		}
		
		return false;
	}
		
	/**
	 * Hook run before confirmation and doSomething; does nothing by default.
	 */
	protected void beforeDoing(ActionEvent e) throws Exception
	{}
	
	/**
	 * Hook run after doSomething and before the chained action; does nothing by default.
	 */
	protected void afterDoing(ActionEvent e) throws Exception
	{	
	}
	
	/**
	 * Main work of the action; on the direct path it runs under the semaphore on the calling
	 * thread.
	 */
	protected abstract void doSomething(ActionEvent e) throws Exception;
	
	/**
	 * Check the validity of the conditions for the perform action. Default
	 * behavior is to search for active form and verifying the integrity of its
	 * contents.
	 * 
	 */
	protected void checkConditions() throws AuErrorException
	{
		// CHECK and RECHECK behave the same here. SAVE sets state 3 before the state-2 test, so
		// the unsaved prompt never appears for a save.
		if (checkActionType == Types.NOT_CHECK)
		{
			return;
		}
		
		try
		{
			AuPane activePane = application.getPaneContainer().getActivePane();
			// Forms that are not AuVerifiableForm throw ClassCastException here, which is caught
			// below so the check is skipped.
			AuVerifiableForm form = 
				activePane == null ? null : (AuVerifiableForm) activePane.getActiveForm();
			if (form == null) return;
			if (checkActionType == Types.SAVE)
			{
				form.setState(3);
			}
			// state 2: the form holds unsaved data
			if (form.getState() == 2)
			{
				int type = JOptionPane.showConfirmDialog(application
						.getPaneContainer().getActivePane().getActiveForm(),
						"Информация не сохранена. Продолжить?", "WARNING", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
						
				// Any answer but Yes, including closing the dialog, aborts the action.
				if (type != JOptionPane.YES_OPTION)
				{
					throw new AuBONotSavedException("BO Not saved!");
				}
				// Moves the form out of state 2 so following checks do not prompt again.
				form.setState(3);
			}
		}
		catch (ClassCastException e)
		{
			// this is not the AuVerifiableForm => check is not performed
		}
	}
	
	protected void actionRejected(AuErrorException exception)
	{
		// do nothing by default
	}
	
	/**
	 * Same confirmation step as in actionPerformed, for callers that need it on its own.
	 */
	public void checkForConfirm() throws AuErrorException
	{
		if (this instanceof ConfirmableAction)
		{
			ActionConfirmation.confirmAction((ConfirmableAction) this);
		}
	}

	
	public void addFormParameter(String parameterId, String parameterValue )
	{
		application.putProperty(parameterId,parameterValue);
	}
	
	/**
	 * Returns an empty string when the property is absent. A non-String value under the key throws
	 * ClassCastException.
	 */
	public String getFormParameter(String parameterId)
	{
		Object result = application.getProperty(parameterId);
		if(result != null)
		{
			return (String) result;
		}
		else
		{
			return "";
		}
	}
	
	public AuAction cloneMe() throws AuErrorException
	{
		try
		{
			// With the inherited clone, the copy shares the actionCodes set and semaphore with
			// this action. Codes added to one are then seen by both.
			return (AuAction) clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new AuErrorException("Не удается копировать экшн", ex);
		}
	}
	
	@Deprecated
	protected ProgressStep nextStep() throws NextStepException
	{
		return getNextProgressStep();
	}
	
	public Object getSemaphore()
	{
		return semaphore;
	}

	public void setSemaphore(Object semaphore)
	{
		this.semaphore = semaphore;
	}
	
	protected void setImage(String imageFile)
	{
		// Resolved relative to the concrete subclass, and a missing resource leaves the action
		// without a large icon.
		URL imgUrl = getClass().getResource(imageFile);
		if (imgUrl != null)
		{
			putValue(LARGE_ICON, new ImageIcon(imgUrl));
		}
	}
	
	protected void putIcon(String iconPath) 
	{
		// Resolved relative to AuForm's class, not the subclass, and stored under Swing's small
		// icon key.
		putValue("SmallIcon", 
				new ImageIcon(AuForm.class.getResource(iconPath)));
	}

	public int getCheckActionType()
	{
		return checkActionType;
	}

	public void setCheckActionType(int checkActionType)
	{
		this.checkActionType = checkActionType;
	}
	
	protected void decorate(String name, String iconPath, String tooltipText) 
	{
		putValue(Action.NAME, name);
		putIcon(iconPath);
		putValue(Action.SHORT_DESCRIPTION, tooltipText);		
	}
	
	protected void clearCodes()
	{
		actionCodes.clear();
	}

	/**
	 * Возвращает активную форму заданного класса
	 */
	protected <E extends AuForm> E getActiveForm(Class<E> formClass) 
	{
		return ApplicationUtils.getActiveForm(application, formClass);
	}
	
	/**
	 * Возвращает активный диалог заданного класса
	 */
	protected <E extends AuDialog> E getActiveDialog(Class<E> formClass) 
	{
		return ApplicationUtils.getActiveDialog(application, formClass);
	}
	
	/**
	 * Этот метод необходим для прогрессбара
	 */
	protected ProgressStep getNextProgressStep() throws NextStepException 
	{
		// Returns null when the application has no progress watcher.
		AuProgressWatcher progressWatcher = getProgressWatcher();
		if (progressWatcher == null) 
		{
			return null;
		}
		else 
		{
			return progressWatcher.getNextProgressStep();
		}
	}

	/**
	 * Обнавляет данные объекта Указываемого в классе
	 * @param clazz класс объекта для обновления
	 * @throws AuException если в ходе выполнения произошли ошибки
	 */
	protected static void reloadObject(Class<? extends BusinessObject> clazz, AuProgressWatcher watcher, ObjectStorage storage) throws AuException
	{
		// Drops the stored object for the class under OID.POSITIVE, then requests it again,
		// consuming the watcher's next progress step; watcher must not be null.
		final String className = clazz.getName();
		storage.remove(className, OID.POSITIVE);
		storage.get(className, OID.POSITIVE, watcher.getNextProgressStep());	
	}
}
