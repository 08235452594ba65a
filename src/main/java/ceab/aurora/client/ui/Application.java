/*
 * Contract between UI code and the client application. It covers object storage, pane and action
 * containers, print and progress services, and the session steps authorize, startWork, stopWork
 * and logoff. It also covers status display, two action flags, a keyed property store, exception
 * handling and sizing by percent.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.PrintManager;

import java.awt.Component;

public interface Application {
	public ObjectStorage getObjectStorage();

	public int getUserTypeCode();

	/**
	 * Инициализация (с авторизацией или нет)
	 *
	 * @param isLoginEnabled флаг включения авторизации
	 */
	public void authorize(final boolean isLoginEnabled)
		throws Exception;

	public void startWork(boolean isExpireAlert);

	public void stopWork();

	public void logoff();

	public PaneContainer getPaneContainer();

	public ActionContainer getActionContainer();

	public Component getComponent();

	public Component getVisualComponent();

	public PrintManager getPrintManager();

	public AuProgressWatcher getProgressWatcher();

	public void setStatus(Object obj);

	/**
	 * The two action flags are plain state. AppletApplication keeps them as fields that setApplet
	 * resets to false.
	 */
	public void setActionStarted(boolean actionStarted);

	public boolean isActionStarted();

	public void setContinuedAction(boolean continuedAction);

	public boolean isContinuedAction();

	public ModalDialogContainer getModalDialogContainer();

	public int getRelativeHeight(int percent);

	public int getRelativeWidth(int percent);

	/**
	 * Keyed property store shared across the application. AppletApplication.setApplet calls
	 * clearProperties, so properties do not survive a new applet.
	 */
	public Object getProperty(Object key);

	public boolean containsProperty(Object key);

	public Object putProperty(Object key, Object value);

	public void clearProperty(Object key);

	public void clearProperties();

	/**
	 * Обработка (возможно даже вывод на экран сообщения) исключения
	 *
	 * @param e - исключение
	 */
	public void handle(Exception e);

	boolean isFlavourMigration();

	boolean isArchiveApplication();
}
