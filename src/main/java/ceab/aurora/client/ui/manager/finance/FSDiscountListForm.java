/*
 * Finance-section variant of DiscountListForm that shows the discounts and surcharges of the
 * distributor held in object storage under a distributor header, with toolbar buttons to reload
 * the list by bill-to or sold-to. prepare() must run before resume(), because it assigns billToBtn
 * and soldToBtn, which resume() enables.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.DiscountList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.finance.DiscountListForm;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.service.ObjectStorage;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class FSDiscountListForm extends DiscountListForm {

    public FSDiscountListForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void resume() throws Exception {

        // Distributor and DiscountList are read under their class names, so both must be stored
        // before this form resumes.
        ObjectStorage storage = getPane().getApplication().getObjectStorage();

        distributor = (Distributor) storage.get(Distributor.class.getName());
        distributorView.setBusinessObject(distributor);

        DiscountList discountList = (DiscountList) storage.get(DiscountList.class
                .getName());
        discountsView.setBusinessObjectList(discountList);

        // The buttons are set from the flag's current value before it is reset: if it was true,
        // bill-to is disabled and sold-to enabled, and if it was false, the reverse. The flag then
        // ends true in both cases.
        billToBtn.setEnabled(!getFilterByBillTo());
        soldToBtn.setEnabled(getFilterByBillTo());
        setFilterByBillTo(true);
    }

    @Override
    public void prepare() throws Exception {

        createToolBarButton(SystemActions.BACK);
        billToBtn = createToolBarButton(FinanceActions.GET_DISCOUNT_LIST_BILLTO);
        soldToBtn = createToolBarButton(FinanceActions.GET_DISCOUNT_LIST_SOLDTO);
        createToolBarButton(SystemActions.EXPORT);

        JLabel lName = new JLabel(
                "Список скидок и надбавок за период: ");
        lName.setBackground(AuColor.COLOR_BACK);
        lName.setForeground(AuColor.COLOR_FORE);
        lName.setFont(UIManager.getFont("GridView.labelFont"));

        AuPanelView pMain = new AuPanelView();
        pMain.add(lName, BorderLayout.NORTH);
        pMain.add(discountsView, BorderLayout.CENTER);

        getForm().add(distributorView, BorderLayout.NORTH);

        getForm().add(pMain, BorderLayout.CENTER);
    }
}
