/*
 * Describes a one-column table of algorithm rows. The descriptor name goes to the
 * TableModelDescriptor base, and the single column, headed by the glossary's algorithm label,
 * reads each row's value through an accessor.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.compass.forecasting.data.model.AlgorithmModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import static compass.aurora.client.service.Glossary.*;

public class AlgorithmFilterListModelDescriptor extends TableModelDescriptor
{
    public AlgorithmFilterListModelDescriptor(String descriptorName)
    {
        super(descriptorName);
        // The accessor casts every row to AlgorithmModel, so a row of any other type throws
        // ClassCastException when the column is read.
        AuTableColumn col = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_SETTINGSMODEL_ALGORITHM),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((AlgorithmModel)obj).getAlgorithm();
                    }
                });
        addColumn(col);
    }
}
