/*
 * Re-fetches the price reprocessing list, but first asks the user when the active
 * PriceReprocessingForm reports unsaved table changes. doSomething clears its successor and sets
 * GET_REPROCESSING_LIST again only when the refresh is confirmed or nothing changed.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.manager.monitoring.PriceReprocessingForm;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class RefreshPriceReprocessingListAction extends SimpleAction {

  public RefreshPriceReprocessingListAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {
    // Cleared first so that a declined refresh leaves no successor. With any other form type
    // active, the change check is skipped and the refresh goes ahead.
    setNextAction(null);
    boolean confirmed = true;

    AuForm form = getActiveForm();
    if (form instanceof
        PriceReprocessingForm) {
      boolean dataChanged = ( (PriceReprocessingForm) form).checkTableChanges();
      if (dataChanged) {
        int confirmation = showConfirmDialog(
            "При обновлении данных будут утеряны все изменения. Продолжить?",
            "Обновление данных");
        if (confirmation != JOptionPane.OK_OPTION)
          confirmed = false;
      }
    }
    if (confirmed) {
      setNextAction(MonitoringActions.GET_REPROCESSING_LIST);
    }
  }
}
