/*
 * Contract for forms that supply a hook named combineDistributorProperty.
 */
package compass.aurora.client.ui.manager.distributor;

public interface DistributorFilter {
	void combineDistributorProperty();
}
