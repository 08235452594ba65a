/*
 * Shows one order in a single OrderView with back, print and export buttons. resume reads the
 * ORDER tracking property and binds it to the view, then revalidates. The constructor links the
 * form to OrderBOPrintableForm as its printable twin.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

public class OrderForm extends AuForm {
    
    protected OrderView orderView = new OrderView(false);

    public OrderForm(AuPane pane) {
        this(pane, Glossary.get("glossary.title.order"));
    }
    
    public OrderForm(AuPane pane, String title) {
        super(pane, title);
        resumeForm = false;
        setPrintableTwinName(OrderBOPrintableForm.class.getName());
    }
    
    @Override
    public void prepare() throws Exception {
        initButtons();
        
        getForm().add(orderView, BorderLayout.CENTER);        
    }
    
    @Override
    public void resume() throws Exception {
        // No null check here, unlike the details form. The raw property is cast to BusinessObject
        // and passed straight to the view, so a value of another type throws ClassCastException.
        Object order = TrackingProperty.getProperty(ceab.aurora.client.ui.tracking.TrackingProperty.ORDER);
        orderView.setBusinessObject((BusinessObject) order);
        // Revalidates so the layout follows the newly bound content.
        revalidate();
    }

    @Override
    public View getMainView() throws Exception {
        return orderView;
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
        createToolBarButton(SystemActions.EXPORT);
    }
}
