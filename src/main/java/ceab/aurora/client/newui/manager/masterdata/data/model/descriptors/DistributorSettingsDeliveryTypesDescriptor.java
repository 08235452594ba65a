/*
 * Builds the delivery-type settings descriptor over DistributorSettingsCenterModel. One pair shows
 * the delivery type name with a list-selection control. Three checkbox pairs, grouped under
 * DELIVERYTYPEGROUP_ID, read and write the model's pallet flags. Each pair gets its placement,
 * control type and, for the first pair, selection metadata before addColumn registers it, and each
 * checkbox setter marks the model changed after writing.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class DistributorSettingsDeliveryTypesDescriptor extends TableModelDescriptor
{
    /**
     * Shared id passed to all three checkbox pairs below, so they carry the same group id rather
     * than one id each.
     */
    public static final String DELIVERYTYPEGROUP_ID = "DELIVERYTYPEGROUP_ID";

    public DistributorSettingsDeliveryTypesDescriptor(String descriptorName) throws  InvocationTargetException,
                                                                        NoSuchMethodException,
                                                                        InstantiationException,
                                                                        IllegalAccessException
    {
        super(descriptorName);
        // Only getValue is overridden, so this pair reads the delivery type name and defines no
        // write path of its own. Its title comes from the Glossary, while the checkbox titles are
        // literal text.
        AuGridObjectPair deliveryTypePair = new AuGridObjectPair(Glossary.get("glossary.deliverytype_default"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).getDeliveryTypeName();
            }
        });

        deliveryTypePair.putConstraints(0, 0);
        deliveryTypePair.setTitleWidth(200);
        // Control type 3 is the same value paired with ResultListActionData metadata in the
        // reports descriptor's status pair; the checkbox pairs here use 4.
        deliveryTypePair.setEditableControlType(3);
        // The metadata carries a nested table descriptor that ModelDescriptorsFactory builds from
        // a descriptor name, along with the list title and the open-list action text.
        deliveryTypePair.setMetadata(
                    new AuItemSelection.ResultListActionData("", "Список типов доставки", "",
                            ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS"),
                                            "Открыть список типов доставки", 0));

        addColumn(deliveryTypePair, true);


        // Each checkbox setter casts the value to Boolean, so a value of another type throws
        // ClassCastException before the model is touched. After a successful write,
        // setModelChanged(true) flags the edit.
        AuGridObjectPair col32Trucks = new AuGridObjectPair("Авто (32 паллеты)", DELIVERYTYPEGROUP_ID,
                                                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((DistributorSettingsCenterModel) obj).isTrucks32Pallets();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception
                    {
                        ((DistributorSettingsCenterModel) obj).setTrucks32Pallets((Boolean) value);
                        setModelChanged(true);
                    }
                });

        // The second constraint argument runs 0 to 3 in the order the four pairs are added.
        col32Trucks.putConstraints(0, 1);
        col32Trucks.setEditableControlType(4);
        addColumn(col32Trucks, true);


        AuGridObjectPair col24Trucks = new AuGridObjectPair("Ж/Д контейнер  (24 паллеты)", DELIVERYTYPEGROUP_ID,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((DistributorSettingsCenterModel) obj).isRailway24Pallets();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception
                    {
                        ((DistributorSettingsCenterModel) obj).setRailway24Pallets((Boolean) value);
                        setModelChanged(true);
                    }
                });

        col24Trucks.putConstraints(0, 2);
        col24Trucks.setEditableControlType(4);
        addColumn(col24Trucks, true);

        AuGridObjectPair col44Trucks = new AuGridObjectPair("Ж/Д (44 паллеты)", DELIVERYTYPEGROUP_ID,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((DistributorSettingsCenterModel) obj).isRailway44Pallets();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception
                    {
                        ((DistributorSettingsCenterModel) obj).setRailway44Pallets((Boolean) value);
                        setModelChanged(true);
                    }
                });

        col44Trucks.putConstraints(0, 3);
        col44Trucks.setEditableControlType(4);
        addColumn(col44Trucks, true);
    }
}
