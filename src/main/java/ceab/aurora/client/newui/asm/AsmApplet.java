/*
 * Applet that sets user type code 5 in its constructor, leaves both menu hooks empty, supplies an
 * AsmFormDirector as its director, and holds the current Distributor for other code to read.
 */
package ceab.aurora.client.newui.asm;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.impl.AsmFormDirector;

public class AsmApplet extends MainApplet {
	/**
	 * Stays null until setCurrentDistributor is called.
	 */
	private Distributor currentDistributor = null;
	public AsmApplet() {
		super();
		setUserTypeCode( 5 );
	}
	public void startWork(boolean isExpireAlert) {
		super.startWork(isExpireAlert);
	}
	protected void buildMenu() {
    }
	protected void completeMenu() {
	}
	protected Director makeDirector() {
		return new AsmFormDirector( this );
	}
	public Distributor getCurrentDistributor() {
		return currentDistributor;
	}
	public void setCurrentDistributor(Distributor currentDistributor) {
		this.currentDistributor = currentDistributor;
	}
}
