package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * Интервал дат
 */
public class Interval extends BusinessObjectList {
    /**
     * Единичный день
     */
    public static class Day extends SingleBusinessObject {
        public Day() {}

        public Day(AuDate date) {
            setDate(date);
        }
    }


    /**
     * A list with no own identity gets OID.NEGATIVE.
     */
    public Interval() {
        super(OID.NEGATIVE);
    }

    public Interval(OID oid) {
        super(oid);
    }

    /**
     * @param startDate дата начала интервала (включается в интервал)
     * @param finishDate дата окончания интервала (включается в интервал)
     */
    public Interval(AuDate startDate, AuDate finishDate) {
        this();
        setup(startDate, finishDate);
    }

    /**
     * Явно заполняет весь список
     * @param startDate дата начала интервала
     * @param length количество дней в интервале
     */
    public void setup(AuDate startDate, int length) {
        // A length of zero or less leaves the interval empty, and getStartDate and getFinishDate
        // then fail.
        clear();
        for (int i = 0; i < length; i++) {
            addBO(new Day(startDate.addDays(i)));
        }
    }


    /**
     * Заполняет интервал дат
     * @param startDate дата начала интервала (включается в интервал)
     * @param finishDate дата окончания интервала (включается в интервал)
     */
    public void setup(AuDate startDate, AuDate finishDate) {
        // Adds days until the last one equals finishDate by day; a finishDate before startDate is
        // refused with an IllegalArgumentException.
        if (finishDate.before(startDate, "yyyyMMdd"))
            throw new IllegalArgumentException("Stop date must not be before start date");
        clear();
        addBO(new Day(startDate));
        int i = 1;
        // Both ends are included, so the interval from the 1st to the 3rd holds three days.
        while(!this.getFinishDate().equalsByDay(finishDate)) {
            addBO(new Day(startDate.addDays(i)));
            i++;
        }

    }

    /**
     * @return первый день интервала
     */
    public AuDate getStartDate() {
        return ((Day) get(0)).getDate();
    }

    /**
     * @return последний день интервала
     */
    public AuDate getFinishDate() {
        return ((Day) get(size()-1)).getDate();
    }

    /**
     * Позволяет получить любой день диапазона
     * @param index номер дня диапазона
     */
    public AuDate getDay(int index) {
        return ((Day)get(index)).getDate();
    }

    /**
     * Находит заданную дату
     * @param theDate описание даты которую ищем
     * @return номер дня во временном интервале
     */
    public int findDay(AuDate theDate) {
        // Scans the whole list, so with duplicate dates the last index is returned; -1 means the
        // date is not in the interval.
        int i;
        int theDay = -1;
        for(i = 0; i < this.size();i++) {
            if( ((Day) this.get(i)).getDate().equalsByDay(theDate) ) {
                theDay = i;
            }
        }
        return theDay;
    }

    /**
     * Позволяет добавлять только дни
     */

    public boolean addBO(BusinessObject obj) {
        // Only Day objects are accepted, so the casts in the getters are guaranteed to succeed.
        if (obj instanceof Day) {
            return super.addBO(obj);
        } else {
            throw new RuntimeException("Wrong type of business object. Must be Period.Day");
        }
    }

    /**
     * @return первый день - последний день (в виде строки)
     */
    public String toString () {
        return getStartDate().format("dd.MM.yyyy") + " - " + getFinishDate().format("dd.MM.yyyy");
    }
}
