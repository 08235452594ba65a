/*
 * Lays out the order settings of DistributorSettingsCenterModel as pairs placed in sequence by
 * putConstraints. Display-only pairs override just getValue and format model fields into text.
 * Editable pairs cast the incoming value to the model's type in setValue. Only the pieced
 * checkbox, registered with addColumn(..., true) under PIECED_ID, calls setModelChanged(true)
 * after a write.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.lang.reflect.InvocationTargetException;

public class DistributorSettingsOrderDescriptor extends TableModelDescriptor
{
    /**
     * Id of the pieced checkbox pair; no other pair here is given an id.
     */
    public static final String PIECED_ID = "PIECED_ID";

    public DistributorSettingsOrderDescriptor(String descriptorName) throws  InvocationTargetException,
                                                                NoSuchMethodException,
                                                                InstantiationException,
                                                                IllegalAccessException
    {
        super(descriptorName);

        // Read-only: only getValue is overridden, and it returns the price list type name as is.
        AuGridObjectPair col0 = new AuGridObjectPair(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).getPriceListTypeName();
            }
        });

        col0.putConstraints(0, 0);
        addColumn(col0);


        // A null or empty plant code shows the fixed text "Не указан" instead of "code, name";
        // otherwise code "1000" with name "Central" gives "1000, Central". The null check comes
        // first, so isEmpty is never called on null.
        AuGridObjectPair plantPair = new AuGridObjectPair(Glossary.get("glossary.plant"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).getPlantSapCode() != null &&
                       !((DistributorSettingsCenterModel) obj).getPlantSapCode().isEmpty() ?
                       ((DistributorSettingsCenterModel) obj).getPlantSapCode() + ", " + ((DistributorSettingsCenterModel) obj).getPlantName() :
                       "Не указан";
            }
        });

        plantPair.putConstraints(0, 1);
        // Title width 200 matches the first pair of the delivery-type and reports descriptors.
        plantPair.setTitleWidth(200);
        addColumn(plantPair);


        // Casting to Boolean throws ClassCastException for any other type, and
        // setModelChanged(true) runs only after the model was updated.
        AuGridObjectPair col1 = new AuGridObjectPair(Glossary.get("glossary.pieced"), PIECED_ID,
                                                            new ObjectAccessor() {
                                @Override
                                public Object getValue(Object obj) throws Exception
                                {
                                    return ((DistributorSettingsCenterModel) obj).isPieced();
                                }

                                @Override
                                public void setValue(Object obj, Object value) throws Exception
                                {
                                    ((DistributorSettingsCenterModel) obj).setPieced((Boolean) value);
                                    setModelChanged(true);
                                }
                            });

        col1.putConstraints(0, 2);
        col1.setEditableControlType(4);
        addColumn(col1, true);



        // Same "CODE (Name)" text as the currency descriptor, but with no setter there is nothing
        // here to split it back into a code.
        AuGridObjectPair col2 = new AuGridObjectPair(Glossary.get("glossary.pricelist_currency"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).getCurrencySapCode() + " (" + ((DistributorSettingsCenterModel) obj).getCurrencyName() + ")";
            }
        });

        col2.putConstraints(0, 3);
        addColumn(col2);

        AuGridObjectPair col3 = new AuGridObjectPair(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).getSalesOrganization();
            }

            // Text edits are cast to String and stored without calling setModelChanged, unlike the
            // pieced checkbox.
            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ((DistributorSettingsCenterModel) obj).setSalesOrganization((String) value);
            }
        });

        col3.putConstraints(0, 4);
        addColumn(col3);



        AuGridObjectPair col4 = new AuGridObjectPair(Glossary.get("glossary.total_discount"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel) obj).getTodayTotalDiscount();
            }

            // The incoming value must already be an AuPercent; any other type fails the cast.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel) obj).setTodayTotalDiscount((AuPercent) value);
            }
        });

        col4.putConstraints(0, 5);
        addColumn(col4);



        // getValue returns text made of the limit's string form, a space and the payment currency
        // code, while setValue expects an AuMoney value.
        AuGridObjectPair col5 = new AuGridObjectPair(Glossary.get("glossary.credit_limit"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel) obj).getCreditLimit() + " " + ((DistributorSettingsCenterModel) obj).getPaymentCurrencySapCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel) obj).setCreditLimit((AuMoney) value);
            }
        });

        // Last pair, at second constraint value 6, after 0 to 5 above.
        col5.putConstraints(0, 6);
        addColumn(col5);

    }
}
