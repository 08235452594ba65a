/*
 * Holds one distributor's credit line: its credit type, validity dates, percent, allowed and
 * maximum amounts, a fixed amount in an optional currency, a product set, a remark and debt
 * figures. Overloaded setters convert double, Double, String or AuDouble input and end in one
 * typed setter. Only the date, percent, allowed amount, distributor and type-list setters call
 * fireBOChanged. Static ObjectAccessor instances let generic code read and write selected fields,
 * and several getters dereference the distributor, credit type or product set list, so those must
 * be set first.
 */
package ceab.aurora.business;

import ceab.aurora.business.credits.CreditProductSetItemList;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

public class CreditLine extends SingleBusinessObject {

    private AuDate dateFrom = new AuDate("");
    private AuDate dateTo = new AuDate("");
    private Distributor distributor;
    private CreditType type;
    private int realDealyTime = 0;


    /**
     * Transient, so Java serialization skips the type list and it is null after deserialization.
     */
    private transient CreditTypeList list;

    /**
     * Money and percent fields start at 0.00 rather than null, so doubleValue calls on a fresh
     * line work.
     */
    private AuPercent percent = new AuPercent(0.00);

    private AuMoney allowedAmount = new AuMoney(0.00);
    private AuMoney maxAllowedAmount = new AuMoney(0.00);
    private AuMoney fixAmount = new AuMoney(0.00);
    /**
     * Null until setFixCurrency is called; the fix-currency getters below then return an empty
     * string instead of failing.
     */
    private Currency fixCurrency;

    private String creator = "";

    /**
     * Null until set; getProductSetName dereferences it.
     */
    private CreditProductSetItemList productSetList = null;

    private String remark = "";

    private AuMoney debtSum = new AuMoney(0.00);
    private AuMoney maxCreditLineSum = new AuMoney(0.00);

    public CreditLine(int id) {
        this(new OID(id));
    }

    public CreditLine(OID newOid) {
        super(newOid);
    }

    public CreditLine(int id, CreditType newType,
                      Distributor newDistributor) {
        this(new OID(id),
             newType,
             newDistributor);
    }

    /**
     * Type and distributor are set after the OID constructor runs; setCreditType fires no change
     * event, while setDistributor does.
     */
    public CreditLine(OID newOid, CreditType newType,
                      Distributor newDistributor) {
        this(newOid);
        setCreditType(newType);
        setDistributor(newDistributor);
    }

    public void setDistributor(Distributor distrib){
        distributor = distrib;
        fireBOChanged();
    }

    public Distributor getDistributor(){
        return distributor;
    }

    /**
     * Requires a distributor; with none set, this and the other distributor getters throw
     * NullPointerException.
     */
    public OID getDistributorId(){
        return this.distributor.getOid();
    }

    /**
     * Replaces the sum without firing a change event, like setDebtSum and setMaxAllowedAmount.
     */
    public void setMaxCreditLineSum(double mSum){
        this.maxCreditLineSum = new AuMoney(mSum);
    }

    public AuMoney getMaxCreditLineSum() {
        return maxCreditLineSum;
    }

    public String getDistributorSapCode(){
        return distributor.getSapCode();
    }

    public String getDistributorCode(){
        return distributor.getDistributorCode();
    }

    public String getDistributorName(){
        return distributor.getName();
    }

    public void setDebtSum(double dSum){
        this.debtSum = new AuMoney(dSum);
    }

    public AuMoney getDebtSum(){
        return debtSum;
    }

    public void setDateFrom(String newDateFrom){
        setDateFrom(new AuDate(newDateFrom));
    }

    public void setDateFrom(AuDate newDateFrom){
        dateFrom = newDateFrom;
        fireBOChanged();
    }

    public AuDate getDateFrom(){
        return dateFrom;
    }

    public void setDateTo(String newDateTo){
        setDateTo(new AuDate(newDateTo));
    }

    public void setDateTo(AuDate newDateTo){
        dateTo = newDateTo;
        fireBOChanged();
    }

    public AuDate getDateTo(){
        return dateTo;
    }

    public void setPercent(double percent){
        setPercent(new AuPercent(percent));
    }

    public void setPercent(Double percent){
        setPercent(new AuPercent(percent));
    }

    public void setPercent(String percent){
        setPercent(new AuPercent(percent));
    }

