/*
 * Defines the columns of a table that lists LegalAddressModel rows: SAP code, plant, address name,
 * active flag, create, activate and finish dates, and time zone. Each AuTableColumn pairs a
 * Glossary title with an ObjectAccessor, gets a preferred width and is added with its own renderer
 * instance. The address name uses a multi-line renderer, the active flag a checkbox renderer and
 * the rest a list renderer. The plant and time zone accessors build display text from several
 * model fields rather than returning one field as is. The plant and active accessors override only
 * getValue.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressCheckBoxRenderer;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressListRenderer;
import ceab.aurora.client.newui.widget.renderers.DistributorLegalAddressMultiLineRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Descriptior for a table model of
 * {@link LegalAddressModel}
 *
 */
public class LegalAddressModelDescriptor extends TableModelDescriptor{

    public LegalAddressModelDescriptor(String descriptorName) {
        super(descriptorName);
        AuTableColumn column = new AuTableColumn(Glossary.get("glossary.address.sapcode"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((LegalAddressModel)obj).getSapCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {                
                ((LegalAddressModel)obj).setSapCode((String) value);
            }
            
        });
        // The width hints run 50, 50, 200, 10 and then 20 for each of the four last columns, so
        // the address name gets the largest hint.
        column.setPreferredWidth(50);
        addColumn(column, new DistributorLegalAddressListRenderer());
        // This derived column overrides no setValue, so a write falls to whatever ObjectAccessor
        // itself does.
        column = new AuTableColumn(Glossary.get("glossary.plant_title"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                LegalAddressModel model = ((LegalAddressModel)obj);
                // A plant counts as set only when its SAP code is non-null and non-empty;
                // otherwise the cell shows a fixed placeholder text.
                if (model.getPlantSapCode() != null && !model.getPlantSapCode().isEmpty()){
                    // Joins code and name with a comma and a space: code 1200 and name Plant A
                    // give "1200, Plant A". A null name is concatenated as the text null.
                    return ((LegalAddressModel)obj).getPlantSapCode() + ", " + ((LegalAddressModel)obj).getPlantName();
                } else {
                    return "Не указан";
                }
            }

        });
        column.setPreferredWidth(50);
        addColumn(column, new DistributorLegalAddressListRenderer());
        column = new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((LegalAddressModel)obj).getAddressName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((LegalAddressModel)obj).setAddressName((String) value);
            }

        });
        column.setPreferredWidth(200);
        addColumn(column, new DistributorLegalAddressMultiLineRenderer());
        // The active column returns the isActive result for the checkbox renderer. Like the plant
        // column, it overrides only getValue.
        column = new AuTableColumn(Glossary.get("glossary.address.on"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((LegalAddressModel)obj).isActive();
            }
        });
        column.setPreferredWidth(10);
        addColumn(column, new DistributorLegalAddressCheckBoxRenderer());
                // The create-date accessor is kept in a final local and used only by the column
                // built just after it.
                final ObjectAccessor dPeriod = new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((LegalAddressModel)obj).getCreateDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((LegalAddressModel)obj).setCreateDate((AuDate) value);
            }
        };
        // The date setters in this class cast to AuDate, so an edit to a date column must supply
        // an AuDate or null.
        column = new AuTableColumn(Glossary.get("glossary.address.create_date"), dPeriod);
        column.setPreferredWidth(20);
        addColumn(column, new DistributorLegalAddressListRenderer());
        column = new AuTableColumn(Glossary.get("glossary.address.activate_date"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((LegalAddressModel)obj).getActivateDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {                
                ((LegalAddressModel)obj).setActivateDate((AuDate) value);

            }
            
        });
        column.setPreferredWidth(20);
        addColumn(column, new DistributorLegalAddressListRenderer());
        column = new AuTableColumn(Glossary.get("glossary.address.finish_date"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((LegalAddressModel)obj).getFinishDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((LegalAddressModel)obj).setFinishDate((AuDate) value);
            }
        });
        column.setPreferredWidth(20);
        addColumn(column, new DistributorLegalAddressListRenderer());
        column = new AuTableColumn(Glossary.get("glossary.address.timezone"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                // A null shift gives an empty cell. Otherwise the text is MSK followed by the
                // shift. A plus is added only for zero or positive values, since a negative
                // Integer already prints its own minus: 3 gives "MSK +3", 0 gives "MSK +0" and -2
                // gives "MSK -2".
                return ((((LegalAddressModel)obj).getTimeZoneShift()!=null)?"MSK "+(((((LegalAddressModel)obj).getTimeZoneShift()>=0)?"+":"")+((LegalAddressModel)obj).getTimeZoneShift()):"");
            }

            // setValue takes the raw Integer shift, not the formatted text that getValue returns.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((LegalAddressModel)obj).setTimeZoneShift((Integer) value);
            }
        });
        column.setPreferredWidth(20);
        addColumn(column, new DistributorLegalAddressListRenderer());
    }

}
