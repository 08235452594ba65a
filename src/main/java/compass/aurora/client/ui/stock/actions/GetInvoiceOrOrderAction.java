/*
 * Opens the details of the row selected on the current tab of InvoiceListForm. Tab 0 holds
 * invoices and opens InvoiceForm; tab 1 holds orders and opens OrderBOForm. With no selection, an
 * AuErrorException is thrown before anything loads. For an order, the business object is loaded by
 * OID and registered with TrackingProperty. It is then set up with the product catalog and the
 * matching price list, and calculated. Its status is set to true when the user lacks the
 * change-inquiry right.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.business.Invoice;
import compass.aurora.business.Order;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.stock.InvoiceForm;
import compass.aurora.client.ui.stock.InvoiceListForm;
import compass.aurora.client.ui.tracking.OrderBOForm;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;

public class GetInvoiceOrOrderAction extends SwitchAction implements ThreadableAction {

/**
 * Constructor for GetInvoiceOrOrderAction.
 * @param name
 */
public GetInvoiceOrOrderAction(String name) {
	super(name);
}

public ProgressStepList createProgressStepList(){

	ProgressStepList psList = new ProgressStepList();
	// Only one step is declared, and each branch takes exactly one progress step, for the invoice
	// or order load. The catalog and price list are fetched without a step.
	psList.add(new ProgressStep("Получение данных"));
	return psList;
}

/**
 * @see compass.aurora.client.ui.actions.SwitchAction#doSomething(ActionEvent)
 */
protected void doSomething(ActionEvent event) throws Exception {
	// for getting data
	AuPane activePane = application.getPaneContainer().getActivePane();
	JTabbedPane tabbedPane =((InvoiceListForm)activePane.getActiveForm()).getTabbedPane();
	int selectedIndex = tabbedPane.getSelectedIndex();
	
	// The component at the selected index must be a ListView; otherwise the cast fails.
	ListView view = (ListView)tabbedPane.getComponentAt(selectedIndex);
	BusinessObject selectedObject = view.getSelectedObject();
	if(selectedObject == null){
		throw new AuErrorException("Ничего не выбрано");
	}
	// Any index other than 0 or 1 leaves the form class and parameters unchanged before switchIt.
	if(selectedIndex == 0) {
		OID invoiceId = selectedObject.getOid();
		application.getObjectStorage().get(Invoice.class.getName(), invoiceId, application.getProgressWatcher().getNextProgressStep());
		// The id is passed to the next form as a string parameter, after the invoice itself has
		// been fetched.
		this.addFormParameter("InvoiceId", invoiceId.toString());		
		setFormClassName(InvoiceForm.class.getName());
	}
	else if(selectedIndex == 1)	{
		final OID orderId = selectedObject.getOid();
		AuCriteria criteriaOID = new AuCriteria();
		criteriaOID.setCriterion("OID", orderId.toString());
		Order orderBO =	(Order)application.getObjectStorage().get(Order.class.getName(), criteriaOID, application.getProgressWatcher().getNextProgressStep());
		this.addFormParameter("OrderId", orderId.toString());
		AuCriteria criteria = new AuCriteria();
	    criteria.setCriterion("OrderId", orderId.toString());
		// setup OrderBO
		TrackingProperty.putOrder(orderBO);
		ProductList catalog = (ProductList) this.getStorage().get
			(ProductList.class.getName(), OID.POSITIVE);
		
		AuCriteria criteria1 = new AuCriteria();
		// The price list is chosen by three values taken from the loaded order: its distributor's
		// OID, its price list id and its creating date.
		criteria1.setCriterion("DistributorId", orderBO.getDistributor().getOid());
		criteria1.setCriterion("OID", orderBO.getPriceListId());
		criteria1.setCriterion("Date", orderBO.getCreatingDate());
		PriceList	priceList = (PriceList) this.getStorage().get(PriceList.class.getName(), criteria1);
	
		// calculate follows setup, so it works on the catalog and price list just attached.
		orderBO.setup(catalog, priceList);
		orderBO.calculate();
		// check rights
		if (!this.getStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_INQUIRY)){
			// Without the right, the warning appears only for an editable order, but
			// setStatus(true) runs in both cases.
			if(orderBO.isEditable()){
				showMessageDialog(Glossary.get("glossary.error.not_enough_rights_for_edit"), Glossary.get("glossary.title.inquiryorder_list"));
			}
			orderBO.setStatus(true);
	
		} 
		setFormClassName(OrderBOForm.class.getName());
	} 
	super.switchIt();
}
}
