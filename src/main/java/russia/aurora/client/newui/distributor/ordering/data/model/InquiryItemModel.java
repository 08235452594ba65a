/*
 * Holds one product line of an inquiry: code and name, unit price, VAT and surcharge, unit weight,
 * packing sizes, the quantity ordered in pallets, layers and cases, precomputed totals, a comment,
 * a reject reason, and quota and ordering flags. Every member is a plain field with a getter and
 * setter, and no method computes anything. The totals and flags therefore stay at whatever the
 * caller last set. Changing pallets, layers or cases does not update totalCases, the weights or
 * totalCost. The id given to the constructor passes unchanged to DataModel.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class InquiryItemModel extends DataModel {

    private String sapcode;
    private String productName;
    private AuMoney price;
    private AuPercent vat;
    private AuMoney surcharge;
    private AuWeight weight;
    /**
     * The three packing sizes are nullable Integers and are not checked against each other. For
     * example, 10 cases per layer and 4 layers per pallet with casePerPallet set to 50 are stored
     * as given.
     */
    private Integer casePerPallet;
    private Integer layerPerPallet;
    private Integer casePerLayer;
    /**
     * pallets, layers and cases hold the quantity entered in each unit as separate nullable
     * values, and none is converted into another here.
     */
    private Integer pallets;
    private Integer layers;
    private Integer cases;
    /**
     * The totals use the Au wrapper types while the per-unit counts above are plain Integers, so
     * code moving values between them must convert.
     */
    private AuInteger totalCases;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    private String comment;
    /**
     * rejectReason and rejectReasonIsSet have separate setters. Setting a reason does not raise
     * the flag, and setting it to null does not clear the flag.
     */
    private String rejectReason;
    /**
     * The quota flags and quotaCases are independent, so a true flag with null quotaCases, or a
     * number with every flag false, is stored as given.
     */
    private boolean quotaOnRegion;
    private boolean quoted;
    private boolean quotaOnShipTo;
    private boolean quotaOnSoldTo;
    private boolean newProduct;
    private Integer quotaCases;
    /**
     * Each canOrderBy flag starts as false, so until a caller sets one the item reports that no
     * unit is allowed.
     */
    private boolean canOrderByPallets;
    private boolean canOrderByLayers;
    private boolean canOrderByCases;
    private boolean recommendedInquiry;
    private boolean rejectReasonIsSet;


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

    public void setQuotaCases(Integer quotaCases) {
        this.quotaCases = quotaCases;
    }

    /**
     * The is prefix on a name that already starts with a verb gives bean introspection the
     * property canOrderByPallets; the two methods below follow the same form.
     */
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

    public String getRejectReason() { return rejectReason; }

    public void setRejectReason(String rejectReason) { this.rejectReason = rejectReason; }

    public boolean isRecommendedInquiry() {
        return recommendedInquiry;
    }

    public void setRecommendedInquiry(boolean recommendedInquiry) {
        this.recommendedInquiry = recommendedInquiry;
    }

    /**
     * Bean introspection reads this as the boolean property rejectReasonIsSet, paired with
     * setRejectReasonIsSet.
     */
    public boolean isRejectReasonIsSet() {
        return rejectReasonIsSet;
    }

    public void setRejectReasonIsSet(boolean rejectReasonIsSet) {
        this.rejectReasonIsSet = rejectReasonIsSet;
    }

}
