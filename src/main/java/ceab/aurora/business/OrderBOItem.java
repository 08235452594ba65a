/*
 * Models one order line built from a price-based item. It stores the quantity as entered (pallets,
 * layers, cases and pieces) plus a remark, and derives totals from those values. The no-argument
 * setTotal* methods recompute the totals from the stored quantities and from the packaging, price,
 * surcharge, VAT and weight data read through inherited getters. Pallets, cost, low cost and both
 * weights all read getTotalCases(), so setTotalCases() must run first or they use a stale count.
 * Quantity and remark setters call fireBOChanged; total setters only store values. The static
 * ObjectAccessor constants let models read and write fields through the item's getters and
 * setters.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuEditableInteger;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;
import core.aurora.service.log.LoggerContainer;

/**
 * Объект бизнес-логики заказа. Строка заказа. 
 */
public class OrderBOItem extends PriceBasedItem
{
    /**
     * The quantities as entered all start at zero; they feed setTotalCases() and are not totals
     * themselves.
     */
    private Integer pallet = 0;
    private Integer layer = 0;
    private Integer cases = 0;
    private Integer piece = 0;
    private String remark = "";

    /**
     * Derived totals start at zero so the getters return a value before any recompute. Setters
     * replace the whole object rather than changing it in place.
     */
    private AuInteger totalCases = new AuInteger(0);
    private AuMoney totalCost = new AuMoney(0D);
    private AuMoney totalLowCost = new AuMoney(0D);
    private AuWeight totalWeightBrutto = new AuWeight(0D);
    private AuWeight totalWeightNetto = new AuWeight(0D);
    private AuDoubleCounter totalPallets = new AuDoubleCounter(0D);

    /**
     * Creates a line with the OID.NEGATIVE id, no source item and zero quantities.
     */
    public OrderBOItem() {
        this(OID.NEGATIVE);
    }

    public OrderBOItem(OID oid) {
        super(oid);
    }
    
    /**
     * An empty line for the item: all quantities are zero and the remark is empty.
     */
    public OrderBOItem(PriceBasedItem pricelistItem) {
        this(pricelistItem, 0, 0, 0, 0, "");
    }

    public OrderBOItem(PriceBasedItem pricelistItem, int pallet,
                       int layer, int cases, int piece,
                       String remark) {
        this(pricelistItem,
                new Integer(pallet),
                new Integer(layer),
                new Integer(cases),
                new Integer(piece),
                remark);
    }

    /**
     * The packaging data must be in place before setPiece runs, because setPiece rounds against
     * getPiecePerCase(). Each of the five quantity and remark setters fires its own change
     * notification.
     */
    public OrderBOItem(PriceBasedItem priceListItem,
     		   		   Integer pallet, Integer layer, 
     		   		   Integer cases, Integer piece, 
     		   		   String remark)
    {
        super(priceListItem);
        setPriceBasedItem(priceListItem);
        setPallet(pallet);
        setLayer(layer);
        setCases(cases);
        setPiece(piece);
        setRemark(remark);
    }
    
    /**
     * Builds a new wrapper from the current pallet value on every call. Editing that wrapper does
     * not change this item until setEditablePallet is called.
     */
    public AuEditableInteger getEditablePallet() {
    	return new AuEditableInteger(pallet);
    }
    public void setEditablePallet(AuEditableInteger pallet) {
    	setPallet(pallet.intValue());
    }
    public void setEditablePallet(Integer pallet) {
    	setPallet(pallet);
    }
    
    public void setPallet(int pallet) {
        setPallet(new Integer(pallet));
    }
    
    /**
     * Stores the value as given and notifies listeners. No total is recomputed here.
     */
    public void setPallet(Integer pallet) {
        this.pallet = pallet;
        fireBOChanged();
    }
    public Integer getPallet() {
        return pallet;
    }

    public void setLayer(int layer) {
        setLayer(new Integer(layer));
    }
    
    public void setLayer(Integer layer) {
        this.layer = layer;
        fireBOChanged();
    }
    public Integer getLayer() {
        return layer;
    }

    public void setCases(int cases) {
        setCases(new Integer(cases));
    }
    
    public void setCases(Integer cases) {
        this.cases = cases;
        fireBOChanged();
    }
    public Integer getCases() {
        return cases;
    }

