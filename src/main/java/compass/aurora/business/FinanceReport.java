package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 *
 * Объект хранит, преобразует и обрабатывает данные полученные от SAP и Aurora
 *
 * Класс представляет собой набор сумм, вычисленных по итогам отчётного периода. Суммы относятся к следующим категориям:
 *
 * 1 - SAP - суммы, взятые непосредственно из данных SAP,
 *  как то - начилисшения, зачисление, дебиторка на начало периода, кредитный лимит, баланс на счету SAP
 *
 * 2 - Aurora - расчётные суммы на основе SAP и данных Aurora, например: приобретённые остатки, проданные остатки
 *
 * 3 - Подсчитанные поля
 *
 */
public class FinanceReport extends SingleBusinessObject
{
    private AuDate dateFrom; //начальная дата периода
    private AuDate dateTo; //конечная дата периода
    private Distributor distributor;
    private Currency currency; // валюта, в которой считаются все суммы
    private Integer status;

    private boolean isBillToReport; //Является ли основанием для создания отчета выставленный счет

    private HashMap<String, AuMoney> financeOperation;

    /** Списки операций, характеризующих финансовое взаимодействие с клиентом. Распределение операций по спискам
        основывается на принадлежности операции к источнику данных (SAP или Aurora). */
    private HashMap<String, FinanceOperation> operationsSap;
    private HashMap<String, FinanceOperation> operationsAurora;

    /** Сумма средств, пришедших по всем складам дистрибьютора */
    private AuMoney incomingStockSum = new AuMoney(0.0);

    /** Сумма средств, пришедших на ответственный склад (Sold To) */
    private AuMoney incomingStockSumBySoldTo = new AuMoney(0.0);

    /** Сумма средств, проданых со стоков дистрибьютора */
    private AuMoney outgoingStockSum = new AuMoney(0.0);

    /** Сумма средств, проданых со ответственного склада (Sold To) */
    private AuMoney outgoingStockSumBySoldTo = new AuMoney(0.0);

    /** Сальдо Sold To parth. Берется из SAP". */
    private AuMoney incomingSapBalance = new AuMoney(0.0);

    /** Сальдо Sold To parth. Берется из Aurora (со складов, по которым с дистрибьютором работает РП). */
    private AuMoney incomingAuroraBalance = new AuMoney(0.0);

    /** Сальдо дистрибьютора по имеющимся у него складам. Берется из "SAP". */
    private AuMoney outgoingSapBalance = new AuMoney(0.0);

    /** Сальдо дистрибьютора по имеющимся у него складам. Берется из "Aurora" (со складов, по которым с дистрибьютором работает РП). */
    private AuMoney outgoingAuroraBalance = new AuMoney(0.0);

    /** Сумма к оплате дистрибьютором */
    private AuMoney toPayAmount = new AuMoney(0.0);

    /** Сумма кредитного открытия, полученная при открытии отчёта */
    private AuMoney creditExposureSum = new AuMoney(0.0d);
    /**
     * Стандартный конструктор созданной экземпляра финансового отчёта
     * @param distributor - дистрибьютор, в распоряжении которого находится формируемое, путём заполнения, суммы
     */
    public FinanceReport(Distributor distributor)
    {
        // This constructor leaves dates, currency and both operation maps unset, so getAttribute,
        // setAttribute and the SAP/Aurora operation accessors throw NullPointerException on an
        // object built this way.
        super(new OID(Integer.valueOf(-1)));
        setDistributor(distributor);
    }

    /**
     * Конструктор финансового отчёта без явного указания периода
     * @param distributor - дистрибьютор, в распоряжении которого будут находиться суммы
     * @param date - текущая дата (ей может быть задан период
     */
    public FinanceReport(Distributor distributor, String date)
    {
        this(distributor, new AuDate(date), new AuDate(date));
    }

    public FinanceReport(Distributor distributor, AuDate date)
    {
        this(distributor, date, date);
    }

    /**
     * Конструктор финансового отчёта, принимающего в качестве параметров даты начала и конца периода
     *
     * @param distributor - дистрибьютор, в распоряжении которого будут находиться суммы
     * @param dateFrom начальная дата периода
     * @param dateTo конечная дата периода
     */
    public FinanceReport(Distributor distributor, String dateFrom, String dateTo)
    {
        this(distributor, new AuDate(dateFrom), new AuDate(dateTo));
    }

