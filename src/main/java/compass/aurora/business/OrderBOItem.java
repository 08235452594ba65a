/*
 * Holds one order line built from a price-list item: the quantity entered as pallets, layers,
 * cases and pieces, a remark, and totals derived from them. Setting an entered quantity stores it
 * and fires a change notification. The no-argument setTotal… methods recompute the derived totals
 * without notifying. setTotalCases() must run first, because the pallet, cost, low-cost and weight
 * totals all read the stored case total. Computed values carry an error flag and a label for a
 * zero pack size or an incomplete last pallet, and static ObjectAccessor constants expose selected
 * properties as untyped get/set pairs.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuEditableInteger;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;
import core.aurora.service.log.LoggerContainer;

public class OrderBOItem extends PriceBasedItem {
    // Количество поддонов 
    private Integer pallet = 0;
    // Количество слоев
    private Integer layer = 0;
    // Количество коробов
    private Integer cases = 0;
    // Количество упаковочных единиц
    private Integer piece = 0;
    // Примечание
    private String remark = "";
    
    // Общее количество коробов
    private AuInteger                     totalCases        = new AuInteger(0);
    // Общая сумма по позиции с НДС
    private AuMoney                       totalCost         = new AuMoney(0d);
    // Общая сумма по позиции без НДС и надбавки
    private AuMoney                       totalLowCost      = new AuMoney(0d);
    // Общий вес брутто
    private AuWeight                      totalWeightBrutto = new AuWeight(0d);
    // Общий вес нетто
    private AuWeight                      totalWeightNetto  = new AuWeight(0d);
    // Общее количество палет
    private AuDoubleCounter               totalPallets      = new AuDoubleCounter(0d);
    
    public OrderBOItem() {
        // A new item not yet tied to a stored object gets OID.NEGATIVE as its identifier.
        this(OID.NEGATIVE);
    }
    
    public OrderBOItem(OID oid) {
        super(oid);
    }
    
    public OrderBOItem(PriceBasedItem pricelistItem) {
        // Starts with zero in every quantity and an empty remark.
        this(pricelistItem, 0, 0, 0, 0, "");
    }
    
    public OrderBOItem(PriceBasedItem pricelistItem, int pallet, int layer, int cases, int piece, String remark) {
        this(pricelistItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
    }
    
    public OrderBOItem(PriceBasedItem priceListItem, Integer pallet, Integer layer, Integer cases, Integer piece, String remark) {
        // setPiece runs after super(priceListItem) and setPriceBasedItem, so the piece rounding
        // uses whatever piece-per-case those calls establish. Each setter fires its own change
        // notification, so construction fires several.
        super(priceListItem);
        setPriceBasedItem(priceListItem);
        setPallet(pallet);
        setLayer(layer);
        setCases(cases);
        setPiece(piece);
        setRemark(remark);
    }
    
    //-------------------------------------------------
    public AuEditableInteger getEditablePallet() {
        // Returns a new wrapper on each call, so editing it does not change this item until it is
        // passed back to setEditablePallet.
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
    public void setPallet(Integer pallet) {
        this.pallet = pallet;
        fireBOChanged();
    }
    public Integer getPallet() {
        return pallet;
    }
    //-------------------------------------------------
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
    //-------------------------------------------------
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
    //-------------------------------------------------
    public void setPiece(int piece) {
        setPiece(new Integer(piece));
    }
    public void setPiece(Integer piece) {
        // Проверяем количество упаковочных единиц на кратность количству упаковочных единиц в коробе
        // Если не кратно, то оставляем всегда меньшее значение
        Integer realPiece = piece;
        Integer piecePerCase = getPiecePerCase();
        // When no positive piece-per-case is known, the value is stored as given. Otherwise piece
        // must not be null, since intValue is called on it.
        if (piecePerCase != null && piecePerCase.intValue() > 0 && piece.intValue() % piecePerCase.intValue() != 0){
            // Rounds down to the nearest whole case, e.g. piece 17 with 6 per case gives 17/6 = 2,
            // then 2*6 = 12.
            realPiece = (piece.intValue() / piecePerCase.intValue()) * piecePerCase.intValue();
        }
        this.piece = realPiece;
        fireBOChanged();
    }
    // Перекрываем родительский метод. Если заполнено поле штук, то закидываем
    // полученное значение на установку - будет учтена кратность
    public void setPiecePerCase(Integer piece) {
        // Re-applying the stored piece count rounds it to the new case size, e.g. 12 pieces with a
        // new size of 5 become 10. In that case fireBOChanged runs twice: once inside setPiece and
        // once below.
        super.setPiecePerCase(piece);
        if (getPiece() != null && getPiece().intValue() > 0) setPiece(getPiece());
        fireBOChanged();
    }
    public Integer getPiece() {
        return piece;
    }
    //-------------------------------------------------
    public void setTotalCases(String totalCases) {
        // The text is parsed by AuInteger; TotalCases_OA relies on this overload for values typed
        // in by the user.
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
    // Вычисляемое поле, fireBOChanged не вызывается
    public void setTotalCases() {
        AuInteger n = new AuInteger(0);
        // A zero piece-per-case would make the division below fail, so the total stays 0 and is
        // flagged instead.
        if( 0 == getPiecePerCase().intValue() ){
            n.setError(true);
            n.setLabel("Некорректное значение (1) "+getSapCode());
        } else 
        n = new AuInteger(pallet.intValue()*getCasePerPallet().intValue() + 
                          layer.intValue()*getCasePerLayer().intValue() +
                          cases.intValue() + piece.intValue()/getPiecePerCase().intValue());
        // This check runs after the sum and can overwrite an error label set by the piece-per-case
        // check; the final reset is skipped then, so that error stays set.
        if( 0 == getCasePerPallet().intValue() ){
            n.setError(true);
            n.setLabel("Некорректное значение (2) "+getSapCode());
        } else 
        if( n.doubleValue()/getCasePerPallet().doubleValue() != n.intValue()/getCasePerPallet().intValue() ) {
            int num = n.intValue()%getCasePerPallet().intValue(); // остаток коробов на неполной палете
            n.setError(true);
            n.setLabel("<html><font face=Arial size=2><p>Внимание! Неполная паллета! ("+String.valueOf(num)+" короб"+getCasesNameEnd(num)+")");
        }
        else if( 0 != getPiecePerCase().intValue() ) {
            n.setError(false);
            n.setLabel(null);
        }
        // The field is replaced by a new object rather than changed in place, so holders of the
        // old AuInteger keep the previous value.
        totalCases = n;
    }
    public AuInteger getTotalCases() {
        return totalCases;
    }
    //-------------------------------------------------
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
    // Вычисляемое поле, fireBOChanged не вызывается
    public void setTotalPallet() {
        // Reads the stored case total, so setTotalCases() must have run first.
        AuDoubleCounter n = new AuDoubleCounter(0d);
        if( 0 == getCasePerPallet().intValue() ){
            n.setError(true);
            n.setLabel("Некорректное значение (0) "+getSapCode());
        }
        else {
            // округлим до сотых
            n = new AuDoubleCounter(Math.round(getTotalCases().intValue()/(double)getCasePerPallet().intValue()*100) / 100.00);
        }
        totalPallets = n;
    }
    public AuDoubleCounter getTotalPallet() {
        return totalPallets;
    }
    //-------------------------------------------------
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
    // Вычисляемое поле, fireBOChanged не вызывается
    public void setTotalCost() {
        AuMoney cost = new AuMoney(0d);
        int discount = 0;
        double price = getPrice().doubleValue();
        if( 0 == getCasePerPallet().intValue() ){
            cost.setError(true);
            cost.setLabel("Некорректное значение (3) "+getSapCode());
        }
        else {
            // округлим до копеек:
            // цена со скидкой за все короба плюс надбавка за остаток неполной палеты, с НДС
            cost = new AuMoney(Math.round(
                               ( (price-price*discount/100.0)*getTotalCases().intValue() +
                                  getTotalCases().intValue()%getCasePerPallet().intValue() * getSurcharge().doubleValue() 
                               )  *  (100.0 + getVat().doubleValue()) 
                             )/100.0 );
        }
        // The quotient test below also catches an incomplete last pallet, in the same way as
        // setTotalCases().
        if( 0 == getCasePerPallet().intValue() ){
            cost.setError(true);
            cost.setLabel("Некорректное значение (4) "+getSapCode());
        }
        else if( getTotalCases().doubleValue()/getCasePerPallet().doubleValue() != getTotalCases().intValue()/getCasePerPallet().intValue() ) {
            int num = getTotalCases().intValue()%getCasePerPallet().intValue(); // остаток коробов на неполной палете
            // Only the leftover cases carry the surcharge, with VAT added, e.g. 5 cases * 2 * 1.2
            // = 12.
            AuMoney totalSurcharge = new AuMoney(num*getSurcharge().doubleValue()*(1+getVat().doubleValue()/100)); // Суммарная надбавка
            // With a zero surcharge the incomplete pallet costs nothing extra, so no warning is
            // set on cost.
            if( 0 != totalSurcharge.doubleValue() ){
                cost.setError(true);
                cost.setLabel("<html><font face=Arial size=2><p>Внимание! Неполная паллета!<br>Надбавка за "+String.valueOf(num)+" короб"+getCasesNameEnd(num)+": "+totalSurcharge);
            }
        }
        else {
            cost.setError(false);
            cost.setLabel(null);
        }
        totalCost = cost;
    }
    //-------------------------------------------------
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
    public void setTotalLowCost() {
        // Price times the stored case total, rounded to kopecks. No surcharge or VAT is added, and
        // it must run after setTotalCases().
        double price = getPrice().doubleValue();
        totalLowCost = new AuMoney(Math.round(price*getTotalCases().intValue()*100)/100.0);
    }
    //-------------------------------------------------
    private String getCasesNameEnd(int cases){
        // Chooses the Russian plural ending for "короб" from the count: 1 or 21 give no ending, 3
        // or 22 give "а", and 12 or 25 give "ов".
        int value = cases%10;
        String str = "";
        // Counts 5 to 20 always take "ов", even where the last digit alone would pick another
        // ending, e.g. 12 ends in 2 but gets "ов".
        if( 5 <= cases && cases <= 20 )
            str = "ов";
        else if( 5 <= value && value <= 9 || 0 == value)
                str = "ов";
        else if( 2 <= value && value <= 4 )
                str = "а";
            
        return str;
    }    
    public AuMoney getTotalCost() {
        return totalCost;
    }
    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }
    //-------------------------------------------------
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
        // Округлим до тысячных
        totalWeightBrutto = new AuWeight(Math.round(getTotalCases().intValue()*getWeightBrutto().doubleValue()*1000)/1000.0);
    }
    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }
    //-------------------------------------------------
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
        // Округлим до тысячных
        totalWeightNetto = new AuWeight(Math.round(getTotalCases().intValue()*getWeightNetto().doubleValue()*1000)/1000.0);
    }
    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }
    
    //-------------------------------------------------
    public void setRemark(String remark) {
        this.remark = remark;
        fireBOChanged();
    }
    public String getRemark() {
        // Callers never receive null, even if null was stored through setRemark.
        return null == remark ? "" : remark; 
    }
    
    // проверка на пустое значение
    public boolean isEmpty() {
        // Uses the stored case total, so an item whose quantities were entered but not yet
        // totalled still counts as empty.
        return 0 == getTotalCases().intValue();
    }

    public Object getTotalCostAsItem(){
        // Returns the item itself rather than its cost, so a consumer can reach every total
        // through one value.
        return this;
    }

    public String toString(){
        // Any text display of the item shows its total cost.
        return getTotalCost().toString();
    } 
    
    // Проверяет, является ли последняя палета неполной
    public boolean hasIncompletePallet() {
        // A zero pallet size cannot be divided by, so it is logged at debug level and reported as
        // a complete pallet.
        if( 0 == getCasePerPallet().intValue() ) {
            LoggerContainer.debug("OrderBOItem.hasIncompletePallet(): Количество коробов в паллете равно 0 - это неправильно!");
            return false;
        }
        
        // Based on the stored case total, e.g. 35 cases at 20 per pallet leave 15 and return true.
        return (getTotalCases().intValue()%getCasePerPallet().intValue() != 0); 
    }

    
    /**
     * Each accessor casts its Object argument to OrderBOItem, so passing any other type throws
     * ClassCastException.
     */
    public static final ObjectAccessor RepItemCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getRepItemCode();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem) obj).setRepItemCode((String) value);
        }
    };
    public static final ObjectAccessor TotalCases_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getTotalCases();
        }
        public void setValue(Object obj, Object value) throws Exception {
            // A cleared value is stored as zero cases. Any other value must be a String, which is
            // parsed through the String overload.
            if( value == null ) ((OrderBOItem) obj).setTotalCases(0);
            else ((OrderBOItem) obj).setTotalCases((String) value);
        }
    };
    /**
     * Defines only setValue, so the group can be written through this accessor but not read.
     */
    public static final ObjectAccessor GroupId_OA = new ObjectAccessor() {
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem) obj).setGroupId((OID) value);
        }
    };
    public static final ObjectAccessor Pallet_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getPallet();
        }
        // The value must be an Integer. It goes through setPallet, which fires a change
        // notification.
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem) obj).setPallet((Integer) value);
        }
    };
    public static final ObjectAccessor Layer_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getLayer();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem) obj).setLayer((Integer) value);
        }
    };
    public static final ObjectAccessor Cases_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderBOItem) bo).getCases();
        }
        public void setValue(Object obj, Object value) throws Exception {
            ((OrderBOItem) obj).setCases((Integer) value);
        }
    };
    /**
     * The total accessors define only getValue, since their values come from the no-argument
     * setTotal… methods.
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
