/*
 * Deletes the declared payment selected in the active Payments form after checks and a
 * confirmation. Exactly one row must be selected, and the payment must be unidentified with status
 * 0. Each failed check ends the action with an exception that carries a user message. The form is
 * told, and a success message shown, only when storage reports a nonzero deleted count.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.Payment;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.finance.Payments;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeletePaymentAction extends SimpleAction
{

	public DeletePaymentAction()
	{
		super("Удалить платежку");
		setActionCode ( 332 );
	}

	@Override
	protected void doSomething ( ActionEvent e ) throws Exception
	{
		ObjectStorage   storage  = getStorage();
		Payments		form	 = null;
		// If the active form is not a Payments form, the cast fails and a generic exception with a
		// fixed message is thrown instead.
		try
		{
			 form	 = (Payments)getActiveForm ( );			
		}
		catch ( Exception ex )
		{
			throw new Exception ( "Ошибка реализации удаления декларированного платежа");
		}
				 
		AuObjectListView declared = form.getDeclaredPaymentsView();

		if ( 1 != declared.getTable ( ).getSelectedRowCount ( ) )
         	{
        
         		throw new Exception ( "Не выбрана ни одна платежка" );  
         	}
         	Payment p = (Payment)(declared.getSelectedObject ( ));

             	if ( p.isIdentified ( ) )
                  	{ 
                	throw new Exception ( "Платежка идентифицированна, удаление невозможно. Для удаления необходимо отменить идентификацию.");
                  	}
             	if ( p.getStatus ( ).intValue ( ) != 0 )
             		throw new Exception ("Этот платеж удалить нельзя");
         		
         	// The default choice is the second, non-deleting button. Anything other than option 0,
         	// including closing the dialog, cancels.
         	int qnty = JOptionPane.showOptionDialog(getActiveForm(),
         				 "Вы действительно хотите удалить платежку "+p.getNumber()+
         				 " от "+p.getDate()+" на сумму "+p.getTotalAmount()+" "+p.getCurrencySapCode(),"Подтверждение удаления платежки",JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE,
         																					null,new Object[] {" Да, удалить "," Нет, не удалять "}," Нет, не удалять ");
         	
         	if ( 0 != qnty ) return;//Отмена операции
         	
         	LoggerContainer.debug ( "Объект такой - "+p.getClassName()+" OID такой - "+p.getOid() );
        	// The payment is handed to storage with add and then deleted by class name and OID.
        	// qnty is reused to hold the number of deleted objects.
        	storage.add    ( p );
         			 	 qnty = storage.delete ( p.getClassName ( ), p.getOid ());
         			 	         	
         	if ( 0  != qnty )
         	{
         	form.paymentRemoved(p);	
         	}
         	LoggerContainer.debug ( "Удалено "+ qnty + " объектов" );
         			 	
         	
                if ( 0  != qnty )
                	showMessageDialog("Платежка "+p.getNumber()+" от "+p.getDate()+" на сумму "+p.getTotalAmount()+" "+p.getCurrencySapCode()+" удалена ","Удаление платежки");
	}
	

}
