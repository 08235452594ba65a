/*
 * Moves the stored period by a configured shift. It rejects periods that start in the future and
 * periods that finished more than 365 days before the current date. beforeDoing reads the period
 * held in storage, asks it for the shifted period, checks both limits, then adds the result to
 * storage and sets the next progress step to 100. doSomething is inherited from
 * GetPeriodByNumberAction and only logs.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Period;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetPeriodByShiftAction extends GetPeriodByNumberAction {

    /**
     * Passed unchanged to Period.shift; the default is 0.
     */
    private int shift = 0;

    public GetPeriodByShiftAction(String name) {
        super(name);
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        AuProgressWatcher progress = getApplication().getProgressWatcher();
        Period period = (Period) storage.get(getObjectClassName());
        LoggerContainer.debug("GetPeriodByShiftAction.beforeDoing(): Период пока такой - " + period + " (" + period.getStartDate() + "/" + period.getFinishDate() + ")");
        Period p = period.shift(shift);

        if (  p.getStartDate().later(p.getCurrentDate()) ) {
            throw new AuErrorException( "Данные периода " + p.getNumber() + " " +p.getYear()+ " года недоступны, так как это будущий период");
        }

        // периоды, закончившиеся более 365 дней назад, недоступны
        if ( p.getCurrentDate().addDays(-365).later(p.getFinishDate())) {
            throw new AuErrorException( "Данные периода " + p.getNumber() + " (" + p.getStartDate() + " - " + p.getFinishDate() + ") годичной давности недоступны ");
        }

        // Storage is changed only after both checks pass, so a rejected shift leaves the previous
        // period in place.
        storage.add(p);
        progress.getNextProgressStep().setProgress(100);
        LoggerContainer.debug("GetPeriodByShiftAction.beforeDoing(): Теперь период такой - " + p + " (" + p.getStartDate() + "/" + p.getFinishDate() + ")");
    }
    
    public void setShift(int number) {
        shift = number;
    }
    
    public int getShift() {
        return shift;
    }

}
