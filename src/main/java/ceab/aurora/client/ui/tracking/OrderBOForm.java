/*
 * Shows one order-like business object in an OrderBOView, with back, print and export buttons.
 * prepare builds the toolbar through the overridable initButtons before placing the view. resume
 * fetches the object through the overridable getOrderBO, which subclasses such as InquiryForm
 * replace, then binds it and revalidates the layout.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.tracking.print.OrderBOPrintableForm;

/**
 * Orders view form
 * 
 */
public class OrderBOForm extends AuForm {

	protected OrderBOView orderBOView = new OrderBOView(false);

	public OrderBOForm(AuPane pane) {
		this(pane, Glossary.get("glossary.title.order"));
	}
	
	public OrderBOForm(AuPane pane, String title) {
		super(pane, title);
		resumeForm = false;
		// Names the class of the printable counterpart; a subclass can replace it, as InquiryForm
		// does.
		setPrintableTwinName(OrderBOPrintableForm.class.getName());
	}

	@Override
	public void prepare() throws Exception {
		initButtons();
		getForm().add(orderBOView, "Center");
	}

	@Override
	public void resume() throws Exception {
		OrderBO orderBO = getOrderBO();
		orderBOView.setBusinessObject(orderBO);

		revalidate();
	}

	protected OrderBO getOrderBO() {
		return TrackingProperty.getOrder();
	}

	@Override
	public View getMainView() throws Exception {
		return orderBOView;
	}

	protected void initButtons() throws Exception {
		createToolBarButton(SystemActions.BACK);
		createToolBarButton(SystemActions.PRINT);
		createToolBarButton(SystemActions.EXPORT);
	}

}
