/*
 * Lets the user enter a new payment from the active payment schedule form. A blank payment is
 * first created in storage for the form's distributor. It is then filled in a modal dialog, saved
 * and read back. Finally it is added to the form's operation list and payment list. The active
 * form and its main view are cast without checks, so they must be a PaymentScheduleForm and a
 * PaymentPrepareView. If the dialog is cancelled, nothing after the storage create runs.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.FinanceOperation;
import compass.aurora.business.Payment;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class CreatePaymentAction extends SimpleAction
{
	public CreatePaymentAction ( )
	{
		super("Ввести платежку");
		setActionCode ( 26 );
	}



	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		PaymentScheduleForm form  = (PaymentScheduleForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
		PaymentPrepareView  paym  = (PaymentPrepareView)form.getMainView ( );
		
		//Создаём платежку в БД
		AuCriteria criteria0 = new AuCriteria ( );
		             		   criteria0.setCriterion("DistributorId",form.getDistributor().getOid().toString());
		
		LoggerContainer.debug("PaymentScheduleForm.actionPerformed(NEW): Пробуем создать заготовку платежки");
		OID pid = null;
		
		// Only error code 20519 becomes a warning; any other database error is passed on to the
		// caller.
		try
		{
			pid = getApplication().getObjectStorage().create(Payment.class.getName(),criteria0);
		}
		catch ( AuDbException dbexc )
		{
			//20519 - истекло время для ввода платежа
			if(dbexc.getErrorCode() == 20519)
			{
				throw new AuWarningException ( "Время для ввода платежа истекло.");
			}
			throw dbexc;
		}	
				
		
		//Создаём платежку в форме
		paym.setBusinessObject ( form.preparePayment( pid,(form.getReport ( ).getOutgoingArrear ( ).gt(AuMoney.ZERO)?form.getReport ( ).getOutgoingArrear ( ):new AuMoney ( AuMoney.ZERO ))) );
		
		// The date is pinned to the form's end date by setting the minimum, maximum and value all
		// to it. Any other control type ends the action with an error.
		if ( paym.getControlComponent ( "Date" ) instanceof AuCalendarField )
	 	{
			((AuCalendarField)paym.getControlComponent ( "Date" )).setMinValue(form.getDateTo  ( ));
			((AuCalendarField)paym.getControlComponent ( "Date" )).setMaxValue(form.getDateTo ( ));
			((AuCalendarField)paym.getControlComponent ( "Date" )).setValue   (form.getDateTo ( ));
			
			LoggerContainer.debug("PaymentScheduleForm.actionPerformed(NEW): Пока все путем - немного поредактируем новую платежку");
			
			// Option index 0 is the first button, which means save. The second button, or closing
			// the dialog (which returns -1), leaves without saving.
			int dlgres = JOptionPane.showOptionDialog ( getApplication().getComponent ( ), paym,
														"Новая платежка",JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE,null,
														new Object[] {"Сохранить","Не сохранять"},null);
			if ( 0 != dlgres )
			{
				LoggerContainer.debug(" ==> Выбран вариант <Не сохранять>!");
				return ;//Пользователь пожелал отменить всё дело!
			}
			
			LoggerContainer.debug("PaymentScheduleForm.actionPerformed(NEW): Теперь будем сохранять платежку, но сначала проверим корректность");
			
			//Сохраняем платежку
			paym.updateBO   ( );//Обновление выполнено
			paym.checkControls ( );
			Payment payment = (Payment)paym.getBusinessObject ( );
			OID 	id		= getApplication().getObjectStorage ( ).saveBO ( payment );//Платежка сохранена
			LoggerContainer.debug("PaymentScheduleForm.actionPerformed(SAVE):"+" Сохранена платежка - "+id);
			
			//Перечитываем сохранённую платежку
			AuCriteria 	  criteria = new AuCriteria ( );
            			  criteria.setCriterion("OID",id.toString());//Читаем требуемую платежку
            // The saved payment is read back by the OID that saveBO returned instead of reusing
            // the edited object, and its total amount is then marked as delimited.
            payment 				   = (Payment)getApplication().getObjectStorage().get(Payment.class.getName(),criteria);
            payment.getTotalAmount   ( ).setDelimited(true);
            // An operation named AuroraDeclaredPayments takes over the payment's sum, date and OID
            // and is appended to the form's operation list.
            FinanceOperation fo      = new FinanceOperation("AuroraDeclaredPayments");fo.setSum(payment.getTotalAmount().doubleValue());
            				 fo.setDate(payment.getDate());fo.setOid(payment.getOid());
            form.getList ( ).addBO(fo);
            // The OID check keeps the payment list free of duplicates. Only a newly added payment
            // moves the selection to the last row.
            if ( !form.getPayments ( ).containsOid ( id ) )
             {
            	form.getPayments ( ).addBO       ( payment );
            	form.setRowPayment (form.getPayments ( ).size ( )-1);//Переходим на нужную строку
             }
            
            //После добавления платежки нужно перерисовать форму
            form.reorganizeView ( );
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(SAVE):"+" Теперь доступный интервал такой -> "+form.getDateFrom ( )+" - "+form.getDateTo ( ));
            LoggerContainer.debug("PaymentScheduleForm.actionPerformed(SAVE): Вот тебе и платежка!" );
		}
		else
		 throw new AuErrorException ( "Неверная работа с календарем ( неправильная реализация");
			
	}
	

}
