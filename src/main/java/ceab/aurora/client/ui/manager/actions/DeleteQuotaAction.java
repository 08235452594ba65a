/*
 * Deletes the personal quota items selected in the active form's main view, after a confirmation
 * that lists their names. getBOForDeletion collects the selection into a static cache.
 * createProgressStepList and getConfirmationMessage each clear that cache first, so they rebuild
 * it from the current selection. doSomething reuses whatever is cached, and afterDoing clears it
 * once the run ends. doSomething deletes each item through object storage, using one progress step
 * per item. It removes each OID from the PersonalQuota fetched under OID 1 and queues the quota
 * list reload when the active form is a QuotaForm.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.quota.QuotaActions;
import ceab.aurora.client.ui.manager.quota.QuotaForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DeleteQuotaAction extends SimpleAction implements ConfirmableAction, ThreadableAction {

    private String title = "Удаление";
    private String message = "Удалить квоты по продуктам: \n%s?";    
    private static String DELETE_WARNING = "Не найдены объекты для удаления."; 
    /**
     * Static, so one cache is shared by every instance of this action. An empty cache means the
     * selection must be read from the form again.
     */
    private static final Collection<PersonalQuotaItem> BO_CACHE = new ArrayList<PersonalQuotaItem>();

    public DeleteQuotaAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);        
        BO_CACHE.clear();
        try {
            Collection<PersonalQuotaItem> bos = getBOForDeletion();
            for (PersonalQuotaItem bo : bos) {
                psList.add(new ProgressStep("Удаление квоты для продукта \"" + bo.getName() + "\""));
            }
            return psList;
        } catch (Exception e) {
            throw new ExceptionRuntimeWrapper(e);
        }
    }
    
    /**
     * Keeps only PersonalQuotaItem objects with a positive OID, and only the first object seen for
     * each OID. For example, selected items with OIDs 7, 7 and 0 yield one item. Throws
     * AuErrorException when nothing is left.
     */
    public Collection<PersonalQuotaItem> getBOForDeletion() throws AuException {
        if (!BO_CACHE.isEmpty()) {
            return BO_CACHE;
        }
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        BusinessObject[] bos = UiUtils.getSelectedObjectsFromForm(form, AuForm.MAIN_VIEW, DELETE_WARNING);        
        Map<OID, PersonalQuotaItem> map = new HashMap<OID, PersonalQuotaItem>(bos.length);
        for (BusinessObject bo : bos) {
            if (bo instanceof PersonalQuotaItem && bo.getOid().toInt() > 0 && !map.containsKey(bo.getOid())) {
                map.put(bo.getOid(), (PersonalQuotaItem) bo);
            }
        }
        if (map.isEmpty()) {
            throw new AuErrorException(DELETE_WARNING); 
        }
        BO_CACHE.addAll(map.values());
        // On this call it returns the map's values view, and on later calls it returns the cache;
        // both hold the same items.
        return map.values();        
    }

    protected void doSomething(ActionEvent e) throws Exception {
        Collection<PersonalQuotaItem> bos = getBOForDeletion();
        PersonalQuota list = (PersonalQuota) getApplication().getObjectStorage().get(
                PersonalQuota.class.getName(),
                new OID(Integer.valueOf(1))); //здесь обновить уже сохраненный и удаленный объект в списке.
        for (PersonalQuotaItem bo : bos) {
            getApplication().getObjectStorage().delete(                
                    PersonalQuotaItem.class.getName(),
                    bo.getOid(),
                    getApplication().getProgressWatcher().getNextProgressStep()
            );
            // Keeps the fetched PersonalQuota in step with the server by dropping each deleted OID
            // from it.
            list.removeOid(bo.getOid());
        }
        //refresh quota form
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        if (form instanceof QuotaForm) {
            setNextActionDinamically(QuotaActions.GET_QUOTA_LIST);
        }        
    }

    public String getConfirmationTitle() {
        return title;
    }

    public void setConfirmationTitle(String title) {
        this.title = title;
    }

    public String getConfirmationMessage() {
        // Clearing first makes the listed names come from the current selection rather than from
        // an earlier run.
        BO_CACHE.clear();
        try {
            StringBuilder sb = new StringBuilder();        
            Collection<PersonalQuotaItem> bos = getBOForDeletion();
            int i = 0;
            // Names are quoted and joined by a comma and a newline. For example, items A and B
            // produce "A", a newline, then "B", which fills the %s in message.
            for (PersonalQuotaItem bo : bos) {
                if (i != 0) {
                    sb.append(", \n");
                }
                sb.append("\"").append(bo.getName()).append("\"");
                i++;
            }
            return String.format(message, sb.toString());
        } catch (Exception e) {
            throw new RuntimeException(DELETE_WARNING);
        }        
    }

    public void setConfirmationMessage(String message) {
        this.message = message;
    }
    
    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        BO_CACHE.clear();
    }

}
