/*
 * Adapts a MainApplet to the application class it inherits: nearly every query and lifecycle call
 * (authorize, startWork, stopWork, logoff, sizing, status) is forwarded to the applet. It also
 * holds two action flags and a browser version string set from outside. setApplet has to be called
 * before any forwarding method, because those dereference the applet field directly.
 */
package compass.aurora.client.newui;

import compass.aurora.client.service.DataBroker;

import java.awt.Component;

public class AppletApplication extends compass.aurora.client.ui.AppletApplication {
	private MainApplet applet;
	String fapplet;
	String browserVersion;
	private final MainPanel paneContainer = null;
	
	private boolean actionStarted;	
	private boolean continuedAction;
	
	public void setFapplet(String fapplet) {
		this.fapplet = fapplet;
	}
	
	public String getBrowserVersion()
	{
		return browserVersion;
	}

	
	public void setBrowserVersion(String browserVersion)
	{
		this.browserVersion = browserVersion;
	}	


	public MainApplet getApplet() {
		return applet;
	}

	public boolean isArchiveApplication() {
		return applet.isArchiveApplication();
	};

	/**
	 * Attaches the applet and prepares the application. A DataBroker bound to this instance is
	 * created only when no object storage exists yet, so an existing store survives a second call.
	 * Both action flags and the inherited properties are reset on every call.
	 */
	public void setApplet(MainApplet applet) {
		this.applet = applet;
        if (getObjectStorage() == null) {
        	setObjectStorage(new DataBroker(this));
        }

        this.actionStarted = false;
        this.continuedAction = false;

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

	public Component getComponent() {
		return applet;
	}

	public Component getVisualComponent() {
		return applet.getVisualComponent();
	}

	public void setStatus(Object obj) {
		applet.setStatus(obj);
	}

	public boolean isActionStarted() {
		return this.actionStarted;
	}

	public void setActionStarted(boolean flag) {
		this.actionStarted = flag;
	}

	public boolean isContinuedAction() {
		return this.continuedAction;
	}

	public void setContinuedAction(boolean flag) {
		this.continuedAction = flag;
	}
	public int getRelativeHeight(int percent) {
		return applet.getRelativeHeight(percent);
	}

	public int getRelativeWidth(int percent) {
		return applet.getRelativeWidth(percent);
	}

	public boolean isFlavourMigration() {
		return applet.isFlavourMigration();
	}	

}
