/*
 * Loads the distributors available to the manager, splits each distributor with several addresses
 * into one entry per active address, and groups direct-delivery filters by address ID in a map
 * that both data sources read. init must run first: it builds distributorList, loads
 * ddTemplateList and fills the map through makeDDListsAssignedToDistributors. refresh turns the
 * distributor list, or one address's filters, into model lists. reload, assignListToAddress and
 * removeAssignment edit the map, and save checks and stores the changed filters. wasAssignment
 * records an unsaved assignment, so isDataChanged stays true until save or init clears it.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryDistributorModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryDistributorModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJODirectDeliveryDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJODirectDeliveryFilterModelDescriptor;
import ceab.aurora.client.newui.widget.impl.ManagerFormDirector;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.ListUtils;

/**
 * This transformer gathers all available filters that are assigned to any distributor.
 * Data is fetched in chunks (1 chunk contains filters with assigned distributor IDs separated by comma)
 *
 */
public class ManagerDirectDeliveryAssignFormTransformer extends AbstractTransformer {

    /**
     * Distributors shown in the form; after init, a distributor with several addresses is replaced
     * by copies that each hold one active address.
     */
    private DistributorList distributorList;
    private DDTemplateList ddTemplateList;
    /**
     * Filters keyed by distributor address OID; refresh, reload, save, removeAssignment and
     * assignListToAddress all read or replace entries here.
     */
    private Map<OID, DirectDeliveryFilterList> DDFilterListAssignedToDistr = new HashMap<>();
    /**
     * Set by assignListToAddress and cleared by save and init; isDataChanged ORs it with the base
     * flag.
     */
    private boolean wasAssignment;

    /**
     * Number of distributors per storage query; with 600 distributors, partition yields chunks of
     * 250, 250 and 100.
     */
    private final int DISTRIBUTOR_MAX_FETCH_SIZE = 250;

    public ManagerDirectDeliveryAssignFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Builds and registers a GenericDatasource only for the two known descriptor names, matched
     * case-insensitively; any other name returns null and nothing is registered.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;