    /**
     * Конструктор финансового отчёта
     * @param distributor - Дистрибьютор, которому принадлежат все операции, суммы которых лежат в основе отчёта
     * @param dateFrom - Начальная дата
     * @param dateTo - Конечная дата
     */
    public FinanceReport(Distributor distributor, AuDate dateFrom, AuDate dateTo)
    {
        // A new report always carries OID -1 until it is given a real identifier.
        super(new OID(Integer.valueOf(-1)));
        setDistributor(distributor);
        // Operations must be created before initFinanceOperations and the date setters, and
        // initOperations itself calls setAuroraOperationSum, which reads the distributor type, so
        // the distributor has to be set first.
        initOperations(distributor);
        // This replaces the financeOperation map wholesale, so it must run after initOperations
        // and before any setFinanceOperation call.
        initFinanceOperations();
        // setDateFrom also overwrites dateTo, so dateTo must be set after it or the end date is
        // lost.
        setDateFrom(dateFrom);
        setDateTo(dateTo);
    }

    /**
     * Устанавливает текущую дату
     * @param date - текущая дата
     */
    public void setCurrentDate(String date)
    {
        setCurrentDate(new AuDate(date));
    }

    /**
     * Устанавливает текущую дату
     * @param date - текущая дата
     */
    public void setCurrentDate(AuDate date)
    {
        setDate(date);
    }

    /**
     * Возвращает текущую дату
     * @return - текущая дата
     */
    public AuDate getCurrentDate()
    {
        return getDate();
    }

    /**
     * Устанавливает начальную дату периода
     * @param date - дата, представленная строкой
     */
    public void setDateFrom(String date)
    {
        setDateFrom(new AuDate(date));
    }

    /**
     * Устанавливает начальную дату периода
     * @param date - дата, представленная объектом класса AuDate
     */
    public void setDateFrom(AuDate date)
    {
        // Change events are held back while both fields are updated, so listeners get one
        // notification instead of one per field.
        setFireOnChange(false);
        dateFrom = date;
        // Setting the start date also resets the end date to the same day; callers that want a
        // range must call setDateTo afterwards.
        setDateTo(date);
        setFireOnChange(true);
        fireBOChanged();
    }

    /**
     * Возвращает начальную дату периода
     * @return - дата, представленная объектом класса AuDate
     */
    public AuDate getDateFrom()
    {
        return dateFrom;
    }

    /**
     * Устанавливает конечную дату периода
     * @param date - дата, представленная строкой
     */
    public void setDateTo(String date)
    {
        setDateTo(new AuDate(date));
    }

    /**
     * Устанавливает конечную дату периода
     * @param date - дата, представленная объектом класса AuDate
     */
    public void setDateTo(AuDate date)
    {
        dateTo = date;
        fireBOChanged();
    }

    /**
     * Возвращает конечную дату периода
     * @return - дата, представленная объектом класса AuDate
     */
    public AuDate getDateTo()
    {
        return dateTo;
    }

    /**
     * Устанавливает статус кредитного отчета
     */
    public void setStatus(int status)
    {
        setStatus(new Integer(status));
    }
    /**
     * Устанавливает статус кредитного отчета
     */
    public void setStatus(Integer status)
    {
        this.status = status;
        fireBOChanged();
    }
    /**
     * Возвращает статус кредитного отчета
     */
    public Integer getStatus()
    {
        return status;
    }

    /**
     * Устанавливает дистрибьютора, операции с которым лежат в основе отчёта
     * @param distributor - Дистрибьютор по которому формируется отчёт
     */
    public void setDistributor(Distributor distributor)
    {
        this.distributor = distributor;
        fireBOChanged();
    }

    /**
     * Возвращает дистрибьютора, операции с которым лежат в основе отчёта
     * @return - Дистрибьютор по которому формируется отчёт
     */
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

    /**
     * Возвращает валюту, в которой деноминированы все операции, суммы которых находятся в распоряжении дистрибьютора
     * @return - валюта финансовых операций дистрибьютора
     */
    public Currency getPaymentCurrency()
    {
        return distributor.getPaymentCurrency();
    }

