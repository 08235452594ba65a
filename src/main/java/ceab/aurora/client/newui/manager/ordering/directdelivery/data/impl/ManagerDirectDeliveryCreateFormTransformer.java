/*
 * Backs the form that creates or edits a direct-delivery template. init either builds a new
 * template or loads an existing one, and fills the shared fields: the template, its header, a
 * DirectDeliveryBulk of product groups and items, and the storage location list. makeDatasource
 * registers the header, storage-location and product datasources by descriptor name. refresh turns
 * those fields into data models for the datasource asked for, and reload copies the user's
 * selection changes back onto the bulk. save gathers the selection into a new DDTemplate and
 * stores it. init must run before refresh, reload and save, because they all read the fields it
 * fills.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateHeader;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.business.orders.DirectDeliveryBulk;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryGroup;
import ceab.aurora.business.orders.DirectDeliveryItem;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.business.transport.StorageLocationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.SelectionElement;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.ManagerCreateDDProductModelBOWrapper;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDHeaderModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductGroupModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.ProductModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.StorageLocationModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.StorageLocationModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJODDHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJOProductModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors.POJOStorageLocationModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.LinkedList;
import java.util.List;

public class ManagerDirectDeliveryCreateFormTransformer extends AbstractTransformer {
    /**
     * Built by init from the product list. Its group and item selection flags are the working
     * state that the product datasource shows, reload edits and save reads.
     */
    private DirectDeliveryBulk ddBulk;
    private StorageLocationList storageLocationList;
    private DDTemplateHeader header;
    private DDTemplate ddt;
    /**
     * Null for a new template until a location is picked through setSelectedStorage or the
     * storage-location reload. save throws while it is null.
     */
    private StorageLocation selectedStorageLocation;

	public ManagerDirectDeliveryCreateFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// Descriptor names are compared case-insensitively. An unknown name returns null and
		// registers no datasource.
		if (descriptor.getDescriptorName().equalsIgnoreCase("DDHEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
			headerWrapper.setDescriptor(new POJODDHeaderModelDescriptor());
			datasource.setWrapper(headerWrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("STORAGELOCATIONMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOStorageLocationModelDescriptor());
			datasource.setWrapper(centerWrapper);
			putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("PRODUCTMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            // The product datasource needs this wrapper subclass because refresh and
            // getSelectedObjects cast to it to call its group-aware conversion methods.
            GenericAuroraBOWrapper sideWrapper = new ManagerCreateDDProductModelBOWrapper();
            sideWrapper.setDescriptor(new POJOProductModelDescriptor());
            datasource.setWrapper(sideWrapper);
            putDatasource(datasource);
        }
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("DDHEADERMODEL_MODEL_DS")) {
			DataModel model = datasource.getWrapper().convertToDataModel(header, DDHeaderModel.class.getName());
			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("STORAGELOCATIONMODEL_MODEL_DS")) {
			DataModelList modelList = datasource.getWrapper().convertToDataModelList(storageLocationList, StorageLocationModelList.class.getName());
            if (modelList != null) {
                // Marks as selected the row whose id equals the selected location's OID int, so an
                // edited template opens with its saved storage already checked. When nothing is
                // selected, no row is marked.
                for (DataModel model : modelList) {
                    if (selectedStorageLocation != null)
                        if (selectedStorageLocation.getOidAsInt() == model.getId())
                            ((SelectionElement) model).setSelection(true);
                }
            }
			datasource.setData(modelList);
		}
        if (datasource.getName().equalsIgnoreCase("PRODUCTMODEL_MODEL_DS")) {
            // The product models are built from the bulk's groups, so they reflect the selection
            // flags that reload has written into the bulk.
            ProductModelList modelList = (ProductModelList)((ManagerCreateDDProductModelBOWrapper)datasource.getWrapper())
                    .convertGroupsToDataModelList(ddBulk);
            datasource.setData(modelList);
        }
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("STORAGELOCATIONMODEL_MODEL_DS")) {
            if (param instanceof StorageLocationModel) {
                // On the first pick, the clicked location becomes the selection, so the id
                // comparison below then matches and no change is flagged.
                if (selectedStorageLocation == null)
                    selectedStorageLocation = (StorageLocation) storageLocationList.getBO(new OID(((StorageLocationModel) param).getId()));
                // Clicking a location other than the stored one clears the data-changed flag and
                // marks the storage descriptor as changed. The stored selection itself is not
                // replaced here.
                if (((StorageLocationModel) param).getId() != selectedStorageLocation.getOidAsInt()) {
                    setDataChanged(false);
                    Datasource datasource = getDatasource(dataSourceName);
                ((TableModelDescriptor)datasource.getDescriptor()).setModelChanged(true);
                }
            }
        } else if (dataSourceName.equalsIgnoreCase("DDHEADERMODEL_MODEL_DS")){
            setDataChanged(false);
        } else if (dataSourceName.equalsIgnoreCase("PRODUCTMODEL_MODEL_DS")) {
            if (param instanceof ProductModel) {
                ProductModel model = (ProductModel) param;
                for (Item i : ddBulk.getAllItems()) {
                    if (i instanceof DirectDeliveryItem) {
                        DirectDeliveryItem item = (DirectDeliveryItem) i;
                        String itemRepItemCode = item.getRepItemCode();
                        // An item matches the clicked row either by OID or by a non-empty rep item
                        // code equal to the row's. Every item sharing that code, in any group,
                        // therefore takes the same selection flag.
                        if (item.getOid().equals(new OID(model.getId())) || (itemRepItemCode != null && !itemRepItemCode.isEmpty() && itemRepItemCode.equals(model.getRepItemCode())))
                            item.setSelected(model.getSelected());
                    }
                }
                // After item changes, each group's flag is recomputed from its items. For example,
                // a group with items A and B becomes selected only once both A and B are selected.
                for (Group g: ddBulk.getGroups()) {
                    DirectDeliveryGroup group = (DirectDeliveryGroup) g;
                    group.setSelected(areAllItemsFromGroupSelected(group));
                }
                setDataChanged(false);
            } else if (param instanceof ProductGroupModel) {
                ProductGroupModel groupModel = (ProductGroupModel) param;
                DirectDeliveryGroup group = (DirectDeliveryGroup) ddBulk.getGroup(new OID(groupModel.getId()));
                // Toggling a group row forces the group and every one of its items to the same
                // flag.
                group.setSelected(groupModel.isSelection());
                for (BusinessObject bo : group.getItems()) {
                    DirectDeliveryItem item = (DirectDeliveryItem) bo;
                    item.setSelected(groupModel.isSelection());
                }
                setDataChanged(false);
            }
        }

    }

    /**
     * Returns true for an empty group, since no item can fail the check.
     */
    private boolean areAllItemsFromGroupSelected(DirectDeliveryGroup group) {
        for (BusinessObject bo : group.getItems()) {
            DirectDeliveryItem item = (DirectDeliveryItem) bo;
            if (!item.getSelected()) return false;
        }
        return true;
    }

    @Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

    /**
     * First pushes the product table's current data back into the bulk, so the flags read below
     * match what the user sees. It then encodes the selection as selected groups plus per-item
     * exceptions.
     */
    private BusinessObject[] getSelectedObjects() {
        Datasource datasource = getDatasource("PRODUCTMODEL_MODEL_DS");
        ((ManagerCreateDDProductModelBOWrapper)datasource.getWrapper())
                .updateAuroraObject((ProductModelList)((GenericDatasource)datasource).getData(), ddBulk);
        List<BusinessObject> selection = new LinkedList<>();
        for (Object o : ddBulk.getGroups()) {
            DirectDeliveryGroup g = (DirectDeliveryGroup) o;
            if(g.isSelected())
                selection.add(g);
            // Items whose flag agrees with their group's flag are left out. For example, a
            // selected group G with item A selected and item B not selected yields G and B, with B
            // given type 2.
            for (int i = 0; i < g.size(); i++) {
                DirectDeliveryItem ddi = (DirectDeliveryItem) g.getItem(i);
                // type 1: item added to an unselected group, type 2: item excluded from a selected group
                if(!g.isSelected() && ddi.isSelected()) {
                    ddi.setType(1);
                    selection.add(ddi);
                }
                else if(g.isSelected() && !ddi.isSelected()) {
                    ddi.setType(2);
                    selection.add(ddi);
                }
            }
        }
        return selection.toArray(new BusinessObject[0]);
    }

    public void setSelectedStorage(StorageLocationModel storageLocationModel) {
        // Looks the location up by id in the list that init loaded.
        selectedStorageLocation = (StorageLocation) storageLocationList.getBO(new OID(storageLocationModel.getId()));
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // The storage location is checked and set on ddt before products are gathered. Both checks
        // throw before anything is added to object storage.
        if (selectedStorageLocation == null) throw new AuErrorException("Не выбран склад отгрузки");
        ddt.setSupplierStorageLocation(selectedStorageLocation);
        BusinessObject[] groupsAndItems = getSelectedObjects();
        if (groupsAndItems.length == 0) throw new AuErrorException("Не выбраны продукты");
        DDHeaderModel ddHeaderModel = (DDHeaderModel) ((GenericDatasource)getDatasource("DDHEADERMODEL_MODEL_DS")).getData();
        ddt.setName(ddHeaderModel.getName());
        ddt.setComment(ddHeaderModel.getComment());
        // The saved object is a new DDTemplate built on ddt's header, so its content is only what
        // getSelectedObjects returned.
        DDTemplate newDdt = new DDTemplate(ddt.getHeader());
        for (BusinessObject groupsAndItem : groupsAndItems) {
            newDdt.addBO(groupsAndItem);
        }
        application.getObjectStorage().add(newDdt);
        // saveBO returns the OID under which the template was saved. When it differs from the OID
        // held before saving, the cached template, its header and the bulk are re-keyed to the new
        // OID below.
        OID oldOID = newDdt.getOid();
        OID newOID = application.getObjectStorage().saveBO(newDdt);
        super.save(dataSourceName);
        if (!newOID.equals(oldOID)) {
            // The cache removal uses the OID still on newDdt, so it must come before setOid.
            // Otherwise the stale entry would be looked up under the new OID.
            application.getObjectStorage().remove(newDdt.getClass().getName(), newDdt.getOid());
            newDdt.setOid(newOID);
            newDdt.getHeader().setOid(newOID);
            application.getObjectStorage().add(newDdt);
            application.getObjectStorage().remove(ddBulk.getClass().getName(), ddBulk.getOid());
            ddBulk.setOid(newOID);
            application.getObjectStorage().add(ddBulk);
        }
        try {
            // Keeps the cached template list in step: the old OID entry is dropped if the id
            // changed, and the new template is added if it is not yet present. Any exception here
            // is caught and discarded, so save returns normally.
            DDTemplateList ddtl = (DDTemplateList) application.getObjectStorage().get(DDTemplateList.class.getName());
            if (ddtl.containsOid(oldOID) && !newOID.equals(oldOID))
                ddtl.removeOid(oldOID);
            if (!ddtl.containsOid(newDdt.getOid()))
                ddtl.addBO(newDdt);
        } catch (Exception e) {}
    }

    @Override
	public void init(Object param) throws Exception {
        // The param must be a DDTemplateModel. NEW_MODEL selects the create branch, and any other
        // id is treated as an existing template to edit.
        int ddTemplateId = ((DDTemplateModel)param).getId();
        if (ddTemplateId == DDTemplateModel.NEW_MODEL) {
            LoggerContainer.info("Создаем новый dd список");
            DirectDeliveryFilter ddf = new DirectDeliveryFilter(new OID(10));
            ddf.setDistributorAddressId(new OID(1));
            ddf.setDistributorAddressName("Новый список");
            application.getObjectStorage().add(ddf);
            // The header takes the storage's next OID, and the bulk below is keyed by ddt's OID.
            header = new DDTemplateHeader(application.getObjectStorage().getNextOid());
            header.setName("Новый список");
            ddt = new DDTemplate(header);
            application.getObjectStorage().add(ddt);
            ObjectStorage stor = application.getObjectStorage();
            ProductList productList = (ProductList) stor.get(ProductList.class.getName(), OID.POSITIVE);
            ddBulk = new DirectDeliveryBulk(ddt.getOid());
            ddBulk.setupProductList(productList);
            application.getObjectStorage().add(ddBulk);

            storageLocationList = (StorageLocationList) application.getObjectStorage()
                    .get(StorageLocationList.class.getName(), OID.POSITIVE);
                // A new template starts with no storage location, so save throws until the user
                // picks one.
                selectedStorageLocation = null;
        } else {
            LoggerContainer.info("Редактируем dd список, id="+ddTemplateId);
            ObjectStorage stor = application.getObjectStorage();

            DDTemplateList ddTemplateList = (DDTemplateList) application.getObjectStorage()
                    .get(DDTemplateList.class.getName(), new AuCriteria(new OID(1)));
            // Throws when the id is not in the loaded template list.
            ddt = (DDTemplate) ddTemplateList.getBO(new OID(ddTemplateId));
            if(ddt == null)
                throw new AuErrorException("Ничего не выбрано");
            ProductList productList = (ProductList) stor.get(ProductList.class.getName(), OID.POSITIVE);
            ddBulk = new DirectDeliveryBulk(ddt.getOid());
            ddBulk.setupProductList(productList);
            // The stored template's groups and items are replayed onto the freshly built bulk.
            // Groups are marked first and item flags are applied after, so stored item entries
            // decide the final flag of those items.
            DDTemplate currentDDList =  (DDTemplate)stor.get(DDTemplate.class.getName(), ddt.getOid());

            List bulkItems = ddBulk.getAllItems();
            // mark selected group
            int index;
                for (index = 0; index < currentDDList.size(); index++) {
                    if (currentDDList.getBO(index) instanceof DirectDeliveryGroup)
                        ddBulk.markSelectedGroup(currentDDList.getBO(index).getOid());
                }
                // mark selected items
                for (index = 0; index < currentDDList.size(); index++) {
                    if (currentDDList.getBO(index) instanceof DirectDeliveryItem) {
                        DirectDeliveryItem ddi = (DirectDeliveryItem) currentDDList.getBO(index);
                        for (Object bulkObject : bulkItems) {
                            DirectDeliveryItem bulkItem = (DirectDeliveryItem) bulkObject;
                            // Matching is by OID only, and every bulk item with that OID takes the
                            // stored flag.
                            if (bulkItem.getOid().equals(ddi.getOid())) {
                                bulkItem.setSelected(ddi.getSelected());
                            }
                        }
                    }
                }

            stor.add(ddBulk);
            // The form's header object is the one taken from the template list entry, so edits to
            // the header affect that shared object.
            currentDDList.setHeader(ddt.getHeader());
            header = currentDDList.getHeader();
            storageLocationList = (StorageLocationList) application.getObjectStorage()
                    .get(StorageLocationList.class.getName(), OID.POSITIVE);
            selectedStorageLocation = ddt.getSupplierStorageLocation();
            // Edit mode starts with the changed flag set to true, whereas reload sets it to false.
            setDataChanged(true);
        }
	}
}
