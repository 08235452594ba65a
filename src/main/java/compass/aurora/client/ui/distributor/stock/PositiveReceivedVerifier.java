/*
 * Rejects a negative received value (for example −3) before the base class compares sales against
 * received plus income.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.client.ui.CellVerifier;

public class PositiveReceivedVerifier extends ReceivedVerifier {

    @Override
    protected void checkReceived(int received) throws CellVerifier.VerifierException {
        if(received < 0)
            throw new CellVerifier.VerifierException("Введено отрицательное количество полученного материала.");
        super.checkReceived(received);
    }
}