    public OID getPaymentCurrencyId()
    {
        // Without a payment currency the report falls back to a fixed currency OID of 3 and
        // matching placeholder codes; the three accessors below must stay consistent with each
        // other.
        if(null != distributor.getPaymentCurrency())
            return distributor.getPaymentCurrencyId();
        else
            return new OID(Integer.valueOf(3));
    }

    public String getPaymentCurrencySapCode()
    {
        if(null != distributor.getPaymentCurrency())
            return distributor.getPaymentCurrencySapCode();
        else
            return "<RUB>";
    }

    public String getPaymentCurrencyName()
    {
        if(null != distributor.getPaymentCurrency())
            return distributor.getPaymentCurrency().getName();
        else
            return "<RUB RUSSIA>";
    }

    public AuMoney getDistributorCreditLimit()
    {
        return distributor.getCreditLimit();
    }

    /**
     * Устанавливает базовую валюту, в которой должны быть представлены обрабатываемые данные (операциии дистрибьютора,
     * кредитные лимиты и т.д.).
     * @param currency
     */
    public void setCurrency(Currency currency)
    {
        this.currency = currency;
        fireBOChanged();
    }

    /**
     * Получает базовую валюту, в которой должны быть представлены обрабатываемые данные (операциии, кредитные лимиты и
     * т.д.). В данной валюте могут быть представлены все возвращаемые значения методов данного объекта, связанных с оперируемыми
     * объектом суммами
     * @return - базовая валюта,в которой может исчисляться финансовая активность данного дистрибьютора
     */
    public Currency getCurrency()
    {
        return currency;
    }

