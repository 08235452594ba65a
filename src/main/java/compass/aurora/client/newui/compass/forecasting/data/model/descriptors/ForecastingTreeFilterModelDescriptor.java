/*
 * Describes three text columns over ForecastingModel rows for a tree filter: ship-to, repcode and
 * repcode status. Each column is read and written through an accessor and added with true as
 * addColumn's second argument. The headers are fixed literals rather than glossary labels.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ForecastingTreeFilterModelDescriptor extends TableModelDescriptor
{
    public ForecastingTreeFilterModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        // The setters cast the value to String, so a non-String value throws ClassCastException.
        AuTableColumn accountCol = new AuTableColumn("Shipto", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj)
            {
                return ((ForecastingModel) obj).getShipTo();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel editModel = (ForecastingModel) obj;
                editModel.setShipTo((String) value);
            }
        });
        addColumn(accountCol, true);

        AuTableColumn repcodeCol = new AuTableColumn("Repcode", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj)
            {
                return ((ForecastingModel) obj).getRepcode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel editModel = (ForecastingModel) obj;
                editModel.setRepcode((String) value);
            }
        });
        addColumn(repcodeCol, true);

        AuTableColumn repcodeStatusCol = new AuTableColumn("RepcodeStatus", new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj)
            {
                // Uses the same Active and Inactive words as ForecastingModelDescriptor, so both
                // descriptors show status alike. The setter treats any text other than Active, in
                // any case, as inactive, and throws NullPointerException on null.
                return ((ForecastingModel) obj).getRepcodeStatus() ? "Active" : "Inactive";
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ForecastingModel editModel = (ForecastingModel) obj;
                editModel.setRepcodeStatus(((String) value).equalsIgnoreCase("Active"));
            }
        });
        addColumn(repcodeStatusCol, true);
    }
}
