/*
 * Shows a single order in an OrderView with Back, Print and Export toolbar buttons, naming
 * OrderBOPrintableForm as its printable twin. prepare adds the buttons and the view; resume binds
 * whatever object is stored under TrackingProperty.ORDER to the view.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.tracking.print.OrderBOPrintableForm;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

public class OrderForm extends AuForm {

    protected OrderView orderView = new OrderView(false);

    public OrderForm(AuPane pane) {
        // Uses the Glossary order title when none is given.
        this(pane, Glossary.get("glossary.title.order"));
    }

    public OrderForm(AuPane pane, String title)
    {
        super(pane, title);
        resumeForm = false;
        this.setPrintableTwinName(OrderBOPrintableForm.class.getName());
    }

    @Override
    public void prepare() throws Exception {
        initButtons();
        this.getForm().add(orderView, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // The stored property is cast to BusinessObject; a null passes through the cast, any other
        // type throws ClassCastException.
        Object order = TrackingProperty.getProperty(TrackingProperty.ORDER);
        orderView.setBusinessObject((BusinessObject)order);
        // Re-lays out the form after the view's object changes.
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
