/*
 * Drives the prefilter form for IDoc monitoring: a date-range and error-flag model, plus one
 * checkbox per document type. init fills in defaults only where the filter model has no value,
 * loads the business documents, and builds one checkbox model per document, grouped through a
 * fixed OID-to-group map. refresh then hands either the filter model or a FiltersGroupModel
 * wrapping those checkboxes to the matching datasource. The anonymous date checker reads and
 * writes the filter model's dates, so it works only once init has created that model.
 */
package ceab.aurora.client.newui.manager.monitoring.data.impl;

import ceab.aurora.business.BusinessDocument;
import ceab.aurora.business.BusinessDocumentList;
import ceab.aurora.client.newui.EnteredDatesIntervalChecker;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCsListPrefilterModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDOCMonitoringPrefilterFormTransformer extends AbstractTransformer {

    /**
     * Bridges the generic date-interval checker to filterModel; each accessor reads the field at
     * call time, so it sees any model that later replaces filterModel.
     */
    EnteredDatesIntervalChecker datesChecker = new EnteredDatesIntervalChecker() {

        @Override
        protected AuDate getDateFrom() {
            return filterModel.getDateFrom();
        }

        @Override
        protected AuDate getDateTo() {
            return filterModel.getDateTo();
        }

        @Override
        protected void setDateFrom(AuDate dateFrom) {
            filterModel.setDateFrom(dateFrom);
        }

        @Override
        protected void setDateTo(AuDate dateTo) {
            filterModel.setDateTo(dateTo);
        }
    };
    private IDOCsListPrefilterModel filterModel;
    private BusinessDocumentList businessDocumentList;
    /**
     * Checkbox states, rebuilt from the loaded business documents on every init.
     */
    private List<SingleFilterModel> treeFiltersStates;

    private static final String DOCS_TYPE_INCOMING_GROUP_NAME = "Входящие";
    private static final String DOCS_TYPE_OUTCOMING_GROUP_NAME = "Исходящие";
    private static final String DOCS_TYPE_UNKNOWN_GROUP_NAME = "Unknown";

    /**
     * Keys are matched against business document OIDs in createTreeFilterStructure; an OID missing
     * from the map yields a null group name.
     */
    private static Map<Integer, String> docsTypes = new HashMap<Integer, String>();

    static {
        docsTypes.put(9, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(14, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(18, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(19, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(16, DOCS_TYPE_OUTCOMING_GROUP_NAME);
        docsTypes.put(2, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(8, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(12, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(20, DOCS_TYPE_OUTCOMING_GROUP_NAME);
        docsTypes.put(15, DOCS_TYPE_OUTCOMING_GROUP_NAME);
        docsTypes.put(4, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(7, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(1, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(11, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(6, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(5, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(17, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(10, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(3, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(13, DOCS_TYPE_INCOMING_GROUP_NAME);
        docsTypes.put(21, DOCS_TYPE_INCOMING_GROUP_NAME);
    }

    public IDOCMonitoringPrefilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource;
        // Both known descriptors get a plain datasource with no wrapper; any other name returns
        // null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("IDOCSLIST_PREFILTER_MODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        } else {
            return null;
        }
    }

    /**
     * Refresh method for prefilter
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // A null param leaves both datasources untouched.
        if (param != null) {
            Datasource datasource = getDatasource(dataSourceName);

            if (datasource.getName().equalsIgnoreCase("IDOCSLIST_PREFILTER_MODEL_MODEL_DS")) {
                if (param instanceof IDOCsListPrefilterModel) {
                    // A model passed in replaces the kept one, so in either branch below the
                    // datasource ends up showing filterModel.
                    filterModel = (IDOCsListPrefilterModel) param;
                }
                // Runs after filterModel may have been replaced, so the checker works on the
                // incoming dates.
                datesChecker.checkAndSetup();

                datasource.setData(param instanceof IDOCsListPrefilterModel ? param : filterModel);
            }

            if (datasource.getName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
                if (param instanceof FiltersGroupModel) {
                    datasource.setData(param);
                } else {
                    // Without a ready-made group model, a new one is built over the checkbox list
                    // from init; before init that list is null.
                    FiltersGroupModel model = new FiltersGroupModel((TableModelDescriptor) datasource
                            .getDescriptor());
                    model.setData(treeFiltersStates);
                    datasource.setData(model);
                }
            }
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    @Override
    public void init(Object param) throws Exception {
        //init filter params if first start
        if (filterModel == null) {
            // Created only on the first init, so later inits keep the values already set and only
            // fill gaps.
            filterModel = new IDOCsListPrefilterModel(OID.POSITIVE.toInt());
        }

        if (filterModel.getDateFrom() == null) {
            // The from value is the current date as dd.MM.yyyy text plus 00:00, and the to value
            // below is the same text plus 23:59, so the default range spans the whole current day.
            filterModel.setDateFrom(new AuDate(AuDate.getCurrentDate().format("dd.MM.yyyy") + " 00:00"));
        }
        if (filterModel.getDateTo() == null) {
            filterModel.setDateTo(new AuDate(AuDate.getCurrentDate().format("dd.MM.yyyy") + " 23:59"));
        }
        if (filterModel.getWithoutErrors() == null) {
            // Both error flags default to true when they are unset.
            filterModel.setWithoutErrors(true);
        }
        if (filterModel.getWithErrors() == null) {
            filterModel.setWithErrors(true);
        }
        // The business documents are reloaded on every init, and the checkbox list is rebuilt from
        // them, replacing earlier checkbox states.
        businessDocumentList = (BusinessDocumentList) objectStorage.get(BusinessDocumentList.class.getName(), OID.POSITIVE);
        createTreeFilterStructure();
        // Called only after both dates have been given defaults.
        datesChecker.updateCachedDates();
    }

    private void createTreeFilterStructure() {
        treeFiltersStates = new ArrayList<SingleFilterModel>();
        // Entries that are not BusinessDocument are skipped. Example: a document with OID 16 gets
        // group DOCS_TYPE_OUTCOMING_GROUP_NAME and value true; one with OID 20 gets the same group
        // and value false; an OID not in docsTypes gets a null group.
        for (Object obj : businessDocumentList) {
            if (obj instanceof BusinessDocument) {
                BusinessDocument doc = (BusinessDocument) obj;
                SingleFilterModel model = new SingleFilterModel(doc.getOidAsInt());
                model.setGroupName(docsTypes.get(doc.getOidAsInt()));
                model.setName(doc.getDescription());
                model.setValue(getBooleanValuesToFilter(model));
                treeFiltersStates.add(model);
            }
        }
    }

    /**
     * The model's id is the document's OID, so this sets each checkbox's initial state per
     * document; every id except 20 starts checked.
     */
    private boolean getBooleanValuesToFilter(SingleFilterModel model) {
        switch (model.getId()) {
            //document type 20 is hidden by default
            case 20:
                return false;

            //all by default to show
            default:
                return true;
        }
    }

    public IDOCsListPrefilterModel getFilterModel() {
        return filterModel;
    }
}
