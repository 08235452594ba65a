/*
 * Exports the business object shown in the reconciliation view to a timestamped text file in the
 * local store folder. The export runs only when the object storage allows local saving and the
 * user picks the export option in a confirm dialog. It is sent as an "export" command message
 * through an ImpExpBroker, and an exception returned as reply data is rethrown.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.impexp.ExcelObjectBroker;
import compass.aurora.client.service.impexp.ImpExpBroker;
import compass.aurora.client.service.impexp.ImpExpConfirmForm;
import compass.aurora.client.service.impexp.ImpExpObjectBroker;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ExportAction;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class ExportMDFromAuroraAction extends ExportAction
{

	public ExportMDFromAuroraAction( String name )
	{
		putValue( NAME, name );
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list = new ProgressStepList( ProgressStepList.TO_SERVER );
		list.add( new ProgressStep( "Экспорт активных разрешений" ) );
		return list;
	}

    protected void doSomething( ActionEvent e ) throws Exception 
    {
    	DateFormat df = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
    	Date dt = new Date();
    	
    	// The file name is set before the null check, so the property changes even when nothing is
    	// exported.
    	getApplication().putProperty("import-filename", LocalObjectBroker.getLocalStoreFolder()	+ "MatDetExport-" + df.format(dt) + ".txt");
    	
    	ReconciliationResultsForm form = (ReconciliationResultsForm) getActiveForm();		
		BusinessObject bo = form.getActiveReconciliationView().getBusinessObject();
		// Without a business object the action returns quietly, before its progress step is taken.
		if(bo==null) return;
			getApplication().getProgressWatcher().getNextProgressStep();
	        ImpExpBroker 	exportBroker = new ImpExpBroker(getApplication());

			// When local saving is not allowed nothing is exported and no message is shown.
			if ( ((DataBroker) getApplication().getObjectStorage()).isLocalSavingAllowed() )
	        {
	            ImpExpConfirmForm dialogForm = new ImpExpConfirmForm( 2 );
	            dialogForm.prepare();
	            dialogForm.resume();

	        	// The second option is the default button.
	        	int option = showOptionDialog(dialogForm,
	                                      dialogForm.getTitle(),
	                                      JOptionPane.YES_NO_CANCEL_OPTION,
	                                      JOptionPane.QUESTION_MESSAGE,
	                                      null,
	                                      dialogForm.getOptions(),
	                                      dialogForm.getOptions()[1] );

	        	LoggerContainer.debug( "option = " + option );

	            // Only 0 and 1 are handled: 0 cancels, 1 exports; any other result, such as a
	            // closed dialog, does nothing.
	            if ( option == 0 )
	            {   // CANCEL
	                LoggerContainer.debug( "Export canceled" );
	            }
	            else if ( option == 1 )
	            {   // Export BO
	                LoggerContainer.debug( "Export BO" );
	                Message m = new Message();
	                m.setCommand( new Command( "export", bo.getClassName() ) );
	                m.setData( bo );
	                Message reply = exportBroker.execute( m );
	                Object result = reply.getData();
	                // The broker reports failure by returning the exception as reply data;
	                // rethrowing it skips the success message.
	                if ( result instanceof Exception )
	                    throw ( Exception ) result;
					ImpExpObjectBroker objectBroker = exportBroker.instantiateObjectBroker( bo.getClassName() );
					// The success hint telling the user to open Excel is skipped when the broker
					// for this class is an ExcelObjectBroker.
					if ( !( objectBroker instanceof ExcelObjectBroker ) )
					{
						 showMessageDialog( "<html>Данные экспортированы.<br> Откройте Excel и загрузите файл.<br>Следуйте подсказкам программы</html>",	"Экспортирование данных" );
					}
	            }
	        }
		
    }

    

}
