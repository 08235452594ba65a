/*
 * Contract through which client UI code reaches the running application: object storage, session
 * control (authorize, startWork, stopWork, logoff), pane and action containers, printing, progress
 * watching, two action flags, a property map keyed by arbitrary objects, sizing relative to the
 * visual component, and exception handling. AppletApplication implements it mostly by forwarding
 * to an applet.
 */
package russia.aurora.client.ui;

import core.aurora.service.PrintManager;

import java.awt.Component;

import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.service.ObjectStorage;

public interface Application {
	public abstract ObjectStorage getObjectStorage();
	
	public abstract int getUserTypeCode();
	
	public abstract void authorize(boolean isLoginEnabled) throws Exception;
	
	public abstract void startWork(boolean isExpireAlert);
	
	public abstract void stopWork();
	
	public abstract void logoff();
	
	public abstract PaneContainer getPaneContainer();
	
	public abstract ActionContainer getActionContainer();
	
	public abstract Component getComponent();
	
	public abstract Component getVisualComponent();
	
	public abstract PrintManager getPrintManager();
	
	public abstract AuProgressWatcher getProgressWatcher();
	
	public abstract void setStatus(Object obj);
	
	/**
	 * The action-started and continued-action flags are plain state; the implementation stores
	 * whatever callers set.
	 */
	public void setActionStarted(boolean value);
	
	public boolean isActionStarted();
	
	public void setContinuedAction(boolean value);
	
	public boolean isContinuedAction();
	
	public ModalDialogContainer getModalDialogContainer();
	
	public int getRelativeHeight(int percent);
	
	public int getRelativeWidth(int percent);
	
	/**
	 * Keys and values are any objects; clearProperties removes the whole map, while clearProperty
	 * drops a single key.
	 */
	public Object getProperty(Object key);
	
	public boolean containsProperty(Object key);
	
	public Object putProperty(Object key, Object value);
	
	public void clearProperty(Object key);
	
	public void clearProperties();
	
	public void handle(Exception e);
	
	public boolean isFlavourMigration();
	
	public boolean isArchiveApplication();
	
}
