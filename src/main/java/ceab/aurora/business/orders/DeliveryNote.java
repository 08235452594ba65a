package ceab.aurora.business.orders;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.Iterator;

/**
 * Delivery note; its items are DeliveryNoteItem objects held by the base list, and the totals
 * below are summed from them when not set explicitly.
 */
public class DeliveryNote extends BusinessObjectList {
    private String shipper;
    private String shipperSubdivision;
    private String recipient;
    private String supplier;
    private String payer;
    private String evidence; // заказ на поставку
    private String rate;
    private AuDate createDate;
    private AuDouble totalCases = null;
    private AuDouble nettoWeight = null;
    private AuDouble bruttoWeight = null;
    private AuDouble totalPieces = null;
    private AuDouble animalsPallets = null;
    private AuDouble animalsCases = null;
    private AuDouble animalsWeight = null;
    private String contractNumber;
    private OID distributorId;
    private String distributorSapCode;
    private String sapCode;
    private String orderSapCode;
    private String addressSapCode;
    private String deliveryOrderNumber;
    private String idoc_number; //номер сообщения idoc
    private StorageLocation storageLocation;
    private Distributor distributor;
    private Order order;
    private Address address;
    private String storageSapCode;
    private String plantSapCode;
    private String uid;
    private OID storageLocationId;
    /**
     * Starts as a single space rather than null.
     */
    private String distributorComment = " ";
    private OID signedDocumentId;
    private String distributorName;
    private String addressName;

    public void setDistrName(String distributorName){
        this.distributorName=distributorName;
    }

    public String getDistrName(){
        return distributorName;
    }

    public void setAddressName(String addressName){
        this.addressName=addressName;
    }

    public String getAddressName(){
        return addressName;
    }

    public DeliveryNote(OID oid) {
        super(oid);
    }

    public DeliveryNote() {
        super();
    }

    public String getShipper() {
        return shipper;
    }

    public void setIDOC_number (String idoc_number){
        this.idoc_number=idoc_number;
    }

    public String getIDOC_number(){
        return idoc_number;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public void setShipperSubdivision(String shipperSubdivision) {
        this.shipperSubdivision = shipperSubdivision;
    }

    public String getShipperSubdivision() {
        return shipperSubdivision;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Builds the text "(addressSap) distributorName, addressName", e.g. "(123) Acme, Store 5";
     * neither argument may be null.
     */
    public void setRecipient(Address address, Distributor distr) {
        recipient = "(" + address.getSapCode() + ") " + distr.getName() + ", " + address.getName();
    }

    public String getRecipient() {
        return recipient;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setSupplier(String name, String legalAddress, String phone) {
        supplier = name + ", " + legalAddress + ", " + phone;
    }

    public void setShipper(String name, String realAddress, String phone) {
        shipper = name + ", " + realAddress + ", " + phone;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    /**
     * Null legal address and phone become empty strings, so "(9) Name, , " is produced when both
     * are missing.
     */
    public void setPayer(Distributor distr) {
        payer = "(" + distr.getSapCode() + ") " + distr.getName() + ", " +
                Util.NVL(distr.getLegalAddress(), "") + ", " +
                Util.NVL(distr.getPhone(),"");
    }

    public String getPayer() {
        return payer;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    /**
     * Ignores the evidence field set above; the text is always built from the delivery order
     * number ("неизвестен" when null) and the order SAP code.
     */
    public String getEvidence() {
        return "Заказ на поставку: " + Util.NVL(getDeliveryOrderNumber(),"неизвестен") + " Номер Заказа на Продажу : " + getOrderSapCode();
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate() {
        return rate;
    }

    /**
     * The note number and the uid are the same field.
     */
    public void setNumber(String number) {
        setUid(number);
    }

    public String getNumber() {
        return getUid();
    }

    public void setCreateDate(String createDate) {
        setCreateDate(new AuDate(createDate));
    }

    public void setCreateDate(Date date) {
        setCreateDate(new AuDate(date));
    }

    public void setCreateDate(AuDate date) {
        createDate = date;
    }

    public AuDate getCreateDate() {
        return createDate;
    }

    public void setTotalCases(AuDouble cases) {
        totalCases = cases;
    }

    public void setTotalCases(String cases) {
        setTotalCases(new AuDouble(cases));
    }

    /**
     * Summed lazily and then cached: once set, later item changes are not reflected until
     * setTotalCases is called. An empty note gives 0.0.
     */
    public AuDouble getTotalCases() {
        if (totalCases == null) {
            Iterator iterator = iterator();
            double cases = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem)iterator.next();
                cases += item.getCases().doubleValue();
            }
            setTotalCases(new AuDouble(cases));
        }

        return totalCases;
    }

    public void setBruttoWeight(AuDouble weight) {
        bruttoWeight = weight;
    }

    public void setBruttoWeight(String weight) {
        setBruttoWeight(new AuDouble(weight));
    }

    /**
     * Same lazy, cached sum as getTotalCases; an item with a null brutto weight throws
     * NullPointerException here.
     */
    public AuDouble getBruttoWeight() {
        if (bruttoWeight == null) {
            Iterator iterator = iterator();
            double weight = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem)iterator.next();
                weight += item.getBruttoWeight().doubleValue();
            }
            setBruttoWeight(new AuDouble(weight));
        }

        return bruttoWeight;
    }

    public void setNettoWeight(AuDouble weight) {
        nettoWeight = weight;
    }

    public void setNettoWeight(String weight) {
        setNettoWeight(new AuDouble(weight));
    }

    /**
     * Lazy, cached sum of item netto weights; items need a non-null netto weight.
     */
    public AuDouble getNettoWeight() {
        if (nettoWeight == null) {
            Iterator iterator = iterator();
            double weight = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem)iterator.next();
                weight += item.getNettoWeight().doubleValue();
            }
            setNettoWeight(new AuDouble(weight));
        }
        return nettoWeight;
    }

