/*
 * Fetches the claim list for the logged-in distributor and then runs the inherited switch. Filter
 * criteria are kept as parameters on the active form. Without the cache flag, a dialog asks for
 * dates, statuses and address and writes the answers there; with it, earlier answers are reused.
 * The criteria are read back from the form and turned into an AuCriteria for a ClaimList query.
 * The result is added to object storage before super.doSomething runs.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class GetClaimListAction extends SwitchAction implements ThreadableAction {

    /**
     * Form-parameter keys: showDialog writes them and doSomething reads them back, so both must
     * use the same strings.
     */
    private static final String CACHED_CRITERIA_DISTRIDS = "claims.cached.criteria.distrids";
    private static final String CACHED_CRITERIA_DATEFROM = "claims.cached.criteria.datefrom";
    private static final String CACHED_CRITERIA_DATETO = "claims.cached.criteria.dateto";
    private static final String CACHED_CRITERIA_STATUSES = "claims.cached.criteria.statuses";
    private static final String CACHED_CRITERIA_ADDRESS = "claims.cached.criteria.address";

    /**
     * When true, the dialog is skipped and the values already cached on the active form are used
     * as they stand.
     */
    private final boolean useCache;

    public GetClaimListAction(String name, boolean useCache) {
        super(name);
        this.useCache = useCache;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        
        // Resets the "ClaimList@fullMode" property to an empty string on every run, before any
        // loading.
        getApplication().putProperty("ClaimList@fullMode", "");        
        
        AuForm form = getActiveForm();
        ObjectStorage objectStorage = getStorage();
        // Cancelling the dialog ends the action with ActionRejectedException, so nothing is
        // fetched or switched.
        if (!useCache && !showDialog()) {
        	throw new ActionRejectedException();
        }

        String disrtIds = form.getFormParameter(CACHED_CRITERIA_DISTRIDS);
        String dateFrom = form.getFormParameter(CACHED_CRITERIA_DATEFROM);
        String dateTo = form.getFormParameter(CACHED_CRITERIA_DATETO);
        String statusList = form.getFormParameter(CACHED_CRITERIA_STATUSES);
        String address = form.getFormParameter(CACHED_CRITERIA_ADDRESS);

        // Only distributor ids and both dates are required; status list and address may be null
        // and go into the criteria unchanged. This check catches a cached run on a form where the
        // dialog was never confirmed.
        if (disrtIds == null || dateFrom == null || dateTo == null) {
            throw new AuErrorException("Форма не содержит закешированных параметров для получения списка претензий!");
        }

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", disrtIds);
        criteria.setCriterion("DateFrom", dateFrom);
        criteria.setCriterion("DateTo", dateTo);
        criteria.setCriterion("ClaimStatusList", statusList);
        criteria.setCriterion("AddressId", address);

        // The loaded list is put into storage before the inherited step runs.
        BusinessObject bo = objectStorage.get(ClaimList.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
        objectStorage.add(bo);
        super.doSomething(e);
    }

    private boolean showDialog() throws Exception {
        ClaimsFilter filter = new ClaimsFilter();
        // The Distributor in storage is required only to fill the dialog's address choices.
        Distributor distributor = (Distributor) getObjectStorage().get(Distributor.class.getName());
        if (distributor == null) {
        	throw new AuSystemException("Not found Distributor object in storage.");
        }
        filter.setAddressList(distributor.getAddresses());
        int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), filter, Glossary.get("glossary.title.claims_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        // Only OK writes parameters; Cancel or closing the dialog leaves any earlier cached values
        // untouched.
        if (result == JOptionPane.OK_OPTION) {
            AuForm form = getActiveForm();
            ObjectStorage objectStorage = getStorage();
            Address   addressesParam = filter.getSelectedAddress();
            // AuDate.format gives the text that doSomething later passes as DateFrom and DateTo.
            String toParam = new AuDate(filter.getFinishDate()).format();
            String statesParam = filter.getStatesList();
            String fromParam = new AuDate(filter.getStartDate()).format();
            // The "DistributorIds" criterion is filled with a single id, the logged-in user's
            // account id.
            String disrtIds = objectStorage.getAuthorizedUser().getUserAccount().getUserId().toString();

            String address ;
            // No selected address is cached as null, which doSomething passes as a null AddressId.
            if(addressesParam!=null){
               address = addressesParam.getOid().toString();            	
            }else {
            	address = null;
            }
            
            form.addFormParameter(CACHED_CRITERIA_DISTRIDS, disrtIds);
            form.addFormParameter(CACHED_CRITERIA_DATEFROM, fromParam);
            form.addFormParameter(CACHED_CRITERIA_DATETO, toParam);
            form.addFormParameter(CACHED_CRITERIA_STATUSES, statesParam);
            form.addFormParameter(CACHED_CRITERIA_ADDRESS, address);
        }

        return result == JOptionPane.OK_OPTION;
    }

    public ProgressStepList createProgressStepList() {
        return new ProgressStepList("Получение списка претензий.");
    }
}
