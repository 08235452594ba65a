/*
 * Loads a distributor's data and then its DiscountList for the filters on the active form,
 * reporting each load as one of two progress steps. It then continues with the switch behaviour of
 * its base class.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.DiscountList;
import compass.aurora.business.Distributor;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetDiscountListAction
    extends SwitchAction
    implements ThreadableAction {
    public GetDiscountListAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList stepList = new ProgressStepList();
        stepList.add(new ProgressStep("Получение данных дистрибьютора"));
        stepList.add(new ProgressStep("Получение списка скидок и надбавок"));
        return stepList;
    }

    protected void doSomething(ActionEvent event) throws Exception {
        AuCriteria criteria = application.getPaneContainer().getActivePane().getActiveForm().getCriteria(10);

        // An OID of "0" on the form means no distributor is chosen. The action then throws
        // DistributorNotSelectedException before any load. Any other OID must be a decimal
        // integer, because it is parsed with Integer.parseInt.
        if (criteria.getCriterion("OID").equals("0")) {
            throw DistributorNotSelectedException.newSingle();
        }
        // just to get distributor's data
        application.getObjectStorage().get(Distributor.class.getName(),
                                           new OID(Integer.parseInt(criteria.getCriterion("OID"))),
                                           application.getProgressWatcher().getNextProgressStep());
        LoggerContainer.debug(getClass().getName() + ": distributor " + criteria.getCriterion("OID") +" ; " +
                              criteria.getCriterion("DateFrom") +" - "+ criteria.getCriterion("DateTo"));
        // The date range is also stored as application properties, so it stays available through
        // the application after this action.
        application.putProperty("DateFrom", criteria.getCriterion("DateFrom"));
        application.putProperty("DateTo", criteria.getCriterion("DateTo"));
        // Each getNextProgressStep call moves to the next step from createProgressStepList. The
        // distributor load must therefore come first to match the step order.
        application.getObjectStorage().get(DiscountList.class.getName(),
                                           criteria,
                                           application.getProgressWatcher().getNextProgressStep());
        // The base switch behaviour runs only after both loads return without an exception.
        super.doSomething(event);
    }
}
