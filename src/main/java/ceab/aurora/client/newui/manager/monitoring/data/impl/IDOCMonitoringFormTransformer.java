/*
 * Backs the IDoc monitoring table. init reads IdocTrack records from object storage with the
 * incoming AuCriteria, narrows them by case-insensitive substring matches on SAP code and IDoc
 * number, and keeps a copy of the filtered rows. makeDatasource registers the one table datasource
 * with an IDOCTrackModelBOWrapper, and refresh runs the kept rows through that wrapper, so init
 * must run before refresh. Saving goes through a BOSaver that holds the object given to setBO. The
 * criteria from init are kept so the same storage query can be repeated later.
 */
package ceab.aurora.client.newui.manager.monitoring.data.impl;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.business.IdocTrackList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.monitoring.data.IDOCTrackModelBOWrapper;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.filter.Filter;
import ceab.aurora.client.ui.filter.OneItemFilter;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

import java.util.ArrayList;

public class IDOCMonitoringFormTransformer extends AbstractTransformer {

    private IdocTrackList idocTrackList;
    /**
     * Criteria saved by init; CheckIdocTrackList casts them back to AuCriteria.
     */
    private Object currentParams;
    private BOSaver saveer = new BOSaver();

    /**
     * Holds one business object and saves it by adding it to object storage and then saving it
     * there; setBO must be called before save, or the field is still null when it is passed.
     */
    public class BOSaver {

        private BusinessObject bo;

        void save() throws Exception {
            objectStorage.add(bo);
            objectStorage.saveBO(bo);
        }
    }

    public IDOCMonitoringFormTransformer(Application application, Object param) {
        super(application, param);
    }

    public void setBO(BusinessObject bo) {
        this.saveer.bo = bo;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only this descriptor name, compared ignoring case, gets a datasource; any other name
        // returns null and nothing is registered.
        if (descriptor.getDescriptorName().equalsIgnoreCase("IDOCTRACKMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new IDOCTrackModelBOWrapper());
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("IDOCTRACKMODEL_MODEL_DS")) {
            // Converts the filtered list kept by init; before init has run that field is still
            // null.
            datasource.setData(datasource.getWrapper().convertToDataModelList(idocTrackList,
                    IDOCTrackModelList.class.getName()));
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

    public boolean reprocessingIsAllowed(Object param) {
        // Answers false whatever the argument.
        return false;
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        saveer.save();
    }

    public abstract class OneItemTextFilter extends OneItemFilter {

        private String text;

        /**
         * The criterion is trimmed and lower-cased once here, so it must not be null. Example: "
         * AB1 " becomes "ab1", which matches an item text of "xAB12" once that is lower-cased to
         * "xab12".
         */
        private OneItemTextFilter(String text) {
            this.text = text.trim().toLowerCase();
        }

        protected abstract String getItemText(BusinessObject bo);

        @Override
        public boolean match(BusinessObject bo) {
            // A blank criterion accepts every item.
            if (text.equals(""))
                return true;

            // The item text is normalised the same way; a null item text does not match
            // when the criterion is not blank.
            String itemText = getItemText(bo);
            if (itemText == null)
                return false;
            String workText = itemText.trim().toLowerCase();

            return workText.contains(text);
        }
    }

    @Override
    public void init(Object param) throws Exception {
        currentParams = param;
        AuCriteria incomingCrit = (AuCriteria) param;
        IdocTrackList boList = (IdocTrackList) objectStorage.get(IdocTrackList.class.getName(), incomingCrit);
        ArrayList<Filter> filters = new ArrayList<Filter>();


        // Each anonymous subclass picks the field to compare: SAP code here, IDoc number below.
        filters.add(new OneItemTextFilter((String) incomingCrit.getObjectCriterion("SapCode")) {
            @Override
            protected String getItemText(BusinessObject item) {
                return ((IdocTrack) item).getSapCode();
            }
        });
        filters.add(new OneItemTextFilter((String) incomingCrit.getObjectCriterion("IdocNumber")) {
            @Override
            protected String getItemText(BusinessObject item) {
                return ((IdocTrack) item).getiDocNumber();
            }
        });
        boList.setFilters(filters);
        boList.applyFilter();
        // The filtered view is copied into a fresh IdocTrackList, and refresh converts that copy.
        idocTrackList = new IdocTrackList();
        idocTrackList.addAll(boList.getFilteredBusinessObjectList());
    }

    public IdocTrackList getIdocTrackList() {
        return idocTrackList;
    }

    /**
     * Repeats init's storage query with the saved criteria. The result is not stored, so
     * idocTrackList stays as init left it; init must have run first.
     */
    public void CheckIdocTrackList() throws Exception {
        AuCriteria crit = (AuCriteria) currentParams;
        objectStorage.get(IdocTrackList.class.getName(), crit);
    }
}
