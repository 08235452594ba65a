/*
 * An Application for an applet host that passes most calls through to the MainApplet given by
 * setApplet. It keeps its own pane container, progress watcher, modal dialog container, a print
 * manager built on first use, and two action flags. Calls that go to the applet need setApplet to
 * have been called first.
 */
package compass.aurora.client.ui;

import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.service.print.AuPrintManager;

import core.aurora.service.PrintManager;

import java.awt.Component;

public class AppletApplication extends BasicApplication
{
	private MainApplet applet;
	private AuPrintManager printManager;
	String fapplet;
	String browserVersion;
	private final MainPanel paneContainer;
	private final AuProgressWatcher progressWatcher;
	private boolean actionStarted;
	private boolean continuedAction;
	private final ModalDialogContainer modalDialogContainer = new ModalDialogContainer();

	/**
	 * Both helpers get this instance before the applet is set, so they must not call applet-backed
	 * methods while they are being built.
	 */
	public AppletApplication()
	{
		paneContainer = new MainPanel(this);
		progressWatcher = new AuProgressWatcher(this);
	}

	public String getFapplet()
	{
		return this.fapplet;
	}

	public void setFapplet(String fapplet)
	{
		this.fapplet = fapplet;
	}

	public String getBrowserVersion()
	{
		return this.browserVersion;
	}

	public void setBrowserVersion(String browserVersion)
	{
		this.browserVersion = browserVersion;
	}

	public MainApplet getApplet(){return applet;}

	public boolean isArchiveApplication(){return applet.isArchiveApplication();}

	/**
	 * A DataBroker is created only when no storage exists yet, so setting a new applet keeps the
	 * storage already in place, while the action flags and properties are reset.
	 */
	public void setApplet(MainApplet applet)
	{
		this.applet = applet;
		if(getObjectStorage()==null)
			setObjectStorage(new DataBroker(this));
		this.actionStarted = false;
		this.continuedAction = false;
		clearProperties();
	}

	public int getUserTypeCode(){return applet.getUserTypeCode();}
	public void authorize(boolean isLoginEnabled) throws Exception 
	{
		applet.authorize(isLoginEnabled);
	}
	public void startWork(boolean isExpireAlert){applet.startWork(isExpireAlert);}
	public void stopWork(){applet.stopWork();}
	public void logoff(){applet.logoff();}
	public PaneContainer getPaneContainer(){return paneContainer;}
	public ActionContainer getActionContainer(){return applet.getActionContainer();}
	public Component getComponent(){return applet;}
	public Component getVisualComponent(){return applet.getVisualComponent();}
	/**
	 * Built on the first call and the same instance is returned afterward.
	 */
	public PrintManager getPrintManager()
	{
		if(printManager==null)
			printManager = new AuPrintManager(this);
		return printManager;
	}
	public AuProgressWatcher getProgressWatcher(){return progressWatcher;}
	public void setStatus(Object obj){applet.setStatus(obj);}
	public boolean isActionStarted(){return actionStarted;}
	public void setActionStarted(boolean actionStarted)
	{
		this.actionStarted = actionStarted;
	}
	public boolean isContinuedAction(){return continuedAction;}
	public void setContinuedAction(boolean continuedAction)
	{
		this.continuedAction = continuedAction;
	}
	public ModalDialogContainer getModalDialogContainer()
	{
		return modalDialogContainer;
	}

	public int getRelativeHeight(int percent){return applet.getRelativeHeight(percent);}
	public int getRelativeWidth(int percent){return applet.getRelativeWidth(percent);}

	/**
	 * The base handling runs first; the message is then shown on the active pane.
	 */
	public void handle(Exception e)
	{
		super.handle(e);
		// The message is shown only when an active pane exists.
		if (getPaneContainer().getActivePane() != null)
			getPaneContainer().getActivePane().alert(e.getMessage());
	}

	@Override
	public boolean isFlavourMigration()
	{
		return applet.isFlavourMigration();
	}
}
