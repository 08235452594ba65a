/*
 * Received-quantity verifier with no checks of its own. Negative values pass as long as sales do
 * not exceed received plus income.
 */
package ceab.aurora.client.ui.distributor.stock;

public class NegativeReceivedVerifier extends ReceivedVerifier {
}
