/*
 * Specializes the main applet: the constructor clears the current distributor and sets the user
 * type code to 7, the menu hooks are left empty, and makeDirector supplies a CompassFormDirector
 * bound to this applet. The current distributor is a plain settable field.
 */
package compass.aurora.client.newui.compass;

import compass.aurora.business.Distributor;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.impl.CompassFormDirector;

public class CompassApplet extends MainApplet {
	private Distributor currentDistributor;
	
	public CompassApplet() {
		currentDistributor = null;
		setUserTypeCode(7);
	}

	protected void buildMenu(){
	}
	
	protected void completeMenu(){
	}
	
	
	public void startWork(boolean isExpireAlert){
		super.startWork(isExpireAlert);
	}

	protected Director makeDirector() {
		return new CompassFormDirector(this);
	}

	public Distributor getCurrentDistributor() {
		return currentDistributor;
	}

	public void setCurrentDistributor(Distributor distributor) {
		this.currentDistributor = distributor;
	}
}
