/*
 * Holds one distributor's finance report for a date range: two name-keyed maps of finance
 * operations (Sap side and Aurora side), stock sums, balances and the amount to pay. The
 * constructors fill both maps from FinanceOperationFactory according to the distributor type.
 * Callers then set operation sums by name, either directly or through getAttribute and
 * setAttribute. The calculate methods fold those sums, each weighted by its operation's to-balance
 * or to-pay flag, into the outgoing balances and toPayAmount, so they must run after the sums are
 * set. Most setters end with fireBOChanged.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FinanceReport extends SingleBusinessObject {

  private AuDate dateFrom;

  private AuDate dateTo;

  private Distributor distributor;

  private Currency currency;

  /**
   * The stock, balance, to-pay and credit exposure sums all start at zero, so getters return 0
   * rather than null before anything is set.
   */
  private AuMoney incomingStockSum = new AuMoney(0.0);

  private AuMoney incomingStockSumBySoldTo = new AuMoney(0.0);

  private AuMoney outgoingStockSum = new AuMoney(0.0);

  private AuMoney outgoingStockSumBySoldTo = new AuMoney(0.0);

  private AuMoney incomingSapBalance = new AuMoney(0.0);

  private AuMoney incomingAuroraBalance = new AuMoney(0.0);

  private AuMoney outgoingSapBalance = new AuMoney(0.0);

  private AuMoney outgoingAuroraBalance = new AuMoney(0.0);

  /**
   * Set as a whole by calculateToPayAmount, or shifted step by step by recalcAuroraOperationSum.
   */
  private AuMoney toPayAmount = new AuMoney(0.0);

  private AuMoney creditExposureSum = new AuMoney(0.0);

  private Integer status;

  /**
   * Keyed by FinanceOperation.getName(), so adding an operation whose name is already present
   * replaces the earlier one.
   */
  private HashMap<String, FinanceOperation> operationsSap;

  private HashMap<String, FinanceOperation> operationsAurora;

  private boolean isBillToReport;

  /**
   * This constructor leaves dateFrom and dateTo unset; getReportPeriod needs them, so call
   * setDateFrom or setDateTo before using it.
   */
  public FinanceReport( Distributor distributor )
  {
    super(new OID(-1));

    setDistributor(distributor);
    initOperations(distributor);
  }

  /**
   * Both maps are rebuilt from the factory arrays for the distributor's type. Afterwards
   * setAuroraOperationSum guarantees an AuroraCurrentSales entry with sum 0, creating it if the
   * factory did not supply one and applying its to-pay rule.
   */
  private void initOperations(Distributor distributor)
  {
    FinanceOperation[] sap;
    FinanceOperation[] aurora;
    sap = FinanceOperationFactory.createSapOperationByType(distributor.getDistributorType());
    aurora = FinanceOperationFactory.createAuroraOperationByType(distributor.getDistributorType());

    operationsSap = new HashMap<String, FinanceOperation>();
    for( final FinanceOperation operation: sap )
    {
      addSapOperation(operation);
    }

    operationsAurora = new HashMap<String, FinanceOperation>();
    for( final FinanceOperation operation: aurora )
    {
      addAuroraOperation(operation);
    }

    setAuroraOperationSum("AuroraCurrentSales", 0.0);
    setIncomingStockSum(0.0);
  }

  public FinanceReport( Distributor distributor, String date )
  {
    this(distributor, new AuDate(date), new AuDate(date));
  }

  public FinanceReport( Distributor distributor, AuDate date )
  {
    this(distributor, date, date);
  }

  public FinanceReport( Distributor distributor, String dateFrom, String dateTo )
  {
    this(distributor, new AuDate(dateFrom), new AuDate(dateTo));
  }

  /**
   * setDateFrom also overwrites dateTo, so setDateTo must come after it here or dateTo would equal
   * dateFrom.
   */
  public FinanceReport( Distributor distributor, AuDate dateFrom, AuDate dateTo )
  {
    super(new OID(-1));

    setDistributor(distributor);
    initOperations(distributor);
    setDateFrom(dateFrom);
    setDateTo(dateTo);
  }

  public void setCurrentDate( String date )
  {
    setCurrentDate(new AuDate(date));
  }

  public void setCurrentDate( AuDate date )
  {
    setDate(date);
  }

  public AuDate getCurrentDate()
  {
    return getDate();
  }

  public void setDateFrom( String date )
  {
    setDateFrom(new AuDate(date));
  }

  /**
   * Sets both ends of the range to the given date. Fire-on-change is switched off around the
   * nested setDateTo call and switched back on before one explicit fireBOChanged.
   */
  public void setDateFrom( AuDate date )
  {
    setFireOnChange(false);
    dateFrom = date;
    setDateTo(date);
    setFireOnChange(true);
    fireBOChanged();
  }

  public AuDate getDateFrom()
  {
    return dateFrom;
  }

  public void setDateTo( String date )
  {
    setDateTo(new AuDate(date));
  }

  public void setDateTo( AuDate date )
  {
    dateTo = date;
    fireBOChanged();
  }

  public AuDate getDateTo()
  {
    return dateTo;
  }

  public void setStatus( int status )
  {
    setStatus(new Integer(status));
  }

  public void setStatus( Integer status )
  {
    this.status = status;
    fireBOChanged();
  }

  public Integer getStatus()
  {
    return status;
  }

  public void setDistributor( Distributor distributor )
  {
    this.distributor = distributor;
    fireBOChanged();
  }

  public Distributor getDistributor()
  {
    return distributor;
  }

  public OID getDistributorId()
  {
    return distributor.getOid();
  }

  public String getDistributorSapCode()
  {
    return distributor.getSapCode();
  }

  public String getDistributorName()
  {
    return distributor.getName();
  }

  public Currency getPaymentCurrency()
  {
    return distributor.getPaymentCurrency();
  }

  /**
   * Falls back to a fixed OID when the distributor has no payment currency; the two methods below
   * use the same fallback for the code and the name.
   */
  public OID getPaymentCurrencyId()
  {
    if( null != distributor.getPaymentCurrency() )
    {
      return distributor.getPaymentCurrencyId();
    }
    return new OID(3); // Hardcoded российский рубль!!!!!!!!!!!!!!
  }

  public String getPaymentCurrencySapCode()
  {
    if( null != distributor.getPaymentCurrency() )
    {
      return distributor.getPaymentCurrencySapCode();
    }
    return "<RUB>"; // Hardcoded российский рубль!!!!!!!!!!!!!!
  }

  public String getPaymentCurrencyName()
  {
    if( null != distributor.getPaymentCurrency() )
    {
      return distributor.getPaymentCurrency().getName();
    }
    return "<RUB RUSSIA>"; // Hardcoded российский рубль!!!!!!!!!!!!!!
  }

  public AuMoney getDistributorCreditLimit()
  {
    return distributor.getCreditLimit();
  }

  public void setCurrency( Currency currency )
  {
    this.currency = currency;
    fireBOChanged();
  }

  public Currency getCurrency()
  {
    return currency;
  }

  public OID getCurrencyId()
  {
    return currency.getOid();
  }

  public String getCurrencySapCode()
  {
    return currency.getSapCode();
  }

  public String getCurrencyName()
  {
    return currency.getName();
  }

  public String getReportPeriod()
  {
    return getDateFrom( ).toString() + " - " + getDateTo( ).toString();
  }

  public void setToPayAmount( String sum )
  {
    setToPayAmount(new AuMoney(sum));
  }

  public void setToPayAmount( double sum )
  {
    setToPayAmount(new AuMoney(sum));
  }

  public void setToPayAmount( Double sum )
  {
    setToPayAmount(new AuMoney(sum));
  }

  public void setToPayAmount( AuDouble sum )
  {
    setToPayAmount(new AuMoney(sum));
  }

  public void setToPayAmount( AuMoney sum )
  {
    toPayAmount = sum;
    fireBOChanged();
  }

  public AuMoney getToPayAmount()
  {
    return toPayAmount;
  }

  /**
   * The operation is stored under its own name, replacing any operation of the same name.
   */
  public void addSapOperation( FinanceOperation operation )
  {
    operationsSap.put(operation.getName(), operation);
    fireBOChanged();
  }

  public FinanceOperation getSapOperation( String operationName )
  {
    return operationsSap.get(operationName);
  }

  public FinanceOperation removeSapOperation( String operationName )
  {
    FinanceOperation operation = operationsSap.remove(operationName);
    fireBOChanged();
    return operation;
  }

  public void setSapOperationSum( String operationName, String sum )
  {
    setSapOperationSum(operationName, new AuMoney(sum));
  }

  public void setSapOperationSum( String operationName, double sum )
  {
    setSapOperationSum(operationName, new AuMoney(sum));
  }

  public void setSapOperationSum( String operationName, Double sum )
  {
    setSapOperationSum(operationName, new AuMoney(sum));
  }

  public void setSapOperationSum( String operationName, AuDouble sum )
  {
    setSapOperationSum(operationName, new AuMoney(sum));

  }

  /**
   * An unknown name is not rejected: a new operation is created under that name and added first.
   * If setSum throws, the error is logged and swallowed, so the new entry stays in the map with
   * whatever sum it had.
   */
  public void setSapOperationSum( String operationName, AuMoney sum )
  {

    FinanceOperation operation = operationsSap.get(operationName);
    if( null == operation )
    {
      operation = new FinanceOperation(operationName);
      addSapOperation(operation);
    }

    try
    {
      operation.setSum(sum);
      fireBOChanged();
    }
    catch (Exception ex)
    {
      LoggerContainer.debug("FinanceReport.setSapOperationSum(): Операция " + operationName + " недоступна");
      ex.printStackTrace();
    }
  }

  /**
   * The name must already be in the Sap map; unlike getAuroraOperationSum there is no zero
   * fallback for a missing name.
   */
  public AuMoney getSapOperationSum( String operationName )
  {
    FinanceOperation operation = operationsSap.get(operationName);
    return operation.getSum( );
  }

  public void addAuroraOperation( FinanceOperation operation )
  {
    operationsAurora.put(operation.getName(), operation);
    fireBOChanged();
  }

  public FinanceOperation getAuroraOperation( String operationName )
  {
    return operationsAurora.get(operationName);
  }

  public FinanceOperation removeAuroraOperation( String operationName )
  {
    FinanceOperation operation = operationsAurora.remove(operationName);
    fireBOChanged();
    return operation;
  }

  public void setAuroraOperationSum( String operationName, String sum )
  {
    setAuroraOperationSum(operationName, new AuMoney(sum));
  }

  public void setAuroraOperationSum( String operationName, double sum )
  {
    setAuroraOperationSum(operationName, new AuMoney(sum));
  }

  public void setAuroraOperationSum( String operationName, Double sum )
  {
    setAuroraOperationSum(operationName, new AuMoney(sum));
  }

  public void setAuroraOperationSum( String operationName, AuDouble sum )
  {
    setAuroraOperationSum(operationName, new AuMoney(sum));
  }

  /**
   * Like the Sap variant, this creates a missing operation before setting its sum. The to-pay flag
   * rule below is applied on every call, before the sum is stored.
   */
  public void setAuroraOperationSum( String operationName, AuMoney sum )
  {

    FinanceOperation operation = operationsAurora.get(operationName);

    LoggerContainer.debug("!!!!!! setAuroraOperationSum = " + operationName);

    if( null == operation )
    {
      operation = new FinanceOperation(operationName);
      addAuroraOperation(operation);
    }

    //Make AuroraCurrentSales operation non "to pay"
    //unless the distributor type is 4.
    if( operationName.equals( "AuroraCurrentSales" ) ) {
      LoggerContainer.debug("AuroraCurrentSales");
      // For every distributor type except 4 the flag is forced to 0, so sales never enter
      // calculateToPayAmount or the to-pay delta in recalcAuroraOperationSum.
      if( getDistributor().getDistributorType() != 4 ) {
        operation.setToPayFlag( 0 );
      }
    }

    try
    {
      operation.setSum(sum);
      fireBOChanged();
    }
    catch (Exception ex)
    {
      LoggerContainer.debug("FinanceReport.setAuroraOperationSum(): Операция " + operationName + " недоступна");
      ex.printStackTrace();
    }

  }

  /**
   * A missing operation yields a fresh zero and is only logged, so callers such as
   * getIncomingArrear and isReportSend see 0 for operations the distributor type lacks.
   */
  public AuMoney getAuroraOperationSum( String operationName )
  {
    FinanceOperation operation = operationsAurora.get(operationName);
    if( operation == null )
    {
      LoggerContainer.debug("FinanceReport.getAuroraOperationSum(): Операция отсутствует " + operationName);
      return new AuMoney(0.0);
    }
    else
    {
      return operation.getSum( );
    }
  }

  /**
   * Adds foFlag times sum to the operation and moves toPayAmount by the resulting change times the
   * operation's to-pay flag. Example: sum 100, argument 30, foFlag -1 gives 70; with to-pay flag 1
   * toPayAmount drops by 30, and with flag 0 it stays. The outgoing Aurora balance is then
   * recomputed.
   */
  public void recalcAuroraOperationSum( String operationName, AuMoney sum, int foFlag )
  {
    double oldValue = getAuroraOperationSum(operationName).doubleValue();

    setAuroraOperationSum(operationName, getAuroraOperationSum(operationName).doubleValue() + foFlag
        * sum.doubleValue());

    double newValue = getAuroraOperationSum(operationName).doubleValue();
    setToPayAmount(getToPayAmount().doubleValue() + (newValue - oldValue)
        * getAuroraOperation(operationName).getToPayFlag());

    calculateOutgoingAuroraBalance();
  }

  public void setIncomingStockSum( double sum )
  {
    setIncomingStockSum(new AuMoney(sum));
  }

  public void setIncomingStockSum( Double sum )
  {
    setIncomingStockSum(new AuMoney(sum));
  }

  public void setIncomingStockSum( AuDouble sum )
  {
    setIncomingStockSum(new AuMoney(sum));
  }

  public void setIncomingStockSum( AuMoney sum )
  {
    LoggerContainer.debug(" Сумма входящих стоков "+sum);
    incomingStockSum = sum;
    fireBOChanged();
  }

  /**
   * БКО: по полю Sold-To
   */
  public AuMoney getIncomingStockSumBySoldTo()
  {
    return incomingStockSumBySoldTo;
  }

  /**
   * Unlike most setters here, this and setOutgoingStockSumBySoldTo do not call fireBOChanged.
   */
  public void setIncomingStockSumBySoldTo( AuMoney incomingStockSumBySoldTo )
  {
    this.incomingStockSumBySoldTo = incomingStockSumBySoldTo;
  }

  public AuMoney getIncomingStockSum()
  {
    return incomingStockSum;
  }

  public void setOutgoingStockSum( double sum )
  {
    setOutgoingStockSum(new AuMoney(sum));
  }

  public void setOutgoingStockSum( Double sum )
  {
    setOutgoingStockSum(new AuMoney(sum));
  }

  public void setOutgoingStockSum( AuDouble sum )
  {
    setOutgoingStockSum(new AuMoney(sum));
  }

  public void setOutgoingStockSum( AuMoney sum )
  {
    outgoingStockSum = sum;
    fireBOChanged();
  }

  public AuMoney getOutgoingStockSum()
  {
    return outgoingStockSum;
  }

  /**
   * БКО: по полю Sold-To
   */
  public AuMoney getOutgoingStockSumBySoldTo()
  {
    return outgoingStockSumBySoldTo;
  }

  public void setOutgoingStockSumBySoldTo( AuMoney outgoingStockSumBySoldTo )
  {
    this.outgoingStockSumBySoldTo = outgoingStockSumBySoldTo;
  }

  public void setCreditExposureSum( double sum )
  {
    setCreditExposureSum(new AuMoney(sum));
  }

  public void setCreditExposureSum( AuMoney sum )
  {
    creditExposureSum = sum;
    fireBOChanged();
  }

  public AuMoney getCreditExposureSum()
  {
    return creditExposureSum;
  }

  public AuMoney getIncomingArrear()
  {
    double sum = getAuroraOperationSum("AuroraNonePayedBefore").doubleValue();

    return new AuMoney(sum);
  }

  /**
   * A positive or zero toPayAmount is returned as it is. A negative one is offset by the
   * AuroraOutgoingCredit sum and floored at 0. Example: toPay -50 with credit 80 gives 0; with
   * credit 20 it gives -30.
   */
  public AuMoney getOutgoingArrear()
  {
    double sum = toPayAmount.doubleValue();

    if( sum < 0 )
    {
      if( getAuroraOperationSum("AuroraOutgoingCredit").doubleValue() + sum > 0 )
      {
        sum = 0;
      }
      else
      {
        sum += getAuroraOperationSum("AuroraOutgoingCredit").doubleValue();
      }
    }

    return new AuMoney(sum);
  }

  /**
   * Only type 4 distributors can block sending: the report goes out only when
   * AuroraRealCurrentSales is above 0. A missing operation reads as 0, so it blocks too.
   */
  public boolean isReportSend()
  {
    boolean isSend = true;
    if( 4 == getDistributor().getDistributorType() )
    {
      AuMoney sum = new AuMoney(getAuroraOperationSum("AuroraRealCurrentSales"));
      if( 0.0 >= sum.doubleValue() )
      {
        isSend = false;
      }
    }

    return isSend;
  }

  public AuMoney getSalesSum()
  {
    return new AuMoney(getAuroraOperationSum("AuroraCurrentSales"));
  }

  /**
   * For type 4 the result is the smaller of sales and toPayAmount, or 0 when toPayAmount is not
   * positive. Example: toPay 40, sales 60 gives remaining -20, so sales 60 + -20 = 40. With toPay
   * 100, remaining is 40, so all 60 is returned. Other types use AuroraAcceptedInvoices.
   */
  public AuMoney getCreditBaseAmount()
  {
    AuMoney sum;
    if( 4 == getDistributor().getDistributorType() )
    {
      // Both values are copies, so the in-place minus and plus below leave the stored sums alone.
      AuMoney salesSum = new AuMoney(getAuroraOperationSum("AuroraCurrentSales"));
      LoggerContainer.debug("FinanceReport.getCreditBaseAmount(): Сумма продаж " + salesSum);

      AuMoney remaining = new AuMoney(getToPayAmount());
      if( remaining.gt(AuMoney.ZERO) )
      {

        remaining.minus(salesSum);
        if( remaining.ge(AuMoney.ZERO) )
        {
          sum = salesSum;
        }
        else
        {
          salesSum.plus(remaining);
          sum = salesSum;
        }
      }
      else
      {
        sum = new AuMoney(0.0);
      }
      LoggerContainer.debug("FinanceReport.getCreditBaseAmount(): " + sum);
    }
    else
    {
      sum = getAuroraOperationSum("AuroraAcceptedInvoices");
    }

    return sum;
  }

  public void setIncomingSapBalance( double sum )
  {
    setIncomingSapBalance(new AuMoney(sum));
  }

  public void setIncomingSapBalance( Double sum )
  {
    setIncomingSapBalance(new AuMoney(sum));
  }

  public void setIncomingSapBalance( AuDouble sum )
  {
    setIncomingSapBalance(new AuMoney(sum));
  }

  public void setIncomingSapBalance( AuMoney sum )
  {
    incomingSapBalance = sum;
    fireBOChanged();
  }

  public AuMoney getIncomingSapBalance()
  {
    return incomingSapBalance;
  }

  /**
   * A zero credit limit returns 0% instead of dividing by zero. Example: balance 25000 over limit
   * 100000 gives 25%.
   */
  public AuPercent getIncomingPercent()
  {
    if( 0.0 == getDistributorCreditLimit().doubleValue() )
    {
      return new AuPercent(0.0);
    }

    return new AuPercent(getIncomingSapBalance().doubleValue() / getDistributorCreditLimit().doubleValue() * 100.0);
  }

  public void setIncomingAuroraBalance( double sum )
  {
    setIncomingAuroraBalance(new AuMoney(sum));
  }

  public void setIncomingAuroraBalance( Double sum )
  {
    setIncomingAuroraBalance(new AuMoney(sum));
  }

  public void setIncomingAuroraBalance( AuDouble sum )
  {
    setIncomingAuroraBalance(new AuMoney(sum));
  }

  public void setIncomingAuroraBalance( AuMoney sum )
  {
    incomingAuroraBalance = sum;
    fireBOChanged();
  }

  /**
   * The stored field applies only to type 4 distributors; for every other type the incoming
   * balance is the AuroraNonePayedBefore sum, so setIncomingAuroraBalance has no effect on them.
   */
  public AuMoney getIncomingAuroraBalance()
  {
    return distributor.getDistributorType()==4 ? incomingAuroraBalance : getAuroraOperationSum("AuroraNonePayedBefore");
  }

  /**
   * The outgoing balance is the incoming Sap balance plus each Sap operation's sum times its
   * to-balance flag. Example: incoming 1000, an operation of 200 with flag 1 and one of 50 with
   * flag -1 give 1150.
   */
  public void calculateOutgoingSapBalance()
  {
    double sum1 = incomingSapBalance.doubleValue();

    List<FinanceOperation> array = new ArrayList<FinanceOperation>(operationsSap.values());
    for( final FinanceOperation operation: array )
    {
      sum1 += operation.getToBalanceFlag() * operation.getSum().doubleValue();
    }
    outgoingSapBalance = new AuMoney(sum1);
    fireBOChanged();
  }

  public AuMoney getOutgoingSapBalance()
  {
    return outgoingSapBalance;
  }

  public AuPercent getOutgoingPercent()
  {
    if( 0.0 == getDistributorCreditLimit().doubleValue() )
    {
      return new AuPercent(0.0);
    }
    return new AuPercent(getOutgoingSapBalance().doubleValue() / getDistributorCreditLimit().doubleValue() * 100.0);
  }

  /**
   * Starts from zero rather than from the current toPayAmount and replaces it, so earlier
   * recalcAuroraOperationSum adjustments are discarded.
   */
  public void calculateToPayAmount()
  {
    double sum2 = 0.0;
    List<FinanceOperation> array = new ArrayList<FinanceOperation>(operationsAurora.values());
    for( final FinanceOperation operation: array )
    {
      sum2 += operation.getToPayFlag() * operation.getSum().doubleValue();
    }
    setToPayAmount( sum2 );
  }

  /**
   * Same fold as the Sap balance, but it starts from getIncomingAuroraBalance, so the
   * type-dependent source above decides the starting point.
   */
  public void calculateOutgoingAuroraBalance()
  {
    double sum1 = getIncomingAuroraBalance().doubleValue();
    List<FinanceOperation> array = new ArrayList<FinanceOperation>(operationsAurora.values());
    for( final FinanceOperation operation: array )
    {
      sum1 += operation.getToBalanceFlag() * operation.getSum().doubleValue();
    }
    outgoingAuroraBalance = new AuMoney(sum1);
    fireBOChanged();
  }

  public AuMoney getOutgoingAuroraBalance()
  {
    return outgoingAuroraBalance;
  }

  /**
   * Operation names take precedence over ordinary properties, and the Aurora map is checked first,
   * so a name present in both maps resolves to the Aurora operation.
   */
  @Override
  public Object getAttribute( String name )
    throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    Object object;
    if( operationsAurora.containsKey(name) )
    {
      object = getAuroraOperationSum(name);
    }
    else if( operationsSap.containsKey(name) )
    {
      object = getSapOperationSum(name);
    }
    else
    {
      object = super.getAttribute(name);
    }
    return object;
  }

  public boolean isBillToReport()
  {
    return isBillToReport;
  }

  public void setBillToReport( boolean billToReport )
  {
    isBillToReport = billToReport;
  }

  /**
   * For operation names the value must be an AuMoney, otherwise the cast throws
   * ClassCastException. Names in neither map go to the superclass.
   */
  @Override
  public void setAttribute( String name, Object value )
    throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    if( operationsAurora.containsKey(name) )
    {
      setAuroraOperationSum( name, ( AuMoney ) value );
    }
    else if( operationsSap.containsKey(name) )
    {
      setSapOperationSum( name, ( AuMoney ) value );
    }
    else
    {
      super.setAttribute( name, value );
    }
  }
}
