/*
 * Lists everything the UI asks of a running client: storage, authorization and work lifecycle,
 * containers for panes, actions and modal dialogs, printing, progress, status, two action flags,
 * relative sizing, a key/value property store, and exception handling. Callers such as
 * ApplicationUtils reach the client only through these methods.
 */
package compass.aurora.client.ui;

import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.PrintManager;

import java.awt.Component;

public interface Application
{
	ObjectStorage getObjectStorage();
	int getUserTypeCode();
	void authorize(boolean isLoginEnabled) throws Exception;
	void startWork(boolean isExpireAlert);
	void stopWork();
	void logoff();
	PaneContainer getPaneContainer();
	ActionContainer getActionContainer();
	Component getComponent();
	Component getVisualComponent();
	PrintManager getPrintManager();
	AuProgressWatcher getProgressWatcher();
	void setStatus(Object obj);
	void setActionStarted(boolean actionStarted);
	boolean isActionStarted();
	void setContinuedAction(boolean continuedAction);
	boolean isContinuedAction();
	ModalDialogContainer getModalDialogContainer();
	int getRelativeHeight(int percent);
	int getRelativeWidth(int percent);
	/**
	 * Key/value properties kept on the application; AppletApplication clears them all whenever a
	 * new applet is set.
	 */
	Object getProperty(Object key);
	boolean containsProperty(Object key);
	Object putProperty(Object key, Object value);
	void clearProperty(Object key);
	void clearProperties();
	void handle(Exception e);
	boolean isFlavourMigration();
	boolean isArchiveApplication();

}
