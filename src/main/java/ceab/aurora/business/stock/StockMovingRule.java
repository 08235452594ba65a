/*
 * Describes a product moved between two stock places: the amount at the source, the amount being
 * moved and the amount at the target. It also holds the initial source and target amounts and a
 * measure unit. The derived amounts show each side after the move, and changing the moving amount
 * calls fireBOChanged, which a listening StockExchangesBulk passes on. Externalization stores only
 * the OID, the five amounts and the measure unit; product attributes are not written and can be
 * copied in from a Product with repairProduct.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class StockMovingRule extends Product implements Externalizable {

	private AuInteger fromAmount = new AuInteger(0);
	private AuInteger movingAmount = new AuInteger(0);
	private AuInteger toAmount = new AuInteger(0);
	private MeasureUnit measureUnit;
	private AuInteger initFromAmount = new AuInteger(0);
	private AuInteger initToAmount = new AuInteger(0);

	public StockMovingRule() {
		super();
	}

	/**
	 * The moving amount goes through its event-raising setter, so constructing a rule already
	 * calls fireBOChanged once.
	 */
	public StockMovingRule(OID productOid, int fromAmount, int movingAmount,
			int toAmount) {
		super(productOid);
		setFromAmount(fromAmount);
		setMovingAmount(movingAmount);
		setToAmount(toAmount);
	}

	public StockMovingRule(int productId, int fromAmount, int movingAmount,
			int toAmount) {
		this(new OID(Integer.valueOf(productId)), fromAmount, movingAmount,
				toAmount);
	}

	public AuInteger getFromAmount() {
		return fromAmount;
	}

	public void setFromAmount(AuInteger fromAmount) {
		this.fromAmount = fromAmount;
	}

	public void setFromAmount(int fromAmount) {
		setFromAmount(new AuInteger(fromAmount));
	}

	public void setFromAmount(Integer amount) {
		setFromAmount(new AuInteger(amount));
	}

	/**
	 * Source amount left after the move; with from 10 and moving 3 this gives 7.
	 */
	public AuInteger getFromAmountWithoutMoving() {
		return new AuInteger(getFromAmount().intValue()
				- getMovingAmount().intValue());
	}

	public AuInteger getMovingAmount() {
		return movingAmount;
	}

	public void setMovingAmount(AuInteger movingAmount) {
		this.movingAmount = movingAmount;
		fireBOChanged();
	}

	public void setMovingAmount(int movingAmount) {
		setMovingAmount(new AuInteger(movingAmount));
	}

	public void setMovingAmount(Integer amount) {
		setMovingAmount(new AuInteger(amount));
	}

	public AuInteger getToAmount() {
		return toAmount;
	}

	public void setToAmount(AuInteger toAmount) {
		this.toAmount = toAmount;
	}

	public void setToAmount(int toAmount) {
		setToAmount(new AuInteger(toAmount));
	}

	public void setToAmount(Integer amount) {
		setToAmount(new AuInteger(amount));
	}

	/**
	 * Target amount after the move; with to 2 and moving 3 this gives 5.
	 */
	public AuInteger getToAmountWithMoving() {
		return new AuInteger(getToAmount().intValue()
				+ getMovingAmount().intValue());
	}

	public MeasureUnit getMeasureUnit() {
		return measureUnit;
	}

	public void setMeasureUnit(MeasureUnit measureUnit) {
		this.measureUnit = measureUnit;
	}

	/**
	 * Needs a measure unit to be set.
	 */
	public String getMeasureUnitName() {
		return getMeasureUnit().getName();
	}

	/**
	 * Copies the packaging, validity, naming, SAP code, group, weight and active attributes of the
	 * given product onto this rule through the superclass setters. It does not copy the OID or the
	 * amounts.
	 */
	public void repairProduct(Product product) {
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
	}

	/**
	 * Reads fields in the same order writeExternal writes them; setMovingAmount calls
	 * fireBOChanged while reading.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		setOid(new OID(Integer.valueOf(in.readInt())));
		setInitFromAmount(in.readInt());
		setFromAmount(in.readInt());
		setMovingAmount(in.readInt());
		setInitToAmount(in.readInt());
		setToAmount(in.readInt());
		setMeasureUnit((MeasureUnit) in.readObject());
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(this.getOid().toInt());
		out.writeInt(initFromAmount.intValue());
		out.writeInt(fromAmount.intValue());
		out.writeInt(movingAmount.intValue());
		out.writeInt(initToAmount.intValue());
		out.writeInt(toAmount.intValue());
		out.writeObject(measureUnit);
	}

	/**
	 * The initial amounts are set only from ints and are carried through externalization
	 * unchanged.
	 */
	public AuInteger getInitFromAmount() {
		return initFromAmount;
	}

	public void setInitFromAmount(int initFromAmount) {
		this.initFromAmount = new AuInteger(initFromAmount);
	}

	public AuInteger getInitToAmount() {
		return initToAmount;
	}

	public void setInitToAmount(int initToAmount) {
		this.initToAmount = new AuInteger(initToAmount);
	}

}
