/*
 * Holds one line of an inquiry: the product code and name, price, VAT and surcharge, packing
 * geometry (cases per layer, layers per pallet and cases per pallet), the quantity entered as
 * pallets, layers and cases, the resulting totals, and flags for quotas and the allowed ordering
 * units. All members are plain getter/setter pairs. No setter recomputes anything, so totals,
 * weights and costs stay exactly as last set, and whoever changes a quantity must refresh them.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

/**
 * The constructor passes the id to DataModel; Integer and object fields start null while boolean
 * flags start false, so an unset flag reads the same as an explicit false.
 */
public class InquiryItemModel extends DataModel {

    private String     sapcode;
    private String     productName;
    private AuMoney    price;
    private AuPercent  vat;
    private AuMoney    surcharge;
    private AuWeight   weight;
    /**
     * Packing counts are boxed Integers and may be null; unboxing them in arithmetic without a
     * null check would throw NullPointerException.
     */
    private Integer    casePerPallet;
    private Integer    layerPerPallet;
    private Integer    casePerLayer;
    /**
     * Quantity as entered in three units; these are kept apart from totalCases and totalPieces,
     * which are separate AuInteger values set independently.
     */
    private Integer    pallets;
    private Integer    layers;
    private Integer    cases;
    private AuInteger  totalCases;
    private AuInteger  totalPieces;
    private AuWeight   totalWeightBrutto;
    private AuWeight   totalWeightNetto;
    private AuMoney    totalCost;
    private String     comment;
    /**
     * Quota flags are primitive booleans, so they cannot express an unknown state; quotaCases is a
     * nullable Integer, and no code here ties it to these flags.
     */
    private boolean    quotaOnRegion;
    private boolean    quoted;
    private boolean    quotaOnShipTo;
    private boolean    quotaOnSoldTo;
    private boolean    newProduct;
    private Integer    quotaCases;
    /**
     * The per-unit permission flags are independent: any combination, including all false, can be
     * set, and nothing here blocks a quantity in a unit whose flag is false.
     */
    private boolean    canOrderByPallets;
    private boolean    canOrderByLayers;
    private boolean    canOrderByCases;

    public InquiryItemModel(int id) {
        super(id);
    }

    public String getSapcode() {
        return sapcode;
    }

    public void setSapcode(String sapcode) {
        this.sapcode = sapcode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public AuMoney getPrice() {
        return price;
    }

    public void setPrice(AuMoney price) {
        this.price = price;
    }

    public AuPercent getVat() {
        return vat;
    }

    public void setVat(AuPercent vat) {
        this.vat = vat;
    }

    public AuMoney getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(AuMoney surcharge) {
        this.surcharge = surcharge;
    }

    public AuWeight getWeight() {
        return weight;
    }

    public void setWeight(AuWeight weight) {
        this.weight = weight;
    }

    public Integer getCasePerPallet() {
        return casePerPallet;
    }

    public void setCasePerPallet(Integer casePerPallet) {
        this.casePerPallet = casePerPallet;
    }

    public Integer getLayerPerPallet() {
        return layerPerPallet;
    }

    public void setLayerPerPallet(Integer layerPerPallet) {
        this.layerPerPallet = layerPerPallet;
    }

    public Integer getCasePerLayer() {
        return casePerLayer;
    }

    public void setCasePerLayer(Integer casePerLayer) {
        this.casePerLayer = casePerLayer;
    }

    public Integer getPallets() {
        return pallets;
    }

    /**
     * Does not touch totals or the other quantity units; setting pallets to 2 leaves totalCases
     * unchanged until that is set separately.
     */
    public void setPallets(Integer pallets) {
        this.pallets = pallets;
    }

    public Integer getLayers() {
        return layers;
    }

    public void setLayers(Integer layers) {
        this.layers = layers;
    }

    public Integer getCases() {
        return cases;
    }

    public void setCases(Integer cases) {
        this.cases = cases;
    }

    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }

    public AuInteger getTotalPieces() {
        return totalPieces;
    }

    public void setTotalPieces(AuInteger totalPieces) {
        this.totalPieces = totalPieces;
    }

    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }

    public void setTotalWeightNetto(AuWeight totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isQuotaOnRegion() {
        return quotaOnRegion;
    }

    public void setQuotaOnRegion(boolean quotaOnRegion) {
        this.quotaOnRegion = quotaOnRegion;
    }

    /**
     * Read independently of the three quotaOn flags; nothing here derives quoted from them.
     */
    public boolean isQuoted() {
        return quoted;
    }

    public void setQuoted(boolean quoted) {
        this.quoted = quoted;
    }

    public boolean isQuotaOnShipTo() {
        return quotaOnShipTo;
    }

    public void setQuotaOnShipTo(boolean quotaOnShipTo) {
        this.quotaOnShipTo = quotaOnShipTo;
    }

    public boolean isQuotaOnSoldTo() {
        return quotaOnSoldTo;
    }

    public void setQuotaOnSoldTo(boolean quotaOnSoldTo) {
        this.quotaOnSoldTo = quotaOnSoldTo;
    }

    public boolean isNewProduct() {
        return newProduct;
    }

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public Integer getQuotaCases() {
        return quotaCases;
    }

    /**
     * Accepts null or any int, including negatives; no range check is applied.
     */
    public void setQuotaCases(Integer quotaCases) {
        this.quotaCases = quotaCases;
    }

    public boolean isCanOrderByPallets() {
        return canOrderByPallets;
    }

    public void setCanOrderByPallets(boolean canOrderByPallets) {
        this.canOrderByPallets = canOrderByPallets;
    }

    public boolean isCanOrderByLayers() {
        return canOrderByLayers;
    }

    public void setCanOrderByLayers(boolean canOrderByLayers) {
        this.canOrderByLayers = canOrderByLayers;
    }

    public boolean isCanOrderByCases() {
        return canOrderByCases;
    }

    public void setCanOrderByCases(boolean canOrderByCases) {
        this.canOrderByCases = canOrderByCases;
    }
}
