/*
 * Print preview form that places an order business-object view in the centre of the preview pane.
 * resume fetches the object through getOrderBO, which reads the tracking ORDER property unless a
 * subclass overrides it. It then hands the object to the view and revalidates the layout.
 */
package ceab.aurora.client.ui.tracking.print;

import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.tracking.OrderBOView;
import ceab.aurora.client.ui.tracking.OrderView;
import ceab.aurora.client.ui.tracking.TrackingProperty;
import ceab.aurora.service.print.AuPrintableForm;

import java.awt.BorderLayout;

public class OrderBOPrintableForm extends AuPrintableForm {

	protected OrderBOView orderBOView = new OrderView(true);

	public OrderBOPrintableForm(AuPane pane) {
		this(pane,Glossary.get("glossary.title.order"));
	}
	
	public OrderBOPrintableForm(AuPane pane,String title) {
		super(pane,title);
		resumeForm = false;
	}

	@Override
	protected void placeComponents() throws Exception {
		getPreviewPane().add(orderBOView, BorderLayout.CENTER);
	}


	@Override
	public void resume() throws Exception {
		OrderBO bo = getOrderBO();
		orderBOView.setBusinessObject(bo);
		// Revalidating lets the layout pick up the view's new content.
		revalidate();
	}
	
	/**
	 * The override point for subclasses that print a different object.
	 */
	protected OrderBO getOrderBO() {
		return TrackingProperty.getOrder();
	}
}
