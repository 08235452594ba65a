/*
 * Builds fresh arrays of template finance operations for SAP and for Aurora data, each with a
 * fixed name, two flags, id OID.NEGATIVE and a zero sum. The SAP set has three entries; the Aurora
 * set depends on the DistributorType code. The names are what FinanceOperationList.getOperationSum
 * matches on, ignoring case.
 */
package ceab.aurora.business;

public class FinanceOperationFactory
{
    public static FinanceOperation[] createSapOperationByType(int distributorType)
    {
        // New objects are built on each call, so a caller can set sums without touching another
        // caller's array. Only SapIssuedInvoicesBILL increases both balance and pay;
        // SapReceivedPayments decreases the balance alone.
        FinanceOperation[] ops = new FinanceOperation[]
                {
                    new FinanceOperation("SapIssuedInvoices", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),  //нифига не надо
                    new FinanceOperation("SapIssuedInvoicesBILL", FinanceOperation.INCREASE, FinanceOperation.INCREASE),  //подливаю и в баланс, и в долг
                    new FinanceOperation("SapReceivedPayments", FinanceOperation.DECREASE, FinanceOperation.NOTHANKS)  //вычитаю входящие платежи
                };
        return ops;
    }

    public static FinanceOperation[] createAuroraOperationByType(int distributorType)
    {
        FinanceOperation[] ops;
        switch(distributorType)
        {
            case DistributorType.UNKNOWN:
            case DistributorType.PSEUDO_CONSIGNEE:
                // Codes 0 and 4 get 15 entries. Each name without the BILL suffix has both flags
                // NOTHANKS, except AuroraNonePayedBefore (increases pay only) and
                // AuroraDeclaredPayments (decreases both); AuroraCreditDebtBILL is the only entry
                // that decreases pay alone.
                ops = new FinanceOperation[]
                {
                    new FinanceOperation("AuroraNonePayedBefore", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE), //только в долг
                    new FinanceOperation("AuroraAcceptedInvoices", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS), //нифига не надо
                    new FinanceOperation("AuroraAcceptedInvoicesBILL", FinanceOperation.INCREASE, FinanceOperation.NOTHANKS), //подливаю в баланс
                    new FinanceOperation("AuroraCurrentSales", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),//не надо по BALL
                    new FinanceOperation("AuroraCurrentSalesBILL", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE), //подливаю в долг
                    new FinanceOperation("AuroraCreditDebt", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS), //по BALL ничего
                    new FinanceOperation("AuroraCreditDebtBILL", FinanceOperation.NOTHANKS, FinanceOperation.DECREASE), //вычитаю в долг
                    new FinanceOperation("AuroraCreditClosed", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS), //по BALL ничего не делаем
                    new FinanceOperation("AuroraCreditClosedBILL", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE), //подливаю
                    new FinanceOperation("AuroraIssuedCorrection", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS),
                    new FinanceOperation("AuroraIssuedCorrectionBILL", FinanceOperation.INCREASE, FinanceOperation.INCREASE), //в баланс, в долг
                    new FinanceOperation("AuroraBalanceCorrectionBILL", FinanceOperation.INCREASE, FinanceOperation.NOTHANKS), //только в баланс
                    new FinanceOperation("AuroraInternalPriceChange", FinanceOperation.NOTHANKS, FinanceOperation.NOTHANKS), 
                    new FinanceOperation("AuroraInternalPriceChangeBILL", FinanceOperation.INCREASE, FinanceOperation.NOTHANKS),
                    new FinanceOperation("AuroraDeclaredPayments", FinanceOperation.DECREASE, FinanceOperation.DECREASE)
                };
                break;
            default:
                // Codes 1, 2, 3, 5, 6 and any other int land here with five entries. Four of them,
                // AuroraNonePayedBefore, AuroraIssuedCorrectionBILL, AuroraCurrentSalesBILL and
                // AuroraDeclaredPayments, carry the same flags as in the 15-entry set;
                // AuroraClosedInvoices appears only here and increases both.
                ops = new FinanceOperation[]
                {
                    new FinanceOperation("AuroraNonePayedBefore", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE), //помещаю все в долг
                    new FinanceOperation("AuroraClosedInvoices", FinanceOperation.INCREASE, FinanceOperation.INCREASE), //подливаю в баланс и в долг
                    new FinanceOperation("AuroraIssuedCorrectionBILL", FinanceOperation.INCREASE, FinanceOperation.INCREASE), //подливаю и туда, и туда
                    new FinanceOperation("AuroraCurrentSalesBILL", FinanceOperation.NOTHANKS, FinanceOperation.INCREASE), //подливаю в долг
                    new FinanceOperation("AuroraDeclaredPayments", FinanceOperation.DECREASE, FinanceOperation.DECREASE)
                };
                break;
        }
        // ops is always assigned, because the default branch covers every code not listed above.
        return ops;
    }
}
