/*
 * Extends a product with pricing data: sale price, income price, VAT percentage, surcharge, a
 * new-product flag and a measure-unit code. The constructors that take a Product copy its
 * catalogue attributes through repairProduct, then set price and VAT. setPriceBasedItem copies
 * pricing and blocking state from another item. readExternal and writeExternal serialise a fixed
 * subset of fields in matching order, and the static ObjectAccessor constants expose the pricing
 * fields to generic code.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PriceBasedItem extends Product {

	/**
	 * The money and percent fields start at zero, so a newly built item's getters return zero
	 * values rather than null.
	 */
	protected AuMoney price = new AuMoney(0.0);
	protected AuMoney priceIncome = new AuMoney(0.0);
	protected AuPercent vat = new AuPercent(0.0);
	protected AuMoney surcharge = new AuMoney(0.0);
	protected boolean newProduct = false;
	protected String muSapCode = "";

	public PriceBasedItem() {
	}

	public PriceBasedItem(OID productId) {
		super(productId);
	}

	public PriceBasedItem(int productId) {
		this(new OID(productId));
	}

	public PriceBasedItem(Product product) {
		this(product, 0.0, 0.0);
	}

	public PriceBasedItem(Product product, double price, double vat) {
		this(product, new AuMoney(price), new AuPercent(vat));
	}

	public PriceBasedItem(Product product, Double price, Double vat) {
		this(product, new AuMoney(price), new AuPercent(vat));
	}

	/**
	 * Takes the OID from the product first; repairProduct then copies the remaining attributes
	 * before price and VAT are set.
	 */
	public PriceBasedItem(Product product, AuMoney price, AuPercent vat) {
		super(product.getOid());
		this.repairProduct(product);
		this.setPrice(price);
		this.setVat(vat);
	}

	/**
	 * A null source resets every copied field to false or zero. Firing on change is turned off
	 * while the fields are copied and turned back on at the end.
	 */
	public void setPriceBasedItem(PriceBasedItem pbItem) {
		this.setFireOnChange(false);

		this.setBlocked(pbItem == null ? false : pbItem.getBlocked());
		setBlockedOrderCases(pbItem == null ? false : pbItem.isBlockedOrderCases());
		setBlockedOrderLayers(pbItem == null ? false : pbItem.isBlockedOrderLayers());
		setBlockedOrderPallets(pbItem == null ? false : pbItem.isBlockedOrderPallets());
		setNewProduct(pbItem == null ? false : pbItem.isNewProduct());
		setPrice(pbItem == null ? new AuMoney(0.0) : pbItem.getPrice());
		setPriceIncome(pbItem == null ? new AuMoney(0.0) : pbItem.getPriceIncome());
		setVat(pbItem == null ? new AuPercent(0.0) : pbItem.getVat());
		setSurcharge(pbItem == null ? new AuMoney(0.0) : pbItem.getSurcharge());

		this.setFireOnChange(true);
	}

	/**
	 * A null product leaves this item unchanged. The first step copies the product's
	 * fire-on-change setting onto this item, and that setting stays in effect after the copy.
	 * Price, VAT and the other pricing fields are not touched.
	 */
	public void repairProduct(Product product) {
		if(product == null) {
			return;
		}
		super.setFireOnChange(product.getFireOnChange());
		super.setCasePerLayer(product.getCasePerLayer());
		super.setCasePerPallet(product.getCasePerPallet());
		super.setLayerPerPallet(product.getLayerPerPallet());
		super.setPiecePerCase(product.getPiecePerCase());
		super.setPalletWeight(product.getPalletWeight());
		super.setShowboxPerCase(product.getShowboxPerCase());
		super.setStartDate(product.getStartDate());
		super.setFinishDate(product.getFinishDate());
		super.setName(product.getName());
		super.setInternationalName(product.getInternationalName());
		super.setNationalName(product.getNationalName());
		super.setSapCode(product.getSapCode());
		super.setGroupId(product.getGroupId());
		super.setWeightBrutto(product.getWeightBrutto());
		super.setWeightNetto(product.getWeightNetto());
		super.setIsActive(product.isActive());
		super.setRepItemCode(product.getRepItemCode());
		super.setPriceRefMat(product.getPriceRefMat());
		super.setCaseVolume(product.getCaseVolume());
	}

	public void setPrice(double price) {
		this.setPrice(new AuMoney(price));
	}

	public void setPrice(Double price) {
		this.setPrice(new AuMoney(price));
	}

	public void setPrice(AuMoney price) {
		this.price = price;
		fireBOChanged();
	}

	public AuMoney getPrice() {
		return price;
	}

	public void setPriceIncome(double price) {
		this.setPriceIncome(new AuMoney(price));
	}

	public void setPriceIncome(Double price) {
		this.setPriceIncome(new AuMoney(price));
	}

	public void setPriceIncome(AuMoney price) {
		this.priceIncome = price;
		fireBOChanged();
	}

	public AuMoney getPriceIncome() {
		return priceIncome;
	}

	public void setVat(double vat) {
		this.setVat(new AuPercent(vat));
	}

	public void setVat(Double vat) {
		this.setVat(new AuPercent(vat));
	}

	public void setVat(AuPercent vat) {
		this.vat = vat;
		fireBOChanged();
	}

	public AuPercent getVat() {
		return vat;
	}

	public void setSurcharge(double surcharge) {
		this.setSurcharge(new AuMoney(surcharge));
	}

	public void setSurcharge(Double surcharge) {
		this.setSurcharge(new AuMoney(surcharge));
	}


	public void setSurcharge(AuMoney surcharge) {
		this.surcharge = surcharge;
		fireBOChanged();
	}

	public AuMoney getSurcharge() {
		return surcharge;
	}

	/**
	 * Reads fields in exactly the order writeExternal writes them, so any change to one side must
	 * be made on the other too, or values land in the wrong fields. Only the OID, SAP code, pieces
	 * per case, pricing, measure-unit code and flags are carried; the name, weights and other
	 * product attributes keep their current values.
	 */
	public void readExternal(ObjectInput in) throws IOException,
	ClassNotFoundException {
		setOid(new OID(in.readInt()));
		setSapCode(in.readUTF());
		setPiecePerCase(in.readInt());
		setPrice(in.readDouble());
		setPriceIncome(in.readDouble());
		setMuSapCode(in.readUTF());
		setVat(in.readDouble());
		setSurcharge(in.readDouble());
		setBlocked(in.readBoolean());
		setBlockedOrderPallets(in.readBoolean());
		setBlockedOrderLayers(in.readBoolean());
		setBlockedOrderCases(in.readBoolean());
		setNewProduct(in.readBoolean());
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());
		out.writeUTF(getSapCode());
		out.writeInt(getPiecePerCase());
		out.writeDouble(getPrice().doubleValue());
		out.writeDouble(getPriceIncome().doubleValue());
		// writeUTF needs a non-null string, so the measure-unit code and the SAP code must be set
		// before writing.
		out.writeUTF(getMuSapCode());
		out.writeDouble(getVat().doubleValue());
		out.writeDouble(getSurcharge().doubleValue());
		out.writeBoolean(getBlocked());
		out.writeBoolean(isBlockedOrderPallets());
		out.writeBoolean(isBlockedOrderLayers());
		out.writeBoolean(isBlockedOrderCases());
		out.writeBoolean(getNewProduct());
	}

	public boolean isNewProduct() {
		return newProduct;
	}

	/**
	 * Returns the same value as isNewProduct; writeExternal reads the flag through this getter.
	 */
	public boolean getNewProduct() {
		return newProduct;
	}

	/**
	 * Always returns false; setPriceBasedItem copies the stored flag through getBlocked.
	 */
	public boolean isBlocked() {
	  return false;
	}

	public String getMuSapCode() {
		return muSapCode;
	}

	/**
	 * Unlike the pricing setters, this method and setNewProduct raise no change event.
	 */
	public void setMuSapCode(String muSapCode) {
		this.muSapCode = muSapCode;
	}

	public void setNewProduct(boolean newProduct) {
		this.newProduct = newProduct;
	}

	public String toString() {
		return "PriceBasedItem[oid: " + getOid() + "]";
	}

	/**
	 * The accessors below define only getValue and cast their argument to PriceBasedItem, so
	 * passing any other type raises ClassCastException.
	 */
	public static final ObjectAccessor Price_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((PriceBasedItem) bo).getPrice();
		}

	};

	public static final ObjectAccessor PriceIncome_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((PriceBasedItem) bo).getPriceIncome();
		}

	};

	/**
	 * Exposes the measure-unit SAP code; unlike the other accessors, its getValue declares
	 * Exception.
	 */
	public static final ObjectAccessor MeasureUnitIncome_OA = new ObjectAccessor() {

		public Object getValue(Object bo) throws Exception {
			return ((PriceBasedItem) bo).getMuSapCode();
		}

	};

	public static final ObjectAccessor Surcharge_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((PriceBasedItem) bo).getSurcharge();
		}

	};

	public static final ObjectAccessor Vat_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((PriceBasedItem) bo).getVat();
		}

	};
}
