/*
 * One in-transit line for a product: cases, pallets, a text of document numbers and an arrival
 * date, on top of the product data it inherits. The add methods accumulate into the current values
 * rather than replacing them. repairProduct copies catalog product attributes onto the item, while
 * externalization stores only the OID and the four own fields, so product attributes are lost on a
 * round trip until repairProduct runs again.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.StreamUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class IntransitItem extends Product implements Externalizable {

	private AuInteger totalCases;
	private AuInteger totalPallets;
	/**
	 * Starts empty so readers and writeUTF never see null before a setter runs; appending to the
	 * empty text gives ", D1".
	 */
	private String documentNumbers = "";
	private AuDate arrivalDate;

	public IntransitItem() {
		super();
	}

	public IntransitItem(OID productOid, AuDate arrivalDate, AuInteger totalCases, AuInteger totalPallets, String documentNumbers) {
		super(productOid);
		setArrivalDate(arrivalDate);
		setTotalCases(totalCases);
		setTotalPallets(totalPallets);
		setDocumentNumbers(documentNumbers);
	}

	public IntransitItem(int productId, String arrivalDate, int totalCases, int totalPallets, String documentNumbers) {
		this(new OID(productId), new AuDate(arrivalDate), new AuInteger(totalCases), new AuInteger(totalPallets), documentNumbers);
	}

	public AuInteger getTotalCases() {
		return totalCases;
	}

	public void setTotalCases(AuInteger totalCases) {
		this.totalCases = totalCases;
	}

	public void setTotalCases(int totalCases) {
		setTotalCases(new AuInteger(totalCases));
	}

	public void addTotalCases(int totalCases) {
		// Needs totalCases already set; e.g. 10 current cases plus 5 gives a new AuInteger of 15.
		setTotalCases(getTotalCases().intValue() + totalCases);
	}

	public AuInteger getTotalPallets() {
		return totalPallets;
	}

	public void setTotalPallets(AuInteger totalPallets) {
		this.totalPallets = totalPallets;
	}

	public void setTotalPallets(int totalPallets) {
		setTotalPallets(new AuInteger(totalPallets));
	}

	public void addTotalPallets(int totalPallets) {
		// Same rule as for cases: totalPallets must be set first.
		setTotalPallets(getTotalPallets().intValue() + totalPallets);
	}

	public String getDocumentNumbers() {
		return documentNumbers;
	}

	public void setDocumentNumbers(String documentNumbers) {
		this.documentNumbers = documentNumbers;
	}

	public void addDocumentNumber(String documentNumber) {
		// Joins with a comma and space, e.g. "D1" then "D2" gives "D1, D2".
		setDocumentNumbers(getDocumentNumbers() + ", " + documentNumber);
	}

	public AuDate getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(AuDate arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		setArrivalDate(new AuDate(arrivalDate));
	}

	public void repairProduct(Product product) {
		// Copies catalog attributes, including the group id that addItem uses for grouping; the
		// item's OID, totals, document numbers and arrival date stay untouched.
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
		super.setRepItemCode(product.getRepItemCode());
		super.setGroupId(product.getGroupId());
		super.setWeightBrutto(product.getWeightBrutto());
		super.setWeightNetto(product.getWeightNetto());
		super.setIsActive(product.isActive());
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		StreamUtil.writeOID(out, getOid());
		// All four own fields must be non-null here, or writing fails with a NullPointerException.
		out.writeInt(getTotalCases().intValue());
		out.writeInt(getTotalPallets().intValue());
		out.writeUTF(getDocumentNumbers());
		out.writeUTF(getArrivalDate().toString());		
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		setOid(StreamUtil.readOID(in));
		setTotalCases(in.readInt());
		setTotalPallets(in.readInt());
		setDocumentNumbers(in.readUTF());
		// The date round-trips through its toString text and the AuDate(String) constructor, so
		// both must use the same format.
		setArrivalDate(new AuDate(in.readUTF()));
	}	
}
