/*
 * A product line priced for sale: price, income price, VAT, surcharge, a measure-unit code and a
 * new-product flag. These are added to the `Product` fields. Constructors copy the product data
 * through `repairProduct` and then set price and VAT. `setPriceBasedItem` copies the flags and
 * money fields from another item, or resets them when given null. `readExternal` and
 * `writeExternal` form a fixed field sequence that must be changed in both together.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PriceBasedItem extends Product
{  
  	/**
  	 * Money and percent fields start at zero and the code starts empty, so a bare instance has no
  	 * null values here.
  	 */
  	protected AuMoney price = new AuMoney(0d);
    protected AuMoney priceIncome = new AuMoney(0d);
    protected AuPercent vat = new AuPercent(0d);
    protected AuMoney surcharge = new AuMoney(0d);
    protected String muSapCode = "";
  	protected boolean newProduct = false;
  	
	public PriceBasedItem() {
    }	
    
  	public PriceBasedItem(OID id) {
  		super(id);
  	}  
    
  	public PriceBasedItem(int id) {
  		this(new OID(id));
  	}
  	
    public PriceBasedItem(Product product) {
        this(product, 0d, 0d);
    }
    
  	public PriceBasedItem(Product product, double price, double vat) {
  		this(product, new AuMoney(price), new AuPercent(vat));
  	}
  	
    public PriceBasedItem(Product product, Double price, Double vat) {
        this(product, new AuMoney(price), new AuPercent(vat));
    }
    
  	public PriceBasedItem(Product product,
  			AuMoney price, AuPercent vat) {
  		// Takes the product's OID, then copies its fields, then sets price and VAT. The two
  		// setters fire change events with whatever notify flag `repairProduct` copied.
  		super(product.getOid());
        repairProduct (product);
  		setPrice(price);
  		setVat(vat);
  	}

  	public void setPriceBasedItem(PriceBasedItem pbItem) {
        // Notification is off while copying and turned back on at the end. None of the setters in
        // between fires on its own.
        setFireOnChange(false);
        // A null source resets each flag to false and each amount to zero instead of failing.
        setBlocked(pbItem != null && pbItem.getBlocked());
        setBlockedOrderCases (pbItem != null && pbItem.isBlockedOrderCases ());
        setBlockedOrderLayers (pbItem != null && pbItem.isBlockedOrderLayers ());
        setBlockedOrderPallets (pbItem != null && pbItem.isBlockedOrderPallets ());
        setNewProduct (pbItem != null && pbItem.isNewProduct ());
  		setPrice(pbItem==null? new AuMoney(0d) : pbItem.getPrice());
  		setPriceIncome(pbItem == null ? new AuMoney(0d) : pbItem.getPriceIncome());
        setVat(pbItem==null? new AuPercent(0d) : pbItem.getVat());
        setSurcharge(pbItem==null? new AuMoney(0d) : pbItem.getSurcharge());
  		setFireOnChange(true);
  	}
    
    public void repairProduct(Product pr) {
        if (pr == null) return;
        // The product's own notify flag is copied first, so the setters that follow fire or stay
        // quiet as the source did.
        super.setFireOnChange (pr.getFireOnChange ());
        super.setCasePerLayer (pr.getCasePerLayer ());
        super.setCasePerPallet (pr.getCasePerPallet ());
        super.setLayerPerPallet (pr.getLayerPerPallet ());
        super.setPiecePerCase (pr.getPiecePerCase ());
        super.setPalletWeight (pr.getPalletWeight ());
        super.setShowboxPerCase (pr.getShowboxPerCase ());
        super.setStartDate (pr.getStartDate ());
        super.setFinishDate (pr.getFinishDate ());
        super.setName (pr.getName ());
        super.setInternationalName (pr.getInternationalName ());
        super.setNationalName (pr.getNationalName ());
        super.setSapCode (pr.getSapCode ());
        super.setGroupId (pr.getGroupId ());
        super.setWeightBrutto (pr.getWeightBrutto ());
        super.setWeightNetto (pr.getWeightNetto ());
        super.setIsActive (pr.isActive ());
        super.setRepItemCode (pr.getRepItemCode ());
        super.setPriceRefMat (pr.getPriceRefMat ());
        super.setCaseVolume (pr.getCaseVolume ());
    }
    /**
     * The double and Double overloads wrap the value and go through the AuMoney setter, so every
     * form fires a change event.
     */
    public void setPrice(double p) {
        setPrice(new AuMoney(p));
    }

    public void setPrice(Double p) {
        setPrice(new AuMoney(p));
    }

    public void setPrice(AuMoney p) {
        price = p;
        fireBOChanged();
    }
    
    public AuMoney getPrice() {
        return price;
    }
    
    public void setPriceIncome(double p) {
        setPriceIncome(new AuMoney(p));
    }

    public void setPriceIncome(Double p) {
        setPriceIncome(new AuMoney(p));
    }


    public void setPriceIncome(AuMoney p) {
        priceIncome = p;
        fireBOChanged();
    }
    
    public AuMoney getPriceIncome() {
        return priceIncome;
    }

    public void setVat(double v) {
        setVat(new AuPercent(v));
    }

    public void setVat(Double v) {
        setVat(new AuPercent(v));
    }

    public void setVat(AuPercent v) {
        vat = v;
        fireBOChanged();
    }

    public AuPercent getVat() {
        return vat;
    }

    public void setSurcharge(double s) {
        setSurcharge(new AuMoney(s));
    }

    public void setSurcharge(Double s) {
        setSurcharge(new AuMoney(s));
    }

    public void setSurcharge(AuMoney s) {
        surcharge = s;
        fireBOChanged();
    }

    public AuMoney getSurcharge() {
        return surcharge;
    }

    // serialization
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads in exactly the order `writeExternal` writes: int OID, UTF SAP code, int pieces per
        // case, doubles for price and income price, UTF measure-unit code, doubles for VAT and
        // surcharge, then five booleans.
        setOid (new OID (in.readInt()));
        setSapCode (in.readUTF());
        setPiecePerCase (in.readInt());
        setPrice (in.readDouble());
        setPriceIncome (in.readDouble());
        setMuSapCode (in.readUTF());
        setVat (in.readDouble());
        setSurcharge (in.readDouble());
        setBlocked (in.readBoolean ());
        setBlockedOrderPallets (in.readBoolean ());
        setBlockedOrderLayers (in.readBoolean ());
        setBlockedOrderCases (in.readBoolean ());
        setNewProduct (in.readBoolean ());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Uses `writeUTF`, which throws `NullPointerException` on a null string, so the SAP code
        // and measure-unit code must be non-null when writing.
        out.writeInt (getOid().toInt());
        out.writeUTF (getSapCode());
        out.writeInt (getPiecePerCase());
        out.writeDouble (getPrice().doubleValue());
        out.writeDouble (getPriceIncome ().doubleValue ());
        out.writeUTF (getMuSapCode());
        out.writeDouble (getVat().doubleValue());
        out.writeDouble (getSurcharge().doubleValue());
        // Writes the stored blocked flag from `getBlocked`, not `isBlocked`, which here always
        // returns false.
        out.writeBoolean (getBlocked ());
        out.writeBoolean (isBlockedOrderPallets ());
        out.writeBoolean (isBlockedOrderLayers ());
        out.writeBoolean (isBlockedOrderCases ());
        out.writeBoolean (getNewProduct ());
    }
      
    // bean
    public boolean isNewProduct(){
  		return newProduct;
  	}
  	
  	public boolean getNewProduct(){
  		return newProduct;
  	}
    
    @Override
    public boolean isBlocked() {
        return false;
    }
  	
  	/**
  	 * Unlike the money setters, this one fires no change event; `setMuSapCode` does not either.
  	 */
  	public void setNewProduct(boolean status){
  		newProduct=status;
  	}      
    
    // other
    public String toString() {
        return "PriceBasedItem[oid: " + getOid() + "]";
    }
    
    public String getMuSapCode() {
        return muSapCode;
    }

    public void setMuSapCode(String muSapCode) {
        this.muSapCode = muSapCode;
    }

  	/* accessors */
    public static final ObjectAccessor Price_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((PriceBasedItem) obj).getPrice();
        }
    };
    
    public static final ObjectAccessor PriceIncome_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((PriceBasedItem) obj).getPriceIncome();
        }
    };

    public static final ObjectAccessor MeasureUnitIncome_OA = new ObjectAccessor() {
        // The only accessor here declared to throw `Exception`.
        public Object getValue(Object obj) throws Exception {
            return ((PriceBasedItem) obj).getMuSapCode();
        }
    };
    
    public static final ObjectAccessor Surcharge_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((PriceBasedItem) obj).getSurcharge();
        }
    };

    public static final ObjectAccessor Vat_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((PriceBasedItem) obj).getVat();
        }
    };
}
