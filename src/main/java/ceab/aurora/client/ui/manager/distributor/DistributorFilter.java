/*
 * Declares one hook that distributor selection forms implement to combine distributor properties.
 */
package ceab.aurora.client.ui.manager.distributor;

public interface DistributorFilter {
	public void combineDistributorProperty();
}
