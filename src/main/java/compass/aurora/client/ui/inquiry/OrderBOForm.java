/*
 * Abstract form that lays out a title, an order view and a totals panel around an OrderBO supplied
 * by a subclass. prepare builds the title and the view, so it has to run before resume. resume
 * releases the previous order, loads the current one and chooses the full or the reduced product
 * list. It also enables buttons by editability and the send right, rebuilds the layout, binds all
 * three views and then listens for changes. boChanged recalculates and refreshes on each change,
 * and actionPerformed handles list switching and going back.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.InquiryActionContainer;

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

public abstract class OrderBOForm
	extends AuVerifiableForm
	implements BOListener {

	protected InquiryTitleTest title;
	protected OrderBOView view = null;
	protected InquiryTotalsView totals = new InquiryTotalsView();
	protected OrderBO orderBO = null;
	
	/**
	 * Buttons come from the inquiry action commands; in this class bSend is only ever disabled.
	 */
	protected AuButton bSend = createButton(InquiryActionContainer.TRY_SEND_INQUIRY);
	protected AuButton bSave = createButton(InquiryActionContainer.SAVE_INQUIRY);
	public AuButton bShowBad = createButton(InquiryActionContainer.SHOW_BAD);
	public AuButton bChangeAddress = createButton(InquiryActionContainer.TO_SELECT_INQUIRY_ADDRESS_DIALOG_ONLY_APPLY_FILTER); 
	
	
	/**
	 * Class name of the form that was active when this one was built; GOBACK returns to it.
	 */
	protected String prevForm;
	protected boolean isOrderBOeditable = false;
	/**
	 * Passed to the title when prepare runs.
	 */
	protected int titleType = InquiryTitleTest.ORDER;
	
	public OrderBOForm(AuPane pane, String title) {
		
		super(pane, title);
		if ( null != this.getPane().getActiveForm()) {
			prevForm = this.getPane().getActiveForm().getClass().getName();
		}
		resumeForm = false; 

	}

	public OrderBOForm(AuPane pane) {
		this(pane, null);
		
	}
	
	public void prepare() throws Exception {
		
		// The distributor is fetched from object storage by class name; its pieced flag selects
		// the view mode.
		Distributor d = (Distributor) this.getPane().getApplication().getObjectStorage().get(Distributor.class.getName());		
		
		LoggerContainer.debug("OrderBOForm.prepare: IsBOEditable = " 
							  + isOrderBOeditable);
		
		title = new InquiryTitleTest(isOrderBOeditable, false, titleType, bChangeAddress);
		
		// The view is built by the subclass using the editability flag as it stands when prepare
		// runs.
		view = this.getOrderBOView(this, isOrderBOeditable, d.isPieced());
		view.setUseCook(true);
	}

	public abstract OrderBOView getOrderBOView(AuForm form, boolean isEditable, boolean piece); 

	
	public abstract OrderBO getOrderBO() throws Exception;

	public void resume() throws Exception {

		// Detaches from the previous order so that its changes no longer reach this form.
		if(orderBO != null) {
			orderBO.removeBOListener(this);
		}
		try {
			orderBO = getOrderBO();

            LoggerContainer.debug("OrderBOForm, orderBO.OID="+orderBO.getOid().toString());
            // An order with zero cases is switched to the full list so that products can be
            // picked.
            if (0 == orderBO.getTotalCases().intValue() ) {

                if (!orderBO.getFullList()) {
                    orderBO.setFullList(true);          // полный список
                    orderBO.switchList();
                }

                LoggerContainer.debug("OrderBOForm.resume(): Заявка пустая - устанавливаем полный список продукции");
            }
            
            // The form is read-only when the order has cases but cannot be edited, or when the
            // user lacks the send right; it then falls back to the reduced list. Otherwise only
            // bSave is enabled.
            if ((!orderBO.isEditable() && (orderBO.getTotalCases().intValue() > 0)) ||
                !(this.getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_SEND_INQUIRY))) {
                    bSave.setEnabled(false);
                    bSend.setEnabled(false);
                    
                    if (orderBO.getFullList()) {
                        orderBO.setFullList(false);          // неполный список
                        orderBO.switchList();
                    }
                    
                    LoggerContainer.debug("OrderBOForm.resume(): Заявка уже была отослана - устанавливаем неполный список продукции");
                    
                } else {
                    bSave.setEnabled(true);
                }
            
            //Инициализируем итоги с учетом текущего типа списка
            totals = new InquiryTotalsView(orderBO.isEditable());

            LoggerContainer.debug("OrderBOForm.resume(): Сейчас установлен "+(orderBO.getFullList() ? "полный" : "неполный")+" список");
            
            setSwitchButtonState();
	
			// Clearing before adding keeps repeated resume calls from stacking components.
			getForm().removeAll();
			
			getForm().add(title, BorderLayout.NORTH);
			getForm().add(view.getCookedPanel(), BorderLayout.CENTER);
			getForm().add(totals, BorderLayout.SOUTH); 
			
			title.setBusinessObject(orderBO);
			view.setBusinessObject(orderBO);
			totals.setBusinessObject(orderBO);
			
			// The bad-items button is updated only for an Inquiry; other order types leave it as
			// it was.
			OrderBO bo = getOrderBO();
			if ( bo instanceof Inquiry ) {
			    Inquiry inquiry = (Inquiry) bo;
			    if (inquiry.hasBadItems()) {
			       bShowBad.setVisible(true);			    
			    } else {
			        bShowBad.setVisible(false);
			    }
			}
			
			
			this.revalidate();

			// For these states the title pushes its fields into the order, and the order is marked
			// unchanged so the freshly loaded form does not count as modified.
			if (state == 0 || 
				state == 3 ||
				state == 1) 
			{
				title.updateBO();
				orderBO.setChanged(false);
			}
			
			// Added last, so the binding steps above do not trigger boChanged on this form.
			orderBO.addBOListener(this);
			
		} catch (Exception ex) {
			// Any failure is wrapped. In that case the listener is not re-added for the new order.
			throw new AuErrorException(
				"Не удается подготовить форму заявки: ",
				ex);
		}
	}

	public void boChanged(BOChangedEvent ev) {

		LoggerContainer.debug("OrderBOForm.boChanged()");
		// Totals are recalculated before the view and the totals panel repaint from them.
		orderBO.calculate();
		view.repaint();
		setSwitchButtonState();
		totals.refresh();
		this.repaint();
		this.revalidate();

	}
	
	public void actionPerformed(ActionEvent ev) {
		
		// Only button events carry a command; all other sources are ignored.
		if ( !(ev.getSource() instanceof AuButton )) {
			return;
		}
		
		Command cmd = ((AuButton)ev.getSource()).getCommand();
		
		if ("SwitchMode".equalsIgnoreCase(cmd.getAction())) {
             
			// An empty order already on the full list stays there.
			if (orderBO.getFullList() && (orderBO.getTotalCases().intValue() == 0)) {
				 return;
			}
			
			try {
				// Change events are switched off during the swap so boChanged does not run part
				// way through it. They are switched back on even if the swap fails.
				orderBO.setFireOnChange(false);
				try {
					orderBO.switchList();
				} finally {
					orderBO.setFireOnChange(true);
				}
				
				view.refresh();
				
				this.revalidate();
			} catch (Exception ex) {
				LoggerContainer.debug("OrderBOForm.actionPerformed(SwitchMode): Какая-то фигня опять!");
				ex.printStackTrace();
			} 
						
		} else if ("GOBACK".equalsIgnoreCase(cmd.getAction())) {
			try {
				// Does nothing when there is no previous form; navigation errors are shown through
				// the pane.
				if ( null != prevForm && ! "".equalsIgnoreCase(prevForm)) {
					this.getPane().switchForm( prevForm );
				} 
			} catch (AuException ex) {
				this.getPane().alert(ex, false);
			}
			
			
		}
	}
	
	public View getMainView() throws Exception {
		// The title's edits are pushed into the order before the title is returned.
		title.updateBO();
		return title; 
	}
	
	public View[] getViews() {
		return new View[] { title, view, totals };
	}

	/**
	 * Hook with no behaviour, called after resume and after each change.
	 */
	protected void setSwitchButtonState() {
		
	}
	
	protected BusinessObject getChangeableBusinessObject() {
		return title.getBusinessObject();
	}

	public void updateBO() throws Exception {
		title.updateBO(); 
	}
}
