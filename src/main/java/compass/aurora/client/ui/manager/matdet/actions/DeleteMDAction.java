/*
 * After the user confirms, deletes from storage each item of the reconciliation view's active list
 * whose sales organisation is in the filter that ClearingMDAction stored on the form. One criteria
 * object carries the user's login and an update marker for every delete, and only the item's oid
 * and level change per item. Progress advances per deleted item, and at the end the form returns
 * to BEFORE_LOAD_ALL with its sales organisation filter cleared.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.matdet.MDItem;
import compass.aurora.business.matdet.MDItemList;
import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.Item;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class DeleteMDAction extends SimpleAction implements ThreadableAction
{
	public DeleteMDAction( String name )
	{
		super ( name );
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add( new ProgressStep( "Удаление разрешений" ) );
		return psList;
	}

	protected void doSomething( ActionEvent e ) throws Exception
	{
		// Any answer other than OK leaves storage and the form untouched.
		if( showConfirmDialog("Данная операция приведёт к закрытию разрешений. Хотите продолжить?", "Удаление разрешений") == JOptionPane.OK_OPTION)
		{
			ProgressStep ps = getApplication().getProgressWatcher().getNextProgressStep();
			ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
			MDListBulkBO bo1 = (MDListBulkBO) form.getMainView().getBusinessObject();
			HashMap<String, String> so = form.getSalesOrgFilter();
			List<Item> list = ((MDListBulkBO) form.getActiveReconciliationView().getBusinessObject()).getAllItems();

	        ObjectStorage storage = getStorage();
	        // The same criteria instance is reused; oidAsInt and MatDetLevel are overwritten on
	        // each pass while UPDATEDBY and Login stay fixed.
	        AuCriteria criteria = new AuCriteria();
	        criteria.setCriterion( "UPDATEDBY", Integer.valueOf(2) );
			String login = storage.getAuthorizedUser().getUserAccount().getLogin();
			criteria.setCriterion( "Login", login );
			LoggerContainer.registerEvent( 30, this, "START DELETE MD login = "+login	);
			int size = list.size();
			// Each item is worth 100 / size percent; with 4 items progress goes 25, 50, 75, 100.
			// Items outside the filter are skipped without moving the bar, so it may stop short
			// until the final call sets it to 100. An empty list skips the loop entirely.
			double step = 100.0 / size;
			for (int i = 0; i < size; i++)
			{
				LoggerContainer.registerEvent( 30, this, "Prepare delete item% level="+((MDItem)list.get(i)).getLevel().name() + " oid="+list.get(i).getOid().toInt());
				if(so.containsKey(((MDItem) list.get(i)).getSalesOrg()))
				{
			        criteria.setCriterion( "oidAsInt", list.get(i).getOid() );
			        criteria.setCriterion( "MatDetLevel", ((MDItem)list.get(i)).getLevel());
			        storage.delete( MDItemList.class.getName(), criteria );
			        ps.setProgress((int)Math.round(step*(i+1)));
				}
			}

	        // The filter is set to null only after every delete has run, since the loop reads it.
	        form.setState(ReconciliationResultsForm.State.BEFORE_LOAD_ALL);
	        form.setSalesOrgFilter(null);
	        ps.setProgress( 100 );
		}
	}
}
