/*
 * Application implementation that forwards session control, status, sizing and mode queries to the
 * MainApplet given to setApplet. It owns its main panel, progress watcher and modal dialog
 * container, plus a print manager built on demand. The applet field starts null, so setApplet must
 * come before any forwarding call. It also keeps the action-started and continued-action flags,
 * which setApplet clears.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.service.print.AuPrintManager;

import core.aurora.service.PrintManager;

import java.awt.Component;

public class AppletApplication extends BasicApplication {

	public String getFapplet() {
		return fapplet;
	}

	public void setFapplet(String fapplet) {
		this.fapplet = fapplet;
	}

	public String getBrowserVersion() {
		return browserVersion;
	}

	public void setBrowserVersion(String browserVersion) {
		this.browserVersion = browserVersion;
	}

	private MainApplet applet;

	private AuPrintManager printManager;
	String fapplet;
	String browserVersion;
	/**
	 * Returned by getPaneContainer; handle uses its active pane to show alerts.
	 */
	private final MainPanel paneContainer;
	private final AuProgressWatcher progressWatcher;
	/**
	 * Set by callers around actions; setApplet resets both to false.
	 */
	private boolean actionStarted;
	private boolean continuedAction;

	private final ModalDialogContainer modalDialogContainer
		= new ModalDialogContainer();

	/**
	 * Both receive this before the constructor finishes, and MainPanel gets it while
	 * progressWatcher is still null.
	 */
	public AppletApplication() {
		paneContainer = new MainPanel(this);
		progressWatcher = new AuProgressWatcher(this);
	}

	public MainApplet getApplet() {
		return applet;
	}

	public boolean isArchiveApplication() {
		return applet.isArchiveApplication();
	}

	/**
	 * Storage is created only once, so a later applet keeps the existing storage. The two flags
	 * and all properties are reset on every call.
	 */
	public void setApplet(MainApplet applet) {
		this.applet = applet;
		if (getObjectStorage() == null)
			setObjectStorage(new DataBroker(this));
		actionStarted = false;
		continuedAction = false;
		clearProperties();
	}

	public int getUserTypeCode() {
		return applet.getUserTypeCode();
	}

	public void authorize(final boolean isLoginEnabled) throws Exception {
		applet.authorize(isLoginEnabled);
	}

	public void startWork(boolean isExpireAlert) {
		applet.startWork(isExpireAlert);
	}

	public void stopWork() {
		applet.stopWork();
	}

	public void logoff() {
		applet.logoff();
	}

	public PaneContainer getPaneContainer() {
		return paneContainer;
	}

	public ActionContainer getActionContainer() {
		return applet.getActionContainer();
	}

	public Component getComponent() {
		return applet;
	}

	public Component getVisualComponent() {
		return applet.getVisualComponent();
	}

	/**
	 * Built on first request and reused afterwards.
	 */
	public PrintManager getPrintManager() {
		if (printManager == null)
			printManager = new AuPrintManager(this);
		return printManager;
	}

	public AuProgressWatcher getProgressWatcher() {
		return progressWatcher;
	}

	public void setStatus(Object obj) {
		applet.setStatus(obj);
	}

	public boolean isActionStarted() {
		return actionStarted;
	}

	public void setActionStarted(boolean actionStarted) {
		this.actionStarted = actionStarted;
	}

	public boolean isContinuedAction() {
		return continuedAction;
	}

	public void setContinuedAction(boolean continuedAction) {
		this.continuedAction = continuedAction;
	}

	public ModalDialogContainer getModalDialogContainer() {
		return modalDialogContainer;
	}

	public int getRelativeHeight(int percent) {
		return applet.getRelativeHeight(percent);
	}

	public int getRelativeWidth(int percent) {
		return applet.getRelativeWidth(percent);
	}

	/**
	 * After the base handling, the message is shown in the active pane, if one exists; the
	 * message may be null.
	 */
	public void handle(Exception e) {
		super.handle(e);
		if (getPaneContainer().getActivePane() != null)
			getPaneContainer().getActivePane().alert(e.getMessage());
	}

	public boolean isFlavourMigration() {
		return applet.isFlavourMigration();
	}
}
