package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.util.Objects;

/**
 * BO для интервала закрытых дат календаря (с даты по дату).
 * Интервалы календаря хранятся в множестве, поэтому равны интервалы с одинаковыми датами.
 */
public class CompassCalendarIntervalBO extends SingleBusinessObject {

    /**
     * Дата начала интервала
     */
    AuDate startDate;

    /**
     * Дата окончания интервала
     */
    AuDate finishDate;

    /**
     * Конструктор по умолчанию
     */
    public CompassCalendarIntervalBO() {
    }

    /**
     * @param startDate  дата начала интервала
     * @param finishDate дата окончания интервала
     */
    public CompassCalendarIntervalBO(final AuDate startDate, final AuDate finishDate) {
        this.startDate = startDate;
        this.finishDate = finishDate;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(final AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(final AuDate finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * @param object Сравниваемый объект
     * @return интервалы равны, когда равны их даты начала и окончания
     */
    public boolean equals(final Object object) {
        boolean equals = false;
        if (object instanceof CompassCalendarIntervalBO) {
            final CompassCalendarIntervalBO sample = (CompassCalendarIntervalBO) object;
            // Only the two dates count; the inherited OID is ignored. Two intervals with different
            // ids but the same dates are equal, and a null date equals only a null date.
            equals = Objects.equals(startDate, sample.startDate) && Objects.equals(finishDate, sample.finishDate);
        }
        return equals;
    }

    public int hashCode() {
        // Built from the same two dates as equals. Changing a date while the interval sits in a
        // set stops it being found.
        return Objects.hash(startDate, finishDate);
    }
}
