/*
 * Shows the credit lines available to the current distributor together with the finance report
 * they affect. The constructor lays out a report panel on top, the credit list in the middle and a
 * summary panel below, plus a save button. prepare loads the distributor, and resume loads the
 * finance report and the debt list and rebuilds both panels. Once resume has registered the form
 * as the list's listener, each table change writes the list's credit total back into the report
 * and refreshes the lower summary.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.DebtList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.finance.CreditInfoView;
import compass.aurora.client.ui.finance.CreditLinesView;
import compass.aurora.client.ui.finance.FinanceForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;

public class CreditLinesForm extends FinanceForm
{

	private CreditLinesView credits  = new CreditLinesView(true);
	/**
	 * info1 sits under the report view in the top panel and info2 alone in the bottom panel; only
	 * info2 is rebound when the table changes.
	 */
	private CreditInfoView info1,info2;
	private DebtList 	   debts;

	private StockReport stock;
	
	/**
	 * Both amounts are copied from the report on each resume and passed on to the debt list and
	 * the credit view.
	 */
	private double salesSum = 0;
	private double creditBaseAmount = 0;
	
	private AuPanelView pane1 = new AuPanelView();
	private AuPanelView pane2 = new AuPanelView();
	
	private AuButton bShow;	


	public CreditLinesForm ( AuPane pane )
	{
		super ( pane );
		resumeForm = false;

		SaveAction saveAction = new SaveAction("Сохранить");
		saveAction.setApplication(pane.getApplication());
		saveAction.setNotification("Сохранить данные о кредитах?");
		saveAction.setNotification("Данные о кредитах успешно сохранены");
		saveAction.setActionCode(30);
		AuButton bSave = new AuButton(saveAction);
		
		this.pane2.setLayout(new BorderLayout());
		
		this.pane1.setLayout(new BorderLayout());
    	
    	this.credits.setLeadingPane(new AuPanelView("Доступные на сегодня кредитные линии"));
    	
    	
      this.getForm( ).add ( this.pane1 ,BorderLayout.NORTH );
    	
    	this.getForm( ).add ( this.credits ,BorderLayout.CENTER );
    	this.getForm( ).add ( this.pane2,BorderLayout.SOUTH );
 
    	this.getToolBar( ).add ( bSave );
	}

	@Override
	public void prepare()  throws Exception
	{
		// The button is built in prepare from the application's finance action container and lands
		// on the toolbar after the save button.
		bShow= new AuButton (getPane().getApplication().getActionContainer().get(FinanceActionContainer.SHOW_CREDIT_INFO));
		
		getToolBar().add(bShow);

		
		ObjectStorage storage = getPane().getApplication().getObjectStorage();

		try
		{
			// Any failure while loading the distributor is replaced by an AuErrorException with a
			// fixed message.
			this.distributor = (Distributor) storage.get ( Distributor.class.getName ( ) );
			this.view.setDistributor ( this.distributor );
		    this.view.setShortMode   ( true              );	  
		    
		}
        catch ( Exception ex )
        {
        	LoggerContainer.debug ( "CreditLinesForm.prepare(): " );
		    throw new AuErrorException ( "Ошибка при получении дистрибьютора в CreditLinesForm" );		
        }
		
	}

	@Override
	public void resume() throws Exception
	{
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try
        {
        	this.report = ( FinanceReport )      storage.get( FinanceReport.class.getName() );
        	
    		LoggerContainer.debug ( " Report "  +   this.report.getReportPeriod() );
    		
    		
    		LoggerContainer.debug ( " Сумма к платежу " + this.report.getToPayAmount ( ) );
        	this.view.setBusinessObject ( this.report );
        	
        	this.salesSum 			= this.report.getSalesSum().doubleValue();
        	this.creditBaseAmount   = this.report.getCreditBaseAmount().doubleValue();
        	
        	this.info1              = new CreditInfoView ( true  );
    		this.info1.setBusinessObject(report);

    		// Clearing the panel before adding keeps repeated resume calls from stacking old views
    		// in it.
    		this.pane1.removeAll  ();
    		this.pane1.add(this.view ,BorderLayout.NORTH);
    		this.pane1.add(this.info1,BorderLayout.SOUTH);    
        	
    		this.info2              = new CreditInfoView ( false );
    		this.info2.setBusinessObject(report);
    		
    		this.pane2.removeAll  ();		
    		this.pane2.add(this.info2,BorderLayout.SOUTH);    
    		
        	// TotalAmount is shown without delimiting, and the list's maximum allowed sum is set
        	// to the sales sum. An empty list only brings up a message, and the view is still set
        	// up with it.
        	this.debts = ( DebtList ) storage.get( DebtList.class.getName () );
        	this.debts.setDelimited      ( "TotalAmount" ,false    );
        	this.debts.setMaxAllowedSum  ( this.salesSum           );
        	if ( this.debts.size ( ) == 0 )
        		UiUtils.showMessageDialog(this,"Нет доступных кредитов","Информация");
        	this.credits.setSalesSum            ( this.salesSum           );
            this.credits.setCreditBaseAmount    ( this.creditBaseAmount   ); 
            // Registering the form as listener routes credit table changes to tableChanged. That
            // method relies on report, debts and info2 already being set by this block.
            this.credits.setListener            ( this );
            this.credits.setBusinessObjectList  ( this.debts ) ;   
            this.credits.getTable ( ).setCellSelectionEnabled           ( true );
            this.credits.getTable ( ).getSelectionModel ( ).setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        }
        catch(Exception ex)
        {
        	throw new AuErrorException("resume error");
        }
	}

	public View getMainView ( )
	{
		return this.credits;
	}

	@Override
	public void tableChanged(TableModelEvent event)
	{
	// The list's credit total is stored in the report under the AuroraCreditDebt operation. info2
	// is then rebound so the summary shows the new figures, while info1 is left as it was.
	this.report.setAuroraOperationSum("AuroraCreditDebt",this.debts.getTotalCredits());
	LoggerContainer.debug ( " Report "  +   this.report.getReportPeriod() );
	LoggerContainer.debug ( " Сумма к платежу " + this.report.getToPayAmount ( ) );
	this.info2.setBusinessObject ( this.report );

	}
	
	

}
