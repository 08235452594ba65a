/*
 * Moves the stored period by a set number of periods and refuses the result when it lies in the
 * future or ended more than 365 days before its current date. A passing period is added to storage
 * and one progress step is completed; doSomething, inherited, only logs. Shift defaults to 0.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetPeriodByShiftAction extends GetPeriodByNumberAction {
	
	private int shift = 0;
	
	public GetPeriodByShiftAction(String name) {
		super(name);
	}
	
	protected void beforeDoing(ActionEvent e) throws Exception {
		ObjectStorage server = this.getApplication().getObjectStorage();
		AuProgressWatcher pw = this.getApplication().getProgressWatcher();
		Period p = (Period) server.get(this.getObjectClassName());
		LoggerContainer.debug("GetPeriodByShiftAction.beforeDoing(): Период пока такой - " + p + " (" +  p.getStartDate() + "/" + p.getFinishDate() + ")");
        // The shifted period is checked before it reaches storage, so a rejected shift leaves the
        // old period in place.
        p = p.shift(shift);
        if (p.getStartDate().later(p.getCurrentDate())) {
        	throw new AuErrorException("Данные периода " + p.getNumber() + " " + p.getYear() + " года недоступны, так как это будущий период");
        } else if (p.getCurrentDate().addDays(-365).later(p.getFinishDate())){
        	throw new AuErrorException("Данные периода " + p.getNumber() + " (" + p.getStartDate() + " - " + p.getFinishDate() + ") годичной давности недоступны ");
        }
		server.add(p);
		pw.getNextProgressStep().setProgress(100);
		LoggerContainer.debug("GetPeriodByShiftAction.beforeDoing(): Теперь период такой - " + p + " (" +  p.getStartDate() + "/" + p.getFinishDate() + ")");
		
	}
	
	public void setShift(int n) {
		shift = n;
	}
	
	public int getShift() {
		return shift;
	}
}
