/*
 * Builds fresh arrays of finance operation templates for SAP-side and Aurora-side operation sets,
 * each with a zero sum, OID.NEGATIVE and fixed flags. The Aurora set depends on a type code, while
 * the SAP set does not. Entries can later be matched by name, as
 * FinanceOperationList.getOperationSum does.
 */
package compass.aurora.business;

public class FinanceOperationFactory {
    /**
     * The type argument is not read, so every call returns the same three operations. Invoices
     * raise both balance and to-pay only in the BILL entry, and received payments lower the
     * balance.
     */
    public static FinanceOperation[] createSapOperationByType(int type) {
        return new FinanceOperation[]{
                new FinanceOperation("SapIssuedInvoices", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                new FinanceOperation("SapIssuedInvoicesBILL", FinanceOperation.INCREASE, FinanceOperation.INCREASE),
                new FinanceOperation("SapReceivedPayments", FinanceOperation.DECREASE, FinanceOperation.NOTHANKS),
        };
    }
    
    public static FinanceOperation[] createAuroraOperationByType(int type) {
        // Types 0 and 4 share the full list of fifteen operations, where most plain names are
        // paired with a BILL variant that carries the non-zero flags. Any other type, for example
        // 2 or -1, falls to the default list of five.
        switch (type) {
            case 0:
            case 4:
                return new FinanceOperation[]{
                        new FinanceOperation("AuroraNonePayedBefore", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraAcceptedInvoices", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraAcceptedInvoicesBILL", FinanceOperation.INCREASE, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraCurrentSales", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraCurrentSalesBILL", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraCreditDebt", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraCreditDebtBILL", FinanceOperation.NOTHANKS, FinanceOperation.DECREASE),
                        new FinanceOperation("AuroraCreditClosed", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraCreditClosedBILL", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraIssuedCorrection", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraIssuedCorrectionBILL", FinanceOperation.INCREASE, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraBalanceCorrectionBILL", FinanceOperation.INCREASE, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraInternalPriceChange", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraInternalPriceChangeBILL", FinanceOperation.INCREASE, FinanceOperation.NOTHANKS),
                        new FinanceOperation("AuroraDeclaredPayments", FinanceOperation.DECREASE, FinanceOperation.DECREASE)
                };
            default:
                // The default list reuses four names from the full list with the same flags:
                // AuroraNonePayedBefore, AuroraIssuedCorrectionBILL, AuroraCurrentSalesBILL and
                // AuroraDeclaredPayments. It adds AuroraClosedInvoices, which raises both balance
                // and to-pay.
                return new FinanceOperation[]{
                        new FinanceOperation("AuroraNonePayedBefore", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraClosedInvoices", FinanceOperation.INCREASE, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraIssuedCorrectionBILL", FinanceOperation.INCREASE, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraCurrentSalesBILL", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE),
                        new FinanceOperation("AuroraDeclaredPayments", FinanceOperation.DECREASE, FinanceOperation.DECREASE)
                };
        }
    }
}