        if (descriptor.getDescriptorName().equalsIgnoreCase("DIRECTDELIVERYDISTRIBUTORMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJODirectDeliveryDistributorModelDescriptor());
            datasource.setWrapper(headerWrapper);
            putDatasource(datasource);
        } else if(descriptor.getDescriptorName().equalsIgnoreCase("DIRECTDELIVERYFILTERMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJODirectDeliveryFilterModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }

        return datasource;
    }

    /**
     * The distributor source converts the whole distributorList. The filter source needs a
     * DirectDeliveryDistributorModel as param, looks up that model's address ID in the map and
     * then copies template comments onto the resulting models.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("DIRECTDELIVERYDISTRIBUTORMODEL_MODEL_DS")) {
            DataModelList modelList;
            modelList = datasource.getWrapper().convertToDataModelList(distributorList, DirectDeliveryDistributorModelList.class.getName());
            datasource.setData(modelList);
        }
        if(datasource.getName().equalsIgnoreCase("DIRECTDELIVERYFILTERMODEL_MODEL_DS")) {
            // A param of any other type fails here with a ClassCastException.
            DirectDeliveryDistributorModel distributorModel = (DirectDeliveryDistributorModel)param;
            DataModelList modelList =
                    datasource.getWrapper().convertToDataModelList(DDFilterListAssignedToDistr.get(new OID(Integer.valueOf(distributorModel.getAddressId()))),
                            DirectDeliveryFilterModelList.class.getName());
            // updateComments runs before setData, so the rows are handed over already carrying
            // their template comments.
            updateComments((DirectDeliveryFilterModelList)modelList);
            datasource.setData(modelList);
        }
    }

    /**
     * Copies the edited start and finish dates from a filter model back onto the matching filter
     * in the map. It returns without change when the address has no entry or no filter matches the
     * template and address pair. Being synchronized, two reloads never interleave these writes.
     */
    @Override
    public synchronized void reload(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("DIRECTDELIVERYFILTERMODEL_MODEL_DS") && param instanceof DirectDeliveryFilterModel) {
            DirectDeliveryFilterModel receivedModel = (DirectDeliveryFilterModel) param;
            OID oid = new OID(receivedModel.getDistributorAddressId());
            if (!DDFilterListAssignedToDistr.containsKey(oid)) return;
            DirectDeliveryFilterList list = DDFilterListAssignedToDistr.get(oid);
            DirectDeliveryFilter bo = list.getFilter(new OID(receivedModel.getDdTemplateId()), new OID(receivedModel.getDistributorAddressId()));
            if (bo == null) return;
            bo.setStartDate(receivedModel.getStartDate());
            bo.setFinishDate(receivedModel.getFinishDate());
            setDataChanged(false);
        }
    }

    /**
     * Queries filters for each chunk of distributors with a comma-separated ID string. It then
     * gives every distributor in the chunk its own list, holding only the fetched filters whose
     * address ID equals that distributor's default address ID. Split copies share the original
     * OID, so the same ID can appear more than once in the string.
     */
    private void makeDDListsAssignedToDistributors() throws Exception{
        List<List<Distributor>> chunks = ListUtils.partition(distributorList, DISTRIBUTOR_MAX_FETCH_SIZE);
        for (List<Distributor> chunk : chunks) {
            // If the OIDs print as 12 and 15, the joined string becomes "12,15".
            List<String> distrIds = chunk.stream().flatMap(d -> Stream.of(d.getOid().toString())).collect(Collectors.toList());
            String ids = String.join(",", distrIds);
            AuCriteria byAddresses = new AuCriteria();
            byAddresses.setCriterion("DistributorIds", ids);
            DirectDeliveryFilterList notFilteredList = (DirectDeliveryFilterList) application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), byAddresses);
            // clear all bols
            for (BusinessObject bo : notFilteredList.getItems()) {
                // Only items that are themselves business-object lists are emptied; plain filters
                // are kept for the grouping below.
                if (bo instanceof BusinessObjectList) ((BusinessObjectList) bo).clear();
            }

            for (Distributor distributor : chunk) {
                DirectDeliveryFilterList directDeliveryFilterList = new DirectDeliveryFilterList();
                DistributorList selectedDistributorList = new DistributorList(new OID(-2));
                selectedDistributorList.addBO(distributor);

                for (BusinessObject bo : notFilteredList.getItems()) {
                    DirectDeliveryFilter deliveryFilter = (DirectDeliveryFilter) bo;
                    if(distributor.getAddresses().size() > 1) {
                        LoggerContainer.warning("DISTR HAS MORE THAN 1 ADDRESS, DISTR ID=" + distributor.getOidAsInt());
                    }
                    // Filters are compared with the default address by int value; a fetched filter
                    // whose address matches no distributor in the chunk is not kept anywhere.
                    if (deliveryFilter.getDistributorAddressId().toInt() == distributor.getDefaultAddress().getOidAsInt()) {
                        directDeliveryFilterList.addBO(deliveryFilter);
                    }
                }
                // Every distributor gets an entry, even an empty list, and a later put for the
                // same address replaces the earlier one.
                DDFilterListAssignedToDistr.put(distributor.getDefaultAddress().getOid(), directDeliveryFilterList);
            }
        }
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Collects every filter in the map whose state isn't CLEAN, checks its dates, and stores the
     * copies made by makeCopyForStorage in one saveBO call. The first filter with bad dates
     * throws, so nothing is saved in that case.
     */
    @Override
    public void save(String dataSourceName) throws Exception {
        BusinessObjectList ddFilterListToSave = new DirectDeliveryFilterList();
        for (DirectDeliveryFilterList ddFilterList : DDFilterListAssignedToDistr.values()) {
            for (int i = 0; i < ddFilterList.size(); i++) {
                DirectDeliveryFilter filter = (DirectDeliveryFilter) ddFilterList.getBO(i);
                if (filter.getState().equals(BusinessObjectState.CLEAN)) continue;
                Date finishDate = DateUtil.getDate(new AuDate(filter.getFinishDate()));
                Date startDate = DateUtil.getDate(new AuDate(filter.getStartDate()));
                // A negative compareDates result against the current date, or against the start
                // date below, raises the error naming this filter's template and address.
                if(DateUtil.compareDates(finishDate, new Date()) < 0) {
                    throwDatesException("Конечная дата не должна быть меньше текущей даты", filter);
                }
                if(DateUtil.compareDates(finishDate, startDate) < 0) {
                    throwDatesException("Конечная дата не должна быть меньше начальной", filter);
                }
                ddFilterListToSave.addBO(filter.makeCopyForStorage());
            }
        }

        try {
            objectStorage.saveBO(ddFilterListToSave);
        } catch (AuDbException dbexc) {
            // Error code 20504 becomes an AuErrorException with a fixed message; other database
            // errors are rethrown unchanged.
            if (dbexc.getErrorCode() == 20504) {
                throw new AuErrorException("Некорректный завод для дистрибьютора");
            }
            throw dbexc;
        }
        // Reached only after a successful save, so a failed save leaves the dirty state as it was.
        wasAssignment = false;
        setDataChanged(true);
    }

    /**
     * Scans each distributor's addresses for the filter's address ID and takes the SAP code of the
     * first match. It always ends by throwing an AuErrorException built from the prefix, the
     * template name and, when found, that code.
     */
    private void throwDatesException(String textPrefix, DirectDeliveryFilter filter) throws Exception {
        String addressSapCode = null;
        for (Object o : distributorList) {
            Distributor distributor = (Distributor) o;
            BusinessObject addressBo = distributor.getAddresses().getBO(filter.getDistributorAddressId());
            if(addressBo != null) {
                addressSapCode = ((Address)addressBo).getSapCode();
                break;
            }
        }
        // When no distributor owns the address, the address part of the message is left out.
        String addressInfoToPrint = addressSapCode == null ? "" : " на адрес " + addressSapCode;
        throw new AuErrorException(textPrefix + " \nв назначении списка " + filter.getDdTemplateName() + addressInfoToPrint);
    }

