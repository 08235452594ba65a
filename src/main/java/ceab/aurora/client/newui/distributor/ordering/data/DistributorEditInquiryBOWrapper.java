/*
 * Turns inquiry business objects into the data models an inquiry edit screen shows: a header, a
 * totals footer, and lists of addresses, loading mappings, delivery types and grouped item rows
 * with subtotals. Each convert method picks a branch by comparing the requested model class name
 * case-insensitively and returns null when no branch matches. The branches share state through
 * fields. The header branch reads the loading-mapping list, so the LoadingMappingModelList
 * conversion must run first. The header branch also rebuilds the address map that
 * convertAddressModelToBO reads.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.data.model.InquiryGroupItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.DeliveryTypeModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DistributorEditInquiryBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Maps an address key of the form "sapCode - name" to its Address. It is replaced on every
     * header conversion, and convertAddressModelToBO reads it.
     */
    private Map<String, Address> addressBOMap;
    /**
     * Assigned only by the LoadingMappingModelList branch of convertToDataModelList. The header
     * branch and getLoadingMappingModelById iterate it, so it must be built before a header is
     * converted.
     */
    private LoadingMappingModelList loadingMappingModelList;
    /**
     * Replaced with a fresh list on each convertToAddressModel call rather than appended to.
     */
    private List<AddressModel> addressModelList;

    /**
     * Builds either an InquiryHeaderModel or an InquiryTotalsModel from an Inquiry, chosen by the
     * case-insensitive class name; any other name gives null.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {

        //Inquiry Header
        if (dataModelClassName.equalsIgnoreCase(InquiryHeaderModel.class.getName())) {
            Inquiry inquiry = (Inquiry) bo;
            InquiryHeaderModel inquiryHeaderModel = new InquiryHeaderModel(bo.getOid().toInt()); 
            inquiryHeaderModel.setCreationDate(inquiry.getCreatingDate());
            inquiryHeaderModel.setCurrencyName(inquiry.getCurrencyName());
            inquiryHeaderModel.setDistributorName(inquiry.getDistributorName());
            inquiryHeaderModel.setDistributorSapCode(inquiry.getDistributorSapCode());
            inquiryHeaderModel.setDistrChannelShort(inquiry.getDistributor().getDistrChannelShort());
            inquiryHeaderModel.setNumber(inquiry.getNumber());
            inquiryHeaderModel.setPlannedDeliveryDate(inquiry.getRequestDeliveryDate());
            inquiryHeaderModel.setRemark(inquiry.getRemark());
            inquiryHeaderModel.setUser(inquiry.getUser());
            inquiryHeaderModel.setAddressName(inquiry.getAddressName());

            // Picks the loading mapping in two steps. A missing id falls back to the first list
            // entry. So does an id not found by getLoadingMappingModelById. For example, if the
            // inquiry has mapping 7 and the list holds only 3 and 4, the header shows the entry at
            // index 0.
            OID loadingMappingId = inquiry.getLoadingMappingId();
            LoadingMappingModel loadingMappingModel;
            
            if(loadingMappingId==null){
                loadingMappingModel = (LoadingMappingModel) loadingMappingModelList.get(0);
            }else {
                loadingMappingModel = getLoadingMappingModelById(loadingMappingId.toInt());
            }
            
            if(loadingMappingModel==null){
                loadingMappingModel = (LoadingMappingModel) loadingMappingModelList.get(0);
            }
            
            inquiryHeaderModel.setLoadingMappingId(loadingMappingModel.getId());
            inquiryHeaderModel.setLoadingMappingSapCode(loadingMappingModel.getSapCode());
            inquiryHeaderModel.setPlantSapCode(loadingMappingModel.getPlantSapCode());
            inquiryHeaderModel.setCountryName(loadingMappingModel.getCountryName());
            inquiryHeaderModel.setPlantName(loadingMappingModel.getPlantName());
            // Called only for its side effect of rebuilding addressBOMap and addressModelList from
            // the distributor's active addresses; the returned list is discarded here.
            convertToAddressModel(inquiry.getDistributor().getActiveAddressList());
            return inquiryHeaderModel;
        }

        //Totals Footer
        else if (dataModelClassName.equalsIgnoreCase(InquiryTotalsModel.class.getName())) {
            Inquiry inquiry = (Inquiry) bo;
            InquiryTotalsModel inquiryTotalsModel = new InquiryTotalsModel(bo.getOid().toInt());
            // The AuInteger, AuMoney and similar values from the inquiry are unwrapped to
            // primitives only where the totals model takes int or double.
            inquiryTotalsModel.setTotalCases(inquiry.getTotalCases().intValue());
            inquiryTotalsModel.setTotalPallets(inquiry.getTotalPallet());
            inquiryTotalsModel.setTotalWeight(inquiry.getTotalWeightBrutto());
            inquiryTotalsModel.setTotalCost(inquiry.getTotalCost());
            inquiryTotalsModel.setTotalVolume(inquiry.getTotalVolume().doubleValue());
            inquiryTotalsModel.setTotalEmittersVolume(inquiry.getTotalEmittersVolume());
            inquiryTotalsModel.setFlavourWarning(inquiry.getFlavourWarning());
            inquiryTotalsModel.setCreditLimit(inquiry.getSapInfo().getUnusedCreditLimit().getAmount());
            // Resolves the delivery type in order. The inquiry's own id is used only if the
            // distributor's delivery-type list contains it. Otherwise the distributor's default is
            // used. For example, inquiry type 5 absent from the list with default 3 shows the name
            // of type 3.
            OID deliveryTypeId = null;
            if ((inquiry.getDeliveryTypeId() != null) && (inquiry.getDistributor().getDeliveryTypeList().getBO(inquiry.getDeliveryTypeId()) != null)) {
                deliveryTypeId = (inquiry.getDeliveryTypeId());
            } else if (inquiry.getDistributor().getDefaultDeliveryType() != null) {
                deliveryTypeId = inquiry.getDistributor().getDefaultDeliveryType().getOid();
            }
            // With no id chosen, or an id whose int value is 0, the name is taken from getBO(0) on
            // the distributor's delivery-type list.
            if ((deliveryTypeId == null) || (deliveryTypeId.toInt() == 0)) {
                inquiryTotalsModel.setDeliveryTypeName(((DeliveryType) inquiry.getDistributor().getDeliveryTypeList().getBO(0)).getName());

            } else {
                inquiryTotalsModel.setDeliveryTypeName(((DeliveryType) inquiry.getDistributor().getDeliveryTypeList().getBO(deliveryTypeId)).getName());

            }

            return inquiryTotalsModel;
        }

        return null;
    }

    @Override
    public void updateAuroraObject(DataModel dataModel) {

    }

    /**
     * Builds a list model chosen by class name. The address, loading-mapping and delivery-type
     * branches also require boList to be of the matching list type. The inquiry-item branch checks
     * only the name, and an unmatched request returns null.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        //Addresses
        if (dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName()) && boList instanceof AddressList) {
            // The per-address conversion is shared with the header branch through
            // convertToAddressModel. As a result, this call also replaces addressBOMap.
            AddressModelList addressModelList = new AddressModelList(OID.POSITIVE.toInt());
            for (AddressModel addressModel : convertToAddressModel((AddressList) boList)) {
                addressModelList.add(addressModel);
            }
            return addressModelList;
        }

        //Loading Mapping
        else if (dataModelListClassName.equalsIgnoreCase(LoadingMappingModelList.class.getName()) && boList instanceof LoadingMappingList) {
            // Stored in the field, not a local, so later header conversions can resolve
            // loading-mapping ids against it.
            loadingMappingModelList = new LoadingMappingModelList(OID.POSITIVE.toInt());
            for (Object o : boList) {
                LoadingMapping bo = (LoadingMapping) o;
                LoadingMappingModel loadingMappingModel = new LoadingMappingModel(bo.getOidAsInt());
                loadingMappingModel.setSapCode(bo.getSapCode());
                loadingMappingModel.setPlantId(bo.getPlant().getOidAsInt());
                loadingMappingModel.setPlantSapCode(bo.getPlant().getSapCode());
                loadingMappingModel.setCountryCode(bo.getCountryCode());
                loadingMappingModel.setCountryName(bo.getCountryName());
                loadingMappingModel.setPlantName(bo.getPlant().getInternationalName());
                loadingMappingModelList.add(loadingMappingModel);
            }
            return loadingMappingModelList;
        }

        //Delivery Type
        else if (dataModelListClassName.equalsIgnoreCase(DeliveryTypeModelList.class.getName()) && boList instanceof DeliveryTypeList) {
            DeliveryTypeModelList deliveryTypeModelList = new DeliveryTypeModelList(OID.POSITIVE.toInt());
            for (Object object : boList) {
                DeliveryType bo = (DeliveryType) object;
                DeliveryTypeModel deliveryTypeModel = new DeliveryTypeModel(bo.getOid().toInt());
                deliveryTypeModel.setName(bo.getName());
                deliveryTypeModel.setMaxWeight(bo.getMaxWeight());
                deliveryTypeModel.setPallets(bo.getPallets());
                deliveryTypeModelList.add(deliveryTypeModel);
            }
            return deliveryTypeModelList;
        }

        //Inquiry Items
        else if (dataModelListClassName.equalsIgnoreCase(InquiryItemModelList.class.getName())) {

            // The item branch treats boList as a collection of Group objects, each of which is
            // iterated and cast element by element to InquiryItem.
            Collection<Group> itemGroups = boList;

            // Rows are flattened into one list. Each non-empty group gives a group header row,
            // then its item rows, then an InquiryTotalItem subtotal. A single document-total row
            // closes the list.
            InquiryItemModelList inquiryItems = new InquiryItemModelList(OID.POSITIVE.toInt());

            int finalCases = 0;
            int finalPieces = 0;
            double finalCost = 0;
            double finalLcost = 0;
            double finalWeightBrutto = 0;
            double finalWeightNetto = 0;
            double finalPallets = 0;

            for (Group group : itemGroups) {
                // Empty groups add no header and no subtotal, so they leave no trace in the output
                // or in the document totals.
                if (group.isEmpty()) {
                    continue;
                }
                // The group row is created with id 0 and then given the group's own oid through
                // setId.
                InquiryGroupItemModel groupItemModel = new InquiryGroupItemModel(0);
                groupItemModel.setGroupName(group.getName());
                groupItemModel.setId(group.getOidAsInt());
                inquiryItems.add(groupItemModel);

                int cases = 0;
                int pieces = 0;
                double cost = 0;
                double lcost = 0;
                double weightBrutto = 0;
                double weightNetto = 0;
                double pallets = 0;

                for (Object object : group) {
                    InquiryItem inquiryItem = (InquiryItem) object;
                    InquiryItemModel itemModel = new InquiryItemModel(inquiryItem.getOidAsInt());
                    itemModel.setSapcode(inquiryItem.getSapCode());
                    itemModel.setProductName(inquiryItem.getName());
                    itemModel.setPrice(inquiryItem.getPrice());
                    itemModel.setVat(inquiryItem.getVat());
                    itemModel.setSurcharge(inquiryItem.getSurcharge());
                    itemModel.setWeight(inquiryItem.getWeightBrutto());
                    itemModel.setCasePerPallet(inquiryItem.getCasePerPallet());
                    itemModel.setLayerPerPallet(inquiryItem.getLayerPerPallet());
                    itemModel.setCasePerLayer(inquiryItem.getCasePerLayer());
                    itemModel.setPallets(inquiryItem.getPallet());
                    itemModel.setLayers(inquiryItem.getLayer());
                    itemModel.setCases(inquiryItem.getCases());
                    // Total pieces is pieces per case times total cases, for example 6 × 20 = 120.
                    // The same value feeds both the row and the group's piece sum.
                    AuInteger totalPieces = calculateTotalPieces(inquiryItem.getPiecePerCase(), inquiryItem.getTotalCases());
                    itemModel.setTotalPieces(totalPieces);
                    itemModel.setTotalCases(inquiryItem.getTotalCases());
                    itemModel.setTotalWeightBrutto(inquiryItem.getTotalWeightBrutto());
                    itemModel.setTotalWeightNetto(inquiryItem.getTotalWeightNetto());
                    itemModel.setTotalCost(inquiryItem.getTotalCost());
                    itemModel.setComment(inquiryItem.getRemark());
                    itemModel.setQuoted(inquiryItem.isQuoted());

                    // Quota flags and quota cases are copied only for quoted items. Unquoted items
                    // get false and 0 explicitly, so the row never shows quota data for an item
                    // without a quota.
                    if (itemModel.isQuoted()) {
                        itemModel.setQuotaOnRegion(inquiryItem.isQuotaOnRegion());
                        itemModel.setQuotaOnShipTo(inquiryItem.isQuotaOnShipTo());
                        itemModel.setQuotaOnSoldTo(inquiryItem.isQuotaOnSoldTo());
                        itemModel.setQuotaCases(inquiryItem.getQuotaCases());
                    } else {
                        itemModel.setQuotaOnRegion(false);
                        itemModel.setQuotaOnShipTo(false);
                        itemModel.setQuotaOnSoldTo(false);
                        itemModel.setQuotaCases(0);
                    }

                    // The model stores permissions while the business object stores blocks, so
                    // each flag is negated: a blocked pallet order becomes canOrderByPallets
                    // false.
                    itemModel.setCanOrderByPallets(!inquiryItem.isBlockedOrderPallets());
                    itemModel.setCanOrderByLayers(!inquiryItem.isBlockedOrderLayers());
                    itemModel.setCanOrderByCases(!inquiryItem.isBlockedOrderCases());

                    itemModel.setNewProduct(inquiryItem.isNewProduct());
                    inquiryItems.add(itemModel);

                    // Group sums are accumulated from the item's totals as each row is added. For
                    // example, items with 10 and 4 total cases give a group subtotal of 14 cases.
                    cases += inquiryItem.getTotalCases().intValue();
                    pieces += totalPieces.intValue();
                    cost += inquiryItem.getTotalCost().doubleValue();
                    weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
                    weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
                    pallets += inquiryItem.getTotalPallet().doubleValue();
                }

                // The subtotal row follows the group's items in the list.
                InquiryTotalItem inquiryTotalItem = new InquiryTotalItem(0);
                inquiryTotalItem.setTotalCost(new AuMoney(cost));
                inquiryTotalItem.setTotalCases(new AuInteger(cases));
                inquiryTotalItem.setTotalPieces(new AuInteger(pieces));
                inquiryTotalItem.setTotalWeightBrutto(new AuWeight(weightBrutto));
                inquiryTotalItem.setTotalWeightNetto(new AuWeight(weightNetto));
                inquiryItems.add(inquiryTotalItem);

                // Each group's sums are folded into the document totals only after the group's
                // subtotal row has been added.
                finalCost += cost;
                finalCases += cases;
                finalPieces += pieces;
                finalWeightBrutto += weightBrutto;
                finalWeightNetto += weightNetto;
            }

            // The list is non-empty exactly when at least one non-empty group was seen, since each
            // such group adds a header row. For example, groups with 3 and 0 items give header, 3
            // items, subtotal and document total: 6 rows. All-empty input gives an empty list.
            if (!inquiryItems.isEmpty()) {
                InquiryTotalItem documentTotal = new InquiryTotalItem(0);
                // The document flag marks this row as the grand total, unlike the per-group
                // subtotals built above.
                documentTotal.setDocument(true);
                documentTotal.setTotalCost(new AuMoney(finalCost));
                documentTotal.setTotalCases(new AuInteger(finalCases));
                documentTotal.setTotalPieces(new AuInteger(finalPieces));
                documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
                documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto));
                inquiryItems.add(documentTotal);

            }

            return inquiryItems;

        }
        return null;
    }

    /**
     * Linear search of loadingMappingModelList by model id; returns the first match, or null when
     * none matches.
     */
    private LoadingMappingModel getLoadingMappingModelById(int id) {
        for (Object o : loadingMappingModelList) {
            LoadingMappingModel model = (LoadingMappingModel) o;
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    /**
     * Rebuilds both address fields from scratch for the given list. The map key joins SAP code and
     * name, for example "1001 - Main". Two addresses with the same key keep only the later one.
     * distributorId is the position number minus one, so position 1 becomes 0.
     */
    private List<AddressModel> convertToAddressModel(AddressList addressList) {
        addressModelList = new ArrayList<AddressModel>();
        addressBOMap = new HashMap<String, Address>();

        addressList.forEach(new Consumer<Address>() {
            @Override
            public void accept(Address address) {
               
                addressBOMap.put(address.getSapCode() + " - " + address.getName(), address);
                AddressModel addressModel = new AddressModel(address.getOid().toInt());
                addressModel.setName(address.getName());
                addressModel.setSapCode(address.getSapCode());
                addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);
                addressModelList.add(addressModel);
            }
        });
        return addressModelList;
    }
    
    /**
     * Resolves the header's address name through addressBOMap. It matches only when the name has
     * the same "sapCode - name" form, and returns null for any other name. It needs a prior header
     * conversion, since addressBOMap is only assigned there.
     */
    public Address convertAddressModelToBO(InquiryHeaderModel model) {
        return addressBOMap.get(model.getAddressName());
    }

    /**
     * Unboxes the Integer piece count and multiplies by the case count, for example 12 pieces per
     * case and 5 cases give 60.
     */
    private AuInteger calculateTotalPieces(Integer pieces, AuInteger cases) {
        return new AuInteger(pieces * cases.intValue());
    }

}
