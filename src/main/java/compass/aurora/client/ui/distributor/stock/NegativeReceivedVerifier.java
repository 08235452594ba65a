/*
 * Adds nothing to ReceivedVerifier, so negative received values pass as long as sales remain
 * covered.
 */
package compass.aurora.client.ui.distributor.stock;

public class NegativeReceivedVerifier extends ReceivedVerifier {
}
