/*
 * Builds a grid of three Boolean SAP schema flags on DistributorSettingsCenterModel: send inquiry
 * to SAP, edit stock report received and negative stock report received. Each row is an
 * AuGridObjectPair with a Glossary title, the shared SCHEMAGROUP_ID string and an ObjectAccessor.
 * Each accessor's setValue writes the flag and then calls the inherited setModelChanged(true). All
 * three rows get editable control type 4, title width 250, addColumn flag true, and constraints
 * (0, 0) to (0, 2).
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

/**
 * Descriptior for a table model of
 * {@link DistributorSettingsCenterModel} SAP schema flags
 *
 */
public class DistributorSettingsSapSchemaDescriptor extends
	TableModelDescriptor {

    /**
     * This constant is passed as the group argument of all three pairs, so they share one group id
     * value.
     */
    public static final String SCHEMAGROUP_ID = "SCHEMAGROUP_ID";

    /**
     * Creates a table model descriptor
     *
     * @param descriptorName Descriptor unique name
     */
    public DistributorSettingsSapSchemaDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);
        AuGridObjectPair row = new AuGridObjectPair(Glossary.get("glossary.modschema.sendinquirytosap"), SCHEMAGROUP_ID, new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel) obj).isSendInquiryToSAP();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel) obj).setSendInquiryToSAP((Boolean) value);
                // The change is marked after the write, so the flag is already set when it is
                // recorded. The cast to Boolean comes first, so a non-Boolean edit raises
                // ClassCastException before either step runs.
                setModelChanged(true);
            }
        });
        row.putConstraints(0, 0);
        row.setTitleWidth(250);
	// This row sets its control type after its title width; the later rows swap that order but use
	// the same values.
	row.setEditableControlType(4);
	this.addColumn(row, true);
        row = new AuGridObjectPair(Glossary.get("glossary.modschema.editreceived"), SCHEMAGROUP_ID, new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel) obj).isEditStockReportReceived();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel) obj).setEditStockReportReceived((Boolean) value);
                setModelChanged(true);
            }
        });
        row.putConstraints(0, 1);
        row.setEditableControlType(4);
        row.setTitleWidth(250);
	this.addColumn(row, true);
        // Third flag row. Like the first two, its getter returns the model's boolean result as the
        // cell value.
        row = new AuGridObjectPair(Glossary.get("glossary.modschema.negativereceived"), SCHEMAGROUP_ID, new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).isNegativeStockReportReceived();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setNegativeStockReportReceived((Boolean) value);
                setModelChanged(true);
            }
        });
        row.putConstraints(0, 2);
        row.setEditableControlType(4);
        row.setTitleWidth(250);
        this.addColumn(row, true);
    }
}