    public void setPercent(AuDouble percent){
        setPercent(new AuPercent(percent));
    }

    public void setPercent(AuPercent percent){
        this.percent = percent;
        fireBOChanged();
    }

    public AuPercent getPercent(){
        return percent;
    }

    public void setAllowedAmount(double amount){
        setAllowedAmount(new AuMoney(amount));
    }

    public void setAllowedAmount(Double amount){
        setAllowedAmount(new AuMoney(amount));
    }

    public void setAllowedAmount(AuDouble amount){
        setAllowedAmount(new AuMoney(amount));
    }

    public void setAllowedAmount(AuMoney amount){
        allowedAmount = amount;
        fireBOChanged();
    }


    public AuMoney getAllowedAmount(){
        return allowedAmount;
    }

    public void setCreditTypeList(CreditTypeList list){
        this.list = list;
        fireBOChanged();
    }

    public BusinessObjectList getCreditTypeList(){
        return list;
    }

    public void setCreditType(CreditType type){
        this.type = type;
    }

    public CreditType getCreditType(){
        return type;

    }

    public String getCreditTypeName(){
        return type.getName();
    }


    /**
     * Chooses the display name from the credit type. Type oid
     * ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE gives "К оплате " plus the end date. Any other type
     * with 0 delay days gives "кредит на N кал.дня", with N from getRealDelayTime, so 15 gives
     * "кредит на 15 кал.дня". Every other type keeps its own name. The method requires a credit
     * type with non-null delay days.
     */
    public String getRedoneCreditTypeName(){
      String nameForCreditType=getCreditTypeName();
      // This local shadows the field but holds the same object that getCreditType returns.
      CreditType type = getCreditType();

      if ( (type.getDelayDays().intValue()==0)&&(type.getOid().toInt() != CreditType.ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE)){
        nameForCreditType = "кредит на "+getRealDelayTime()+" кал.дня";
      }

      if (type.getOid().toInt()==CreditType.ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE) {
        nameForCreditType = "К оплате "+getDateTo();
      }

      return  nameForCreditType;

    }

    public void setRealDelayTime(int dtime){

        this.realDealyTime = dtime;

    }

    public int getRealDelayTime(){

        return this.realDealyTime;

    }

    public void setFixAmount(AuMoney fixAmount){
        this.fixAmount = fixAmount;
    }

    public void setFixAmount(Double fixAmount){
        setFixAmount(new AuMoney(fixAmount));
    }

     public void setFixAmount(double fixAmount){
        setFixAmount(new AuMoney(fixAmount));
    }

    public void setFixAmount(String fixAmount){
        setFixAmount(new AuMoney(fixAmount));
    }

    /**
     * Parses the text through AuMoney and stores its double value.
     */
    public void setMaxCreditLineSum(String maxCredLnSm){
        setMaxCreditLineSum(new AuMoney(maxCredLnSm).doubleValue());
    }

    public AuMoney getFixAmount(){
        return fixAmount;
    }

    /**
     * A positive sum is formatted and returned. Exactly -1 is first reset to 0, changing the line
     * itself, and 0 is then formatted. Zero or any other negative gives an empty string.
     */
    public String getMaxCreditLineSumName(){
        String res = "";
        if(getMaxCreditLineSum().doubleValue()>0){
            res = getMaxCreditLineSum().toString();
        }
        else if(getMaxCreditLineSum().doubleValue() == -1){
            setMaxCreditLineSum(0);
            res=getMaxCreditLineSum().toString();
        }
        return res;
    }

    /**
     * Empty unless the fixed amount is above zero; with no fix currency the result ends in a
     * space, because the SAP code getter then returns an empty string.
     */
    public String getFixAmountName(){
        if(getFixAmount().doubleValue() > 0){
            return getFixAmount().toString()+" "+getFixCurrencySapCode();
        }
        return "";
    }

    public void setFixCurrency(Currency fixCurrency){
        this.fixCurrency = fixCurrency;
    }

    public Currency getFixCurrency(){
        return fixCurrency;
    }

    public String getFixCurrencySapCode(){
        if(fixCurrency!=null)
            return fixCurrency.getSapCode();
        return "";
    }

    public String getFixCurrencyName(){
        if(fixCurrency!=null)
            return fixCurrency.getName();
        return "";
    }

