/*
 * Fetches the distributor's claim list using filter values kept as parameters on the active form.
 * When useCache is false, a dialog collects the filter first and stores it on the form. When
 * useCache is true, the values stored by an earlier dialog run are reused, so a refresh repeats
 * the last query. After the parameters are read back, the list is fetched, added to object
 * storage, and the inherited switch runs. A cached run on a form that never saw the dialog fails
 * on the required-parameter check.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.claims.ClaimList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Возвращает список претензий
 */
public class GetClaimListAction extends SwitchAction implements ThreadableAction {

    /**
     * These keys name the form parameters that showDialog writes and doSomething reads back; both
     * methods must use the same key set.
     */
    private static final String CACHED_CRITERIA_DISTRIDS = "claims.cached.criteria.distrids";
    private static final String CACHED_CRITERIA_DATEFROM = "claims.cached.criteria.datefrom";
    private static final String CACHED_CRITERIA_DATETO = "claims.cached.criteria.dateto";
    private static final String CACHED_CRITERIA_STATUSES = "claims.cached.criteria.statuses";
    private static final String CACHED_CRITERIA_ADDRESS = "claims.cached.criteria.address";
    
    final private boolean useCache;
    
    public GetClaimListAction(String name, boolean useCache) {
        super(name);
        this.useCache = useCache;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // The full-mode property is reset to an empty string at the start of every run, before any
        // filtering.
        getApplication().putProperty("ClaimList@fullMode", "");
        
        AuForm form = getActiveForm();
        ObjectStorage objectStorage = getStorage();
        BusinessObject bo;
    
        // A cancelled dialog throws ActionRejectedException, so nothing is fetched and the form
        // parameters stay as they were.
        if (!useCache) {
            if (!showDialog()) {
                throw new ActionRejectedException();
            }
        }
        
        String disrtIds = form.getFormParameter(CACHED_CRITERIA_DISTRIDS);
        String dateFrom = form.getFormParameter(CACHED_CRITERIA_DATEFROM);
        String dateTo = form.getFormParameter(CACHED_CRITERIA_DATETO);
        String statusList = form.getFormParameter(CACHED_CRITERIA_STATUSES);
        String address = form.getFormParameter(CACHED_CRITERIA_ADDRESS);
        
        // Distributor ids and both dates are required. Statuses and address may be null and are
        // then passed to the criteria as null.
        if (disrtIds == null || dateFrom == null || dateTo == null) {
            throw new AuErrorException("Форма не содержит " +
                    "закешированных параметров для получения списка претензий!");
        }
        
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", disrtIds);
        criteria.setCriterion("DateFrom", dateFrom);
        criteria.setCriterion("DateTo", dateTo);
        criteria.setCriterion("ClaimStatusList", statusList);
        criteria.setCriterion("AddressId", address);

        bo = objectStorage.get(ClaimList.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
        // The fetched list is added to object storage before the inherited switch step runs.
        objectStorage.add(bo);
        
        super.doSomething(e);
    }
    
    /**
     * Показ диалогового окна для ввода фильтра
     */
    private boolean showDialog() throws Exception {
        // The distributor object must already be in storage for its address list; without it an
        // AuSystemException is raised before any dialog appears.
        ClaimsFilter filter = new ClaimsFilter();
        Distributor distributor = (Distributor) this.getObjectStorage().get(
                Distributor.class.getName());
        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }
        filter.setAddressList(distributor.getAddresses());
        int result = JOptionPane.showConfirmDialog(
                AuToolkit.getApplication().getVisualComponent(), filter,
                Glossary.get("glossary.title.claims_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (result == JOptionPane.OK_OPTION) {
            AuForm form = getActiveForm();
            ObjectStorage objectStorage = getStorage();
            String disrtIds;
            String dateFrom;
            String dateTo;
            String statusList;
            String address;
            
            // получаем параметры диалога
            Address addressesParam = filter.getSelectedAddress();
            // Dates are stored as strings formatted by AuDate, the same form in which they are
            // later sent as criteria.
            dateTo = (new AuDate(filter.getFinishDate())).format();
            statusList = filter.getStatesList();
            dateFrom = (new AuDate(filter.getStartDate())).format();

            // The distributor id criterion is the authorized user's account user id as one string,
            // not the OID of the Distributor object fetched above.
            disrtIds = objectStorage.getAuthorizedUser().getUserAccount()
                    .getUserId().toString();
            
            // With no address selected, a null is stored, which leaves the AddressId criterion
            // null on the next fetch.
            if (addressesParam != null) {
                address = addressesParam.getOid().toString();
            } else {
                address = null;
            }

            form.addFormParameter(CACHED_CRITERIA_DISTRIDS, disrtIds);
            form.addFormParameter(CACHED_CRITERIA_DATEFROM, dateFrom);
            form.addFormParameter(CACHED_CRITERIA_DATETO, dateTo);
            form.addFormParameter(CACHED_CRITERIA_STATUSES, statusList);
            form.addFormParameter(CACHED_CRITERIA_ADDRESS, address);
        }
        // Returns true only for OK; on cancel or close nothing is written to the form.
        return result == JOptionPane.OK_OPTION;
    }
    
    /**
     * This single step is consumed by the one storage fetch in doSomething.
     */
    public ProgressStepList createProgressStepList() {
        return new ProgressStepList("Получение списка претензий.");
    }
}
