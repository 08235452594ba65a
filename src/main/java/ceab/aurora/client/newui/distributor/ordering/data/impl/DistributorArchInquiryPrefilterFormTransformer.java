/*
 * Prepares an address prefilter with two datasources: a selectable list of the distributor's
 * addresses headed by an extra placeholder entry, and a single selected address. init builds that
 * list and a separate placeholder address that serves as the default selection. refresh converts
 * the list, or stores the chosen address, using the same POJOAddressDescriptor mapping for both.
 * Both datasources read fields set by init, so init must run before refresh.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOAddressDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class DistributorArchInquiryPrefilterFormTransformer extends AbstractTransformer {
    private AddressList addressList;
    private Address currentAddress;

    public DistributorArchInquiryPrefilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor mbd) throws Exception {
        // Each descriptor gets its own wrapper instance with the same address descriptor; unknown
        // names return null.
        if (mbd.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
            GenericDatasource ds = new GenericDatasource(null, mbd, this);

            GenericAuroraBOWrapper prefilterAddressWrapper = new GenericAuroraBOWrapper();
            prefilterAddressWrapper.setDescriptor(new POJOAddressDescriptor());
            ds.setWrapper(prefilterAddressWrapper);

            putDatasource(ds);
            return ds;
        } else if (mbd.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            GenericDatasource ds = new GenericDatasource(null, mbd, this);

            GenericAuroraBOWrapper prefilterAddressWrapper = new GenericAuroraBOWrapper();
            prefilterAddressWrapper.setDescriptor(new POJOAddressDescriptor());
            ds.setWrapper(prefilterAddressWrapper);

            putDatasource(ds);
            return ds;
        }
        return null;
    }

    @Override
    public void refresh(String datasourceName, Object extData) throws Exception {
        // A null extData skips both datasources, including the list, which does not otherwise use
        // it.
        if (extData != null) {
            Datasource ds = getDatasource(datasourceName);
            if (ds.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
                AddressModelList aml = (AddressModelList) ds.getWrapper()
                        .convertToDataModelList(addressList, AddressModelList.class.getName());
                ds.setData(aml);
            }
            if (ds.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
                // A concrete value is stored unchanged; the empty stub selects the placeholder
                // address built by getObject.
                if (!(extData instanceof EmptyFilterStub)) {
                    ds.setData(extData);
                } else {
                    AddressModel adm = (AddressModel) ds.getWrapper()
                            .convertToDataModel(currentAddress, AddressModel.class.getName());
                    ds.setData(adm);
                }
            }
        }
    }

    @Override
    public void reload(String datasourceName, Object extData) throws Exception {
    }

    @Override
    public void validate(String datasourceName) throws Exception {
    }

    @Override
    public void send(String datasourceName) throws Exception {
    }

    @Override
    public void init(Object userParam) throws Exception {
        // Passes the inherited param from the constructor rather than userParam; getObject ignores
        // it anyway and only builds the default placeholder.
        getObject(param);

        Distributor distr = (Distributor)objectStorage.get(Distributor.class.getName());
        AddressList aList = distr.getAddresses();
        // Placeholder entry standing for "all addresses", listed first
        Address adr = new Address(new OID(Integer.valueOf(-1)));
        adr.setDistributorId(new OID(OID.NEGATIVE));
        adr.setSapCode("");
        adr.setName("- ВСЕ -");
        // The list gets a fresh container with its own OID. The placeholder is added before the
        // distributor's addresses, so it comes first in the converted list.
        addressList = new AddressList(new OID(OID.POSITIVE));
        addressList.add(adr);
        addressList.addAll(aList);
    }

    /**
     * Reads the selected address model from the filter datasource, passing ext through to its
     * getData.
     */
    public AddressModel getCurrentAddressModel(Object ext) throws Exception {
        return (AddressModel) getDatasource("ADDRESS_SEARCH_FILTER_DS").getData(ext);
    }

    private void getObject(Object param) throws Exception {
        // A new object is built on each init, with an empty SAP code and OID.NEGATIVE for both its
        // own id and its distributor id, so it is never one of the distributor's stored address
        // objects.
        Address adr = new Address(new OID(OID.NEGATIVE));
        adr.setSapCode("");
        adr.setDistributorId(new OID(OID.NEGATIVE));
        adr.setName(" - ВСЕ - ");
        currentAddress = adr;
    }

}
