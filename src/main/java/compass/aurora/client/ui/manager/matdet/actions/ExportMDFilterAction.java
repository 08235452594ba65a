/*
 * Shows a level-selection panel before export and stores the chosen levels in
 * MatDetExportProperty. A selection is accepted only if at least one chosen level exists among the
 * levels the form currently holds. Otherwise a warning is shown and the dialog reopens with the
 * same choices; cancelling makes the action fail with ActionRejectedException.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.manager.matdet.MatDetExportFilterPanel;
import compass.aurora.client.ui.manager.matdet.MatDetExportProperty;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class ExportMDFilterAction extends SimpleAction
{
	public ExportMDFilterAction(String name)
	{
		super (name);
	}
	
	protected void doSomething( ActionEvent e ) throws Exception
    {
        // Null means the first dialog opens with no levels preselected.
        if (!showDialog(null))
        {
            throw new ActionRejectedException();
        }
    }


	/**
	 * Each rejected selection recurses with the previous choices, so the dialog repeats until a
	 * valid selection or a cancel; true means the levels were stored.
	 */
	private boolean showDialog(Integer[] preFilters) throws Exception
	{
		MatDetExportFilterPanel filterPanel = new MatDetExportFilterPanel();
		if (preFilters != null)
		{
			filterPanel.setSelectedLevels(preFilters);
		}
		
		int result = JOptionPane.showConfirmDialog(
				AuToolkit.getApplication().getVisualComponent(),
				filterPanel,
                "IDOCs",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
		if(result == JOptionPane.OK_OPTION)
		{
			Integer[] filters = filterPanel.getSelectedLevels();

			if(checkLevels(filters))
			{
				// Earlier export properties under that key are cleared before the new levels are
				// put, so only the current choice remains.
				MatDetExportProperty.clearProperty(MatDetExportProperty.library);
				MatDetExportProperty.putMDLevels(filters);
				return true;
			}
			JOptionPane.showMessageDialog(null, "Нет данных для экспорта", "Экспорт невозможен", JOptionPane.WARNING_MESSAGE );
	       return showDialog(filters);
		}
		return false;
	}

	/**
	 * Returns true as soon as any selected index equals the ordinal of a level in the form's list.
	 * For example, filters {0, 2} against levels whose only ordinal is 2 give true; an empty level
	 * list or empty selection gives false.
	 */
	private boolean checkLevels(Integer[] filters) throws Exception
	{		
				
		ReconciliationResultsForm form = (ReconciliationResultsForm)this.getActiveForm();
		ArrayList<MatDetLevel> levels = null;
		// In CLEARING the list built by ClearingMDAction is used; in any other state it is the
		// list built by GetMDFromDBAction.
		if (form.getCurrentState() == ReconciliationResultsForm.State.CLEARING)
		{
			levels = form.reconciliationMatDetLevels;
		}
		else levels = form.activeMatDetLevels;
		for(MatDetLevel level : levels)
		{
			for (Integer i : filters)
	        {
				if (i==level.ordinal())
				{
					return true;
				}
			}
		}
		return false;
		
	}

	

}
