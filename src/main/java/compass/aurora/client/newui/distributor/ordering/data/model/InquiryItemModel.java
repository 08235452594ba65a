/*
 * Holds one product line of an inquiry: product identity, pricing, packaging sizes, the ordered
 * quantity split into pallets, layers and cases, stored totals, quota flags and which units may be
 * ordered. It only stores values; totals are not derived from the counts or the price here, so
 * whoever fills it must keep them consistent.
 */
package compass.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class InquiryItemModel extends DataModel {
	
	/**
	 * Public constant 44 for other code to read; setPallets accepts any Integer, so no limit is
	 * applied inside this class.
	 */
	public static final int MAX_PALLETS_VALUE = 44;
	
	private String sapcode;
	private String productName;
	
	private AuMoney price;
	private AuPercent vat;
	private AuMoney surcharge;
	private AuWeight weight;
	/**
	 * Packaging sizes and ordered counts are Integer rather than int, so each is null until set,
	 * and callers that unbox them must expect that.
	 */
	private Integer casePerPallet;
	private Integer layerPerPallet;
	private Integer casePerLayer;
	private Integer pallets;
	private Integer layers;
	private Integer cases;
	/**
	 * totalCases uses AuInteger, unlike the plain Integer cases field, and is set separately
	 * rather than summed from pallets, layers and cases.
	 */
	private AuInteger totalCases;
	private AuWeight totalWeightBrutto;
	private AuWeight totalWeightNetto;
	private AuMoney totalCost;
	private String comment;
	/**
	 * The quota flags are independent primitives that start false; nothing here makes quoted
	 * follow from the region, ship-to or sold-to flags.
	 */
	private boolean quotaOnRegion;
	private boolean quoted;
	private boolean quotaOnShipTo;
	private boolean quotaOnSoldTo;
	private boolean newProduct;
	/**
	 * quotaCases is an Integer and may be null, unlike the boolean flags.
	 */
	private Integer quotaCases;
	/**
	 * All three canOrderBy flags start false, so each reads false until a setter turns it on.
	 */
	private boolean canOrderByPallets;
	private boolean canOrderByLayers;
	private boolean canOrderByCases;

	/**
	 * The oid goes to the DataModel base unchanged; all other fields keep their defaults.
	 */
	public InquiryItemModel(int oid) {
		super(oid);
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
	 * Takes any Integer, including null, negatives or values above MAX_PALLETS_VALUE, without
	 * checking.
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

	/**
	 * Stores its argument, named remark, into the comment field.
	 */
	public void setComment(String remark) {
		this.comment = remark;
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
