/*
 * Builds the settings form for a forecast as four grid pairs over a ForecastSettingsModel: first
 * history date, history start date, moving history and algorithm. Each pair gets a glossary label
 * and an accessor. The first pair overrides only getValue and is added with false; the other three
 * turn edited values into the model's types and are added with true as addColumn's second
 * argument. The algorithm pair also carries selection metadata built from SHOW_ALGORITHMS and a
 * table descriptor from ForecastingModelDescriptorsFactory.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastSettingsModel;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModelDescriptorsFactory;
import compass.aurora.client.newui.widget.AuItemSelection;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.InvocationTargetException;

import static compass.aurora.client.service.Glossary.*;

public class ForecastingSettingsModelDescriptor extends TableModelDescriptor
{
    /**
     * Public, so other code can refer to the same key that the algorithm pair's selection metadata
     * carries.
     */
    public static final String SHOW_ALGORITHMS = "SHOW_ALGORITHMS";

    /**
     * The reflective exceptions are declared rather than caught, so any code that constructs this
     * descriptor must handle them.
     */
    public ForecastingSettingsModelDescriptor(String descriptorName)
            throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException
    {
        super(descriptorName);

        AuGridObjectPair firstHistoryDatePair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_FIRSTHISTORYDATE),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        return footerModel.getFirstHistoryDate();
                    }
                }
        );
        firstHistoryDatePair.putConstraints(0, 0, 0, 50, 0);
        addColumn(firstHistoryDatePair, false);

        AuGridObjectPair historyStartDatePair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_HISTORYSTARTDATE),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        return footerModel.getHistoryStartDate();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        // The edited value reaches AuDate through its string form, so whatever the
                        // editor returns must print as text AuDate accepts.
                        footerModel.setHistoryStartDate(new AuDate(String.valueOf(value)));
                    }
                }
        );

        historyStartDatePair.putConstraints(0, 1);
        historyStartDatePair.setEditableControlType(7);
        addColumn(historyStartDatePair, true);

        AuGridObjectPair movingHistoryPair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_MOVINGHISTORY),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        return footerModel.getMovingHistory();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        // Follows the same string route as the date: the moving history is rebuilt
                        // as an AuInteger from the value's printed form.
                        footerModel.setMovingHistory(new AuInteger(String.valueOf(value)));
                    }
                }
        );
        movingHistoryPair.putConstraints(1, 0);
        addColumn(movingHistoryPair, true);

        AuGridObjectPair algorithmPair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_ALGORITHM),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        return footerModel.getAlgorithm();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception
                    {
                        ForecastSettingsModel footerModel = (ForecastSettingsModel) obj;
                        // Casts to String, so the selection control must hand back a String; null
                        // passes through to the model.
                        footerModel.setAlgorithm((String) value);
                    }
                }
        );
        algorithmPair.putConstraints(2, 0);
        algorithmPair.setEditableControlType(3);
        // Builds the metadata from SHOW_ALGORITHMS, the glossary algorithm label twice, an empty
        // string, a table descriptor the factory creates under the ALGORITHM_FILTER_LIST_MODEL_DS
        // name, and 0. That list descriptor is created once for each settings descriptor, during
        // construction.
        algorithmPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ALGORITHMS,
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_ALGORITHM), "",
                ForecastingModelDescriptorsFactory
                        .createTableDescriptor("ALGORITHM_FILTER_LIST_MODEL_DS"),
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_ALGORITHM),
                0));
        addColumn(algorithmPair, true);
    }
}
