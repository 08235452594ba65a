/*
 * Fetches the tracked-document list from the object storage, filtered by values read from
 * MonitoringProperty. doSomething copies those values into an AuCriteria and keeps it in a static
 * field that GetCurrentCriteria exposes. It then requests IdocTrackList with that criteria,
 * reporting to the progress step that createProgressStepList supplies. The filter has to be stored
 * beforehand, as ParamedIdocListAction does when the user presses OK.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.business.IdocTrackList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.monitoring.MonitoringProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetIdocListAction
    extends SimpleAction
    implements ThreadableAction {

    /**
     * Holds the last criteria built by any instance and is shared by all of them because it is
     * static. It stays null until doSomething first runs.
     */
    private static AuCriteria currentCriteria = null;

  public GetIdocListAction(String name) {
    super(name);
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Получение списка документов"));
    return psList;
  }

  protected void doSomething(ActionEvent e) throws Exception {

    // Создаем критерий поиска
     AuDate startDate = MonitoringProperty.getStartDate();
     AuDate finishDate = MonitoringProperty.getFinishDate();
     int error = MonitoringProperty.getError();
     Integer[] docTypes = MonitoringProperty.getDocTypes();
     String sapCode = MonitoringProperty.getSapCode();
     String idocNumber = MonitoringProperty.getIdocNumber();

     AuCriteria criteria = new AuCriteria();
     // Dates are optional and a null date leaves its key out. The error flag below is always
     // added, as its decimal string.
     if (startDate != null)
       criteria.setCriterion("DateFrom", String.valueOf(startDate));
     if (finishDate != null)
       criteria.setCriterion("DateTo", String.valueOf(finishDate));
     criteria.setCriterion("error", String.valueOf(error));
     if (docTypes != null) {
       criteria.setCriterion("docTypes",
                             StringUtil.toStringLine(docTypes, ","));
     }
     criteria.setCriterion("SapCode", sapCode);
     criteria.setCriterion("IdocNumber", idocNumber);


     // Stored before the request is made, so it reflects the latest filter even if the fetch below
     // throws.
     currentCriteria = criteria;

    // Запрашиваем список.
    AuToolkit.getApplication().getObjectStorage().get(IdocTrackList.class.getName(),
                          criteria, AuToolkit.getApplication().getProgressWatcher().getNextProgressStep());
   }

   public static AuCriteria GetCurrentCriteria(){
     return currentCriteria;
   }

}
