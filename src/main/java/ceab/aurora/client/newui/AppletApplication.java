/*
 * Adapts a MainApplet to the application interface, and nearly every method forwards straight to
 * that applet. Because of this, setApplet must be called first, or the forwarding methods throw
 * NullPointerException on the null applet. setApplet also creates a DataBroker object storage on
 * first use and resets the action flags and properties, so each newly set applet starts from
 * cleared state. The actionStarted and continuedAction flags are only stored here; callers set and
 * read them.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.service.DataBroker;

import java.awt.Component;

public class AppletApplication extends ceab.aurora.client.ui.AppletApplication {

    private MainApplet applet;
    String fapplet;
    String browserVersion;
    private final MainPanel paneContainer = null;
    private boolean actionStarted;
    private boolean continuedAction;

    public void setFapplet(String fapplet) {
        this.fapplet = fapplet;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public MainApplet getApplet() {
        return applet;
    }

    public boolean isArchiveApplication() {
        return applet.isArchiveApplication();
    }

    public void setApplet(MainApplet applet) {
        this.applet = applet;
        // Keeps any existing storage when a later applet is set, so only the first call creates
        // the DataBroker bound to this application.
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

    /**
     * Returns the applet itself, whereas getVisualComponent asks the applet for its own visual
     * component.
     */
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
