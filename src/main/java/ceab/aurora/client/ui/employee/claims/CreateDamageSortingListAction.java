/*
 * Creates a damage sorting list for the claim selected in the active form and passes the new
 * object's id on as a form parameter. getClaim looks for the claim in three places. It first uses
 * the selection of a ClaimListFormNew. Otherwise it uses the selected object of a ListView main
 * view, or failing that the main view's business object. doSomething refuses if no claim is found
 * or the claim already has a list. Creation goes through ObjectStorage with a ClaimId criterion.
 * The progress indicator has a single step.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Действие создания акта разбраковки.
 */
public class CreateDamageSortingListAction extends SimpleAction implements
        ThreadableAction {

    /**
     * Конструктор.
     *
     * @param name
     *            ID Действия
     */
    public CreateDamageSortingListAction(String name) {
        super(name);
    }

    /**
     * Выполнить действие.
     *
     * @param evt
     *            Событие нажатия на кнопку
     *
     * @throws Exception
     *             если претензия не выбрана или акт уже существует
     */
    @Override
    protected void doSomething(ActionEvent evt) throws Exception {
        Claim claim = getClaim();

        // getClaim returns null when nothing is selected, for example when a title row is picked
        // in the claim list.
        if (claim == null) {
            throw new AuErrorException("Выберите претензию для создания "
                    + "акта разбраковки");
        }

        // The event source is cast to AuButton, so this action has to be fired from an AuButton.
        AuButton button = (AuButton) evt.getSource();

        try {
            AuCriteria c = new AuCriteria();
            // The button stays disabled while the list is created, which blocks repeated clicks.
            button.setEnabled(false);
            c.setCriterion("ClaimId", claim.getOid().toString());
            // A nonzero damage sorting list state means the claim already has a list, and creation
            // is refused with an error.
            if (claim.getDamageSortingListState() != 0) {
                throw new AuErrorException("Акт разбраковки уже существует.");
            }
            OID created = getApplication().getObjectStorage().create(DamageSortingList.class.getName(), c);
            // Passes the new object's OID string on under "DamageSortingListId".
            addFormParameter("DamageSortingListId", created.toString());
        } finally {
            // The finally block re-enables the button even when the check or the creation throws.
            button.setEnabled(true);
        }
    }

    /**
     * Возвращает выбранную претензию.
     *
     * @return Претензия
     */
    private Claim getClaim() {
        final AuPane pane = application.getPaneContainer().getActivePane();
        Claim claim = null;
        // The claim list form exposes its selection directly, so it is checked before any other
        // form.
        if (pane.getActiveForm() instanceof ClaimListFormNew) {
            ClaimListFormNew listForm = (ClaimListFormNew)pane.getActiveForm();
            claim = listForm.getSelectedClaim();
        } else {
            try {
                final View view = pane.getActiveForm().getMainView();
                if (view instanceof ListView) {
                    claim = (Claim) ((ListView)view).getSelectedObject();
                } else if (view instanceof View) {
                    claim = (Claim) view.getBusinessObject();
                }
            } catch (final Exception e) {
                // Any checked exception from reading the main view is rethrown as an unchecked
                // RuntimeException that keeps the cause.
                e.printStackTrace();
                throw new RuntimeException("Unexpected error has occurred: " + e.toString(), e);
            }
        }
        return claim;
    }

    /**
     * Создаёт список шагов индикатора выполнения.
     *
     * @return Список шагов
     */
    public ProgressStepList createProgressStepList() {
        final ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение претензии"));
        return pList;
    }

}
