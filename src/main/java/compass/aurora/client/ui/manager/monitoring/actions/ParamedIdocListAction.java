/*
 * Asks the user for the document-list filter in a modal OK/Cancel dialog and stores the choices in
 * MonitoringProperty, where GetIdocListAction reads them. When the user does not accept,
 * doSomething throws ActionRejectedException instead of returning normally.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.manager.monitoring.IdocListPreFilterPanel;
import compass.aurora.client.ui.manager.monitoring.MonitoringProperty;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ParamedIdocListAction
    extends SimpleAction {
  public ParamedIdocListAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {
    boolean result = showDialog();
    if (!result)
      throw new ActionRejectedException();
  }

  private boolean showDialog() throws Exception {

    IdocListPreFilterPanel idocListDialogPanel = new IdocListPreFilterPanel();

    // Демонстрация диалога
    String title = "IDOCs";
    int res;
    // Blocks until the dialog closes. Closing the window, not only pressing Cancel, gives a result
    // other than OK_OPTION and so counts as a refusal.
    res = JOptionPane.showConfirmDialog(AuToolkit.getApplication().
                                        getVisualComponent(),
                                        idocListDialogPanel,
                                        title,
                                        JOptionPane.
                                        OK_CANCEL_OPTION,
                                        JOptionPane.
                                        PLAIN_MESSAGE);
    if (res == JOptionPane.OK_OPTION) {

      // Clears the library's stored properties first, then writes every filter field from the
      // panel. The fetch therefore sees only this dialog's values.
      MonitoringProperty.clearProperty(MonitoringProperty.library);

      MonitoringProperty.putStartDate(idocListDialogPanel.getStartDate());
      MonitoringProperty.putFinishDate(idocListDialogPanel.getFinishDate());
      MonitoringProperty.putError(idocListDialogPanel.getError());
      MonitoringProperty.putDocTypes(idocListDialogPanel.getDocTypes());
      MonitoringProperty.putSapCode(idocListDialogPanel.getSapCode());
      MonitoringProperty.putIdocNumber(idocListDialogPanel.getIdocNumber());
      return true;
    }
    else
      return false;

  }

}