    /**
     * Ends a template assignment for the model's address by setting the finish date to yesterday
     * and saving a copy, then replaces the map entry with the remaining filters. It requires a map
     * entry for that address.
     */
    public void removeAssignment(DirectDeliveryFilterModel model) throws Exception {
        AuDate yesterday = new AuDate(DateUtil.dayBefore(new Date()));
        DirectDeliveryFilterList ddFilterListToSave = new DirectDeliveryFilterList();
        DirectDeliveryFilterList ddFilterListUpdated = new DirectDeliveryFilterList();
        DirectDeliveryFilterList directDeliveryFilterList = DDFilterListAssignedToDistr.get(new OID(model.getDistributorAddressId()));
        for (Object bo : directDeliveryFilterList) {
            DirectDeliveryFilter filter = (DirectDeliveryFilter)bo;
            // Every filter carrying the model's template ID is ended, not only the first one
            // found.
            if (filter.getDdTemplateId().toInt() == model.getDdTemplateId()) { // should remove it
                LoggerContainer.warning("FILTER=" +filter.getDdTemplateName());
                filter.setFinishDate(yesterday);
                filter.setState(BusinessObjectState.MODIFIED);
                ddFilterListToSave.addBO(filter.makeCopyForStorage());
            } else {
                ddFilterListUpdated.addBO(filter);
            }
        }

        try {
            objectStorage.saveBO(ddFilterListToSave);
        } catch (AuDbException dbexc) {
            // Error code 20504 is ignored and the map is still updated; any other database error
            // propagates before the map changes.
            if(dbexc.getErrorCode() != 20504) {
                throw dbexc;
            }
        }

        DDFilterListAssignedToDistr.put(new OID(model.getDistributorAddressId()), ddFilterListUpdated);
    }

    /**
     * Fills each filter's template name from ddTemplateList, then stores the whole list under the
     * address ID of its first filter. All filters in the list are therefore taken to share one
     * address.
     */
    public void assignListToAddress(DirectDeliveryFilterList list) {
        for (Object o : list.getBusinessObjectList()) {
            DirectDeliveryFilter filter = (DirectDeliveryFilter)o;
            filter.setDdTemplateName(((DDTemplate)ddTemplateList.getBO(filter.getDdTemplateId())).getName());
        }
        DDFilterListAssignedToDistr.put(((DirectDeliveryFilter)list.getBO(0)).getDistributorAddressId(), list);
        // Keeps the form reported as changed until save or init resets the flag.
        wasAssignment = true;
        setDataChanged(false);
    }

    /**
     * Looks up each model's template by ID in ddTemplateList and copies that template's comment
     * onto the model.
     */
    private void updateComments(DirectDeliveryFilterModelList modelList) {
        for (Object object : modelList) {
            String comment = ((DDTemplate)ddTemplateList.getBO(new OID(((DirectDeliveryFilterModel)object).getDdTemplateId()))).getComment();
            ((DirectDeliveryFilterModel)object).setComment(comment);
        }
    }

    @Override
    public boolean isDataChanged() {
        // Stays true after an unsaved assignment even when the base flag has been cleared.
        return super.isDataChanged() || wasAssignment;
    }

    /**
     * Must run before the other methods. It keeps only active distributors with at least one
     * address. A distributor with several addresses becomes one copy per active address, each
     * carrying the original OID, channel, name and SAP code; three addresses with two active give
     * two entries.
     */
    @Override
    public void init(Object param) throws Exception {
        distributorList = ManagerFormDirector.getAvailableDistributorList();

        DistributorList newList = new DistributorList(new OID(-2));
        for (int i=0; i<distributorList.size(); i++) {
            Distributor d = (Distributor)distributorList.getBO(i);

            if (d.isActive() && !d.getAddresses().isEmpty()) {

                // The else below belongs to this if despite the blank lines, so a one-address
                // distributor is added as it is, even when that address is inactive.
                if (d.getAddresses().size()>1 )
                    for (int j=0; j<d.getAddresses().size();j++){
                        Address address =(Address)d.getAddresses().getBO(j);
                        if (address.isActive()) {
                            Distributor d1 = new Distributor(d.getOid());
                            d1.setDistributionChannel(d.getDistributionChannel());
                            d1.setName(d.getName());
                            d1.setSapCode(d.getSapCode());
                            d1.addAddress(address);
                            newList.addBO(d1);
                        }
                    }

                else
                    newList.addBO(d);
            }
        }

        distributorList = newList;

        // Templates are loaded once here and used later for filter names in assignListToAddress
        // and for comments in updateComments.
        ddTemplateList = (DDTemplateList) application.getObjectStorage().get(DDTemplateList.class.getName(), new OID(1));
        makeDDListsAssignedToDistributors();
        // A full init counts as a fresh state, so any earlier assignment flag is dropped.
        wasAssignment = false;
    }
}
