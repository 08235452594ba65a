/*
 * Lays out one forecasting record as seven label and value pairs for a grid form. Each pair takes
 * its label from the glossary and an accessor that casts the row to ForecastingModel, reads one
 * field and writes it back through the matching setter. Pairs are added in the order they are
 * built, each after its own putConstraints call, and every one is added with false as addColumn's
 * second argument. Repcode status is the only field whose shown form differs from its stored form.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import static compass.aurora.client.service.Glossary.*;

public class ForecastingModelDescriptor extends TableModelDescriptor
{
    public ForecastingModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        // Every setter in this descriptor casts the incoming value to String, so a non-String
        // value throws ClassCastException, while null passes straight through to the model setter.
        AuGridObjectPair repcodePair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_REPCODE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                ForecastingModel forecastingModel = (ForecastingModel) obj;
                return forecastingModel.getRepcode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel forecastingModel = (ForecastingModel) obj;
                forecastingModel.setRepcode((String) value);
            }
        });
        repcodePair.putConstraints(0, 0);
        addColumn(repcodePair, false);

        AuGridObjectPair repcodeStatusPair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_REPCODESTATUS), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                // Shows the boolean status as the literal words Active or Inactive, not glossary
                // text, and the setter below parses these same words back, so changing one label
                // means changing the other.
                return ((ForecastingModel) obj).getRepcodeStatus() ? "Active" : "Inactive";
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel model = (ForecastingModel) obj;
                // The comparison ignores case: Active or ACTIVE sets true, while Inactive or any
                // other text sets false. A null value throws NullPointerException on this call.
                model.setRepcodeStatus(((String) value).equalsIgnoreCase("Active"));
            }
        });
        repcodeStatusPair.putConstraints(1, 0);
        addColumn(repcodeStatusPair, false);

        AuGridObjectPair sfaPair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_SFA), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((ForecastingModel) obj).getSfa();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel model = (ForecastingModel) obj;
                model.setSfa((String) value);
            }
        });
        sfaPair.putConstraints(2, 0);
        addColumn(sfaPair, false);

        AuGridObjectPair repcodeNamePair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_REPCODENAME), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((ForecastingModel) obj).getRepcodeName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel model = (ForecastingModel) obj;
                model.setRepcodeName((String) value);
            }
        });
        // This pair and the ship-to name pair are the only ones given five constraint arguments;
        // the rest pass two.
        repcodeNamePair.putConstraints(0, 1, 0, 50, 0);
        addColumn(repcodeNamePair, false);

        AuGridObjectPair shipToPair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_SHIPTO), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((ForecastingModel) obj).getShipTo();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel model = (ForecastingModel) obj;
                model.setShipTo((String) value);
            }
        });
        shipToPair.putConstraints(1, 1);
        addColumn(shipToPair, false);

        AuGridObjectPair algorithmPair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_ALGORITHM), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((ForecastingModel) obj).getAlgorithm();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel model = (ForecastingModel) obj;
                model.setAlgorithm((String) value);
            }
        });
        algorithmPair.putConstraints(2, 1);
        addColumn(algorithmPair, false);

        AuGridObjectPair shipToNamePair = new AuGridObjectPair(
                Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_FORECASTINGMODEL_SHIPTONAME), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((ForecastingModel) obj).getShipToName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel model = (ForecastingModel) obj;
                model.setShipToName((String) value);
            }
        });
        // The last pair added; its five constraint arguments differ from those of the repcode name
        // pair.
        shipToNamePair.putConstraints(0, 2, 3, 0, 0);
        addColumn(shipToNamePair, false);
    }
}
