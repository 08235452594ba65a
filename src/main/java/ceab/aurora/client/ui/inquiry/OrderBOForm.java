/*
 * Base form that shows an order with a title header, an order view in the center and a totals
 * panel at the bottom; subclasses supply the view and the order. prepare builds the title and
 * view. resume then fetches the order, picks the full or short product list, enables buttons by
 * editability and user rights, rebuilds the layout, binds all three parts and subscribes the form
 * to the order. Each change event recalculates the order and refreshes the view and totals. Button
 * commands switch the product list or go back to the form that was active when this one was
 * created.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.InquiryActionContainer;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

public abstract class OrderBOForm extends AuVerifiableForm implements
        BOListener {
    protected InquiryTitleTest title;
    protected OrderBOView view = null;
    /**
     * Placeholder until resume replaces it with one whose indicators match the order's
     * editability.
     */
    protected InquiryTotalsView totals = new InquiryTotalsView();
    protected OrderBO orderBO = null;
    protected AuButton bSend = createButton(InquiryActionContainer.TRY_SEND_INQUIRY);
    protected AuButton bSave = createButton(InquiryActionContainer.SAVE_INQUIRY);
    public AuButton bShowBad = createButton(InquiryActionContainer.SHOW_BAD);
    public AuButton bChangeAddress =  createButton(InquiryActionContainer.TO_SELECT_INQUIRY_ADDRESS_DIALOG_ONLY_APPLY_FILTER);

    /**
     * Class name of the form that was active at construction, used by GOBACK.
     */
    protected String prevForm;
    
    /**
     * prepare reads this for the title and view, so it must be set before prepare runs.
     */
    protected boolean isOrderBOeditable = false; 
    
    protected int titleType = InquiryTitleTest.ORDER;

    public OrderBOForm(AuPane pane, String title) {
        super(pane, title);
        if( null != getPane().getActiveForm())
            prevForm = getPane().getActiveForm().getClass().getName();
        resumeForm = false;
    }

    public OrderBOForm(AuPane pane) {
        this(pane, null);
   
    }

    @Override
	public void prepare() throws Exception {        
        // The distributor is fetched from the application's object storage by class name. Its
        // pieced flag selects the piece mode of the view.
        Distributor distributor = (Distributor) getPane().getApplication()
                .getObjectStorage().get(Distributor.class.getName());
        LoggerContainer.debug("OrderBOForm.prepare: IsBOEditable = "
                + isOrderBOeditable);
        title = new InquiryTitleTest(isOrderBOeditable, false, titleType, bChangeAddress);
        view = getOrderBOView(this, isOrderBOeditable, distributor.isPieced());
        view.setUseCook(true);
	}      
    
    public abstract OrderBOView getOrderBOView(AuForm form, boolean editable, boolean piece);
    public abstract OrderBO getOrderBO() throws Exception;
    
	@Override
	public void resume() throws Exception {
        // Unsubscribes from the previous order first. This stops the form receiving that order's
        // events, and keeps events raised during the rebuild from reaching boChanged until the
        // listener is added back at the end.
        if (orderBO != null) {
            orderBO.removeBOListener(this);
        }
        try {
            orderBO = getOrderBO();
            LoggerContainer.debug("OrderBOForm, orderBO.OID=" + orderBO.getOid().toString());

            // An empty order switches to the full product list.
            if(0 == orderBO.getTotalCases().intValue()) {
                if(orderBO.getFullList() == false) {
                    orderBO.setFullList(true);
                    orderBO.switchList();
                }
                LoggerContainer.debug("OrderBOForm.resume(): Заявка пустая - устанавливаем полный список продукции");
            }
            
            
            // The buttons are locked when the order is non-editable and has cases, or when the
            // user lacks the send right. The two steps can undo each other: an empty order for a
            // user without the right gets the full list above and the short list here. bSend is
            // never enabled by this method.
            if( (orderBO.isEditable() == false) && (orderBO.getTotalCases().intValue() > 0) || 
                              !getPane().getApplication().getObjectStorage().getAuthorizedUser().
                                getUserAccount().getRights().isAllowed(Rights.RIGHT_SEND_INQUIRY)) {
                bSave.setEnabled(false);
                bSend.setEnabled(false);
                if(orderBO.getFullList() == true) {
                    orderBO.setFullList(false);
                    orderBO.switchList();
                }
                LoggerContainer.debug("OrderBOForm.resume(): Заявка уже была отослана - устанавливаем неполный список продукции");
            }
            else {
                bSave.setEnabled(true);
            }

                // Indicators are shown only for editable orders.
                totals = new InquiryTotalsView(orderBO.isEditable());
                LoggerContainer.debug("OrderBOForm.resume(): Сейчас установлен " + (orderBO.getFullList()? "полный":"неполный")  + " список");
                setSwitchButtonState();
              
            // The form is cleared and refilled each time, so repeated resumes do not stack panels.
            getForm().removeAll();
            getForm().add(title, BorderLayout.NORTH);
            getForm().add(view.getCookedPanel(), BorderLayout.CENTER);
            getForm().add(totals, BorderLayout.SOUTH);
            title.setBusinessObject(orderBO);
            view.setBusinessObject(orderBO);
            totals.setBusinessObject(orderBO);
            
            OrderBO bo = getOrderBO();
            // The bad-item button's visibility is updated only for inquiries. For other orders it
            // keeps its previous state.
            if (bo instanceof Inquiry) {
	            Inquiry inquiry = (Inquiry) bo;
	            if (inquiry.hasBadItems()) {
	            	bShowBad.setVisible(true);
	            } else {
	            	bShowBad.setVisible(false);
	            }
            }
            
            revalidate();

            // In states 0, 1 and 3, the title's edits are written into the order and its change
            // flag is cleared.
            if (this.state == 0
               || this.state == 3
               || this.state == 1) {
                title.updateBO();
                orderBO.setChanged(false);
            }

            orderBO.addBOListener(this);

        } catch (Exception ex) {
            // Any failure is rethrown as an AuErrorException wrapping the cause.
            throw new AuErrorException("Не удается подготовить форму заявки: ",
                    ex);
        }
    }

    public void boChanged(BOChangedEvent ev) {
        LoggerContainer.debug("OrderBOForm.boChanged()");
        // Totals are recalculated before the views repaint, so they show current figures.
        orderBO.calculate();
        view.repaint();
        setSwitchButtonState();
        totals.refresh();
        repaint();
        revalidate();
    }

    public void actionPerformed(ActionEvent ev) {
        // Only button commands are handled; other sources are ignored.
        if (!(ev.getSource() instanceof AuButton)) {
            return;
        }

        Command cmd = ((AuButton) ev.getSource()).getCommand();

        if ("SwitchMode".equalsIgnoreCase(cmd.getAction())) {
            // An empty order stays on the full list, matching what resume does.
            if (orderBO.getFullList() && (orderBO.getTotalCases().intValue() == 0))
                return;
            try {
                // Change events are off during the switch so boChanged doesn't run in the middle;
                // they are switched back on even if the switch fails.
                orderBO.setFireOnChange(false);
                try {
                    orderBO.switchList();
                } finally {
                    orderBO.setFireOnChange(true);
                }

                // If the switch throws, the error is only logged and the view is not refreshed.
                view.refresh();
                revalidate();
            } catch (Exception ex) {
                LoggerContainer.debug("OrderBOForm.actionPerformed(SwitchMode): Какая-то фигня опять!");
                ex.printStackTrace();
            }

        } else if ("GOBACK".equalsIgnoreCase(cmd.getAction())) {
            // return to the previously active form
            try {
                // Nothing happens when no form was active at construction.
                if(null != prevForm && !"".equalsIgnoreCase(prevForm))
                    getPane().switchForm(prevForm);                
            } catch (AuException ex) {
                getPane().alert(ex, false);
            }
            
        }
        
    }

    public View getMainView() throws Exception {
        // Pushes the title's edits into the order before handing out the title.
        title.updateBO();
        return title;
    }
    
    public View[] getViews()
	{
        return new View[]{ title, view, totals };
	}

    /**
     * Does nothing here. Subclasses may override it; it runs on each resume and each change event.
     */
    protected void setSwitchButtonState() {
    }
    
    @Override
    protected BusinessObject getChangeableBusinessObject() {
        // The order tracked for changes is the one bound to the title.
        return title.getBusinessObject();
    }
    
    @Override
    public void updateBO() throws Exception {
        title.updateBO();
    }
}
