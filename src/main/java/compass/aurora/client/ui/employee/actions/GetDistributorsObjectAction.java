/*
 * Stores the user's distributor selection and hands it to the action it extends. The selection
 * lives in the shared DistributionSelectionFilterProperties instance: a distributor list, start
 * and finish dates, and an optional period. doSomething can copy these values into application
 * properties, which requires the active form to be a DistributorSelectionForm, and then delegates
 * to SwitchAction. createCriteria turns the same values into an AuCriteria of comma-joined OIDs
 * and date strings.
 */
package compass.aurora.client.ui.employee.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Interval;
import compass.aurora.business.Period;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Получает от  DistributorSelectionForm выбранные диcтрибьюторы.
 */
public class GetDistributorsObjectAction
    extends SwitchAction
{
    /** Если {@code true}, то сохраняет параметры выбора в свойствах приложения. */
    protected boolean refreshFormParameters = true;

//////////////////////////////////////////////////////////////////////////////818/001

    /**
     * Конструктор.
     * @param name  имя действия
     */
    public GetDistributorsObjectAction(String name)
    {
        super(name);
    }

//////////////////////////////////////////////////////////////////////////////818/100

    /**
     * @see SwitchAction#doSomething
     */
    protected void doSomething(ActionEvent e)
        throws Exception
    {
        // When the flag is false, nothing is checked or stored and the call goes straight to the
        // superclass.
        if (refreshFormParameters) {
            AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

            // Throwing here stops the action before any property is written.
            if (!(form instanceof DistributorSelectionForm)) {
                throw new AuErrorException("Use this action only for getting data from form DistributorSelectionForm");
            }

            // String.valueOf turns a missing date into the text "null" rather than failing.
            getApplication().putProperty("DistributorSelectionForm.START_DATE", String.valueOf(getStartDate()));
            getApplication().putProperty("DistributorSelectionForm.FINISH_DATE", String.valueOf(getFinishDate()));
            // The stored text is either the selected Period or an Interval built from the two
            // dates; see getInterval.
            getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME", String.valueOf(getInterval()));
            getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs", getDistributorIDs());
        }

        // Delegation runs only after the properties are written, so whatever the superclass does
        // next can already read them.
        super.doSomething(e);
    }

//////////////////////////////////////////////////////////////////////////////818/200

    /**
     * Возвращает выбранных дистрибьюторов.
     *
     * @return дистрибьюторы
     */
    public Distributor[] getDistributors()
    {
        // A missing list is treated as empty, so callers get a zero-length array and never null.
        DistributorList dList = DistributionSelectionFilterProperties.getInstance().getDistributors();

        if (dList == null) {
            dList = new DistributorList();
        }

        return (Distributor[])dList.toArray(new Distributor[dList.size()]);
    }

    /**
     * Возвращает строку с номерами OID выбранных дистрибьюторов.
     * @param ids не используется, присутствует только для совместимости
     * @return строка дистрибьюторов
     * @throws Exception неожиданная ошибка
     */
    public String getDistributorIDs(Distributor[] ids)
        throws Exception
    {
        // The argument is ignored; the result always comes from the shared filter properties.
        return getDistributorIDs();
    }

    /**
     * Возвращает строку с номерами OID выбранных дистрибьюторов.
     * @return строка дистрибьюторов
     */
    public String getDistributorIDs()
    {
        // No list gives "", and an empty list also gives "" because the loop never runs.
        DistributorList distributors = DistributionSelectionFilterProperties.getInstance().getDistributors();
        if (distributors == null) {
            return "";
        }

        // Reserves about four characters per OID, which only sizes the buffer.
        StringBuilder result = new StringBuilder(distributors.size() * 4);
        // The flag puts a comma before every OID except the first; OIDs 3 and 17 give "3,17".
        boolean comma = false;
        for (Object obj : distributors) {
            if (comma) {
                result.append(',');
            }
            comma = true;
            // Every list element must be a BusinessObject, otherwise the cast throws
            // ClassCastException.
            result.append(String.valueOf(((BusinessObject)obj).getOid()));
        }

        return result.toString();
    }

    /**
     * Возвращает начальную дату из свойств сервиса.
     * @return начальная дата
     */
    public AuDate getStartDate()
    {
        return DistributionSelectionFilterProperties.getInstance().getStartDate();
    }

    /**
     * Возвращает интервал из свойств сервиса.
     * @return интервал
     * @throws Exception неожиданная ошибка
     */
    public Interval getInterval()
        throws Exception
    {
        // A selected Period takes priority over the two separate dates.
        Period period = DistributionSelectionFilterProperties.getInstance().getPeriod();
        if (period != null) {
            return period;
        }

        return new Interval(getStartDate(), getFinishDate());
    }

    /**
     * Возвращает конечную дату из свойств сервиса.
     * @return конечная дата
     */
    public AuDate getFinishDate()
    {
        return DistributionSelectionFilterProperties.getInstance().getFinishDate();
    }

//////////////////////////////////////////////////////////////////////////////818/999

    /**
     * @see SwitchAction#createCriteria
     */
    protected AuCriteria createCriteria()
        throws Exception
    {
        // Both dates must be set here, because toString is called on them directly and a null date
        // throws NullPointerException.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", getDistributorIDs());
		criteria.setCriterion("DateFrom", getStartDate().toString());
		criteria.setCriterion("DateTo", getFinishDate().toString());
        return criteria;
    }

}
