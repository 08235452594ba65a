/*
 * Supplies two address datasources for an address filter: one holds a single selected address
 * model, the other holds the list of a distributor's active addresses. init resolves the business
 * object from the constructor parameter, which is the authorized user for user type 1 or else the
 * Distributor named by a DistributorId criterion, and keeps that distributor's default address.
 * refresh then fills the matching datasource with a caller-supplied value, that default address or
 * the active address list. init must run before refresh, because both datasources read the fields
 * it sets.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AddressTransformer extends AbstractTransformer {
    /**
     * Business object resolved by init; it is cast to Distributor both in init and when the list
     * datasource is refreshed, so it has to be a Distributor.
     */
    private BusinessObject bo;
    private Address currentAddress;

    public AddressTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor mbd) throws Exception {
        Datasource ds = null;
        if (mbd.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
            ds = new GenericDatasource(null, mbd, this) {

                // Builds one AddressModel by copying id, name and SAP code from the Address. A
                // missing distributor id becomes 0, so such an address yields distributorId 0
                // rather than failing.
                @Override
                public void convertBoToModel(Object bo) {
                    Address ad = (Address) bo;
                    AddressModel adm = new AddressModel(ad.getOid().toInt());
                    adm.setName(ad.getName());
                    adm.setSapCode(ad.getSapCode());
                    adm.setDistributorId(ad.getDistributorId() == null ? 0 : ad.getDistributorId().toInt());

                    super.convertBoToModel(adm);
                }
            };
            putDatasource(ds);
        } else if (mbd.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            ds = new GenericDatasource(null, mbd, this) {
                // Expects a Distributor, not a list. Each of its active addresses is mapped the
                // same way as in the single-address datasource, and the whole list goes to the
                // parent as one model.
                @Override
                public void convertBoToModel(Object bo) {
                    List<AddressModel> amodels = new ArrayList<>();
                    AddressList aList = new AddressList();

                    aList = ((Distributor) bo).getActiveAddressList();
                    aList.forEach(new Consumer<Address>() {
                        @Override
                        public void accept(Address a) {
                            AddressModel adm = new AddressModel(a.getOid().toInt());
                            adm.setName(a.getName());
                            adm.setSapCode(a.getSapCode());
                            adm.setDistributorId(a.getDistributorId() == null ? 0 : a.getDistributorId().toInt());

                            amodels.add(adm);
                        }
                    });

                    super.convertBoToModel(amodels);
                }
            };
            putDatasource(ds);
        }
        // Null for any other descriptor name, in which case nothing is registered.
        return ds;
    }

    @Override
    public void refresh(String datasourceName, Object extData) throws Exception {
        // A null extData leaves both datasources untouched.
        if (extData != null) {
            Datasource ds = getDatasource(datasourceName);
            if (ds.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
                if (!(extData instanceof EmptyFilterStub)) {
                    ds.setData(extData);
                } else {
                    // No filter given: fall back to the distributor's default address
                    ((GenericDatasource)ds).convertBoToModel(currentAddress);
                }
            }
            // The list is always rebuilt from the stored business object; the content of extData
            // only has to be non-null.
            if (ds.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
                ((GenericDatasource)ds).convertBoToModel(bo);
            }
        }
    }

    @Override
    public void reload(String datasourceName, Object extData) {
    }

    @Override
    public void validate(String datasourceName) throws Exception {
    }

    @Override
    public void send(String datasourceName) {
    }

    @Override
    public void init(Object obj) throws Exception {
        // The argument is ignored: the parameter given to the constructor decides which business
        // object is loaded.
        getObject(param);
    }

    private void getObject(Object param) throws Exception {
        // User type 1 takes the authorized user itself as the distributor. Otherwise a
        // DistributorId entry in an AuCriteria parameter selects the Distributor from object
        // storage.
        if (application.getUserTypeCode() == 1) {
            bo = application.getObjectStorage().getAuthorizedUser();
        } else if (param != null && (param instanceof AuCriteria) && ((AuCriteria) param).containsKey("DistributorId")) {
            bo = application.getObjectStorage().get(Distributor.class.getName(),
                    new AuCriteria(new OID(((AuCriteria) param).getCriterion("DistributorId"))));
        }
        // Runs on every path, so one of the branches above must have set bo to a Distributor.
        currentAddress = ((Distributor)bo).getDefaultAddress();
    }

    /**
     * Reads the selected address model from the filter datasource, passing ext through to its
     * getData.
     */
    public AddressModel getCurrentAddressModel(Object ext) throws Exception {
        return (AddressModel) getDatasource("ADDRESS_SEARCH_FILTER_DS").getData(ext);
    }
}
