/*
 * Threaded switch action that loads the full region list and then the full distributor list from
 * object storage before switching. Each load takes the next progress step, and
 * createProgressStepList builds two steps in the same order, so the requests and steps must stay
 * matched. The action also keeps an array of action codes. checkRights allows it only when storage
 * and a user are present, the session number is not empty, and the user's rights allow at least
 * one of those codes.
 */
package compass.aurora.client.ui.employee.reporting.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.business.RegionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * <p>Действие загрузки отвязанного списка дистрибьюторов</p>
 */

public class GetDistributorListAction
    extends SwitchAction implements ThreadableAction {

    /**
     * This starts empty until codes are set; addActionCode appends to it.
     */
    private int[] actionCodes = new int[0];

    public GetDistributorListAction(String s) {
        super(s);
    }

    /**
     * @return ProgressStepList
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList progressSteps = new ProgressStepList();
        progressSteps.add(new ProgressStep("Получение списка регионов"));
        progressSteps.add(new ProgressStep("Получение списка дистрибьюторов"));
        return progressSteps;
    }


    /**
     * @param e ActionEvent
     * @throws Exception
     */
    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        // The value returned by get is not used; each list is requested by class name and an OID
        // that wraps the class's FULL_LIST constant.
        storage.get(RegionList.class.getName(), new
                    OID(Integer.valueOf(RegionList.FULL_LIST)),
                    getApplication().
                    getProgressWatcher().
                    getNextProgressStep());


        storage.get(DistributorList.class.getName(), new
                    OID(Integer.valueOf(DistributorList.FULL_LIST)),
                    getApplication().
                    getProgressWatcher().
                    getNextProgressStep());

        // Calls switchIt directly instead of super.doSomething, and only after both loads succeed;
        // an exception from either load skips the switch.
        super.switchIt();

    }

    public void setActionCodes(int[] actionCodes){
        // Keeps the caller's array without copying it, so later changes to that array also change
        // the codes checked. A null array makes addActionCode and checkRights throw.
        this.actionCodes = actionCodes;
    }

    public void addActionCode(int actionCode){
        // Builds a new array one longer on every call. For example, codes {5, 7} plus 9 copies 5
        // and 7 into a length-3 array and puts 9 at index 2.
        int[] actionCodesArray = new int[actionCodes.length + 1];
        System.arraycopy(actionCodes, 0, actionCodesArray, 0, actionCodes.length);
        actionCodesArray[actionCodes.length] = actionCode;
        setActionCodes(actionCodesArray);
    }

    public boolean checkRights() throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        // The conditions are tested in order and stop at the first true one, so storage and the
        // user are known to be non-null before the session number is read.
        if (null == storage ||
                null == storage.getAuthorizedUser() ||
                storage.getAuthorizedUser().getUserAccount().
                getSessionNumber().equals("")) {
          return false;
        }
        // Returns true at the first allowed code. With an empty array the loop never runs, so the
        // method returns false.
        for (int actionCode : actionCodes) {
            boolean result =
                    storage.getAuthorizedUser().getUserAccount().getRights().
                    isAllowed(actionCode);
            if (result) {
              return result;
            }
        }
        return false;
    }
}
