/*
 * Lays out the main distributor settings as five pairs over DistributorSettingsCenterModel. Each
 * pair is placed by putConstraints and registered with addColumn without a second argument. The
 * first three pairs read and write plain String fields; the last two only read, joining a code and
 * its text with " - ".
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DistributorSettingsMainDescriptor extends TableModelDescriptor
{
    public DistributorSettingsMainDescriptor(String descriptorName)
    {
        super(descriptorName);
        // The setter casts to String, so any non-String value throws ClassCastException. Unlike
        // the checkbox pairs in the other descriptors, no setter here calls setModelChanged.
        AuGridObjectPair col0 = new AuGridObjectPair(Glossary.get("glossary.international_name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj)
            {
                return ((DistributorSettingsCenterModel) obj).getInternationalName();
            }

            @Override
            public void setValue(Object obj, Object value)
            {
                ((DistributorSettingsCenterModel) obj).setInternationalName((String) value);
            }
        });

        // Only this pair passes five constraint values; the rest pass two, with the second
        // counting 1 to 4.
        col0.putConstraints(0, 0, 1, 30, 0);
        addColumn(col0);

        AuGridObjectPair col1 = new AuGridObjectPair(Glossary.get("glossary.national_name"), new ObjectAccessor() {
                        @Override
                        public Object getValue(Object obj)
                        {
                            return ((DistributorSettingsCenterModel) obj).getNationalName();
                        }

                        @Override
                        public void setValue(Object obj, Object value)
                        {
                            ((DistributorSettingsCenterModel) obj).setNationalName((String) value);
                        }
                    });

        col1.putConstraints(0, 1);
        addColumn(col1);

        // Reads and writes the full division name as one String; no code part is split off, unlike
        // the currency column's setter.
        AuGridObjectPair col2 = new AuGridObjectPair(Glossary.get("glossary.distributor.division"), new ObjectAccessor() {
                                @Override
                                public Object getValue(Object obj)
                                {
                                    return ((DistributorSettingsCenterModel) obj).getDivisionFullName();
                                }

                                @Override
                                public void setValue(Object obj, Object value)
                                {
                                    ((DistributorSettingsCenterModel) obj).setDivisionFullName((String) value);
                                }
                            });

        col2.putConstraints(0, 2);
        addColumn(col2);

        // Only getValue is overridden. String concatenation turns a null part into the text
        // "null", so code "Z1" with no description shows "Z1 - null".
        AuGridObjectPair col3 = new AuGridObjectPair(Glossary.get("glossary.distributor.payment_terms"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj)
            {
                return ((DistributorSettingsCenterModel) obj).getSapTypeCode() + " - " + ((DistributorSettingsCenterModel) obj).getSapTypeDesc();
            }
        });

        col3.putConstraints(0, 3);
        addColumn(col3);

        // Same "code - name" form as the payment terms pair; for example, region code "77" with
        // name "North" gives "77 - North".
        AuGridObjectPair col4 = new AuGridObjectPair(Glossary.get("glossary.region"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) {
                return ((DistributorSettingsCenterModel) obj).getRegionSapCode() + " - " + ((DistributorSettingsCenterModel) obj).getRegionName();
            }
        });

        col4.putConstraints(0, 4);
        addColumn(col4);
    }
}