    /**
     * Builds a fresh list of candidate currencies with no oid repeated. It holds the fix currency
     * if any, then the distributor's currency and payment currency when their oids are not already
     * present. Example: fix currency USD, distributor currency USD and payment currency EUR give
     * USD, EUR. Requires a distributor whose currency and payment currency are set.
     */
    public CurrencyList getFixCurrencyList(){
        CurrencyList list = new CurrencyList();
        if(getFixCurrency()!=null)
            list.add(getFixCurrency());
        if(!list.containsOid(getDistributor().getCurrency().getOid())){
            list.add(getDistributor().getCurrency());
        }

        if(!list.containsOid(getDistributor().getPaymentCurrency().getOid())){
            list.add(getDistributor().getPaymentCurrency());
        }

        return list;
    }

    public void setCreator(String creator){
        this.creator = creator;
    }

    public String getCreator(){
        return creator;
    }

    public void setMaxAllowedAmount(double maxAllowedSum){
        this.maxAllowedAmount = new AuMoney(maxAllowedSum);
    }

    public AuMoney getMaxAllowedAmount(){
        return maxAllowedAmount;
    }

    /**
     * Each accessor casts the object it is given to CreditLine and forwards to the matching getter
     * or setter, so generic binding code can read and write the field; setValue also casts the
     * argument to the field's type.
     */
    public static final ObjectAccessor Distributor_OA = new ObjectAccessor(){

        public Object getValue(Object bo){
            return ((CreditLine)bo).getDistributor();
        }

        public void setValue(Object bo, Object arg){
            ((CreditLine)bo).setDistributor((Distributor)arg);
        }
    };

    public static final ObjectAccessor CreditTypeList_OA = new ObjectAccessor(){
        public Object getValue(Object bo){
            return ((CreditLine)bo).getCreditTypeList();
        }

        public void setValue(Object bo, Object arg){
            ((CreditLine)bo).setCreditTypeList((CreditTypeList)arg);
        }
    };

    public static final ObjectAccessor DateFrom_OA = new ObjectAccessor(){

        public Object getValue(Object bo){
            return ((CreditLine)bo).getDateFrom();
        }

        // Accepts a String, parsed through the AuDate constructor, or an AuDate; anything else,
        // including null, raises IllegalArgumentException.
        public void setValue(Object bo, Object arg){
            if(arg instanceof String){
                ((CreditLine)bo).setDateFrom((String)arg);
            }
            else if (arg instanceof AuDate){
                ((CreditLine)bo).setDateFrom((AuDate)arg);
            }
            else {
                throw new IllegalArgumentException();
            }
        }
    };

    public static final ObjectAccessor DateTo_OA = new ObjectAccessor(){

        public Object getValue(Object bo){
            return ((CreditLine)bo).getDateTo();
        }

        public void setValue(Object bo, Object arg){
            if(arg instanceof String){
                ((CreditLine)bo).setDateTo((String)arg);
            }
            else if (arg instanceof AuDate){
                ((CreditLine)bo).setDateTo((AuDate)arg);
            }
            else {
                throw new IllegalArgumentException();
            }
        }
    };

    public static final ObjectAccessor Percent_OA = new ObjectAccessor(){

        public Object getValue(Object bo){
            return ((CreditLine)bo).getPercent();
        }

        // Dispatches on the runtime type so the matching setPercent overload is chosen; Double is
        // tested first, and any other type or null raises IllegalArgumentException.
        public void setValue(Object bo, Object arg){
            CreditLine line = (CreditLine)bo;
            if(arg instanceof Double){
                line.setPercent((Double)arg);
            }
            else if(arg instanceof String){
                line.setPercent((String)arg);
            }
            else if (arg instanceof AuDouble){
                line.setPercent((AuDouble)arg);
            }
            else {
                throw new IllegalArgumentException();
            }
        }
    };

    public void setCreditProductSetItemList(
      CreditProductSetItemList creditProductSetItemList) {
    this.productSetList = creditProductSetItemList;
  }

  public CreditProductSetItemList getCreditProductSetItemList() {
    return productSetList;
  }

  /**
   * Requires the product set list to be set, since it is null by default.
   */
  public String getProductSetName(){
      return getCreditProductSetItemList().getProductSetTypeName();
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getRemark() {
    return remark;
  }

}
