/*
 * Holds one catalog product: its codes, names, pallet and case packing counts, weights, validity
 * dates, order-blocking flags and flavour attributes. Many setters call fireBOChanged after
 * storing the value. setPriority, setRecency and the flavour, supply-segment, division,
 * replacement-group, price-reference, case-volume and loading-mapping setters store without
 * firing. setProduct copies catalog fields from another product with fire-on-change switched off
 * for the whole copy. readExternal and writeExternal share one fixed field order as the stream
 * format. The static ObjectAccessor instances let generic code read or write single fields of a
 * Product passed as Object.
 */
package ceab.aurora.business;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuWeight;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public class Product extends BasicItem {
  
  /**
   * The flavour flags are copied by setProduct and streamed. getFlavourAbsorber and
   * getFlavourEmitter also expose them as "01"/"00" codes.
   */
  private boolean isFlavourEmitting;
  private boolean isFlavourAbsorber;
  private int supplySegment = 0;
  /**
   * Boxed Double; writeExternal unboxes it, and readExternal stores the primitive read from the
   * stream.
   */
  protected Double caseVolume = 0.0d;
  
  
  /**
   * Has no initializer, so a product made by the no-argument constructor starts with a null sap
   * code. writeUTF streams that null as the text "null", and readUTF turns it back into null.
   */
  private String sapCode;
  private String repItemCode = "";
  private String priceRefMat = "";
  private String productName = "";
  private String internationalName = "";
  private String nationalName	= "";
  /**
   * Packing counts and weights start at zero, and setProduct copies them one by one.
   */
  private AuWeight palletWeight 	= new AuWeight(0.0);
  private Integer layerPerPallet 	= 0;
  private Integer casePerPallet 	= 0;
  private Integer casePerLayer 		= 0;
  private Integer piecePerCase 		= 0;
  private Integer showboxPerCase 	= 0;
  private AuWeight weightNetto 		= new AuWeight(0.0);
  private AuWeight weightBrutto 	= new AuWeight(0.0);
  private AuDate startDate = new AuDate("");
  private AuDate finishDate = new AuDate("");
  private boolean isActive 	= true;
  private static final String NULL_STRING = "null";

  
  /**
   * Null when the product has no replacement group. writeExternal streams null as -1, and
   * readExternal assigns this field only for a positive id.
   */
  private OID replacementGroupId;
  private Integer divisionId = 0;
  /**
   * Streamed as -1 when null; setLoadingMappingId stores it without firing a change.
   */
  private OID loadingMappingId;

  /**
   * writeExternal does not write the blocking flags or newProduct, and setProduct does not copy
   * them, so they keep their current values through readExternal and setProduct.
   */
  protected boolean blocked = false;
  protected boolean newProduct = false;
  protected boolean blockedOrderCases = false;
  protected boolean blockedOrderPallets = false;
  protected boolean blockedOrderLayers = false;

  /**
   * Priority and recency feed isOverride; neither is streamed or copied by setProduct.
   */
  private int priority = 0;
  private AuDate recency = new AuDate("");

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

  /**
   * Returns true when this product takes precedence over p. First the codes must link: this rep
   * code equals p's rep or sap code, or this sap code equals p's rep code; two sap codes alone are
   * not compared. Then a lower priority number wins, and on equal priority the later recency wins.
   * Example: this rep "X" at priority 1 against p's sap "X" at priority 2 gives true; at priority
   * 2 each, it is true only if this recency is later.
   */
  public boolean isOverride(Product p) {
    String repCode1 = repItemCode;
    String repCode2 = p.getRepItemCode();

    String sapCode1 = sapCode;
    String sapCode2 = p.getSapCode();

    // && binds tighter than ||, so the second clause reads priority < other || (equal && later).
    return (Objects.equals(repCode1, repCode2) || Objects.equals(repCode1, sapCode2) || Objects.equals(sapCode1, repCode2)) &&
        (priority < p.getPriority() || priority == p.getPriority() && recency.later(p.getRecency()));
  }

  /**
   * Sets no oid and calls no setter, so every field keeps its initializer and no change is fired.
   */
  public Product() {
  }

  /**
   * Uses empty strings for both the name and the sap code.
   */
  public Product(OID productId) {
    this(productId, "", "");
  }
  
  /**
   * The name and sap code go through the overriding setters, so each fires a change during
   * construction.
   */
  public Product(OID productId, String productName, String sapCode) {
    super(productId);
    this.setName(productName);
    this.setSapCode(sapCode);
  }
  

  /**
   * Overwrites this product's catalog data with the values of product and keeps this oid,
   * priority, recency, blocking flags and newProduct. Fire-on-change is switched off before the
   * first setter and back on after the last, so all the setter calls in between run with it off.
   */
  public void setProduct(Product product) {
	this.setFireOnChange(false);
    this.setSapCode(product.getSapCode());
    this.setRepItemCode(product.getRepItemCode());
    this.setPriceRefMat(product.getPriceRefMat());
    this.setName(product.getName());
    this.setInternationalName(product.getInternationalName());
    this.setNationalName(product.getNationalName());
    this.setGroupId(product.getGroupId());
    this.setReplacementGroupId(product.getReplacementGroupId());
    
    this.setStartDate(product.getStartDate());
    this.setFinishDate(product.getFinishDate());
    
    this.setIsActive(product.isActive());
    this.setCasePerPallet(product.getCasePerPallet());
    this.setCasePerLayer(product.getCasePerLayer());
    this.setLayerPerPallet(product.getLayerPerPallet());
    this.setPiecePerCase(product.getPiecePerCase());
    this.setShowboxPerCase(product.getShowboxPerCase());
    this.setPalletWeight(product.getPalletWeight());
    this.setWeightBrutto(product.getWeightBrutto());
    this.setWeightNetto(product.getWeightNetto());
    this.setDivisionId(product.getDivisionId());
    this.setEanCode(product.getEanCode());
    this.setCaseVolume(product.getCaseVolume());
    // Reads the flags straight from product's fields rather than through getters.
    this.setFlavourAbsorber(product.isFlavourAbsorber);
    this.setFlavourEmitting(product.isFlavourEmitting);
    this.setSupplySegment(product.getSupplySegment());
    this.setLoadingMappingId(product.getLoadingMappingId());
    this.setFireOnChange(true);
	}
  
  /**
   * Stores the code as given, null included, then fires a change.
   */
  @Override
  public void setSapCode(String code) {
    this.sapCode = code;
    this.fireBOChanged();
  }

  @Override
  public String getSapCode() {
    return this.sapCode;
  }

  /**
   * Wraps the int in an OID and goes through the OID overload, which fires the change.
   */
  public void setGroupId(int id) {
    this.setGroupId(new OID(Integer.valueOf(id)));
  }

  /**
   * Stores the id through BasicItem, then fires. readExternal calls super.setGroupId directly, so
   * restoring from a stream does not fire here.
   */
  @Override
  public void setGroupId(OID groupId) {
    super.setGroupId(groupId);
    this.fireBOChanged();
  }

  /**
   * Keeps the name in this class's own productName field, which getName and both stream methods
   * use.
   */
  @Override
  public void setName(String name) {
    this.productName = name;
    this.fireBOChanged();
  }

  @Override
  public String getName() {
    return this.productName;
  }

  public void setInternationalName(String name) {
    this.internationalName = name;
    this.fireBOChanged();
  }

  public String getInternationalName() {
    return this.internationalName;
  }

  public void setNationalName(String name) {
    this.nationalName = name;
    this.fireBOChanged();
  }

  public String getNationalName() {
    return this.nationalName;
  }

  /**
   * The double and Double overloads wrap the value in an AuWeight and pass it to the AuWeight
   * overload, which stores it and fires the change.
   */
  public void setPalletWeight(double weight) {
    this.setPalletWeight(new AuWeight(weight));
  }

  public void setPalletWeight(Double weight) {
    this.setPalletWeight(new AuWeight(weight));
  }

  public void setPalletWeight(AuWeight weight) {
    this.palletWeight = weight;
    this.fireBOChanged();
  }

  public AuWeight getPalletWeight() {
    return this.palletWeight;
  }

  /**
   * The int overloads box the value and delegate to the Integer overload, which stores it and
   * fires.
   */
  public void setLayerPerPallet(int layer) {
    this.setLayerPerPallet(new Integer(layer));
  }

  public void setLayerPerPallet(Integer layer) {
    this.layerPerPallet = layer;
    this.fireBOChanged();
  }

  public Integer getLayerPerPallet() {
    return this.layerPerPallet;
  }

  public void setCasePerPallet(int cases) {
    this.setCasePerPallet(new Integer(cases));
  }

  public void setCasePerPallet(Integer cases) {
    this.casePerPallet = cases;
    this.fireBOChanged();
  }

  public Integer getCasePerPallet() {
    return this.casePerPallet;
  }

  public void setCasePerLayer(int cases) {
    this.setCasePerLayer(new Integer(cases));
  }

  public void setCasePerLayer(Integer cases) {
    this.casePerLayer = cases;
    this.fireBOChanged();
  }

  public Integer getCasePerLayer() {
    return this.casePerLayer;
  }

  public void setPiecePerCase(int piece) {
    this.setPiecePerCase(new Integer(piece));
  }

  public void setPiecePerCase(Integer piece) {
    this.piecePerCase = piece;
    this.fireBOChanged();
  }

  public Integer getPiecePerCase() {
    return this.piecePerCase;
  }

  public void setShowboxPerCase(int showbox) {
    this.setShowboxPerCase(new Integer(showbox));
  }

  public void setShowboxPerCase(Integer showbox) {
    this.showboxPerCase = showbox;
    this.fireBOChanged();
  }

  public Integer getShowboxPerCase() {
    return this.showboxPerCase;
  }

  public void setWeightNetto(double weight) {
    this.setWeightNetto(new AuWeight(weight));
  }

  public void setWeightNetto(Double weight) {
    this.setWeightNetto(new AuWeight(weight));
  }

  public void setWeightNetto(AuWeight weight) {
    this.weightNetto = weight;
    this.fireBOChanged();
  }

  public AuWeight getWeightNetto() {
    return this.weightNetto;
  }

  public void setWeightBrutto(double weight) {
    this.setWeightBrutto(new AuWeight(weight));
  }

  public void setWeightBrutto(Double weight) {
    this.setWeightBrutto(new AuWeight(weight));
  }

  public void setWeightBrutto(AuWeight weight) {
    this.weightBrutto = weight;
    this.fireBOChanged();
  }

  public AuWeight getWeightBrutto() {
    return this.weightBrutto;
  }

  public void setStartDate(AuDate date) {
    this.startDate = date;
    this.fireBOChanged();
  }

  public AuDate getStartDate() {
    return this.startDate;
  }

  public void setFinishDate(AuDate date) {
    this.finishDate = date;
    this.fireBOChanged();
  }

  public AuDate getFinishDate() {
    return this.finishDate;
  }

  public void setIsActive(boolean active) {
    this.isActive = active;
    this.fireBOChanged();
  }

  public boolean isActive() {
    return this.isActive;
  }
  
  /**
   * Returns the same flag as isActive.
   */
  public boolean getIsActive() {
    return this.isActive;
  }

  public boolean isBlocked() {
    return this.blocked;
  }

  /**
   * Boxed twin of isBlocked, reading the same field.
   */
  public Boolean getBlocked() {
    return this.blocked;
  }
  
  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
    this.fireBOChanged();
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

  /**
   * Stores the argument in blockedOrderCases as given and fires a change; the layer and pallet
   * setters below work the same way.
   */
  public void setBlockedOrderCases(boolean canChangeCases) {
    this.blockedOrderCases = canChangeCases;
    this.fireBOChanged();
  }

  public void setBlockedOrderLayers(boolean canChangeLayers) {
    this.blockedOrderLayers = canChangeLayers;
    this.fireBOChanged();
  }

  public void setBlockedOrderPallets(boolean canChangePallets) {
    this.blockedOrderPallets = canChangePallets;
    this.fireBOChanged();
  }

  public boolean isFlavourAbsorber() {
    return isFlavourAbsorber;
  }

  /**
   * Stores the flag without firing a change, unlike the packing setters.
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
   * A product always reports itself as not empty.
   */
  @Override
  public boolean isEmpty() {
    return false;
  }

  /**
   * Reads the fields in exactly the order writeExternal writes them. A change to one side must be
   * mirrored on the other, or every later field is read misaligned. Fields are assigned directly,
   * so no setter fires a change, and fields not in the stream keep their current values.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    this.setOid(new OID(Integer.valueOf(in.readInt())));
    this.setChanged(in.readBoolean());
    // sapCode, repItemCode, eanCode and priceRefMat go through readUTF, which maps the text "null"
    // back to null; the three names use the plain stream method.
    this.sapCode = this.readUTF(in);
    int iGroupId = in.readInt();

    // -1 is the marker writeExternal writes for a null group id.
    if (iGroupId == -1) {
      super.setGroupId((OID) null);
    } else {
      super.setGroupId(new OID(Integer.valueOf(iGroupId)));
    }

    this.productName = in.readUTF();
    this.internationalName = in.readUTF();
    this.nationalName = in.readUTF();
    this.palletWeight = new AuWeight(in.readDouble());
    // Each int read here is boxed into its Integer field.
    this.layerPerPallet = in.readInt();
    this.casePerPallet = in.readInt();
    this.casePerLayer = in.readInt();
    this.piecePerCase = in.readInt();
    this.showboxPerCase = in.readInt();
    int repGroupId = in.readInt();
    // Only a positive id is assigned, so the -1 written for null leaves replacementGroupId as it
    // was.
    if (repGroupId > 0) {
      this.replacementGroupId = new OID(Integer.valueOf(repGroupId));
    }
    this.weightNetto = new AuWeight(in.readDouble());
    this.weightBrutto = new AuWeight(in.readDouble());
    this.startDate = new AuDate(in.readUTF());
    this.finishDate = new AuDate(in.readUTF());
    this.isActive 	= in.readBoolean();
    this.repItemCode = this.readUTF(in);
    this.eanCode = this.readUTF(in);
    this.divisionId = in.readInt();
    this.caseVolume = in.readDouble();
    this.isFlavourAbsorber = in.readBoolean();
    this.isFlavourEmitting = in.readBoolean();
    this.supplySegment = in.readInt();
    this.loadingMappingId = new OID(Integer.valueOf(in.readInt()));
    this.priceRefMat = this.readUTF(in);
  }

  /**
   * A null in any field written without a null guard throws here. That covers the names, the
   * Integer counts, the weights, the dates, divisionId and caseVolume.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    // The order below is the stream format shared with readExternal: oid, changed flag, sap code,
    // group id, names, packing values, replacement group, weights, dates, active flag, rep and EAN
    // codes, division, case volume, flavour flags, supply segment, loading mapping, then price
    // reference.
    out.writeInt(this.getOid().toInt());
    out.writeBoolean(this.isChanged());
    this.writeUTF(out, this.sapCode);

    // A null group id is written as -1, which readExternal maps back to null.
    if (this.getGroupId() != null) {
      out.writeInt(this.getGroupId().toInt());
    } else {
      out.writeInt(-1);
    }

    out.writeUTF(this.productName);
    out.writeUTF(this.internationalName);
    out.writeUTF(this.nationalName);
    out.writeDouble(this.palletWeight.doubleValue());
    out.writeInt(this.layerPerPallet.intValue());
    out.writeInt(this.casePerPallet.intValue());
    out.writeInt(this.casePerLayer.intValue());
    out.writeInt(this.piecePerCase.intValue());
    out.writeInt(this.showboxPerCase.intValue());
    out.writeInt(this.replacementGroupId == null ? -1 : this.replacementGroupId.toInt());
    out.writeDouble(this.weightNetto.doubleValue());
    out.writeDouble(this.weightBrutto.doubleValue());
    out.writeUTF(this.startDate.toString());
    out.writeUTF(this.finishDate.toString());
    out.writeBoolean(this.isActive);
    this.writeUTF(out, this.repItemCode);
    this.writeUTF(out, this.eanCode);
    out.writeInt(this.divisionId);
    out.writeDouble(this.caseVolume);
    out.writeBoolean(this.isFlavourAbsorber);
    out.writeBoolean(this.isFlavourEmitting);
    out.writeInt(this.supplySegment);
    out.writeInt(this.loadingMappingId == null ? -1 : this.loadingMappingId.toInt());
    this.writeUTF(out, this.priceRefMat);
  }

  /**
   * Writes a null string as the text "null", so the stream always holds a string at this position;
   * readUTF reverses this.
   */
  public void writeUTF(ObjectOutput out, String s) throws IOException {
    if (s != null) {
      out.writeUTF(s);
    } else {
      out.writeUTF("null");
    }

  }

  /**
   * Returns null when the stream holds the text "null"; otherwise it returns the string as read.
   */
  public String readUTF(ObjectInput in) throws IOException {
    String s = in.readUTF();
    if (s.equals("null")) {
      s = null;
    }

    return s;
  }

  public Integer getDivisionId() {
    return this.divisionId;
  }

  /**
   * Gives the absorber flag as a two-character code: "01" when set, "00" when not.
   */
  public String getFlavourAbsorber() {
    return this.isFlavourAbsorber ? "01" : "00";
  }

  public String getFlavourEmitter() {
    return this.isFlavourEmitting ? "01" : "00";
  }

  /**
   * Stores the id without firing a change.
   */
  public void setDivisionId(int id) {
    this.divisionId = id;
  }

  public OID getReplacementGroupId() {
    return replacementGroupId;
  }

  public void setReplacementGroupId(OID oid) {
    replacementGroupId = oid;
  }

  /**
   * Null is returned as an empty string. isOverride reads p's code through this method, but it
   * compares this product's own field unconverted.
   */
  public String getRepItemCode() {
    return this.repItemCode == null ? "" : this.repItemCode;
  }

  public void setRepItemCode(String repItemCode) {
    this.repItemCode = repItemCode;
    this.fireBOChanged();
  }

  /**
   * Null is returned as an empty string.
   */
  public String getPriceRefMat() {
    return this.priceRefMat == null ? "" : this.priceRefMat;
  }

  /**
   * Stores the value without firing a change.
   */
  public void setPriceRefMat(String priceRefMat) {
    this.priceRefMat = priceRefMat;
  }

  public Double getCaseVolume() {
    return caseVolume;
  }

  public void setCaseVolume(Double caseVolume) {
    this.caseVolume = caseVolume;
  }

  // ------------------- Object Accessors --------------------------------------

  public final static ObjectAccessor PriceRefMat_OA = new ObjectAccessor() {

    // getValue reads through getPriceRefMat, so a null field is reported as an empty string.
    // setValue casts value to String, so a value of any other type throws ClassCastException.
    public Object getValue(Object bo) {
      return ((Product) bo).getPriceRefMat();
    }

    public void setValue(Object bo, Object value) throws Exception {
      ((Product) bo).setPriceRefMat((String) value);
    }
  };

  /**
   * Each accessor below casts bo to Product, and its setter casts value to the field's type. The
   * setters go through the Product setters, so a change is fired wherever those setters fire.
   */
  public final static ObjectAccessor SapCode_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getSapCode();
    }

    public void setValue(Object bo, Object value) throws Exception {
      ((Product) bo).setSapCode((String) value);
    }
  };

  public final static ObjectAccessor Name_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getName();
    }

    public void setValue(Object bo, Object value) throws Exception {
      ((Product) bo).setName((String) value);
    }
  };

  public final static ObjectAccessor NationalName_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getNationalName();
    }

    public void setValue(Object bo, Object value) throws Exception {
      ((Product) bo).setNationalName((String) value);
    }
  };

  public final static ObjectAccessor InternationalName_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getInternationalName();
    }

    public void setValue(Object bo, Object value) throws Exception {
      ((Product) bo).setInternationalName((String) value);
    }
  };

  /**
   * Only getValue is overridden here, as in the three packing-count accessors below; setValue is
   * whatever ObjectAccessor itself provides.
   */
  public final static ObjectAccessor WeightBrutto_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getWeightBrutto();
    }
  };

  public final static ObjectAccessor CasePerPallet_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getCasePerPallet();
    }
  };

  public final static ObjectAccessor CasePerLayer_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getCasePerLayer();
    }
  };

  public final static ObjectAccessor LayerPerPallet_OA = new ObjectAccessor() {

    public Object getValue(Object bo) {
      return ((Product) bo).getLayerPerPallet();
    }
  };

  /**
   * getValue goes through getRepItemCode, so a null code reads as an empty string.
   */
  public final static ObjectAccessor RepItemCode_OA = new ObjectAccessor() {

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
   * setValue casts value to Boolean and unboxes it for setBlockedOrderCases, so a null value
   * throws NullPointerException. The layer and pallet accessors work the same way.
   */
  public final static ObjectAccessor CasesBlock_OA = new ObjectAccessor() {
    @Override
    public Object getValue(Object bo) {
      return ((Product)bo).isBlockedOrderCases();
    }

    @Override
    public void setValue(Object bo, Object value) {
      ((Product)bo).setBlockedOrderCases((Boolean) value);
    }
  };

  public final static ObjectAccessor LayersBlock_OA = new ObjectAccessor() {
    @Override
    public Object getValue(Object bo) {
      return ((Product)bo).isBlockedOrderLayers();
    }

    @Override
    public void setValue(Object bo, Object value) {
      ((Product)bo).setBlockedOrderLayers((Boolean) value);
    }
  };

  public final static ObjectAccessor PalletsBlock_OA = new ObjectAccessor() {
    @Override
    public Object getValue(Object bo) {
      return ((Product)bo).isBlockedOrderPallets();
    }

    @Override
    public void setValue(Object bo, Object value) {
      ((Product)bo).setBlockedOrderPallets((Boolean) value);
    }
  };

  /**
   * Streamed through readUTF and writeUTF, so a null code round-trips as null.
   */
  private String eanCode;

  public String getEanCode() {
    return eanCode;
  }

  public void setEanCode(String eanCode) {
    this.eanCode = eanCode;
    this.fireBOChanged();
  }

  public final static ObjectAccessor EanCode_OA = new ObjectAccessor() {

    @Override
    public Object getValue(Object bo) {
      return ((Product) bo).getEanCode();
    }

    @Override
    public void setValue(Object bo, Object value) throws Exception {
      ((Product) bo).setEanCode((String) value);
    }
  };

  public OID getLoadingMappingId() {
    return loadingMappingId;
  }

  public void setLoadingMappingId(OID loadingMappingId) {
    this.loadingMappingId = loadingMappingId;
  }
}
