/*
 * Describes one product's move between two stock places. fromAmount and toAmount are the
 * quantities at the source and at the destination, movingAmount is the quantity moved, and the
 * after-move values are derived from them. Setting movingAmount fires a change event, which
 * StockExchangesBulk passes on. The class also keeps initial source and destination amounts,
 * copies catalogue attributes from another Product in repairProduct, and serializes itself through
 * Externalizable with a fixed field order.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Правило перемещения определенного продукта.
 * 
 * Количество перемещаемого продукта записано в movingAmount.
 * После перемещения в исходном месте остается fromAmount - movingAmount
 * (fromAmountWithoutMoving), а в конечном получается toAmount + movingAmount
 * (toAmountWithMoving).
 */
public class StockMovingRule extends Product implements Externalizable{

	/**
	 * Amounts start at 0, so the derived getters work before any setter is called.
	 */
	private AuInteger fromAmount = new AuInteger(0);
	private AuInteger movingAmount = new AuInteger(0);
	private AuInteger toAmount = new AuInteger(0);
	/**
	 * Null until setMeasureUnit is called; getMeasureUnitName needs it to be set.
	 */
	private MeasureUnit measureUnit;
	
	/**
	 * Set through their int setters or readExternal, and written back by writeExternal.
	 */
	private AuInteger initFromAmount = new AuInteger(0);
	private AuInteger initToAmount = new AuInteger(0);
	
	public StockMovingRule() {
		
	}
	
	/**
	 * Goes through the setters, so setting movingAmount here already fires a change event.
	 */
	public StockMovingRule(OID productOid, int fromAmount, int movingAmount, int toAmount) {
		super(productOid);
		setFromAmount(fromAmount);
		setMovingAmount(movingAmount);
		setToAmount(toAmount);
	}
	
	public StockMovingRule(int productId, int fromAmount, int movingAmount, int toAmount) {
		this (new OID(Integer.valueOf(productId)), fromAmount, movingAmount, toAmount);
	}
	
	//getter & setter fromAmount
	public AuInteger getFromAmount() {
		return fromAmount;
	}
	
	public void setFromAmount(AuInteger fromAmount) {
		this.fromAmount = fromAmount;
	}
	
	/**
	 * The int and Integer overloads wrap the value in a new AuInteger.
	 */
	public void setFromAmount(int fromAmount) {
		setFromAmount(new AuInteger(fromAmount));
	}

	public void setFromAmount(Integer amount) {
		setFromAmount(new AuInteger(amount));
	}
	//setter end
	
	/**
	 * 
	 * @return fromAmount за вычетом перемещенного количества
	 */
	public AuInteger getFromAmountWithoutMoving() {
		// Example: fromAmount 10 and movingAmount 3 give 7; moving more than is there, say 12,
		// gives -2.
		return new AuInteger(getFromAmount().intValue() - getMovingAmount().intValue());  
	}
	
	//getter & setter movingAmount
	public AuInteger getMovingAmount() {
		return movingAmount;
	}
	
	public void setMovingAmount(AuInteger movingAmount) {
		this.movingAmount = movingAmount;
		// Only movingAmount fires a change; the from and to setters do not, so listeners are not
		// told when those values change on their own.
		fireBOChanged();
	}
	
	public void setMovingAmount(int movingAmount) {
		setMovingAmount(new AuInteger(movingAmount));
	}
	
	public void setMovingAmount(Integer amount) {
		setMovingAmount(new AuInteger(amount));
	}
	//end
	
	//getter & setter toAmount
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
	//end
	
	/**
	 * @return toAmount с учетом перемещенного количества
	 */
	public AuInteger getToAmountWithMoving() {
		// Example: toAmount 5 and movingAmount 3 give 8.
		return new AuInteger(getToAmount().intValue() + getMovingAmount().intValue());
	}
	
	public MeasureUnit getMeasureUnit() {
		return measureUnit;
	}
	
	public void setMeasureUnit(MeasureUnit measureUnit) {
		this.measureUnit = measureUnit;
	}
	
	public String getMeasureUnitName() {
        return getMeasureUnit().getName();
	}

	/**
	 * Copies the listed Product attributes through the superclass setters; this rule's oid,
	 * amounts and measure unit are left as they were.
	 */
	public void repairProduct(Product product){
        super.setFireOnChange(product.getFireOnChange());
        super.setCasePerLayer(product.getCasePerLayer());
        super.setCasePerPallet( product.getCasePerPallet());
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

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in the order writeExternal writes: oid, initial from, from, moving, initial to,
		// to, then the measure unit. Product attributes such as name and SAP code are not in the
		// stream; repairProduct copies them from a Product.
		setOid(new OID(Integer.valueOf(in.readInt())));
		setInitFromAmount(in.readInt());
		setFromAmount(in.readInt());
		// Calls setMovingAmount, so reading the object fires a change event.
		setMovingAmount(in.readInt());
		setInitToAmount(in.readInt());
		setToAmount(in.readInt());
		setMeasureUnit((MeasureUnit)in.readObject());		
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());
		out.writeInt(initFromAmount.intValue());
		out.writeInt(fromAmount.intValue());
		out.writeInt(movingAmount.intValue());
		out.writeInt(initToAmount.intValue());
		out.writeInt(toAmount.intValue());
		// writeObject also accepts a null measure unit, which readExternal then casts back to
		// null.
		out.writeObject(measureUnit);
	}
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
