/*
 * Moves the calendar to a period the user entered, refusing future periods. beforeDoing remembers
 * the number and year of the period in storage, commits the calendar's period view into its
 * business object and asks storage for the period after the one entered, looked up by OID. If that
 * period starts after its current date, the remembered period is fetched again and added back to
 * storage before an AuErrorException stops the action. doSomething only logs the period that ends
 * up in storage.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Period;
import ceab.aurora.client.ui.Calendar;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetPeriodByNumberAction extends GetCurrentPeriodAction {
	public GetPeriodByNumberAction(String name) {
		super(name);
	}
	
	protected void doSomething(ActionEvent ae) throws Exception {
		Period p = (Period) this.getStorage().get(this.getObjectClassName());
		LoggerContainer.debug("Ничего не делаем, потому что период такой - " + p + " (" +  p.getStartDate() + "/" + p.getFinishDate() + ")");
	}
	
	protected void beforeDoing(ActionEvent e) throws Exception {
		Period p = (Period) this.getStorage().get(this.getObjectClassName());
		// запоминаем текущий номер редактируемого периода
		int currentPeriod = p.getNumber();
		int year = p.getYear(); 
		LoggerContainer.debug("Теперь период такой - " + p + " (" +  p.getStartDate() + "/" + p.getFinishDate() + ") а его длина - " + p.getLength());
		Calendar cal = (Calendar) this.getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		cal.getPeriodView().updateBO();
		Period cp = (Period) cal.getPeriodView().getBusinessObject();
		LoggerContainer.debug("GetPeriodByNumberAction.beforeDoing(): Введен такой номер периода - " + cp.getNumber()
				+ ", текущая дата - " + cp.getCurrentDate().toString() + " старт дата периода  - "
				+ cp.getStartDate().toString());
        Period np;
        // The OID is built from the next year and number of the entered period, so it is the
        // period following cp that is loaded.
        np = (Period) this.getStorage().get(this.getObjectClassName(), Period.getOidByParams(cp.getNextPeriodYear(), cp.getNextPeriodNumber()));
        // A start date later than the current date means the period lies in the future.
        if (np.getStartDate().later(np.getCurrentDate())) {
            LoggerContainer.debug("нельзя смотреть будущее");
            ObjectStorage server = this.getStorage();
            // возвращаем в storage прежний период
            p = (Period) server.get(this.getObjectClassName(), Period.getOidByParams(year, currentPeriod));
	        // Adding the remembered period puts it back before the error is thrown, so storage is
	        // not left holding the future one.
	        server.add(p);
	        p = (Period) server.get(this.getObjectClassName());
	        LoggerContainer.debug("Теперь период такой - " + p + " (" +  p.getStartDate() + "/" + p.getFinishDate() + ") а его длина - " + p.getLength());
	        throw new AuErrorException("Данные периода " + np.getNumber() + " " + np.getYear() + " года недоступны, так как это будущий период") ;
        } 
		LoggerContainer.debug("Введен такой номер периода - " + cp.getNumber() + ", год - " + String.valueOf(cp.getYear()));
		LoggerContainer.debug("Теперь в storage такой период - " + np + " (" +  np.getStartDate() + "/" + np.getFinishDate() + ")");
	}
}
