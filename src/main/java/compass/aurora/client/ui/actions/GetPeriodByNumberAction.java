/*
 * Replaces the stored period with the one entered in the calendar's period view and refuses future
 * periods. beforeDoing reads the period currently held in storage and keeps its number and year.
 * It then pushes the view's edits into its business object and fetches a period by that object's
 * next-period year and number. If the fetched period starts after the current date, the saved
 * period is refetched and re-added to storage before an AuErrorException is raised. doSomething
 * only logs the period that storage then holds.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Period;
import compass.aurora.client.ui.Calendar;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetPeriodByNumberAction extends GetCurrentPeriodAction {
	public GetPeriodByNumberAction(String name) {
		super(name);
	}

  protected void  doSomething(ActionEvent e) throws Exception{
    Period period = (Period) getStorage().get(getObjectClassName());
    
    LoggerContainer.debug("Ничего не делаем, потому что период такой - " + period + " (" + period.getStartDate() + "/" + period.getFinishDate() + ")");
   }

	protected void beforeDoing(ActionEvent e) throws Exception {
      
          // поймать текущий номер периода
          Period currentPeriod = (Period) getStorage().get(getObjectClassName());
          // Number and year are kept so that the previous period can be refetched if the entered
          // one is rejected.
          int numberPeriod=currentPeriod.getNumber();
          int curYear=currentPeriod.getYear();
          
          LoggerContainer.debug("Теперь период такой - " + currentPeriod + " (" + currentPeriod.getStartDate() + "/" + currentPeriod.getFinishDate() + ") а его длина - " +  currentPeriod.getLength());
          
          // The cast requires the active form's main view to be a Calendar.
          Calendar calendar = (Calendar) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
          // updateBO runs before getBusinessObject so that the entered number is already in the
          // period object read next.
          calendar.getPeriodView().updateBO();
          Period period = (Period) calendar.getPeriodView().getBusinessObject();
          
       
          // Определяем, не будущий ли это период случаем?
          LoggerContainer.debug("GetPeriodByNumberAction.beforeDoing(): Введен такой номер периода - " + period.getNumber() + ", текущая дата - " + period.getCurrentDate().toString() + " старт дата периода  - " + period.getStartDate().toString());
          // The OID is built from getNextPeriodYear and getNextPeriodNumber of the entered period,
          // and the fetched period is the one the final log reports as being in storage.
          Period p = ((Period) getStorage().get(getObjectClassName(),Period.getOidByParams(period.getNextPeriodYear(), period.getNextPeriodNumber())));
      
          if (  p.getStartDate().later(p.getCurrentDate()) ) {
              LoggerContainer.debug("нельзя смотреть будущее");
              ObjectStorage storage = getStorage();
      
              // повторно читаем текущий период
              currentPeriod = (Period) storage.get(getObjectClassName(), Period.getOidByParams(curYear, numberPeriod));
              // The previous period is re-added, and storage is then read by class name alone, so
              // the error below leaves storage holding the period that was there before.
              storage.add(currentPeriod);
              currentPeriod = (Period) storage.get(getObjectClassName());
              LoggerContainer.debug("Теперь период такой - " + currentPeriod + " (" + currentPeriod.getStartDate() + "/" + currentPeriod.getFinishDate() + ") а его длина - " +  currentPeriod.getLength());
              
              throw new AuErrorException("Данные периода " + p.getNumber() + " " + p.getYear() + " года недоступны, так как это будущий период");
          }
          
          LoggerContainer.debug("Введен такой номер периода - " + period.getNumber() + ", год - " + period.getYear());
          LoggerContainer.debug("Теперь в storage такой период - " + p + " (" + p.getStartDate() + "/" + p.getFinishDate() + ")");
         
	}
  
}
