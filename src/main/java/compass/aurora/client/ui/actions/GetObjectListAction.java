/*
 * Lists objects of the configured class using criteria supplied by the active form of the active
 * pane instead of a single attribute. It also builds a progress step list from the configured step
 * names.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.CriteriaMaker;

import java.awt.event.ActionEvent;

public class GetObjectListAction extends GetObjectAction implements ThreadableAction {

    private String[] steps;

    public GetObjectListAction(String name, String className) {
        super(name, className);
    }

    protected void beforeDoing(ActionEvent event) throws Exception {
        getApplication().getObjectStorage();
        
        // The active form itself supplies the criteria, so what is listed depends on which form is
        // active.
        CriteriaMaker criteriaMaker = getApplication().getPaneContainer().getActivePane().getActiveForm();
        
      criteria = criteriaMaker.getCriteria(10);
    }

    public void setSteps(String[] array) {
        steps = array;
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        // Null or empty steps give a null list, not an empty one. For example, steps {"Load"}
        // yield a list holding one ProgressStep named "Load".
        if (null != steps && 0 != steps.length) {
            for (String step : steps) {
                list.add(new ProgressStep(step));
            }
        } else {
            list = null;
        }
        return list;
    }
}
