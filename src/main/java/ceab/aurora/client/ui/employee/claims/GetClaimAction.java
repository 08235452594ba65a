/*
 * Opens one claim for viewing or editing. The claim id comes from the selected row of
 * ClaimListFormNew, or, on the notice letter, damage sorting and discount forms, from the
 * "ClaimId" application property. The claim and its order's currency are loaded from the object
 * storage, each with its own progress step, and the currency is attached to the order. The target
 * form is chosen from the claim's state, the user's rights and the damage sorting list state. The
 * claim id is then stored as a property, and switchIt moves to the chosen form.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.User;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.claims.DamageSortingListForm;
import ceab.aurora.client.ui.claims.DiscountRequestForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

/**
 * Action для открытия выбранной претензии.
 */

public class GetClaimAction extends SwitchAction implements ThreadableAction {

    public GetClaimAction(String actionCommand) {
        super(actionCommand);
    }

    protected void doSomething(ActionEvent event) throws Exception {
        ObjectStorage s = getApplication().getObjectStorage();
        String claimId = getClaim();
        Claim newClaim = (Claim) s.get(Claim.class.getName(), new AuCriteria("ClaimId", claimId),
                getNextProgressStep());
        // The currency is fetched by the id held on the order and set back onto it, so the order
        // carries its currency object when the form opens.
        Currency currency = (Currency) s.get(Currency.class.getName(),
                new AuCriteria("CurrencyId", newClaim.getOrder().getCurrencyId().toString()), getNextProgressStep());
        newClaim.getOrder().setCurrency(currency);

        // Only a claim in state 2, opened by a user allowed to change claims, gets EditClaimForm.
        // A state 2 claim without that right, or a claim in any other state, goes to ClaimFormNew.
        if (newClaim.getState() == 2 && hasRight(Rights.RIGHT_CHANGE_CLAIM)) {
            setFormClassName(EditClaimForm.class.getName());
        }
        else {
            setFormClassName(ClaimFormNew.class.getName());
        }

        // акт разбраковки не готов
        if (newClaim.getState() != 5 && newClaim.isDslRequired()
                && newClaim.getDamageSortingListState() != 2) {
            // This check runs after the first choice and overrides it. Unless the claim is in
            // state 5, a required damage sorting list whose state is not 2 shows this warning and
            // sends the user to ChangeClaimItemForm.
            showMessageDialog("Акт разбраковки еще не готов. Невозможно обработать претензию.", "Warning",
                    2);
            setFormClassName(ChangeClaimItemForm.class.getName());
        }

        // getClaim reads this property back when the action later runs from the notice letter,
        // damage sorting or discount forms.
        getApplication().putProperty("ClaimId", newClaim.getOid().toString());
        // GetClaimListActionNew puts "list" under the same key, though as a form parameter rather
        // than an application property.
        getApplication().putProperty("backNoticeLetter", "single");
        setClaimId(null);
        switchIt();
    }

    private String getClaim() throws AuErrorException {
        AuForm activeForm = getActiveForm();
        String claimId;
        if (activeForm instanceof ClaimListFormNew) {
            Claim claim = ((ClaimListFormNew) activeForm).getSelectedClaim();
            // An empty selection in the list is reported to the user as a message instead of
            // failing on the null claim.
            if (claim == null) {
                throw new AuErrorException("Выберите претензию для редактирования.");
            }
            claimId = claim.getOid().toString();
        }
        else if (activeForm instanceof EditNoticeLetterFormNew || activeForm instanceof DamageSortingListForm
                || activeForm instanceof DiscountRequestForm) {
            claimId = (String) getApplication().getProperty("ClaimId");
        }
        else {
            // Any other active form throws an unchecked exception with no message.
            throw new IllegalStateException();
        }
        return claimId;
    }

    // права
    private boolean hasRight(int right) {
        // A failed rights lookup is printed and rethrown unchecked, so doSomething fails rather
        // than treating the right as denied.
        try {
            User user = getApplication().getObjectStorage().getAuthorizedUser();
            return user.getUserAccount().getRights().isAllowed(right);
        } catch (AuException e) {
            e.printStackTrace();
            throw new RuntimeException("Unexpected error has occured during rights check: " + e.toString(), e);
        }
    }

    private OID claimId;

    public void setClaimId(OID claimId) {
        this.claimId = claimId;
    }

    public OID getClaimId() {
        return claimId;
    }

    /**
     * Four named steps feed the progress display. doSomething itself calls getNextProgressStep for
     * the claim load and the currency load.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение претензии"));
        pList.add(new ProgressStep("Получение валюты"));
        pList.add(new ProgressStep("Получение ордера на доставку"));
        pList.add(new ProgressStep("Получение обработанных элементов"));
        return pList;
    }

}
