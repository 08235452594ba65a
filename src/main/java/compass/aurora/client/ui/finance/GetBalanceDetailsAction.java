/*
 * Credit-loading action that uses status type 2 by default, or any type given through the second
 * constructor.
 */
package compass.aurora.client.ui.finance;

public class GetBalanceDetailsAction
    extends GetCreditAction {

    public GetBalanceDetailsAction(String name) {
        super(name, 2);
    }
    public GetBalanceDetailsAction(String name, int type) {
        super(name, type);
    }
}
