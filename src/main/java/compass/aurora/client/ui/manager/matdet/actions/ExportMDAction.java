/*
 * Sets the application's "import-filename" property to a timestamped text file in the local store
 * folder, then leaves the export itself to ExportAction. Its single progress step is in a list
 * created with the TO_SERVER option.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ExportAction;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportMDAction extends ExportAction
{

	public ExportMDAction( String name )
	{
		putValue( NAME, name );
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list = new ProgressStepList( ProgressStepList.TO_SERVER );
		list.add( new ProgressStep( "Экспорт разрешений" ) );
		return list;
	}

    protected void doSomething( ActionEvent e ) throws Exception 
    {
    	// The name is stamped to the second, so two exports started within the same second get the
    	// same file name.
    	DateFormat df = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
    	Date dt = new Date();
    	
    	getApplication().putProperty("import-filename", LocalObjectBroker.getLocalStoreFolder()	+ "MatDetReconciliationResults-" + df.format(dt) + ".txt");
        super.doSomething(e);
    }

}
