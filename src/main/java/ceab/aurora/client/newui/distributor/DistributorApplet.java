/*
 * Applet for the distributor user type: it sets user type code 1, leaves both menu hooks empty and
 * hands out a DistributorFormDirector bound to itself as its director.
 */
package ceab.aurora.client.newui.distributor;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.impl.DistributorFormDirector;

public class DistributorApplet extends MainApplet {
    public DistributorApplet() {
        super();

        setUserTypeCode(1);
    }

    @Override
    protected void buildMenu() {
        // Do nothing
    }

    @Override
    protected void completeMenu() {
        // Do nothing
    }

    @Override
    protected Director makeDirector() {
        return new DistributorFormDirector(this);
    }
}