    public AuInteger getItemsCount() {
        return new AuInteger(size());
    }

    public void setTotalPieces(AuDouble pallets) {
        totalPieces = pallets;
    }

    public void setTotalPiecesD(Double value){
        setTotalPieces(new AuDouble(value));
    }

    /**
     * Triggers the lazy sum of pieces if not yet set.
     */
    public Double getTotalPiecesD(){
        return (getTotalPieces().doubleValue());
    }

    /**
     * A null string leaves the current value, so the total is still computed from the items.
     */
    public void setTotalPieces(String pieces){
        if(pieces!=null)
            totalPieces = new AuDouble(pieces);
    }

    public AuDouble getTotalPieces() {
        if (totalPieces == null) {
            Iterator iterator = iterator();
            double pieces = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem)iterator.next();
                pieces += item.getPieces().doubleValue();
            }
            setTotalPieces(new AuDouble(pieces));
        }
        return totalPieces;
    }

    public void setAnimalsPallets(AuDouble pallets) {
        animalsPallets = pallets;
    }

    public void setAnimalsPallets(String pallets) {
        if (pallets != null) {
            animalsPallets = new AuDouble(pallets);
        }
    }

    /**
     * Counts pieces, not pallets, of items flagged pet care and caches the result; getPetCare is
     * unboxed, so an item whose flag was never set throws NullPointerException.
     */
    public AuDouble getAnimalsPallets() {
        if (animalsPallets == null) {
            Iterator iterator = iterator();
            double pallets = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem)iterator.next();
                if (item.getPetCare()) {
                    pallets += item.getPieces().doubleValue();
                }
            }
            setAnimalsPallets(new AuDouble(pallets));
        }
        return animalsPallets;
    }

    /**
     * Cached brutto weight of pet care items only, e.g. items of 10 and 5 kg with only the first
     * flagged give 10.
     */
    public AuDouble getAnimalsWeight() {
        if (animalsWeight == null) {
            Iterator iterator = iterator();
            double weight = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem)iterator.next();
                if (item.getPetCare()) {
                    weight = (weight + item.getBruttoWeight().doubleValue());
                }
            }
            setAnimalsWeight(new AuDouble(weight));
        }
        return animalsWeight;
    }

    /**
     * Cached case count of pet care items only.
     */
    public AuDouble getAnimalsCases() {
        if (animalsCases == null) {
            Iterator iterator = iterator();
            double cases = 0.0;
            while (iterator.hasNext()) {
                DeliveryNoteItem item = (DeliveryNoteItem) iterator.next();
                if (item.getPetCare()) {
                    cases = (cases + item.getCases().doubleValue());
                }
            }
            setAnimalsCases(new AuDouble(cases));
        }
        return animalsCases;
    }

    public void setAnimalsWeight(AuDouble animalsWeight) {
        this.animalsWeight = animalsWeight;
    }

    /**
     * Logs the raw string before parsing; a null string keeps the current value.
     */
    public void setAnimalsWeight(String animalsWeight) {
        if (animalsWeight != null) {
            LoggerContainer.registerEvent(30, this, " AnimalWeight in string" + animalsWeight);
            this.animalsWeight = new AuDouble(animalsWeight);
        }
    }

    public void setAnimalsCases(AuDouble animalsCases) {
        this.animalsCases = animalsCases;
    }

    public void setAnimalsCases(String animalsCases) {
        if (animalsCases != null) {
            this.animalsCases = new AuDouble(animalsCases);
        }
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public OID getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(OID distributorId) {
        this.distributorId = distributorId;
    }

    public void setDistributorSapCode(String sapcode) {
        distributorSapCode = sapcode;
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    /**
     * An attached order takes precedence over the stored orderSapCode.
     */
    public String getOrderSapCode() {
        return order != null ? order.getSapCode() : orderSapCode;
    }

    public void setOrderSapCode(String orderSapCode) {
        this.orderSapCode = orderSapCode;
    }

    public String getAddressSapCode() {
        return addressSapCode;
    }

    public void setAddressSapCode(String addressSapCode) {
        this.addressSapCode = addressSapCode;
    }

    public String getDeliveryOrderNumber() {
        return deliveryOrderNumber;
    }

    public void setDeliveryOrderNumber(String deliveryOrderNumber) {
        this.deliveryOrderNumber = deliveryOrderNumber;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public StorageLocation getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(StorageLocation storageLocation) {
        this.storageLocation = storageLocation;
    }

    /**
     * Empty string instead of null when no storage location is attached.
     */
    public String getStorageLocationRemark() {
        return storageLocation != null ? storageLocation.getRemark() : "";
    }

    public String getPlantSapCode() {
        return plantSapCode;
    }

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapCode = plantSapCode;
    }

    public String getStorageSapCode() {
        return storageSapCode;
    }

    public void setStorageSapCode(String storageSapCode) {
        this.storageSapCode = storageSapCode;
    }

    public OID getStorageLocationId() {
        return storageLocationId;
    }

    public void setStorageLocationId(OID storageLocationId) {
        this.storageLocationId = storageLocationId;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * Empty string instead of null when no distributor is attached; getAddressCity and
     * getAddressStreet follow the same rule.
     */
    public String getDistributorName() {
        return distributor != null ? distributor.getName() : "";
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddressCity() {
        return address != null ? address.getCity() : "";
    }

    public String getAddressStreet() {
        return address != null ? address.getStreet() : "";
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getDistributorComment() {
        return distributorComment;
    }

    public void setDistributorComment(String distributorComment) {
        this.distributorComment = distributorComment;
    }

    public OID getSignedDocumentId()
    {
        return signedDocumentId;
    }

    public void setSignedDocumentId(OID oid){
        signedDocumentId=oid;
    }

/* ObjectAccessors for the bean attributes */

    public static final ObjectAccessor StorageLocationRemark_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getStorageLocationRemark();
            }
    };

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getSapCode();
            }
    };

    public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getOrderSapCode();
            }
    };

    public static final ObjectAccessor TotalPieces_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getTotalPieces();
            }
    };

    public static final ObjectAccessor BruttoWeight_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getBruttoWeight();
            }
    };

    /**
     * Brutto weight formatted with no decimals; the second argument's effect is decided by
     * AuDouble.format.
     */
    public static final ObjectAccessor BruttoWeightRound_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getBruttoWeight().format(0, true);
            }
    };

    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getDistributorName();
            }
    };

    /**
     * Empty string when no address is attached, like the city and street accessors.
     */
    public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getAddress() != null ? ((DeliveryNote) bo).getAddress().getName() : "";
            }
    };

    public static final ObjectAccessor AddressCity_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getAddressCity();
            }
    };

    public static final ObjectAccessor AddressStreet_OA = new ObjectAccessor() {

            public Object getValue(Object bo) {
                return ((DeliveryNote) bo).getAddressStreet();
            }
    };



    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
