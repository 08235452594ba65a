/*
 * Sums money over the credits held in the list, skipping elements that are not GeneralizedCredit
 * in every method except clearPayments. It reports total credit amounts, payments, amounts to pay
 * up to payDate, and to-pay amounts split by finish date around the interval from setDateInterval.
 * Each total starts from a new zero AuMoney and is built by calling plus on it while ignoring the
 * return value. Set payDate and the interval before asking for the totals that depend on them;
 * while they are null, those totals stay zero.
 */
package compass.aurora.business;

import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

/**
 * Список кредитов, рассмативаемый как единое целое
 *
 */
public abstract class GeneralizedCreditList extends BusinessObjectList
{
    //дата для рассчета "Итого к оплате"
    protected AuDate payDate = null;
    /**
     * Defaults to 5 and is only stored and returned here.
     */
    private int type = 5;

    /**
     * Selectors for getClosed, one for each finish-date bucket.
     */
    protected static final int CLOSED_BEFORE = -1;
    protected static final int CLOSED_TODAY  = 0;
    protected static final int CLOSED_FUTURE = 1;

    public static final int INCOMING_TOPAY = 0;//Входящие к оплате
    public static final int OUTGOING_TOPAY = 1;//Исходящие к оплате

    //позволяют смотреть все оплаты, попадающие в диапазон
    private AuDate dateFrom = null;
    /**
     * Both bounds start as null, which leaves getClosed's interval buckets empty.
     */
    private AuDate dateTo = null;

    public void setDateInterval(String from, String to)
    {
        setDateInterval(new AuDate(from), new AuDate(to));
    }
    public void setDateInterval(AuDate from, AuDate to)
    {
        dateFrom = from;
        dateTo   = to;
    }

    public AuDate getDateFrom()
    {
        return dateFrom;
    }

    public AuDate getDateTo()
    {
        return dateTo;
    }

    public AuMoney getTotalClosedFuture()
    {
        return getClosed(CLOSED_FUTURE);
    }

    public AuMoney getTotalClosedToday()
    {
        return getClosed(CLOSED_TODAY);
    }

    public AuMoney getTotalClosedBefore()
    {
        return getClosed(CLOSED_BEFORE);
    }

    /**
     * All three buckets are filled in one pass, then the switch picks one; any other value of when
     * returns zero. Example: interval 01.03–31.03 with credits finishing 15.02 (to pay 100) and
     * 10.04 (to pay 50) gives 100 for CLOSED_BEFORE and 50 for CLOSED_FUTURE.
     */
    private AuMoney getClosed(int when)
    {
        AuMoney sumB = new AuMoney(0.0);
        AuMoney sumT = new AuMoney(0.0);
        AuMoney sumF = new AuMoney(0.0);
        AuMoney sum = new AuMoney(0.0);

        LoggerContainer.debug("   интервал такой "+dateFrom+" "+dateTo);

        for(int i=0; i<size(); i++)
        {
            BusinessObject bo = getBO(i);
            if(bo instanceof GeneralizedCredit)
            {
                GeneralizedCredit debt = (GeneralizedCredit)bo;

                // A credit counts as before only if its finish date is neither later than nor
                // equal to dateFrom.
                if(dateFrom!=null && !debt.getFinishDate().later(dateFrom) && !debt.getFinishDate().equals(dateFrom)) // считаем сумму закрытых до начала интервала открытий
                {
                   sumB.plus(debt.getToPayAmount());
                }
                // Inclusion at the interval ends follows AuDate.between; this bucket needs both
                // bounds set.
                if(dateFrom!=null && dateTo!=null && debt.getFinishDate().between(dateFrom, dateTo))
                {
                    sumT.plus(debt.getToPayAmount());
                }
                // A null dateTo leaves the future bucket at zero.
                if(dateTo!=null && debt.getFinishDate().later(dateTo))
                {
                    sumF.plus(debt.getToPayAmount());
                }
            }
        }

        switch(when)
        {
            case CLOSED_BEFORE:
                sum.plus(sumB);
                break;
            case CLOSED_TODAY:
                sum.plus(sumT);
                break;
            case CLOSED_FUTURE:
                sum.plus(sumF);
                break;
        }

        LoggerContainer.debug("   Результат такой "+sum);
        return sum;
    }

    /**
     * @return Сумму всех кредитов
     */
    public AuMoney getTotalCredits()
    {
        AuMoney sum = new AuMoney(0.0);

        for(int i=0; i<size(); i++)
        {
            BusinessObject bo = getBO(i);
            if (bo instanceof GeneralizedCredit)
            {
                // Passes a zero default to Util.NVL for each credit's total amount.
                sum.plus (Util.NVL(((GeneralizedCredit)bo).getTotalAmount(), new AuMoney(0.0)));
            }
        }
        LoggerContainer.debug(" GeneralizedCreditList.getTotalCredits(): " + sum);
        return sum;
    }

