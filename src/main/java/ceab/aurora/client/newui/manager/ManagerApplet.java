/*
 * Configures the shared applet base for a manager user: it registers user type code 2, supplies a
 * ManagerFormDirector as its director, leaves both menu hooks empty, and keeps the distributor
 * that is currently selected.
 */
package ceab.aurora.client.newui.manager;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;

public class ManagerApplet extends MainApplet {
    /**
     * Stays null until setCurrentDistributor is called, so readers of getCurrentDistributor must
     * allow for null.
     */
    private Distributor currentDistributor = null;

    public ManagerApplet() {
        super();
        setUserTypeCode(2);
    }

    @Override
    public void startWork(boolean isExpireAlert) {
        super.startWork(isExpireAlert);
    }

    @Override
    protected void buildMenu() {
    }

    @Override
    protected void completeMenu() {
    }

    @Override
    protected Director makeDirector() {
        return new ManagerFormDirector(this);
    }

    public Distributor getCurrentDistributor() {
        return currentDistributor;
    }

    public void setCurrentDistributor(Distributor currentDistributor) {
        this.currentDistributor = currentDistributor;
    }
}
