/*
 * Prepares the prefilter form shown before the distributor claims list: an address picker and a
 * tree of claim-state checkboxes. init loads the current Distributor and builds an address list
 * headed by a placeholder entry for all addresses. It then fills claimStates and turns it into
 * filter models, in that order. refresh publishes these cached structures into datasources
 * registered by makeDatasource, either passing a caller-supplied selection through or rebuilding
 * defaults. reload, validate and send do nothing here, so the form's state lives only in the
 * fields init fills.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.distributor.claims.data.AddressListBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.SingleFilterModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DistributorClaimsListPrefilterFormTransformer extends AbstractTransformer {

    private AddressList addressList;
    private Address currentAddress;
    private Map<Integer, Boolean> claimStates;
    private Distributor distributor;

    public DistributorClaimsListPrefilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // This descriptor name includes a trailing semicolon and must match exactly apart from
        // case, here, in refresh and in getCurrentAddressModel.
        if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS;")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new AddressListBOWrapper());
            putDatasource(datasource);
            return datasource;
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(new AddressListBOWrapper());
            putDatasource(datasource);
            return datasource;
        }
        // The two filter datasources get no wrapper; refresh builds their data directly from
        // filtersModelList.
        if(descriptor.getDescriptorName().equalsIgnoreCase("FILTEROPERATIONMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        if(descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        // Unknown descriptor names are not registered.
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception{
        // A null param skips every branch, so even the list datasources refresh only when some
        // non-null param is passed.
        if (param == null) return;
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            AddressModelList modelList = (AddressModelList) datasource.getWrapper().convertToDataModelList(addressList, AddressModelList.class.getName());
            datasource.setData(modelList);
        }
        if (datasource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS;")) {
            // Any param other than an EmptyFilterStub is stored as the selected address model
            // without conversion; an EmptyFilterStub resets the selection to the placeholder
            // currentAddress.
            if (!(param instanceof EmptyFilterStub)) {
                datasource.setData(param);
            } else {
                AddressModel model = (AddressModel) datasource.getWrapper().convertToDataModel(currentAddress, AddressModel.class.getName());
                datasource.setData(model);
            }
        }
        if(datasource.getName().equalsIgnoreCase("FILTEROPERATIONMODEL_MODEL_DS")) {
            // Copies each shared filter model into a fresh list, so this datasource holds the same
            // model objects that createTreeFilterStructure made.
            SingleFilterModelList modelList = new SingleFilterModelList(OID.POSITIVE.toInt());
            for(SingleFilterModel model : filtersModelList) {
                modelList.add(model);
            }
            datasource.setData(modelList);
        }
        if(datasource.getName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            // A FiltersGroupModel from the caller replaces the data as is; anything else builds a
            // default group over the shared filter models.
            if(param instanceof FiltersGroupModel) {
                datasource.setData(param);
            } else {
                FiltersGroupModel model = new FiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());
                model.setData(filtersModelList);
                datasource.setData(model);
            }
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception{

    }

    @Override
    public void validate(String dataSourceName) throws Exception{

    }

    @Override
    public void send(String dataSourceName) throws Exception{

    }

    @Override
    public void init(Object param) throws Exception{
        // Sets the placeholder currentAddress; getObject does not use the param it is given.
        getObject(this.param);
        distributor = (Distributor) objectStorage.get(Distributor.class.getName());
        AddressList list = distributor.getAddresses();
        // The leading entry has OID -1 and a negative distributor id and is added before the
        // distributor's own addresses, so it stands first in the picker for all addresses.
        Address address = new Address(new OID(Integer.valueOf(-1)));
        address.setDistributorId(new OID(OID.NEGATIVE));
        address.setSapCode("");
        address.setName("- ВСЕ -");
        addressList = new AddressList(new OID(OID.POSITIVE));
        addressList.add(address);
        addressList.addAll(list);
        // claimStates must be filled before createTreeFilterStructure iterates it, or that call
        // fails on a null map.
        initStatesList();
        createTreeFilterStructure();
    }

    /**
     * Depends on the semicolon-suffixed datasource having been made; the result is cast, so that
     * datasource's data must be an AddressModel.
     */
    public AddressModel getCurrentAddressModel(Object param) throws Exception {
        return (AddressModel) getDatasource("ADDRESS_SEARCH_FILTER_DS;").getData(param);
    }

    /**
     * Builds a placeholder separate from the one in addressList, with OID.NEGATIVE and a label
     * padded with spaces.
     */
    private void getObject(Object param) throws Exception {
        Address address = new Address(new OID(OID.NEGATIVE));
        address.setSapCode("");
        address.setDistributorId(new OID(OID.NEGATIVE));
        address.setName(" - ВСЕ - ");
        currentAddress = address;
    }

    /**
     * Null until init runs; refresh reads it for both filter datasources.
     */
    List<SingleFilterModel> filtersModelList = null ;

    /**
     * Creates one TreeFilterOperationModel per state, all under a single group; with the six
     * default states that gives six entries, each checked. Entry order follows HashMap iteration,
     * not the order the states were put in.
     */
    private void createTreeFilterStructure() {
        filtersModelList = new ArrayList<SingleFilterModel>();
        Iterator<Map.Entry<Integer, Boolean>> iter = claimStates.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> e = iter.next();
            TreeFilterOperationModel model = new TreeFilterOperationModel(0);
            model.setGroupName("Статусы претензий");
            model.setCode(e.getKey());
            // Claim.State.descriptions is indexed by state code, so it needs an entry for every
            // key from 0 to 5.
            model.setName(Claim.State.descriptions[e.getKey()]);
            model.setValue(e.getValue());
            filtersModelList.add(model);
        }
    }

    private void initStatesList() {
        claimStates = new HashMap<Integer, Boolean>();
        // All six state codes start mapped to true, so every checkbox begins selected.
        int[] possibleStates = new int[]{0, 1, 2, 3, 4, 5};
        for (int state : possibleStates) {
            claimStates.put(state, true);
        }
    }
}
