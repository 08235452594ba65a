/*
 * Builds the datasources behind an order-list prefilter form: an address filter, shown both as a
 * single current address and as a selectable list, and a group of filter entries for order
 * operations. `init` must run first. It takes the distributor from `objectStorage` and puts a
 * placeholder address in front of the distributor's addresses. It also sets a placeholder as the
 * current address, then fills `operations` and derives `filtersModelList` from it.
 * `makeDatasource` only registers empty datasources. `refresh` later fills them from
 * `addressList`, `currentAddress` and `filtersModelList`, or from the `param` it is given.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.business.OperationFormBO;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOAddressDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.Directory;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class DistrOrderListPrefilterFormTransformer extends AbstractTransformer {

    /**
     * A placeholder address at index 0, followed by the distributor's own addresses; converted
     * into the list datasource on `refresh`.
     */
    private AddressList addressList;
    /**
     * The default address, shown when `refresh` receives an `EmptyFilterStub` for the
     * single-address datasource.
     */
    private Address currentAddress;
    /**
     * Refilled by `initOperationsList` in display order; `createTreeFilterStructure` reads it to
     * build the filter entries.
     */
    private BusinessObjectList operations = new BusinessObjectList(new OID(OID.POSITIVE));
    private Distributor distributor;
    /**
     * One `TreeFilterOperationModel` per `OperationFormBO` in `operations`; stays null until
     * `init` runs.
     */
    List<SingleFilterModel> filtersModelList = null;

    public DistrOrderListPrefilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Descriptor names are matched ignoring case. Both address datasources get a wrapper with
        // the same `POJOAddressDescriptor`, so one can convert a whole list and the other a single
        // address. An unknown name registers nothing and returns null.
        if(descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper prefilterAddressWrapper = new GenericAuroraBOWrapper();
            prefilterAddressWrapper.setDescriptor(new POJOAddressDescriptor());
            datasource.setWrapper(prefilterAddressWrapper);
            putDatasource(datasource);
            return datasource;
        } else if(descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper prefilterAddressWrapper = new GenericAuroraBOWrapper();
            prefilterAddressWrapper.setDescriptor(new POJOAddressDescriptor());
            datasource.setWrapper(prefilterAddressWrapper);
            putDatasource(datasource);
            return datasource;
        } else if(descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
            // No wrapper is needed here because `refresh` stores a ready `FiltersGroupModel`
            // instead of converting business objects.
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    public void refresh(String dataSourceName, Object param) throws Exception {
        // A null `param` leaves every datasource untouched. Any non-null value, whatever its type,
        // triggers the branch matching the datasource's name.
        if(param!=null) {
            Datasource datasource = getDatasource(dataSourceName);
            if(datasource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
                // The list is rebuilt from `addressList` on every refresh, so it always starts
                // with the placeholder entry.
                AddressModelList modelList = (AddressModelList)datasource.getWrapper().convertToDataModelList(addressList, AddressModelList.class.getName());
                datasource.setData(modelList);
            }
            if(datasource.getName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
                // Any `param` other than an `EmptyFilterStub` is stored as the data exactly as
                // given. A stub resets the selection to `currentAddress`, converted to an
                // `AddressModel`.
                if(!(param instanceof EmptyFilterStub)) {
                    datasource.setData(param);
                } else {
                    AddressModel model = (AddressModel) datasource.getWrapper().convertToDataModel(currentAddress, AddressModel.class.getName());
                    datasource.setData(model);
                }
            }
            if(datasource.getName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS")) {
                // A `FiltersGroupModel` `param` is stored directly. Any other non-null `param`
                // rebuilds the group from `filtersModelList`, using the datasource's own
                // descriptor.
                if(param instanceof FiltersGroupModel) {
                    datasource.setData(param);
                } else {
                    FiltersGroupModel model = new FiltersGroupModel((TableModelDescriptor)datasource.getDescriptor());
                    model.setData(filtersModelList);
                    datasource.setData(model);
                }
            }
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception {
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * The order matters. `distributor` must be loaded before `initOperationsList`, which calls
     * `isICB()`. `createTreeFilterStructure` must come after it, because it iterates over
     * `operations`.
     */
    public void init(Object param) throws Exception {
        this.getObject(this.param);
        distributor = (Distributor) objectStorage.get(Distributor.class.getName());
        AddressList list = distributor.getAddresses();
        // The placeholder gets OID -1, a negative distributor id and an empty SAP code. It is
        // added before `addAll`, so it is always the first entry in the list.
        Address address = new Address(new OID(Integer.valueOf(-1)));
        address.setDistributorId(new OID(OID.NEGATIVE));
        address.setSapCode("");
        address.setName("- ВСЕ -");
        addressList = new AddressList(new OID(OID.POSITIVE));
        addressList.add(address);
        addressList.addAll(list);
        initOperationsList();
        createTreeFilterStructure();
    }

    /**
     * Returns whatever `refresh` last stored. The cast throws `ClassCastException` if a `param` of
     * another type was stored there.
     */
    public AddressModel getCurrentAddressModel(Object param) throws Exception {
        return (AddressModel) this.getDatasource("ADDRESS_SEARCH_FILTER_DS").getData(param);
    }

    /**
     * Builds the default current address: a negative OID and distributor id, with an empty SAP
     * code.
     */
    private void getObject(Object param) throws Exception {
        Address address = new Address(new OID(OID.NEGATIVE));
        address.setSapCode("");
        address.setDistributorId(new OID(OID.NEGATIVE));
        address.setName(" - ВСЕ - ");
        this.currentAddress = address;
    }

    /**
     * Each entry takes its code and name from the wrapped operation and its checked state from
     * `getSelected()`, all under one fixed group name. The filter logic accepts every object, so
     * these entries never exclude a row on their own. Elements that are not an `OperationFormBO`
     * are skipped.
     */
    private void createTreeFilterStructure() {
        filtersModelList = new ArrayList<SingleFilterModel>();
        for (Object operation : operations) {
            if(operation instanceof OperationFormBO) {
                TreeFilterOperationModel model = new TreeFilterOperationModel(0);
                model.setGroupName("Статусы заказа");
                model.setCode(((OperationFormBO) operation).getOperation().getCode());
                model.setName(((OperationFormBO) operation).getOperation().getName());
                model.setValue(((OperationFormBO) operation).getSelected());
                model.setFilterLogic(new SingleFilterModel.FilterLogic() {
                    @Override
                    public boolean objectCondition(Object object) {
                        // every object passes this filter
                        return true;
                    }
                });
                filtersModelList.add(model);
            }
        }
    }

    private void initOperationsList() {
        // Clearing first keeps a repeated `init` from duplicating entries.
        operations.clear();
        operations.add(new OperationFormBO(Directory.OPERATION.CREATE));
        operations.add(new OperationFormBO(Directory.OPERATION.LOAD_PLANNED));
        operations.add(new OperationFormBO(Directory.OPERATION.START_DELIVERY));
        // ICB distributors get `CREATE_INVOICE_KZ` instead of `CREATE_INVOICE`, plus two extra
        // operations at the end. That gives 9 entries for ICB and 7 otherwise.
        if (distributor.isICB()) {
            operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE_KZ));
        } else {
            operations.add(new OperationFormBO(Directory.OPERATION.CREATE_INVOICE));
        }
        operations.add(new OperationFormBO(Directory.OPERATION.CONFIRM_DELIVERY));
        operations.add(new OperationFormBO(Directory.OPERATION.POST));
        operations.add(new OperationFormBO(Directory.OPERATION.REJECT));
        if (distributor.isICB()) {
            operations.add(new OperationFormBO(Directory.OPERATION.CREATE_DELIVERY));
            operations.add(new OperationFormBO(Directory.OPERATION.RECEIVE_ICBINVOICE));
        }
    }
}
