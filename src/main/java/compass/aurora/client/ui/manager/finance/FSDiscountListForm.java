/*
 * Discount list form for one distributor that reuses DiscountListForm's views and bill-to filter,
 * reading the distributor and its discount list from the application's object storage on each
 * resume. prepare adds Back, bill-to, sold-to and Export buttons and places the distributor view
 * above a titled discounts table.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.DiscountList;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.finance.DiscountListForm;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.service.ObjectStorage;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class FSDiscountListForm extends DiscountListForm {

    public FSDiscountListForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        this.distributor = (Distributor) storage.get(Distributor.class.getName());
        this.distributorView.setBusinessObject(distributor);

        DiscountList discountList = (DiscountList) storage.get(DiscountList.class.getName());
        this.discountsView.setBusinessObjectList(discountList);
        // Button states are taken from the filter value before it is forced to true: if the filter
        // was false, bill-to is enabled and sold-to disabled, and the reverse if it was already
        // true; either way the filter ends as true.
        this.billToBtn.setEnabled(!getFilterByBillTo());
        this.soldToBtn.setEnabled(getFilterByBillTo());
        setFilterByBillTo(true);
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        // Stored in the inherited fields so resume can enable one button and disable the other.
        this.billToBtn = createToolBarButton(FinanceActions.GET_DISCOUNT_LIST_BILLTO);
        this.soldToBtn = createToolBarButton(FinanceActions.GET_DISCOUNT_LIST_SOLDTO);
        createToolBarButton(SystemActions.EXPORT);
        JLabel lName = new JLabel("Список скидок и надбавок за период: ");
        lName.setBackground(AuColor.COLOR_BACK);
        lName.setForeground(AuColor.COLOR_FORE);
        lName.setFont(UIManager.getFont("GridView.labelFont"));
        AuPanelView pMain = new AuPanelView();
        pMain.add(lName, BorderLayout.NORTH);
        pMain.add(discountsView, BorderLayout.CENTER);

        this.getForm().add(this.distributorView, BorderLayout.NORTH);
        this.getForm().add(pMain, BorderLayout.CENTER);
    }
}