    /**
     * @return Сумму всех кредитов, кроме кредита с индексом num (ноль при num == -1)
     */
    public AuMoney getTotalCredits(int num)
    {
        AuMoney sum = new AuMoney(0.0);

        for(int i=0; i<size(); i++)
        {
            BusinessObject bo = getBO(i);
            // num == -1 fails this test for every element, so the result is zero. Example: amounts
            // 100, 200, 300 with num 1 give 400. A num outside the list adds up all the credits.
            if(bo instanceof GeneralizedCredit && i!=num && num!=-1)
            {
                sum.plus(((GeneralizedCredit)bo).getTotalAmount());
            }
        }
        LoggerContainer.debug(" GeneralizedCreditList.getTotalCredits(num): " + sum);
        return sum;
    }

    /**
     * @return Сумму всех оплат
     */
    public AuMoney getTotalPayed()
    {
        return getTotalPayed(null);
    }

    /**
     * @return Сумму всех оплат после какой то даты
     */
    public AuMoney getTotalPayed(AuDate date)
    {
        AuMoney sum = new AuMoney(0.0);

        for(int i=0; i<size(); i++)
        {
            BusinessObject bo = getBO(i);
            if(bo instanceof GeneralizedCredit)
            {
                GeneralizedCredit credit = (GeneralizedCredit)bo;

                for(int j=0; j<credit.getPayments().size(); j++)
                {
                    // A null date adds every payment; otherwise only payments whose date is later
                    // than date are added.
                    if(date==null || ((Payment)credit.getPayments().getBO(j)).getDate().later(date))
                    {
                        sum.plus( ((Payment)credit.getPayments().getBO(j)).getTotalAmount());
                    }
                }
            }
        }

        return sum;
    }

    /**
     * @return Сумму к оплате по кредитам, закрывающимся включительно до даты payDate
     */
    public AuMoney getTotalToPay()
    {
        AuMoney sum = new AuMoney(0.0);
        for(int i=0; i<size(); i++)
        {
            BusinessObject bo = getBO(i);
            // While payDate is null the result is zero. Credits finishing on payDate itself are
            // included, since only later finish dates are skipped.
            if(bo instanceof GeneralizedCredit && payDate!=null && !((GeneralizedCredit)bo).getFinishDate().later(payDate))
            {
                sum.plus( ((GeneralizedCredit)bo).getToPayAmount());
            }
        }
        return sum;
    }

    /**
     * Дата для расчета суммы к оплате
     * @param date СТРОКОВОЙ формат
     */
    public void setPayDate(String date)
    {
        setPayDate(new AuDate(date));
    }

    /**
     * Дата для расчета суммы к оплате
     * @param date дата
     */
    public void setPayDate(AuDate date)
    {
        payDate = date;
    }

    public AuDate getPayDate()
    {
        return payDate;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Удаляет оплаты начиная с даты payDate
     */
    public void clearPayments()
    {
        clearPayments(payDate);
    }

    /**
     * Удаляет оплаты со статусом 0, начиная с даты date включительно
     */
    public void clearPayments(AuDate date)
    {
        LoggerContainer.debug("Удаляем платежки после даты "+date+" ВКЛЮЧИТЕЛЬНО");

        for(int i=0; i<size(); i++)
        {
            // Every element is cast to GeneralizedCredit, so a list holding another type throws
            // ClassCastException here.
            GeneralizedCredit bo = (GeneralizedCredit)getBO(i);

            LoggerContainer.debug("   <"+bo.getCreditTypeName()+"> до "+bo.getFinishDate()+" на сумму "+bo.getTotalAmount()+" к оплате ДО "+bo.getToPayAmount());

            // Walks payments from last to first, so removing one does not shift the ones still to
            // be visited.
            for(int j=bo.getPayments().size()-1; j>=0; j--)
            {
                Payment p = (Payment)bo.getPayments().getBO(j);

                // A null date removes nothing. Otherwise payments dated on or after date qualify,
                // but only those with status 0 are removed.
                if(date!=null && (p.getDate().later(date) || p.getDate().equals(date)))
                {
                    if (p.getStatus()==0)
                    {
                        LoggerContainer.debug(" УДАЛЯЕТСЯ!!! ");
                        // Adds the payment back onto the object returned by getToPayAmount()
                        // before removing it. Example: to pay 700 and a removed payment of 300 log
                        // 1000 afterwards.
                        bo.getToPayAmount().plus(p.getTotalAmount()); //увеличение суммы к оплате
                        bo.removePayment(p.getOid());
                    }
                }
                else
                {
                    LoggerContainer.debug(" остается !!! ");
                }
            }
            LoggerContainer.debug("   <"+bo.getCreditTypeName()+"> до "+bo.getFinishDate()+" на сумму "+bo.getTotalAmount()+" к оплате ПОСЛЕ "+bo.getToPayAmount());
            LoggerContainer.debug("");
        }
    }
}
