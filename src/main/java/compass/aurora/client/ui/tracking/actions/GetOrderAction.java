/*
 * Opens the selected order together with its inquiry, reusing the inherited four-step progress
 * list but replacing the whole load sequence. The order is fetched by OID, or fetched again as a
 * posted order if it has invoices. Its catalog, price list and inquiry are then loaded, both
 * objects are set up and calculated, and the order's items are synchronised with the inquiry
 * before the order totals are computed. Read-only status is forced when the user lacks the
 * change-inquiry right, and the action then switches.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.business.PostedOrder;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

/**
 * Fetch the selected order together with its inquiry,
 * calculate both business objects and switch the action.
 */
public class GetOrderAction extends GetOrderBOAction {

    /**
     * Holds the order that was selected when the action started; beforeDoing fills it and also
     * stores it in TrackingProperty.
     */
    Order selectedOrder;

    public GetOrderAction(String name) {
        super(name);
    }

    /**
     * Prepare selected order for sending through the action
     */
    protected void beforeDoing(ActionEvent e) throws Exception {
        // The cast requires the selection to be an Order; any other business object raises a
        // ClassCastException here.
        selectedOrder = (Order) UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning());
        TrackingProperty.putOrder(selectedOrder);
    }

    public void doSomething(ActionEvent e) throws Exception {
        OID orderId = getOid(UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning()));
        AuCriteria criteria = new AuCriteria();

        criteria.setCriterion("OID", orderId.toString());

        // The parent's doSomething is never called, so the class name is set here explicitly
        // rather than relying on configuration.
        setObjectClassName(Order.class.getName());

        Order order = (Order) getStorage().get(getObjectClassName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

        // an invoiced order is loaded as a posted order
        if (order.getInvoices().size() > 0) {
            PostedOrder postedOrder = (PostedOrder) getStorage().get(PostedOrder.class.getName(), criteria);

            setObjectClassName(PostedOrder.class.getName());

            order = postedOrder;
        }

        TrackingProperty.putProperty(getProperty(), order);

        ProductList catalog = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());
        AuCriteria criteria1 = new AuCriteria();

        // Unlike the parent, the creation date is passed as the date object itself rather than a
        // formatted string.
        criteria1.setCriterion("DistributorId", order.getDistributor().getOid());
        criteria1.setCriterion("OID", order.getPriceListId());
        criteria1.setCriterion("Date", order.getCreatingDate());

        PriceList priceList = (PriceList) getStorage().get(PriceList.class.getName(), criteria1, getApplication().getProgressWatcher().getNextProgressStep());
        // An empty inquiry is used when the order has none, so setup, calculation and item
        // synchronisation still run.
        Inquiry inquiry = new Inquiry();

        if (order.getInquiry() != null) {
            // The storage entry for the inquiry is dropped first, and the inquiry is then fetched
            // again by the same OID.
            getStorage().remove(Inquiry.class.getName(), order.getInquiry().getOid());
            inquiry = (Inquiry) getStorage().get(Inquiry.class.getName(), order.getInquiry().getOid());
        }

        // This is the fourth step, after order, catalog and price list, matching the four steps of
        // the inherited list.
        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();

        step.setProgress(20);
        inquiry.setup(catalog, priceList);
        inquiry.calculate();

        order.setup(catalog, priceList);

        // Items are synchronised before the order is calculated, so the order totals reflect the
        // synchronised items.
        OrderBO.synchronizeItems(order, inquiry);

        order.calculate();
        step.setProgress(100);

        order.setInquiry(inquiry);

        if (!getStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_INQUIRY)) {
            if (order.isEditable()) {
                showMessageDialog(Glossary.get("glossary.error.not_enough_rights_for_edit"),
                        Glossary.get("glossary.title.inquiryorder_list"));
            }
            order.setStatus(true);
        }

        // The switch is made directly here because the parent's doSomething, which would otherwise
        // make it, is bypassed.
        switchIt();
    }
}
