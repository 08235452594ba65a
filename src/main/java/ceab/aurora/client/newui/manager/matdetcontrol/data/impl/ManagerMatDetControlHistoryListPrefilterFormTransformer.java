/*
 * Backs a prefilter form for a control-history list with two datasources: one holding a single
 * filter model and one holding a list of sales organizations. init must run before refresh,
 * because refresh builds its default data from the organizations that init loads and filters.
 * validate reads the model the form holds and splits its three free-text code fields into sets. It
 * checks the format of two of the three sets, and callers read all three through the getters.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListPrefilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListPrefilterModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOMatDetControlHistoryListPrefilterModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ManagerMatDetControlHistoryListPrefilterFormTransformer extends AbstractTransformer {

    /**
     * Filtered organization list set by init; refresh converts all of it into the list
     * datasource's data.
     */
    private BusinessObjectList salesOrganizationList;
    /**
     * First entry of the filtered list; refresh converts it into the default filter model when it
     * receives an EmptyFilterStub.
     */
    private SalesOrganization selectedSalesOrg;
    
    /**
     * Candidate separators for the code fields. None is a regex metacharacter, so each can be
     * passed straight to String.split.
     */
    private final String[] SEPARATORS = { ";", ",", "\t", " ", "/" };
    private final String DEFAULT_SEPARATOR = "/";
    /**
     * Filled by validate. These stay null until validate first runs on the model datasource and
     * are empty sets when their field is blank.
     */
    private Set<String> repCodesList;
    private Set<String> grdCodesList;
    private Set<String> soldToList;


public ManagerMatDetControlHistoryListPrefilterFormTransformer(Application application, Object param) {
    super(application, param);
}


@Override
public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
    // Both recognised names get the same wrapper and descriptor setup and are registered with
    // putDatasource, which is how getDatasource finds them later. Any other name yields null.
    if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS")) {
        GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
        GenericAuroraBOWrapper salesOrgWrapper = new GenericAuroraBOWrapper();
        salesOrgWrapper.setDescriptor(new POJOMatDetControlHistoryListPrefilterModelDescriptor());
        datasource.setWrapper(salesOrgWrapper);
        putDatasource(datasource);
        return datasource;
    } else
    if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS")) {
        GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
        GenericAuroraBOWrapper salesOrgFilterListWrapper = new GenericAuroraBOWrapper();
        salesOrgFilterListWrapper.setDescriptor(new POJOMatDetControlHistoryListPrefilterModelDescriptor());
        datasource.setWrapper(salesOrgFilterListWrapper);
        putDatasource(datasource);
        return datasource;
    }
    return null;
}

@Override
public void refresh(String dataSourceName, Object param) throws Exception {
    // A null param returns before either branch, so the list datasource is not refreshed either.
    if (param == null) { return; }

    Datasource datasource = getDatasource(dataSourceName);
    

    if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS")) {
        // Any real param is stored as the model directly. Only the stub triggers a default model
        // built from the selected organization.
        if (!(param instanceof EmptyFilterStub)){ 
            datasource.setData(param);
        } else {    
            ManagerMatDetControlHistoryListPrefilterModel model = (ManagerMatDetControlHistoryListPrefilterModel) datasource.getWrapper().convertToDataModel(selectedSalesOrg, ManagerMatDetControlHistoryListPrefilterModel.class.getName());
            datasource.setData(model);
        }
       
    }
    if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS")) {
        // Converts the whole filtered organization list, so this datasource shows exactly the
        // organizations init kept.
        ManagerMatDetControlHistoryListPrefilterModelList modelList = (ManagerMatDetControlHistoryListPrefilterModelList) datasource.getWrapper().convertToDataModelList(salesOrganizationList, ManagerMatDetControlHistoryListPrefilterModelList.class.getName());
        datasource.setData(modelList);
    }
}

public void delete(String dataSourceName, DataModel dataModel) throws AuException {
    if (dataModel == null) { return; }
}

@Override
public void reload(String dataSourceName, Object param) throws Exception {
    Datasource datasource = getDatasource(dataSourceName);
}

@Override
public void update(String dataSourceName, Object param) throws AuException {
    Integer id = (Integer) param;
    Datasource datasource = getDatasource(dataSourceName);
}

