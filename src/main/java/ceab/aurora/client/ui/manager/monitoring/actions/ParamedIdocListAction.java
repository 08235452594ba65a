package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.manager.monitoring.IdocListPreFilterPanel;
import ceab.aurora.client.ui.manager.monitoring.MonitoringProperty;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for switching to IDOC list.
 * This actions opens dialog for entering id doc filter parameters
 * and switches application to list of idocs in case of successfull entering
 * the parameters and closing dialog by pressing OK button.
 */
public class ParamedIdocListAction extends SimpleAction
{
	public ParamedIdocListAction( String name )
	{
		super( name );
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.AuAction#doSomething(java.awt.event.ActionEvent)
	 */
	@Override
	protected void doSomething( ActionEvent e ) throws Exception
	{
		if( !showDialog() )
		{
			// user cancelled dialog
			throw new ActionRejectedException();
		}
	}
	
	/**
	 * Returns true only when the user presses OK; closing the dialog or pressing Cancel returns
	 * false.
	 */
	private boolean showDialog() throws Exception
	{
		IdocListPreFilterPanel filter = new IdocListPreFilterPanel();
		
		int result = JOptionPane.showConfirmDialog(
			AuToolkit.getApplication().getVisualComponent(),
			filter, "IDOCs",
			JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.PLAIN_MESSAGE
		);
		
		if( result == JOptionPane.OK_OPTION )
		{
			// The old filter is cleared before the new values are stored, so values from an
			// earlier search cannot carry over into this one.
			MonitoringProperty.clearProperty( MonitoringProperty.library );
			MonitoringProperty.putStartDate( filter.getStartDate() );
			MonitoringProperty.putFinishDate( filter.getFinishDate() );
			MonitoringProperty.putError( filter.getError() );
			MonitoringProperty.putDocTypes(filter.getDocTypes());
			MonitoringProperty.putSapCode(filter.getSapCode());
			MonitoringProperty.putIdocNumber(filter.getIdocNumber());
			return true;
		}
		return false;
	}
}
