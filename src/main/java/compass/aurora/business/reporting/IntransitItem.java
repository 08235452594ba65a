/*
 * Represents one in-transit shipment line for a product: the product's catalog data plus case and
 * pallet totals, document numbers and an arrival date. The add methods accumulate totals and
 * document numbers on an existing line, and repairProduct copies catalog data from a real product.
 * Only the OID and the shipment fields are streamed, so catalog data is not carried through
 * writeExternal and readExternal.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.StreamUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class IntransitItem extends Product
        implements Externalizable {

    private AuInteger totalCases;
    private AuInteger totalPallets;
    /**
     * Starts as an empty string rather than null, so streaming and appending work on a new item.
     */
    private String documentNumbers = "";
    private AuDate arrivalDate;

    public IntransitItem() {
    }

    /**
     * Assigns the shipment fields through their setters after the Product constructor has set the
     * OID.
     */
    public IntransitItem(OID productOid, AuDate arrivalDate, AuInteger totalCases, AuInteger totalPallets, String documentNumbers) {
        super(productOid);
        setArrivalDate(arrivalDate);
        setTotalCases(totalCases);
        setTotalPallets(totalPallets);
        setDocumentNumbers(documentNumbers);
    }

    /**
     * Wraps the primitive values; the date string is parsed by AuDate.
     */
    public IntransitItem(int productId, String arrivalDate, int totalCases, int totalPallets, String documentNumbers) {
        this(new OID(productId), new AuDate(arrivalDate), new AuInteger(totalCases), new AuInteger(totalPallets), documentNumbers);
    }

    // Total cases property

    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }

    public void setTotalCases(int totalCases) {
        setTotalCases(new AuInteger(totalCases));
    }

    /**
     * Requires totalCases to be set already and stores a new AuInteger; for example 10 plus 5
     * gives 15.
     */
    public void addTotalCases(int totalCases) {
        setTotalCases(getTotalCases().intValue() + totalCases);
    }

    // Total pallets property

    public AuInteger getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(AuInteger totalPallets) {
        this.totalPallets = totalPallets;
    }

    public void setTotalPallets(int totalPallets) {
        setTotalPallets(new AuInteger(totalPallets));
    }

    /**
     * Requires totalPallets to be set already; for example 2 plus 1 stores 3.
     */
    public void addTotalPallets(int totalPallets) {
        setTotalPallets(getTotalPallets().intValue() + totalPallets);
    }

    // Document numbers properties

    public String getDocumentNumbers() {
        return documentNumbers;
    }

    public void setDocumentNumbers(String documentNumbers) {
        this.documentNumbers = documentNumbers;
    }

    /**
     * Joins with a comma and a space, so "D1" followed by "D2" gives "D1, D2".
     */
    public void addDocumentNumber(String documentNumber) {
        setDocumentNumbers(getDocumentNumbers() + ", " + documentNumber);
    }

    // ArrivalDate properties

    public AuDate getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(AuDate arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        setArrivalDate(new AuDate(arrivalDate));
    }

    /**
     * Copies packaging, dates, names, codes, group id, weights and the active flag from the
     * catalog product; the item's own OID and shipment fields are left as they are.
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
        super.setRepItemCode(product.getRepItemCode());

        super.setGroupId(product.getGroupId());

        super.setWeightBrutto(product.getWeightBrutto());
        super.setWeightNetto(product.getWeightNetto());

        super.setIsActive(product.isActive());
    }

    // Externalizable

    public void writeExternal(ObjectOutput out) throws IOException {
        // Totals, document numbers and arrival date must be non-null; the date round-trips through
        // its string form and is parsed again by AuDate on reading.
        StreamUtil.writeOID(out, getOid());
        out.writeInt(getTotalCases().intValue());
        out.writeInt(getTotalPallets().intValue());
        out.writeUTF(getDocumentNumbers());
        out.writeUTF(getArrivalDate().toString());
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        setOid(StreamUtil.readOID(in));
        setTotalCases(in.readInt());
        setTotalPallets(in.readInt());
        setDocumentNumbers(in.readUTF());
        setArrivalDate(new AuDate(in.readUTF()));
    }

}
