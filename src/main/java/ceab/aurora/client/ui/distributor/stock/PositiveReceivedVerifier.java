/*
 * Received-quantity verifier that rejects negative values before running the base sales check.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.client.ui.CellVerifier;

public class PositiveReceivedVerifier extends ReceivedVerifier {

	protected void checkReceived(int received)
			throws CellVerifier.VerifierException {

		if (received < 0)
			throw new CellVerifier.VerifierException("Введено отрицательное количество полученного материала.");

		super.checkReceived(received);
	}
}
