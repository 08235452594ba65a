/*
 * After the user confirms, this closes each item of the active reconciliation view whose sales org
 * is a key in the main view's sales-org map, with one storage delete per item, and then puts the
 * form into the BEFORE_LOAD_ALL state. Progress goes to the single step that
 * createProgressStepList declares, which is taken from the progress watcher before the loop
 * starts.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.MDItem;
import ceab.aurora.business.MDItemList;
import ceab.aurora.business.MDListBulkBO;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.Item;
import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import javax.swing.JOptionPane;

public class DeleteMDAction extends SimpleAction implements ThreadableAction {

    public DeleteMDAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Удаление разрешений"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Any answer other than YES leaves storage and the form state untouched.
        if (showConfirmDialog("Данная операция приведёт к закрытию разрешений. Хотите продолжить?", "Удаление разрешений") == JOptionPane.YES_OPTION) {

            ProgressStep ps = getApplication().getProgressWatcher().getNextProgressStep();
            ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();

            // получаем все сбытовые организации для этого, чтобы не закрыть то,
            // что не должны!

            MDListBulkBO bo1 = (MDListBulkBO) form.getMainView().getBusinessObject();
            // The sales-org map comes from the main (loaded) view, not the active one, so active
            // items of other sales orgs are skipped and stay open.
            HashMap<String, String> so = bo1.getSalesOrgs();

            //получаем бизнес обжект из активной формы
            List<Item> list = ((MDListBulkBO) (form.getActiveReconciliationView().getBusinessObject())).getAllItems();

            ObjectStorage storage = getStorage();

            // One criteria object is reused for every delete: UPDATEDBY and Login stay fixed,
            // while oidAsInt and MatDetLevel are overwritten for each item.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("UPDATEDBY", Integer.valueOf(2));
            criteria.setCriterion("Login", storage.getAuthorizedUser().getUserAccount().getLogin());

            //разбираем итем и закрываем разрешение
            int listSize = list.size();
            // Percent per item: with 4 items step is 25, so progress reads 50 after the second
            // item. An empty list gives an infinite step, but the loop never runs and progress
            // goes straight to 100.
            double step = 100d / listSize;

            for (int i = 0; i < listSize; i++) {

                //берем из списка только те данные, которые подходят для сверки(по закр сб оф)
                if (so.containsKey(((MDItem) list.get(i)).getSalesOrg())){
                    criteria.setCriterion("oidAsInt", list.get(i).getOid());
                    criteria.setCriterion("MatDetLevel", ((MDItem) list.get(i)).getLevel());
                    storage.delete(MDItemList.class.getName(), criteria);
                    // Progress comes from the item's position, not from the count of deletes, so
                    // skipped items make it jump; the final setProgress(100) covers a skipped last
                    // item.
                    ps.setProgress((int) Math.round(step * (i + 1)));
                }
            }
            form.setState(ReconciliationResultsForm.State.BEFORE_LOAD_ALL);
            ps.setProgress(100);
        }
    }
}
