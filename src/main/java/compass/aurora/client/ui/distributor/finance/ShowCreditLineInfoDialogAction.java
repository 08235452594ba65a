/*
 * Shows the credit-line information dialog for the credit selected in the active form's main view.
 * Before the dialog opens, beforeDoing loads the credit's product set items from object storage
 * and attaches them to the selected Debt. It then puts the Debt back into storage, so the dialog
 * can read the credit from there.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.Debt;
import compass.aurora.business.credits.CreditProductSetItemList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.finance.CreditLinesView;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ShowCreditLineInfoDialogAction extends ShowDialogAction implements ThreadableAction {
    private CreditLinesView view;

    private OID CreditLineOid=null;

    private Debt debt;

    private AuCriteria criteria;


    public ShowCreditLineInfoDialogAction() {
        super("Просмотреть информацию");
        setDialogClassName(CreditLineInfoDialog.class.getName());
    }

    /**
     * Runs before the dialog is shown; any exception thrown here stops the action, either as an
     * error (wrong view) or a warning (no credit selected).
     */
    protected void beforeDoing(ActionEvent e) throws Exception {
        View v;
        // Any failure along the pane/form/view chain, including a missing active pane or form, is
        // turned into one generic error.
        try {
            v = getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
        } catch (Exception ex) {
            throw new AuErrorException("Ошибка при получении CreditLineView");
        }

        if (v instanceof CreditLinesView) {
            view = (CreditLinesView) v;
        } else
            throw new AuErrorException("Несоответствие типов при получении CreditLineView");

        // The selection is cast straight to Debt, so the view is expected to hold only Debt rows.
        debt = (Debt) view.getSelectedObject();
        if (null == debt)
            throw new AuWarningException("Не выбран кредит");

        criteria = new AuCriteria();
        // The item list is looked up by the credit's OID in its string form.
        criteria.setCriterion("OID", debt.getOid().toString());

        CreditLineOid=debt.getOid();

        // A progress step is taken only when the watcher is in use; otherwise null is passed to
        // storage.get.
        ProgressStep ps = null;
        if (getApplication().getProgressWatcher().isUsed())
            ps = getApplication().getProgressWatcher().getNextProgressStep();
        ObjectStorage storage = getApplication().getObjectStorage();
        BusinessObject bo = storage.get(CreditProductSetItemList.class.getName(), criteria, ps);
        CreditProductSetItemList list = (CreditProductSetItemList) bo;
        // The Debt is changed in place and then added to storage, so the dialog sees the credit
        // together with its loaded items.
        debt.setCreditProductSetItemList(list);
        storage.add(debt);
    }

    /**
     * The single step here is the one consumed by the storage.get call in beforeDoing.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
                 list.add(new ProgressStep("Загрузка информации по кредитной линии"));
        return list;
    }

    /**
     * No rights are checked; the action is always allowed.
     */
    public boolean checkRights() throws Exception {
        return true;
    }
}