@Override
public void validate(String dataSourceName) throws Exception {
    Datasource datasource = getDatasource(dataSourceName);
    
    if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS")) 
    {
        // Assumes refresh has already stored a model in this datasource.
        ManagerMatDetControlHistoryListPrefilterModel model = (ManagerMatDetControlHistoryListPrefilterModel) ((GenericDatasource) datasource).getData();        
        
        // Reset on every call so that values from an earlier validation do not survive when a
        // field is now blank.
        repCodesList = new HashSet<String>();
        grdCodesList = new HashSet<String>();
        soldToList = new HashSet<String>();

        if (model.getRepCodes() != null && !model.getRepCodes().isEmpty()) 
        {
            String repCodes = model.getRepCodes();
            repCodes = repCodes.trim();
            String separator = getSeparatorFromText(repCodes);
            // Example: "123456;654321" yields ";" and then {"123456","654321"}. The limit -1 keeps
            // trailing empty pieces, so "123456;" gives an empty entry that the check below
            // rejects. Duplicates collapse in the set.
            repCodesList = new HashSet<String>(Arrays.asList(repCodes.split(separator, -1)));
            for (String repcode : repCodesList) {
                // Each entry must be exactly six digits. The first failing entry throws, and the
                // remaining fields are not processed.
                if (!repcode.matches("\\d{6}")) {
                    throw new AuErrorException ("Код Repitem должен быть числом из 6 цифр!");
                }
            }
        }

        if (model.getGrdCodes() != null && !model.getGrdCodes().isEmpty()) {
            String grdCodes = model.getGrdCodes();
            grdCodes = grdCodes.trim();
            String separator = getSeparatorFromText(grdCodes);
            // No format check is applied here, so empty pieces from doubled or trailing separators
            // stay in the set.
            grdCodesList = new HashSet<String>(Arrays.asList(grdCodes.split(separator, -1)));
        }

        if (model.getSoldTos() != null && !model.getSoldTos().isEmpty()) {
            String soldTos = model.getSoldTos();
            soldTos = soldTos.trim();
            String separator = getSeparatorFromText(soldTos);
            soldToList = new HashSet<String>(Arrays.asList(soldTos.split(separator, -1)));
            // Each entry must be exactly eight digits, or validation throws.
            for (String soldto : soldToList) {
                if (!soldto.matches("\\d{8}")) {
                    throw new AuErrorException ("Код Sold-to должен быть числом из 8 цифр!");
                }
            }
        }

    }
}

@Override
public void send(String dataSourceName) throws Exception {
}

@Override
public void init(Object param) throws Exception {
    // Fetches the stored organization list under OID.POSITIVE, narrows it to one named group, and
    // selects its first entry as the default.
    SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(
            SalesOrganizationList.class.getName(), OID.POSITIVE);
    this.salesOrganizationList = getSalesOrganizationList(salesOrganizationList, "Acme West");
    selectedSalesOrg = (SalesOrganization)this.salesOrganizationList.get(0);
}

private SalesOrganizationList getSalesOrganizationList(SalesOrganizationList salesOrganizationList, String salesOrganizationName){
    SalesOrganizationList list = new SalesOrganizationList();
    // Each known name maps to a fixed set of organization codes, compared without case. Only
    // matching organizations are copied into a new list.
    if(salesOrganizationName == "Acme North"){
        for (BusinessObject item : salesOrganizationList.getItems()) {
            SalesOrganization salesOrganization = (SalesOrganization) item;
            if((salesOrganization.getSapCode().equalsIgnoreCase("261")) || (salesOrganization.getSapCode().equalsIgnoreCase("377")) || (salesOrganization.getSapCode().equalsIgnoreCase("374"))){
                list.addBO(salesOrganization);
            }
        }
    } else if (salesOrganizationName == "Acme West"){
        for (BusinessObject item : salesOrganizationList.getItems()) {
            SalesOrganization salesOrganization = (SalesOrganization) item;
            if((salesOrganization.getSapCode().equalsIgnoreCase("476"))){
                list.addBO(salesOrganization);
            }
        }
    } else if (salesOrganizationName == "Acme South"){
        for (BusinessObject item : salesOrganizationList.getItems()) {
            SalesOrganization salesOrganization = (SalesOrganization) item;
            if((salesOrganization.getSapCode().equalsIgnoreCase("521"))){
                list.addBO(salesOrganization);
            }
        }
    } else if (salesOrganizationName == "Acme East"){
        for (BusinessObject item : salesOrganizationList.getItems()) {
            SalesOrganization salesOrganization = (SalesOrganization) item;
            if((salesOrganization.getSapCode().equalsIgnoreCase("522"))){
                list.addBO(salesOrganization);
            }
        }
    } else {
        // An unrecognised name returns the input list itself rather than a filtered copy.
        list =  salesOrganizationList;
    }
    return list;
}

    /**
     * Attempts to get the separator by reading the given source String.
     * 
     * @param source
     *            The String to read
     * @return The only separator present in the source, or the default separator if none is present
     * @throws AuErrorException
     *             if it was impossible to determine the separator
     */
    private String getSeparatorFromText(String source) throws AuErrorException {
        // Exactly one candidate may occur in the source. "1;2" returns ";", "123456" returns "/"
        // (the default, so split yields the whole string), and "1; 2" contains both ";" and " ",
        // so it throws.
        String separator = null;
        for (String s : SEPARATORS) {
            if (source.contains(s) && separator == null) {
                separator = s;
            } else if (source.contains(s) && separator != null) {
                AuErrorException ex = new AuErrorException("Невозможно определить разделитель!");
                throw ex;
            }
        }
        // The default matters only for single-value input, since no candidate character occurs in
        // the text to split on.
        return separator == null ? DEFAULT_SEPARATOR : separator;
    }


    public Set<String> getRepCodesList() {
        return repCodesList;
    }

    public Set<String> getGrdCodesList() {
        return grdCodesList;
    }

    public Set<String> getSoldToList() {
        return soldToList;
    }
}