    public void setPiece(int piece) {
        setPiece(new Integer(piece));
    }
    /**
     * Rounds the piece count down to whole cases. For example, with 12 pieces per case, 30 becomes
     * (30 / 12) * 12 = 24. When piecePerCase is null or not positive, the value is stored
     * unchanged.
     */
    public void setPiece(Integer piece) {
    	Integer realPiece = piece;
    	Integer piecePerCase = getPiecePerCase();
    	if (null != piecePerCase && piecePerCase.intValue() > 0 && piece.intValue() % piecePerCase.intValue() != 0) {
    		realPiece = (piece.intValue() / piecePerCase.intValue()) * piecePerCase.intValue();
    	}
        this.piece = realPiece;
        fireBOChanged();
    }
    /**
     * Re-applies the current piece count so it is rounded to the new case size. For example, 24
     * pieces with a new size of 10 becomes 20. A change can fire twice, once inside setPiece and
     * once here.
     */
    public void setPiecePerCase(Integer piece) {
    	super.setPiecePerCase(piece);
    	if (null != getPiece() && getPiece().intValue() > 0) {
    		setPiece(getPiece());
    	}
        fireBOChanged();
    }
    public Integer getPiece() {
        return piece;
    }

    /**
     * Unlike the quantity setters, the total setters fire no change notification.
     */
    public void setTotalCases(String totalCases) {
        setTotalCases(new AuInteger(totalCases));
    }
    public void setTotalCases(int totalCases) {
        setTotalCases(new AuInteger(totalCases));
    }
    public void setTotalCases(Integer totalCases) {
        setTotalCases(new AuInteger(totalCases));
    }
    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }
    /**
     * Converts the entry into cases as pallet*casePerPallet + layer*casePerLayer + cases +
     * piece/piecePerCase, using integer division. With 40 per pallet, 8 per layer and 12 pieces
     * per case, an entry of 1, 2, 3 and 24 gives 40 + 16 + 3 + 2 = 61.
     */
    public void setTotalCases() {
        AuInteger n  = new AuInteger(0);
        // Guards the division by piecePerCase. The total stays 0 and carries error label (1).
        if(0 == getPiecePerCase().intValue()) {
        	n.setError(true);
        	n.setLabel("Некорректное значение (1) " + getSapCode());
        } else {
        	n = new AuInteger(pallet.intValue() * getCasePerPallet().intValue() 
        			+ layer.intValue() * getCasePerLayer().intValue()
        			+ cases.intValue() + piece.intValue() / getPiecePerCase().intValue());
        }
        // This check runs even when the first check already flagged an error. In that case it may
        // replace the first label, but the final reset is skipped so the error stays set.
        if(0 == getCasePerPallet().intValue()) {
        	n.setError(true);
        	n.setLabel("Некорректное значение (2) " + getSapCode());
        }else if (n.doubleValue() / getCasePerPallet().doubleValue() != n.intValue() / getCasePerPallet().intValue()) {
        	int num = n.intValue() % getCasePerPallet().intValue();
        	n.setError(true);
        	n.setLabel("<html><font face=Arial size=2><p>Внимание! Неполная паллета! (" + String.valueOf(num) + " короб" + getCasesNameEnd(num) + ")");
        } else if (0 != getPiecePerCase().intValue()) {
        	// Clears the flag only for a whole number of pallets with a nonzero piecePerCase.
        	n.setError(false);
        	n.setLabel(null);
        }
        totalCases = n;
    }
    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalPallet(String totalPallet) {
    	setTotalPallet(new AuDoubleCounter(totalPallet));
    }
    public void setTotalPallet(double totalPallet) {
    	setTotalPallet(new AuDoubleCounter(totalPallet));
    }
    public void setTotalPallet(Double totalPallet) {
    	setTotalPallet(new AuDoubleCounter(totalPallet));
    }
    public void setTotalPallet(AuDouble totalPallet) {
    	setTotalPallet(new AuDoubleCounter(totalPallet));
    }
    public void setTotalPallet(AuDoubleCounter totalPallet) {
    	totalPallets = totalPallet;
    }
    /**
     * totalCases divided by casePerPallet, rounded to two decimals. For example, 50 cases at 40
     * per pallet gives 1.25. A zero casePerPallet leaves 0 with error label (0).
     */
    public void setTotalPallet() {
        AuDoubleCounter n  = new AuDoubleCounter(0D);
        if (0 == getCasePerPallet().intValue()) {
        	n.setError(true);
        	n.setLabel("Некорректное значение (0) " + getSapCode());
        } else {
        	n = new AuDoubleCounter(Math.round(((double)getTotalCases().intValue() / (double)getCasePerPallet().intValue()) * 100D) / 100D);
        }
        totalPallets = n;
    }
    public AuDoubleCounter getTotalPallet() {
        return totalPallets;
    }

	public void setTotalCost(String totalCost) {
        setTotalCost(new AuMoney(totalCost));
    }
    public void setTotalCost(double totalCost) {
        setTotalCost(new AuMoney(totalCost));
    }
    public void setTotalCost(Double totalCost) {
        setTotalCost(new AuMoney(totalCost));
    }
    public void setTotalCost(AuDouble totalCost) {
        setTotalCost(new AuMoney(totalCost));
    }
    public void setTotalCost(AuMoney totalCost) {
    	this.totalCost = totalCost;
    }
    /**
     * Cost is round((price*totalCases + (totalCases % casePerPallet)*surcharge) * (100 + vat)) /
     * 100: the VAT-inclusive amount rounded to cents. With discount fixed at 0 the price term is
     * unchanged. For example, price 10, 50 cases, 40 per pallet, surcharge 2 and VAT 20 give (500
     * + 10*2) * 120 / 100 = 624.00.
     */
    public void setTotalCost() {
    	AuMoney cost  = new AuMoney(0D);
    	final int discount = 0;
    	double price = getPrice().doubleValue();
        if(0 == getCasePerPallet().intValue()) {
        	cost.setError(true);
        	cost.setLabel("Некорректное значение (3) " + getSapCode());
        } else {
        	cost = new AuMoney(Math.round((
        			(price - price * discount / 100D) * getTotalCases().intValue() + 
        			getTotalCases().intValue() % getCasePerPallet().intValue() * getSurcharge().doubleValue()
        		) * (100D + getVat().doubleValue())) / 100D);
        }
        // When casePerPallet is zero, this replaces label (3) with label (4). The branches below
        // run only for a nonzero casePerPallet.
        if(0 == getCasePerPallet().intValue()) {
        	cost.setError(true);
        	cost.setLabel("Некорректное значение (4) " + getSapCode());
        }else if (getTotalCases().doubleValue() / getCasePerPallet().doubleValue() != getTotalCases().intValue() / getCasePerPallet().intValue()) {
        	int num = getTotalCases().intValue() % getCasePerPallet().intValue();
        	// This is the surcharge part of the cost, with VAT included. In the example above, 10
        	// * 2 * 1.2 = 24, which is shown in the warning label.
        	AuMoney totalSurcharge = new AuMoney(num * getSurcharge().doubleValue() * (1D + getVat().doubleValue() / 100D));
        	// A partial pallet is flagged only when it costs extra. With a zero surcharge, the
        	// error state and label of the fresh cost are left untouched.
        	if (0D != totalSurcharge.doubleValue()) {
        		cost.setError(true);
        		cost.setLabel("<html><font face=Arial size=2><p>Внимание! Неполная паллета!<br>Надбавка за " + String.valueOf(num) + " короб" + getCasesNameEnd(num) + ": " + totalSurcharge);
        	}
        } else {
        	cost.setError(false);
        	cost.setLabel(null);
        }
        totalCost = cost;
    }

    public void setTotalLowCost(String totalCost) {
        setTotalLowCost(new AuMoney(totalCost));
    }
    public void setTotalLowCost(double totalCost) {
        setTotalLowCost(new AuMoney(totalCost));
    }
    public void setTotalLowCost(Double totalCost) {
        setTotalLowCost(new AuMoney(totalCost));
    }
    public void setTotalLowCost(AuDouble totalCost) {
        setTotalLowCost(new AuMoney(totalCost));
    }
    public void setTotalLowCost(AuMoney totalCost) {
    	totalLowCost = totalCost;
    }
    /**
     * Price times totalCases, rounded to cents, with no surcharge or VAT. In the example above
     * this is 500.00.
     */
    public void setTotalLowCost() {
    	double price = getPrice().doubleValue();
    	totalLowCost = new AuMoney(Math.round(price * getTotalCases().intValue() * 100D) / 100D);
    }
    
    /**
     * Picks the Russian plural ending appended to the word for case in the warning labels. For
     * example, 1 gives "", 3 gives "а", 7 gives "ов", 12 gives "ов" through the 5–20 range, and 22
     * gives "а".
     */
    private String getCasesNameEnd(int cases) {
    	int value = cases % 10;
    	String str = "";
    	if (5 <= cases && cases <= 20) {
    		str = "ов"; 
    	}else if ((5 <= value && value <= 9) || 0 == value) {
    		str = "ов";
    	} else if (2 <= value && value <= 4) {
    		str = "а";
    	} 
    	return str;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }
    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }
    
    public void setTotalWeightBrutto(String totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }
    public void setTotalWeightBrutto(double totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }
    public void setTotalWeightBrutto(Double totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }
    public void setTotalWeightBrutto(AuDouble totalWeightBrutto) {
        setTotalWeightBrutto(new AuWeight(totalWeightBrutto));
    }
    public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
    	this.totalWeightBrutto = totalWeightBrutto;
    }
    public void setTotalWeightBrutto() {
       	// totalCases times the unit gross weight, rounded to three decimals. For example, 50 cases
       	// of 0.25 gives 12.5. The netto variant below works the same way with getWeightNetto().
       	totalWeightBrutto = new AuWeight(Math.round(getTotalCases().intValue() * getWeightBrutto().doubleValue() * 1000D) / 1000D);
    }
    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightNetto(String totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }
    public void setTotalWeightNetto(double totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }
    public void setTotalWeightNetto(Double totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }
    public void setTotalWeightNetto(AuDouble totalWeightNetto) {
        setTotalWeightNetto(new AuWeight(totalWeightNetto));
    }
    public void setTotalWeightNetto(AuWeight totalWeightNetto) {
    	this.totalWeightNetto = totalWeightNetto;
    }
    public void setTotalWeightNetto() {
       	totalWeightNetto = new AuWeight(Math.round(getTotalCases().intValue() * getWeightNetto().doubleValue() * 1000D) / 1000D);
    }
    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }
    
    /**
     * Stored as given, including null. getRemark maps null to an empty string.
     */
    public void setRemark(String remark) {
        this.remark = remark;
        fireBOChanged();
    }
    public String getRemark() {
        return (null == remark) ? "" : remark;
    }

    /**
     * Judged on the last computed totalCases, not on the raw quantities. A freshly entered line
     * reads as empty until setTotalCases() has run.
     */
    public boolean isEmpty() {
        return (getTotalCases().intValue() == 0);
    }
    /**
     * Returns the item itself rather than its cost, so a consumer receives the whole line;
     * toString renders it as the cost.
     */
    public Object getTotalCostAsItem() {
        return this;
    }
    public String toString() {
        return getTotalCost().toString();
    }
    
    /**
     * A zero casePerPallet is logged at debug level and reported as no incomplete pallet instead
     * of dividing by zero. Otherwise the method checks for a remainder on the last computed
     * totalCases.
     */
    public boolean hasIncompletePallet() {
    	if (0 == getCasePerPallet().intValue()) {
            LoggerContainer.debug("OrderBOItem.hasIncompletePallet(): Количество коробов в паллете равно 0 - это неправильно!");
            return false;
        }
    	return (getTotalCases().intValue() % getCasePerPallet().intValue()) != 0;
    }

    // Связь с моделями
    public static final ObjectAccessor RepItemCode_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getRepItemCode();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem) obj).setRepItemCode((String) value);
        }
    };
    /**
     * setValue treats null as 0 and otherwise casts the value to String, which AuInteger then
     * parses. Like the other total setters, it fires no change notification.
     */
    public static final ObjectAccessor TotalCases_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getTotalCases();
        }
        public void setValue(Object obj, Object value) throws Exception {
        	if (null == value) {
        		((OrderBOItem)obj).setTotalCases(0);
        	} else {
                ((OrderBOItem)obj).setTotalCases((String)value);
        	}
        }
    };
    /**
     * Only setValue is overridden, so reads fall back to whatever ObjectAccessor itself provides.
     */
    public static final ObjectAccessor GroupId_OA = new ObjectAccessor() {
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem)obj).setGroupId((OID)value);
        }
    };
    /**
     * The pallet, layer and cases accessors route through the Integer setters, so model edits fire
     * change notifications. They do not recompute totals.
     */
    public static final ObjectAccessor Pallet_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getPallet();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem)obj).setPallet((Integer)value);
        }
    };
    public static final ObjectAccessor Layer_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getLayer();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem)obj).setLayer((Integer)value);
        }
    };
    public static final ObjectAccessor Cases_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getCases();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem)obj).setCases((Integer)value);
        }
    };
    /**
     * The weight and cost accessors override only getValue. They expose the last values computed
     * by the setTotal* methods.
     */
    public static final ObjectAccessor TotalWeightBrutto_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getTotalWeightBrutto();
        }
    };
    public static final ObjectAccessor TotalWeightNetto_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getTotalWeightNetto();
        }
    };
    // вычисляемая стоимость
    public static final ObjectAccessor TotalCost_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getTotalCost();
        }
    };    
    public static final ObjectAccessor TotalLowCost_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getTotalLowCost();
        }
    };
}
