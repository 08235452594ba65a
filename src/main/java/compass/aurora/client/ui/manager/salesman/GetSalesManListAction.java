/*
 * Loads everything the salesman management form needs and then switches to that form, running as a
 * threadable action with a progress display. The step list declares eight labelled steps, in the
 * same order as the requests doSomething makes: seven list reloads followed by one constant
 * lookup. Each request runs in turn on the action's storage, and the form switch comes only after
 * all of them have returned.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Constants;
import compass.aurora.business.DistributorList;
import compass.aurora.business.RegionList;
import compass.aurora.business.ReportList;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.business.SalesManList;
import compass.aurora.business.SalesManReportBlockList;
import compass.aurora.business.SalesManTypeList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Получить список управляющих продажами
 *
 */
public class GetSalesManListAction extends SwitchAction implements ThreadableAction {

    public GetSalesManListAction() {
        super("Список отчетов");
        setActionCode(53);
        // The form shown by switchIt once loading is finished.
        setFormClassName(SalesManForm.class.getName());
    }
    
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.addSteps("Получение списка менеджеров по продажам", 
                "Получение связки менеджер <-> дистрибьютор",
                "Получение списка дистрибьюторов",
                "Получение списка регионов",
                "Получение списка отчетов",
                "Получение блоклиста",
                "Получение типов пользователей",
                "Получение параметра привязки дистрибьюторов к менеджерам");
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {       
        ObjectStorage storage = getStorage();
        AuProgressWatcher watcher = getProgressWatcher();
        
        // обновить списки
        reloadObject(SalesManList.class, watcher, storage);
        reloadObject(SalesManDistributorList.class, watcher, storage);
        reloadObject(DistributorList.class, watcher, storage);
        reloadObject(RegionList.class, watcher, storage);
        reloadObject(ReportList.class, watcher, storage);
        reloadObject(SalesManReportBlockList.class, watcher, storage);
        reloadObject(SalesManTypeList.class, watcher, storage);
        
        // получить константу
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", "MaxLinkedDistributorsForSalesman");   
        storage.get(Constants.class.getName(), criteria, watcher.getNextProgressStep());
        
        // переключить форму
        switchIt();
    }

}
