/*
 * Distributor selection form for assigning direct delivery lists; it reuses the quota distributor
 * form with its own title and a single assign toolbar button.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.client.ui.AuPane;

/**
 * Distributor selection form for assigning direct delivery lists
 */
public class DistributorListForm extends compass.aurora.client.ui.manager.quota.DistributorListForm {

    public DistributorListForm(AuPane pane) {
        super(pane, "Назначение прямых поставок - выбор дистрибьютора");
    }

    public void prepareButtons() throws Exception {
        createToolBarButton(InquiryActions.ASSIGN_DD_LISTS);
    }
}
