/*
 * Loads the order selected in the tracking list, reloading it as a posted order when it already
 * has invoices, then rebuilds its linked inquiry against the current catalog and price list before
 * switching views. It reuses GetOrderBOAction's four-step progress list and its property, warning
 * and class-name settings, but replaces the parent's doSomething and calls switchIt itself.
 * beforeDoing records the selection in TrackingProperty before the main work runs.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.PostedOrder;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

/**
 * Retrieves the order by the selected in the list
 */

public class GetOrderAction extends GetOrderBOAction {

    /**
     * Selection captured by beforeDoing; doSomething looks the selection up again rather than
     * reading this field.
     */
    Order selectedOrder;

    /**
     * Instantiates a new GetOrderAction
     *
     * @param name the name
     */
    public GetOrderAction(String name) {
        super(name);
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        selectedOrder = (Order) UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning());
        TrackingProperty.putOrder(selectedOrder);
    }

    @Override
    public void doSomething(ActionEvent e) throws Exception {

        // get selected order
        OID orderId = getOid(UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning()));
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", orderId.toString());
        // get order

        setObjectClassName(Order.class.getName());
        // The class name is reset to Order before each fetch because an earlier run may have left
        // it set to PostedOrder.
        Order order = (Order) getStorage().get(getObjectClassName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

        // an order with invoices is loaded as a posted order
        if (order.getInvoices().size() > 0) {
            // The posted-order reload passes no progress step, so the steps consumed still match
            // the parent's four entries: order, product list, price list and data preparation.
            PostedOrder postedOrder = (PostedOrder) getStorage().get(PostedOrder.class.getName(), criteria);
            setObjectClassName(PostedOrder.class.getName());
            order = postedOrder;
        }
        // put it to the properties for SwitchAction
        TrackingProperty.putProperty(getProperty(), order);

        // get product list for creating inquiry
        ProductList catalog = (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());

        // get price list for creating inquiry
        AuCriteria criteria1 = new AuCriteria();
        criteria1.setCriterion("DistributorId", order.getDistributor().getOid());
        criteria1.setCriterion("OID", order.getPriceListId());
        criteria1.setCriterion("Date", order.getCreatingDate());
        PriceList priceList = (PriceList) getStorage().get(PriceList.class.getName(), criteria1, getApplication().getProgressWatcher().getNextProgressStep());

        Inquiry inquiry = new Inquiry();
        if (order.getInquiry() != null) {
            // The linked inquiry is removed from storage first and then requested again by its
            // OID; with no inquiry linked, a new empty Inquiry is used instead.
            getStorage().remove(Inquiry.class.getName(), order.getInquiry().getOid());
            inquiry = (Inquiry) getStorage().get(Inquiry.class.getName(), order.getInquiry().getOid());
        }

        // create inquiry from order
        // 20%
        ProgressStep step = getApplication().getProgressWatcher().getNextProgressStep();
        step.setProgress(20);

        // Inquiry and order are set up with the same catalog and price list before
        // OrderBO.synchronizeItems runs, and the order is calculated only after synchronizing so
        // its totals cover the synchronized items.
        inquiry.setup(catalog, priceList);
        inquiry.calculate();
        order.setup(catalog, priceList);
        OrderBO.synchronizeItems(order, inquiry);
        order.calculate();
        step.setProgress(100);
        order.setInquiry(inquiry);

        // for users without edit rights
        if (!getStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_INQUIRY)) {
            // The no-rights warning appears only when the order would otherwise be editable, while
            // setStatus(true) is applied for every user lacking the change-inquiry right.
            if (order.isEditable()) {
                showMessageDialog(Glossary.get("glossary.error.not_enough_rights_for_edit"), Glossary.get("glossary.title.inquiryorder_list"));
            }
            order.setStatus(true);
        }

        // switch it!
        switchIt();
    }
}
