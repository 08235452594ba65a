/*
 * Callback for a changed distributor selection; the form's handler treats null as no distributor.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Distributor;

import java.util.EventListener;

public interface DistributorSelectionListener extends EventListener {

	void changeDistributorSelectionPerformed(Distributor distributor);

}
