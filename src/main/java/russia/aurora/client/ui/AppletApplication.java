/*
 * Adapts a MainApplet to the Application contract: most calls (authorization, starting and
 * stopping work, logoff, status, sizing, flags) are forwarded straight to the applet given through
 * setApplet, so setApplet must run before any of them, or they throw NullPointerException. The
 * pane container and progress watcher are built once in the constructor around this instance. The
 * print manager is built on first request. setApplet also resets per-session state: it creates a
 * DataBroker storage only if none exists, clears both action flags and clears the properties.
 */
package russia.aurora.client.ui;

import core.aurora.service.PrintManager;

import java.awt.Component;

import russia.aurora.client.service.DataBroker;
import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.service.print.AuPrintManager;

public class AppletApplication extends BasicApplication {
	
	private MainApplet applet;
	
	private AuPrintManager printManager;
	
	/**
	 * Package-private, so classes in the same package can set these directly; this class only
	 * stores and returns them.
	 */
	String fapplet;
	String browserVersion;
	
	/**
	 * Both receive this instance during construction and stay the same for the object's lifetime,
	 * including across later setApplet calls.
	 */
	private final MainPanel paneContainer;
	private final AuProgressWatcher progressWatcher;
	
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
	 * An existing storage is kept when a new applet is attached, so only the first call creates a
	 * DataBroker; the flag and property resets keep one session's state from reaching the next.
	 */
	public void setApplet(MainApplet applet) {
		this.applet = applet;
		
		if (getObjectStorage() == null) {
			setObjectStorage(new DataBroker(this));
		}
		
		actionStarted = false;
		continuedAction = false;
		clearProperties();
	}
	
	public int getUserTypeCode() {
		return applet.getUserTypeCode();
	}
	
	public void authorize(boolean isLoginEnabled) throws Exception {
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
	 * Created on the first call and reused afterwards, so every caller gets the same
	 * AuPrintManager instance.
	 */
	public PrintManager getPrintManager() {
		if (printManager == null) {
			printManager = new AuPrintManager(this);
		}
		
		return printManager;
	}
	
	public AuProgressWatcher getProgressWatcher() {
		return progressWatcher;
	}
	
	public void setStatus(Object obj) {
		applet.setStatus(obj);
	}
	
	/**
	 * Plain flag written by callers through the setter; setApplet puts it back to false.
	 */
	private boolean actionStarted;
	
	public boolean isActionStarted() {
		return actionStarted;
	}
	
	public void setActionStarted(boolean actionStarted) {
		this.actionStarted = actionStarted;
	}
	
	private boolean continuedAction;
	
	public boolean isContinuedAction() {
		return continuedAction;
	}
	
	public void setContinuedAction(boolean continuedAction) {
		this.continuedAction = continuedAction;
	}
	
	/**
	 * One container per application object, created with it and never replaced.
	 */
	private final ModalDialogContainer modalDialogContainer = new ModalDialogContainer();
	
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
	 * The message is shown in whichever pane is active, if one exists, after the base handling
	 * has run.
	 */
	public void handle(Exception e) {
		// The base handling runs even when no pane is active; the pane only receives
		// e.getMessage(), which is null for an exception built without a message.
		super.handle(e);
		if (getPaneContainer().getActivePane() != null)
			getPaneContainer().getActivePane().alert(e.getMessage());
	}
	
	public boolean isFlavourMigration() {
		return applet.isFlavourMigration();
	}
}