    public OID getCurrencyId()
    {
        // Throws NullPointerException until setCurrency has been called; no constructor sets
        // currency.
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

    /**
     * Формирует символьную строку, указывающую дату начала и конца периода отчёта
     * @return - символьная строка с разделителем
     */
    public String getReportPeriod()
    {
        return getDateFrom().toString() + " - " + getDateTo().toString();
    }

    /**
     * Показывает, является ли основанием для создания отчета выставленный счет
     */
    public boolean isBillToReport()
    {
        return isBillToReport;
    }


    public void setBillToReport(boolean billToReport)
    {
        // Unlike the other setters this does not fire a change event.
        isBillToReport = billToReport;
    }

    /**
     * Инициализирует внутреннее представление финансовых операций Aurora и SAP по типу дистрибьютора
     * @param distributor - дистрибьютор, для которого будет создаваться отчёт
     */
    private void initOperations(Distributor distributor)
    {
        FinanceOperation[] sap = FinanceOperationFactory.createSapOperationByType(
                distributor.getDistributorType());
        FinanceOperation[] aurora = FinanceOperationFactory.createAuroraOperationByType(
                distributor.getDistributorType());

        // Operations are keyed by name, so a duplicate name from the factory replaces the earlier
        // operation.
        operationsSap = new HashMap<String, FinanceOperation>();
        for(int i = 0; i < sap.length; i++)
        {
            addSapOperation(sap[i]);
        }
        operationsAurora = new HashMap<String, FinanceOperation>();
        for(int i = 0; i < aurora.length; i++)
        {
            addAuroraOperation(aurora[i]);
        }
        // For distributors of any type other than 4, this also clears the pay flag on
        // AuroraCurrentSales (see setAuroraOperationSum).
        setAuroraOperationSum("AuroraCurrentSales", 0);
        setIncomingStockSum(0.0d);
    }

    /** \defgroup Interface FinanceReportOperation */
    /*@{*/

    public void setFinanceOperation(String operationName, double sum)
    {
        setFinanceOperation(operationName, new AuMoney(sum));
    }

    public void setFinanceOperation(String operationName, AuMoney sum)
    {
        // The sum is stored as a copy, so later changes to the caller's object do not affect the
        // report.
        financeOperation.put(operationName, new AuMoney(sum));
        fireBOChanged();
    }

    public AuMoney getFinanceOperation(String operationName)
    {
        // A missing operation reads as a fresh zero instead of null, so callers can do arithmetic
        // on the result directly; a stored sum is returned as the live object.
        AuMoney sum = financeOperation.get(operationName);
        if(sum == null)
        {
            LoggerContainer.debug("FinanceReportOperation.getFinanceOperation(): " +
                                               "Запрошенная операция отсутствует" + operationName);
            return new AuMoney(0.0);
        }
        else
        {
            return sum;
        }
    }

    /**
     * Инициализирует список распределённых операций
     */
    private void initFinanceOperations()
    {
        financeOperation = new HashMap<String, AuMoney>();
        setFinanceOperation("AuroraCurrentSales", 0); //Запихиваем AuroraCurrentSales
        setFinanceOperation("AuroraIncomingStock", 0); //Запихиваем AuroraIncomingStock
    }

    public AuMoney getIncomingArrear()
    {
        return getFinanceOperation("AuroraNonePayedBefore");
    }

    /**
     * Если ДД, смотрим на продажи: если их сумма не больше 0, отчёт не отправляется.
     * Если не ДД, всегда да.
     */
    public boolean isReportSend()
    {
        boolean isSend = true;
        // Only type 4 is checked: a report is not sent when real current sales are zero or
        // negative, and for every other type it is always sent.
        if(4 == getDistributor().getDistributorType()) // distributor
        {
            double sum = getFinanceOperation("AuroraRealCurrentSales").doubleValue();
            if(0 >= sum) isSend = false;
        }
        return isSend;
    }

    /**
     * Возвращает процент активности дистрибьютора (удельный вес суммы поступлений в проценты относительно его кредитного лимита)
     * @return - процент активности (удельный вес суммы поступлений в проценты относительно его кредитного лимита)
     */
    public AuPercent getIncomingPercent()
    {
        // A zero credit limit yields 0% instead of dividing by zero. Example: SapAmount 50,000
        // with limit 200,000 gives 25%.
        if(0.0d == getDistributorCreditLimit().doubleValue())
            return new AuPercent(0.0d);
        else
        return new AuPercent(getFinanceOperation("SapAmount").doubleValue()/getDistributorCreditLimit().doubleValue()*100.0d);
    }
    /**
     * Возвращает открытое дистрибьютору сальдо
     * @return - открытое с дистрибьютором сальдо
     */
    public AuMoney getIncomingAuroraBalance()
    {
        // Type 4 takes the current amount, while other types take the arrears carried from earlier
        // periods.
        return (distributor.getDistributorType()==4) ? getFinanceOperation("AuroraAmount") :
                                                       getFinanceOperation("AuroraNonePayedBefore");
    }

    /**
     * Возвращает процент открытых дистрибьютором кредитов (удельный вес сальдо всех складов в процентах относительно
     * кредитного лимита
     * @return - процент открытых дистрибьютором кредитов
     */
    public AuPercent getOutgoingPercent()
    {
        // As with the incoming percent, a zero limit yields 0%. Example: outgoing balance 30,000
        // with limit 120,000 gives 25%.
        if(0.0 == getDistributorCreditLimit().doubleValue())
            return new AuPercent(0.0);
        else
            return new AuPercent((getFinanceOperation("SapOutgoingBalance").doubleValue()/getDistributorCreditLimit().doubleValue())*100.0);
    }

    /*@}*/
    /**
     * Добавляет в список операций SAP операцию
     * @param operation операция дистрибьютора
     */
    public void addSapOperation( FinanceOperation operation )
    {
        operationsSap.put(operation.getName(), operation);
        fireBOChanged();
    }

    /**
     * Устанавливает сумму операции SAP
     * @param operationName наименование операции
     * @param sum сумма операции
     */
    public void setSapOperationSum( String operationName, double sum )
    {
        setSapOperationSum(operationName, new AuMoney(sum));
    }

    /**
     * Устанавливает сумму операции SAP
     * @param operationName наименование операции
     * @param sum сумма операции
     */
    public void setSapOperationSum( String operationName, AuMoney sum )
    {
        // An unknown name creates and registers a new SAP operation instead of failing.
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
        catch( Exception ex )
        {
            LoggerContainer.debug("FinanceReport.setSapOperationSum(): Операция "+operationName+" недоступна");
            ex.printStackTrace();
        }
    }

    /**
     * Возвращает сумму операции SAP
     * @param operationName наименование операции
     */
    public AuMoney getSapOperationSum( String operationName )
    {
        // Unlike getAuroraOperationSum, an unknown name throws NullPointerException here rather
        // than returning zero.
        FinanceOperation operation = operationsSap.get(operationName);
        return operation.getSum();
    }

    /**
     * Добавляет в список операций Aurora операцию
     * @param operation операция дистрибьютора
     */
    public void addAuroraOperation( FinanceOperation operation )
    {
        operationsAurora.put(operation.getName(), operation);
        fireBOChanged();
    }

    /**
     * Возвращает операцию Aurora
     * @param operationName наименование операции
     * @return операция в случае ее наличия или <code>null</code> в противном случае
     */
    public FinanceOperation getAuroraOperation( String operationName )
    {
        return operationsAurora.get(operationName);
    }

    /**
     * Устанавливает сумму операции Aurora
     * @param operationName наименование операции
     * @param sum сумма операции
     */
    public void setAuroraOperationSum( String operationName, double sum )
    {
        setAuroraOperationSum(operationName, new AuMoney(sum));
    }

    /**
     * Устанавливает сумму операции Aurora
     * @param operationName наименование операции
     * @param sum сумма операции
     */
    public void setAuroraOperationSum( String operationName, AuMoney sum )
    {
        FinanceOperation operation = operationsAurora.get(operationName);
           LoggerContainer.debug("!!!!!! setAuroraOperationSum = "+operationName);
        if( null == operation )
        {
            operation = new FinanceOperation(operationName);
            addAuroraOperation(operation);
        }
        // For distributors of any type other than 4, current Aurora sales are marked as not to be
        // paid.
        if(operationName.equals("AuroraCurrentSales")){ // если продажи в Aurora
            LoggerContainer.debug("AuroraCurrentSales");
            if( getDistributor().getDistributorType()!=4){
                operation.setToPayFlag(0);
            }
        }
        try
        {
            operation.setSum(sum);
            fireBOChanged();
        }
        catch( Exception ex )
        {
            LoggerContainer.debug("FinanceReport.setAuroraOperationSum(): Операция "+operationName+" недоступна");
            ex.printStackTrace();
        }
    }

    /**
     *  Возвращает сумму операции Aurora
     * @param operationName наименование операции
     * @return сумма операции или ноль, если операция отсутствует
     */
    public AuMoney getAuroraOperationSum( String operationName )
    {
        // A missing operation reads as zero and is not added to the map.
        FinanceOperation operation = operationsAurora.get(operationName);
        if( null == operation )
        {
            LoggerContainer.debug("FinanceReport.getAuroraOperationSum(): Операция отсутствует "+operationName);
            return new AuMoney(0.0);
        }
        return operation.getSum();
    }

    /**
     * Сумма, полученная при расчете по SOLD TO
     */
    public void setIncomingAuroraBalance( double sum )
    {
        setIncomingAuroraBalance(new AuMoney(sum));
    }

    /**
     * Сумма, полученная при расчете по SOLD TO
     */
    public void setIncomingAuroraBalance( AuMoney sum )
    {
        incomingAuroraBalance = sum;
        fireBOChanged();
    }

    /**
     * Сумма дебиторки, полученной при расчете по SOLD TO
     */
    public void setIncomingSapBalance( double sum )
    {
       setIncomingSapBalance(new AuMoney(sum));
    }

    /**
     * Сумма дебиторки, полученной при расчете по SOLD TO
     */
    public void setIncomingSapBalance( AuMoney sum )
    {
        incomingSapBalance = sum;
        fireBOChanged();
    }

    /**
     * Сумма дебиторки, полученной при расчете по SOLD TO
     */
    public AuMoney getIncomingSapBalance()
    {
        return incomingSapBalance;
    }

    /** Устанавливает сумму кредитного открытия, полученную при открытии отчёта */
    public void setCreditExposureSum(double sum)
    {
       setCreditExposureSum(new AuMoney(sum));
    }

    /** Устанавливает сумму кредитного открытия, полученную при открытии отчёта */
    public void setCreditExposureSum(AuMoney sum)
    {
       creditExposureSum = sum;
       fireBOChanged();
    }

    /** Возвращает сумму кредитного открытия, полученную при открытии отчёта */
    public AuMoney getCreditExposureSum()
    {
        return creditExposureSum;
    }
    /**
     * Сумма всех поступлений по дистрибьютору (по всем его складам
     * @param sum - сумма
     */
    public void setIncomingStockSum( double sum )
    {
        setIncomingStockSum(new AuMoney(sum));
    }

    /**
     * Сумма всех поступлений по дистрибьютору (по всем его складам
     * @param sum - сумма
     */
    public void setIncomingStockSum( AuMoney sum )
    {
        LoggerContainer.debug(" Сумма входящих стоков "+sum);
        incomingStockSum = sum;
        fireBOChanged();
    }

    public AuMoney getIncomingStockSumBySoldTo()
    {
        return incomingStockSumBySoldTo;
    }

    /**
     * Unlike most setters here, the SoldTo sums do not fire a change event.
     */
    public void setIncomingStockSumBySoldTo(AuMoney incomingStockSumBySoldTo)
    {
        this.incomingStockSumBySoldTo = incomingStockSumBySoldTo;
    }

    /**
     * Сумма всех поступлений по дистрибьютору (по всем его складам
     * @return - рассчитанная сумма всех поступлений
     */
    public AuMoney getIncomingStockSum()
    {
        return incomingStockSum;
    }

    /**
     * Сумма всех проданных остатков по дистрибьютору (по всем его складам
     * @param sum - сумма
     */
    public void setOutgoingStockSum( double sum )
    {
        setOutgoingStockSum(new AuMoney(sum));
    }

    /**
     * Сумма всех проданных остатков по дистрибьютору (по всем его складам)
     * @param sum - сумма
     */
    public void setOutgoingStockSum( AuMoney sum )
    {
        outgoingStockSum = sum;
        fireBOChanged();
    }

    /**
     * Сумма всех проданных остатков по дистрибьютору (по всем его складам
     * @return - сумма всех проданных остатков
     */
    public AuMoney getOutgoingStockSum()
    {
        return outgoingStockSum;
    }

    public AuMoney getOutgoingStockSumBySoldTo()
    {
        return outgoingStockSumBySoldTo;
    }
    /**
     * @param incomingStockSumBySoldTo The outgoingStockSumBySoldTo to set.
     */
    public void setOutgoingStockSumBySoldTo(AuMoney incomingStockSumBySoldTo)
    {
        this.outgoingStockSumBySoldTo = incomingStockSumBySoldTo;
    }



    /** \defgroup Interface Current++Distributor +Distributor */
    /*@{*/
    /**
     * Возвращает сумму прошлых просрочек
     *
     */
    public AuMoney getOutgoingArrear()
    {
        return getFinanceOperation("OutgoingArrear");
    }

    /**
     * Возвращает копию суммы текущих продаж
     */
    public AuMoney getSalesSum()
    {
        return new AuMoney(getFinanceOperation("NewAurCurrentSales"));
    }

    /**
     * Возвращает сумму базы для расчета кредита
     */
    public AuMoney getCreditBaseAmount()
    {
        return getFinanceOperation("CreditBaseAmount");
    }

    /**
     * Возвращает сальдо дистрибьютора, взятое из SAP
     * @return - сальдо по дистрибьютору, взятое с закладки SAP
     */
    public AuMoney getOutgoingSapBalance()
    {
        return getFinanceOperation("SapOutgoingBalance");
    }

    /**
     * Сумма к оплате в отчетном периоде
     * @return - сумма к оплате
     */
    public AuMoney getToPayAmount()
    {
        return getFinanceOperation("ToPayAmount");
    }

    /**
     * Возвращает сальдо дистрибьютора, взятое с закладки Aurora
     * @return - сумма дебиторки по дистрибьютору
     */
    public AuMoney getOutgoingAuroraBalance()
    {
        return getFinanceOperation("AurOutgoingBalance");
    }
    /*@}*/

    @Override
    public Object getAttribute(String name) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
    {
        Object o;

        // Aurora operation names take priority over SAP names and over ordinary attributes when
        // the same name exists in more than one place.
        if ( operationsAurora.containsKey(name) )
        {
            o = getAuroraOperationSum(name);
        }
        else if ( operationsSap.containsKey(name) )
        {
            o = getSapOperationSum(name);
        }
        else
            o = super.getAttribute(name);

        return o;
    }


    @Override
    public void setAttribute(String name, Object value) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
    {
        // The value must be an AuMoney, or a ClassCastException follows; unknown names fall
        // through to the base class.
        if ( operationsAurora.containsKey(name) )
            setAuroraOperationSum(name, (AuMoney)value);
        else if ( operationsSap.containsKey(name) )
            setSapOperationSum(name, (AuMoney)value);
        else
            super.setAttribute(name, value);
    }

}
