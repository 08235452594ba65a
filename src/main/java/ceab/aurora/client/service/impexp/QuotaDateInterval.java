/*
 * Holds one quota period taken from a DateInterval and validates it once, in the constructor. The
 * check stores the start and end dates, then appends a Russian message for each problem it finds:
 * a missing start, a missing end, an end that is not after the current date, or a start later than
 * the end. Callers read isErroneous and getErrorMessages afterwards. The getters return the
 * obtained dates, or format them as text, with the start shown to the day and the end shown with
 * its time.
 */
package ceab.aurora.client.service.impexp;

import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Данный класс используется для описания контекста квоты
 *  и проверки её периода действия
 *
 */

public class QuotaDateInterval
{

    /**
     * Day-only format, used for the start date; FULL_FORMAT below adds the time of day and is used
     * for the finish date.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    private static final SimpleDateFormat FULL_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /** Дата начала квоты */
    private Date auStartDate;

    /** Дата окончания квоты */
    private Date auFinishDate;


    private String dateIntervalName; // Название периода календаря

    /**
     * Must not be null: check dereferences it during construction, so a null interval makes the
     * constructor throw NullPointerException.
     */
    private final DateInterval dateInterval; // преобразованные даты квоты: начала и окончания


    private final int colIndex; // порядковый номер указанного периода в колонке
    /**
     * Filled by check during construction and by addErrorMessage; getErrorMessages hands out this
     * same list, not a copy.
     */
    private List<String> errorMessages = new ArrayList<String>();

    public QuotaDateInterval(int colIndex, String dateIntervalName, DateInterval dateInterval)
    {
        this.colIndex = colIndex;
        this.dateIntervalName = dateIntervalName;
        this.dateInterval = dateInterval;
        this.auFinishDate = null;
        this.auStartDate = null;
        // Running check here means the error list is complete as soon as the object exists.
        check();
    }

    private void check()
    {
        Date startDate = dateInterval.getStart();
        Date finishDate = dateInterval.getEnd();

        // The obtained dates are stored before any validation, so they may be null or in the wrong
        // order even when errors were recorded.
        auFinishDate = finishDate;
        auStartDate = startDate;


        if (startDate == null)
        {
            addErrorMessage("Дата начала квоты неверна");
        }

        if (finishDate == null)
        {
            addErrorMessage("Дата окончания квоты неверна");
        }
        else
        {
            // The comparison uses >= 0, so a finish equal to the current date already counts as
            // expired, not only one before it.
            if (getCurrentDate().compareTo(finishDate) >= 0)
            {
                addErrorMessage("Срок действия квоты истек");
            }
        }


        // The order is checked only when both dates are present; equal start and finish dates
        // pass.
        if ((startDate != null) && (finishDate != null))
        {
            if (startDate.compareTo(finishDate) > 0)
            {
                addErrorMessage("Начальная дата больше конечной");
            }
        }
    }

    public String getTimeType()
    {
        checkDateIntervalName();
        // Returns only the first character of the name; a null or empty name throws
        // IllegalArgumentException first.
        return dateIntervalName.substring(0, 1);
    }

    private void checkDateIntervalName()
    {
        if ((dateIntervalName == null) || (dateIntervalName.length() < 1))
        {
            throw new IllegalArgumentException("DateIntervalName is not valid");
        }
    }


    private Date getCurrentDate()
    {
        return AuDate.getCurrentDate().getDate();
    }

    public int getColIndex()
    {
        return colIndex;
    }


    public String getStartDate()
    {
        return DATE_FORMAT.format(dateInterval.getStart());
    }

    public String getFinishDate()
    {
        return FULL_FORMAT.format(dateInterval.getEnd());
    }


    protected void addErrorMessage(String errorMessage)
    {
        errorMessages.add(errorMessage);
    }

    public String getDateIntervalName()
    {
        return dateIntervalName;
    }

    public List<String> getErrorMessages()
    {
        return errorMessages;
    }

    public boolean isErroneous()
    {
        // True as soon as any message was recorded, whether by check or by a later addErrorMessage
        // call.
        return errorMessages.size() > 0;
    }

    public Date getObtainedFinishDate()
    {
        return auFinishDate;
    }

    public Date getObtainedStartDate()
    {
        return auStartDate;
    }

}
