/*
 * Opens the category list form. Its single progress step loads an AttributeList from the object
 * storage with empty criteria, and switchIt then shows the form.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.AttributeList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ViewCategoryListAction extends SwitchAction implements ThreadableAction {

    public ViewCategoryListAction(){
        super("Категории");        
        setActionCode(48);
        setFormClassName(CategoryListForm.class.getName());
        setImage("atri.gif");
    }


    /**
     * Declares exactly one step, matching the single getNextProgressStep call in doSomething.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение списка категорий"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher pr = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();

        // The returned value is discarded. This request takes the only step declared above, so any
        // further fetch here needs another step there.
        stor.get(AttributeList.class.getName(),
                new AuCriteria(), pr.getNextProgressStep());
        switchIt();
    }
}
