/*
 * Holds one catalog product's codes, names, packaging counts, weights, dates and order-block
 * flags, and most setters call fireBOChanged so listeners see each edit. isOverride decides
 * whether this product supersedes another by matching codes, then comparing priority and recency.
 * setProduct copies most fields from another product, with the copy placed between
 * setFireOnChange(false) and setFireOnChange(true). readExternal and writeExternal carry the
 * fields in one fixed order, with a text marker standing in for null codes. The static
 * ObjectAccessor constants let generic code read or write single fields by casting the object to
 * Product.
 */
package compass.aurora.business;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuWeight;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Product extends BasicItem {

    private boolean isFlavourEmitting;
    private boolean isFlavourAbsorber;

    private int supplySegment = 0;
    protected Double caseVolume = 0d;
    private String sapCode;
    private String repItemCode = "";
    private String priceRefMat = "";
    private String productName = "";
    private String internationalName = "";
    private String nationalName = "";
    private AuWeight palletWeight = new AuWeight(0.0);
    private Integer layerPerPallet = 0;
    private Integer casePerPallet = 0;
    private Integer casePerLayer = 0;
    private Integer piecePerCase = 0;
    private Integer showboxPerCase = 0;
    private AuWeight weightNetto = new AuWeight(0.0);
    private AuWeight weightBrutto = new AuWeight(0.0);
    private AuDate startDate = new AuDate("");
    private AuDate finishDate = new AuDate("");
    private boolean isActive = true;
    /**
     * Text that writeUTF writes in place of a null code and that readUTF turns back into null, so
     * a code whose real text is this word also comes back as null.
     */
    private static final String NULL_STRING = "null";
    private OID replacementGroupId;
    private Integer divisionId = 0;
    protected boolean blocked = false;
    protected boolean newProduct = false;
    protected boolean blockedOrderCases = false;
    protected boolean blockedOrderPallets = false;
    protected boolean blockedOrderLayers = false;
    /**
     * Priority and recency are used only by isOverride, where the lower priority number wins and
     * recency breaks ties. Neither is written by writeExternal or copied by setProduct, and their
     * setters fire no change event.
     */
    private int priority = 0;
    private AuDate recency = new AuDate("");
    private String eanCode;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public AuDate getRecency() {
        return recency;
    }

    public void setRecency(AuDate recency) {
        this.recency = recency;
    }

    /** данный товар является override-ом для товара отправляеиого в параметре */
    public boolean isOverride(Product p) {
        // p.getRepItemCode() turns a null rep code into "", but this.repItemCode is read raw, so
        // an empty rep code here matches another product whose rep code is empty or null. Example:
        // this rep "A7" with priority 1 against p with sap "A7" and priority 2 gives true; with
        // both priorities at 1, recency.later decides, so this.recency must be non-null.
        String repCode1 = this.repItemCode;
        String repCode2 = p.getRepItemCode();
        String sapCode1 = this.sapCode;
        String sapCode2 = p.getSapCode();


        // The codes are compared by their text, and a null code matches nothing. A lower priority
        // number wins; on equal priority the later recency wins.
        if (((repCode1 != null && (repCode1.equals(repCode2) || repCode1.equals(sapCode2)))
                || (sapCode1 != null && sapCode1.equals(repCode2))) &&
                (priority < p.getPriority() || (priority == p.getPriority() && recency.later(p.getRecency())))) {
            return true;
        } else
            return false;
    }

    /**
     * Leaves sapCode null and every other field at its declared default.
     */
    public Product() {
        super();
    }


    /**
     * Delegates with an empty name and sap code, so sapCode starts as "" rather than null.
     */
    public Product(OID productId) {
        this(productId, "", "");
    }

    /**
     * The overriding setName and setSapCode below are used, so each fires a change event during
     * construction.
     */
    public Product(OID productId, String productName, String sapCode) {
        super(productId);
        setName(productName);
        setSapCode(sapCode);
    }

    /**
     * Copies the catalog fields of the given product. The oid, priority, recency, blocked,
     * newProduct and the three order-block flags stay as they were. Weights, dates and OIDs are
     * stored by reference, so both products share those objects afterwards. No finally block
     * restores setFireOnChange(true) if a setter throws.
     */
    public void setProduct(Product product) {
        setFireOnChange(false);
        setSapCode(product.getSapCode());
        setRepItemCode(product.getRepItemCode());
        setPriceRefMat(product.getPriceRefMat());
        setName(product.getName());
        setInternationalName(product.getInternationalName());
        setNationalName(product.getNationalName());
        setGroupId(product.getGroupId());
        setReplacementGroupId(product.getReplacementGroupId());
        setStartDate(product.getStartDate());
        setFinishDate(product.getFinishDate());
        setIsActive(product.isActive());
        setCasePerPallet(product.getCasePerPallet());
        setCasePerLayer(product.getCasePerLayer());
        setLayerPerPallet(product.getLayerPerPallet());
        setPiecePerCase(product.getPiecePerCase());
        setShowboxPerCase(product.getShowboxPerCase());
        setPalletWeight(product.getPalletWeight());
        setWeightBrutto(product.getWeightBrutto());
        setWeightNetto(product.getWeightNetto());
        setDivisionId(product.getDivisionId());
        setEanCode(product.getEanCode());
        setCaseVolume(product.getCaseVolume());
        // Reads the source's boolean fields directly, because getFlavourAbsorber and
        // getFlavourEmitter return "01"/"00" strings rather than booleans.
        setFlavourAbsorber(product.isFlavourAbsorber);
        setFlavourEmitting(product.isFlavourEmitting);
        setSupplySegment(product.getSupplySegment());
        setFireOnChange(true);
    }

    @Override
    public void setSapCode(String code) {
        sapCode = code;
        fireBOChanged();
    }

    @Override
    public String getSapCode() {
        return sapCode;
    }

    /**
     * Wraps the int in an OID and goes through the overriding setter, so the change still fires.
     */
    public void setGroupId(int id) {
        setGroupId(new OID(id));
    }

    @Override
    public void setGroupId(OID groupId) {
        super.setGroupId(groupId);
        fireBOChanged();
    }

    @Override
    public void setName(String name) {
        productName = name;
        fireBOChanged();
    }

    @Override
    public String getName() {
        return productName;
    }

    public void setInternationalName(String name) {
        internationalName = name;
        fireBOChanged();
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setNationalName(String name) {
        nationalName = name;
        fireBOChanged();
    }

    public String getNationalName() {
        return nationalName;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * The double and Double overloads wrap the value in a new AuWeight and delegate, so all three
     * forms fire exactly one change; the same pattern holds for the netto and brutto weights.
     */
    public void setPalletWeight(double weight) {
        setPalletWeight(new AuWeight(weight));
    }

    public void setPalletWeight(Double weight) {
        setPalletWeight(new AuWeight(weight));
    }

    public void setPalletWeight(AuWeight weight) {
        palletWeight = weight;
        fireBOChanged();
    }

    public AuWeight getPalletWeight() {
        return palletWeight;
    }

    /**
     * Boxes the int and delegates, so each int overload of the count setters fires one change
     * through the Integer version.
     */
    public void setLayerPerPallet(int layer) {
        setLayerPerPallet(new Integer(layer));
    }

    public void setLayerPerPallet(Integer layer) {
        layerPerPallet = layer;
        fireBOChanged();
    }

    public Integer getLayerPerPallet() {
        return layerPerPallet;
    }

    public void setCasePerPallet(int cases) {
        setCasePerPallet(new Integer(cases));
    }

    public void setCasePerPallet(Integer cases) {
        casePerPallet = cases;
        fireBOChanged();
    }

    public Integer getCasePerPallet() {
        return casePerPallet;
    }

    public void setCasePerLayer(int cases) {
        setCasePerLayer(new Integer(cases));
    }

    public void setCasePerLayer(Integer cases) {
        casePerLayer = cases;
        fireBOChanged();
    }

    public Integer getCasePerLayer() {
        return casePerLayer;
    }

    public void setPiecePerCase(int piece) {
        setPiecePerCase(new Integer(piece));
    }

    public void setPiecePerCase(Integer piece) {
        piecePerCase = piece;
        fireBOChanged();
    }

    public Integer getPiecePerCase() {
        return piecePerCase;
    }

    public void setShowboxPerCase(int showbox) {
        setShowboxPerCase(new Integer(showbox));
    }

    public void setShowboxPerCase(Integer showbox) {
        showboxPerCase = showbox;
        fireBOChanged();
    }

    public Integer getShowboxPerCase() {
        return showboxPerCase;
    }

    public void setWeightNetto(double weight) {
        setWeightNetto(new AuWeight(weight));
    }

    public void setWeightNetto(Double weight) {
        setWeightNetto(new AuWeight(weight));
    }

    public void setWeightNetto(AuWeight weight) {
        weightNetto = weight;
        fireBOChanged();
    }

    public AuWeight getWeightNetto() {
        return weightNetto;
    }

    public void setWeightBrutto(double weight) {
        setWeightBrutto(new AuWeight(weight));
    }

    public void setWeightBrutto(Double weight) {
        setWeightBrutto(new AuWeight(weight));
    }

    public void setWeightBrutto(AuWeight weight) {
        weightBrutto = weight;
        fireBOChanged();
    }

    public AuWeight getWeightBrutto() {
        return weightBrutto;
    }

    public void setStartDate(AuDate date) {
        startDate = date;
        fireBOChanged();
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setFinishDate(AuDate date) {
        finishDate = date;
        fireBOChanged();
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setIsActive(boolean active) {
        isActive = active;
        fireBOChanged();
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    /**
     * blocked is not written by writeExternal and not copied by setProduct, so it lasts only for
     * this instance.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        fireBOChanged();
    }

    public boolean isBlockedOrderCases() {
        return blockedOrderCases;
    }

    public boolean isBlockedOrderLayers() {
        return blockedOrderLayers;
    }

    public boolean isBlockedOrderPallets() {
        return blockedOrderPallets;
    }

    public void setBlockedOrderCases(boolean canChangeCases) {
        blockedOrderCases = canChangeCases;
        fireBOChanged();
    }

    public void setBlockedOrderLayers(boolean canChangeLayers) {
        blockedOrderLayers = canChangeLayers;
        fireBOChanged();
    }

    public void setBlockedOrderPallets(boolean canChangePallets) {
        blockedOrderPallets = canChangePallets;
        fireBOChanged();
    }

    public boolean isFlavourAbsorber() {
        return isFlavourAbsorber;
    }

    /**
     * Unlike most setters here, this one fires no change event, and neither do setFlavourEmitting,
     * setSupplySegment, setDivisionId, setReplacementGroupId, setPriceRefMat, setCaseVolume,
     * setPriority and setRecency.
     */
    public void setFlavourAbsorber(boolean flavourAbsorber) {
        isFlavourAbsorber = flavourAbsorber;
    }

    public boolean isFlavourEmitting() {
        return isFlavourEmitting;
    }

    public void setFlavourEmitting(boolean flavourEmitting) {
        isFlavourEmitting = flavourEmitting;
    }

    public int getSupplySegment() {
        return supplySegment;
    }

    public void setSupplySegment(int supplySegment) {
        this.supplySegment = supplySegment;
    }

    /**
     * Reads fields in exactly the order writeExternal writes them. Adding or moving a field in one
     * method needs the same change in the other, or every later value is read from the wrong
     * bytes. Fields are assigned directly instead of through setters, so no change events fire,
     * and the changed flag is taken from the stream.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        setOid(new OID(in.readInt()));
        setChanged(in.readBoolean());
        sapCode = readUTF(in);
        // -1 is the value writeExternal writes when the group is absent.
        int iGroupId = in.readInt();
        if (iGroupId == -1) {
            super.setGroupId(null); // чтобы не вызвать лишний fireBoChanged();
        } else {
            super.setGroupId(new OID(iGroupId));
        }
        // The three names use in.readUTF directly, not the null-marker readUTF, so the text "null"
        // stays as text here.
        productName = in.readUTF();
        internationalName = in.readUTF();
        nationalName = in.readUTF();
        palletWeight = new AuWeight(in.readDouble());
        layerPerPallet = in.readInt();
        casePerPallet = in.readInt();
        casePerLayer = in.readInt();
        piecePerCase = in.readInt();
        showboxPerCase = in.readInt();
        // Only positive ids set replacementGroupId. A value of 0 or -1 leaves the field as it was,
        // which is null on a newly built product.
        int repGroupId = in.readInt();
        if (repGroupId > 0)
            replacementGroupId = new OID(repGroupId);
        weightNetto = new AuWeight(in.readDouble());
        weightBrutto = new AuWeight(in.readDouble());
        startDate = new AuDate(in.readUTF());
        finishDate = new AuDate(in.readUTF());
        isActive = in.readBoolean();
        // repItemCode, eanCode, sapCode and priceRefMat go through the null-marker readUTF, so any
        // of them can come back as null.
        repItemCode = readUTF(in);
        eanCode = readUTF(in);
        divisionId = in.readInt();
        caseVolume = in.readDouble();
        isFlavourAbsorber = in.readBoolean();
        isFlavourEmitting = in.readBoolean();
        supplySegment = in.readInt();
        priceRefMat = readUTF(in);
    }

    /**
     * Each value must line up with readExternal in count, type and order. The oid, names, dates,
     * weights and the boxed counts, divisionId and caseVolume are dereferenced or unboxed here, so
     * a null among them throws NullPointerException. Only the four codes go through the null
     * marker.
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        out.writeInt(getOid().toInt());
        out.writeBoolean(isChanged());
        writeUTF(out, sapCode);
        // A missing group is written as -1 so readExternal can restore null.
        if (getGroupId() != null)
            out.writeInt(getGroupId().toInt());
        else
            out.writeInt(-1);
        out.writeUTF(productName);
        out.writeUTF(internationalName);
        out.writeUTF(nationalName);
        out.writeDouble(palletWeight.doubleValue());
        out.writeInt(layerPerPallet.intValue());
        out.writeInt(casePerPallet.intValue());
        out.writeInt(casePerLayer.intValue());
        out.writeInt(piecePerCase.intValue());
        out.writeInt(showboxPerCase);
        // Written as -1 when absent. readExternal keeps only positive ids, so an id of 0 is not
        // restored either.
        out.writeInt(replacementGroupId == null ? -1 : replacementGroupId.toInt());
        out.writeDouble(weightNetto.doubleValue());
        out.writeDouble(weightBrutto.doubleValue());
        // Dates travel as their toString text and are rebuilt with new AuDate(String) on reading,
        // so that constructor must accept this text.
        out.writeUTF(startDate.toString());
        out.writeUTF(finishDate.toString());
        out.writeBoolean(isActive);
        writeUTF(out, repItemCode);
        writeUTF(out, eanCode);
        out.writeInt(divisionId);
        out.writeDouble(caseVolume);
        out.writeBoolean(isFlavourAbsorber);
        out.writeBoolean(isFlavourEmitting);
        out.writeInt(supplySegment);
        writeUTF(out, priceRefMat);
    }

    /**
     * Writes NULL_STRING instead of a null string so readUTF can map it back to null.
     */
    public void writeUTF(ObjectOutput out, String s) throws IOException {
        if (s != null) {
            out.writeUTF(s);
        } else {
            out.writeUTF(NULL_STRING);
        }
    }

    /**
     * Any stored text equal to NULL_STRING comes back as null, whether a null or that word was
     * written.
     */
    public String readUTF(ObjectInput in) throws IOException {
        String s = in.readUTF();
        if (s.equals(NULL_STRING)) {
            s = null;
        }
        return s;
    }

    public Integer getDivisionId() {
        return divisionId;
    }

    /**
     * Returns "01" when the flag is set and "00" otherwise; getFlavourEmitter follows the same
     * rule.
     */
    public String getFlavourAbsorber() {
        return isFlavourAbsorber ? "01" : "00";
    }

    public String getFlavourEmitter() {
        return isFlavourEmitting ? "01" : "00";
    }

    public void setDivisionId(int id) {
        divisionId = id;
    }

    public OID getReplacementGroupId() {
        return replacementGroupId;
    }

    public void setReplacementGroupId(OID oid) {
        replacementGroupId = oid;
    }

    /**
     * Returns "" instead of null, though the field itself can hold null, for example after
     * readExternal meets the null marker; getPriceRefMat behaves the same way.
     */
    public String getRepItemCode() {
        return repItemCode == null ? "" : repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
        fireBOChanged();
    }

    public String getPriceRefMat() {
        return priceRefMat == null ? "" : priceRefMat;
    }

    public void setPriceRefMat(String priceRefMat) {
        this.priceRefMat = priceRefMat;
    }

    public Double getCaseVolume() {
        return caseVolume;
    }

    public void setCaseVolume(Double caseVolume) {
        this.caseVolume = caseVolume;
    }

    /**
     * Each accessor casts bo to Product and value to the field's type, so a different object or
     * value type throws ClassCastException.
     */
    public static final ObjectAccessor PriceRefMat_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getPriceRefMat();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setPriceRefMat((String) value);
        }
    };

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getSapCode();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setSapCode((String) value);
        }
    };

    public static final ObjectAccessor Name_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getName();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setName((String) value);
        }
    };

    public static final ObjectAccessor NationalName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getNationalName();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setNationalName((String) value);
        }
    };

    public static final ObjectAccessor InternationalName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getInternationalName();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setInternationalName((String) value);
        }
    };

    /**
     * Only getValue is defined here and in the next three accessors, so their setValue is whatever
     * ObjectAccessor itself provides.
     */
    public static final ObjectAccessor WeightBrutto_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getWeightBrutto();
        }
    };

    public static final ObjectAccessor CasePerPallet_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getCasePerPallet();
        }
    };

    public static final ObjectAccessor CasePerLayer_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getCasePerLayer();
        }
    };

    public static final ObjectAccessor LayerPerPallet_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getLayerPerPallet();
        }
    };

    public static final ObjectAccessor RepItemCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getRepItemCode();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setRepItemCode((String) value);
        }
    };

    /**
     * value must be a non-null Boolean, because booleanValue is called on it; the layer and pallet
     * accessors below share this rule.
     */
    public static final ObjectAccessor CasesBlock_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).isBlockedOrderCases();
        }

        @Override
        public void setValue(Object bo, Object value) {
            ((Product) bo).setBlockedOrderCases(((Boolean) value).booleanValue());
        }
    };

    public static final ObjectAccessor LayersBlock_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).isBlockedOrderLayers();
        }

        @Override
        public void setValue(Object bo, Object value) {
            ((Product) bo).setBlockedOrderLayers(((Boolean) value).booleanValue());
        }
    };

    public static final ObjectAccessor PalletsBlock_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).isBlockedOrderPallets();
        }

        @Override
        public void setValue(Object bo, Object value) {
            ((Product) bo).setBlockedOrderPallets(((Boolean) value).booleanValue());
        }
    };

    public String getEanCode() {
        return eanCode;
    }

    public void setEanCode(String eanCode) {
        this.eanCode = eanCode;
        fireBOChanged();
    }

    public static final ObjectAccessor EanCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            return ((Product) bo).getEanCode();
        }

        @Override
        public void setValue(Object bo, Object value) throws Exception {
            ((Product) bo).setEanCode((String) value);
        }
    };

}
