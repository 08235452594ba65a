/*
 * Describes the fields shown for one ManagerMatDetControlRawEditForPlantModel: sales org, rep
 * code, material, plant, start and finish dates, and three flags. The constructor creates each
 * AuGridObjectPair in display order. Each pair gets a Glossary label and an ObjectAccessor that
 * casts the row object to the model and reads or writes one property. The constructor then sets
 * sizes and placement values and registers the pair with the inherited addColumn. Passing any
 * object other than that model to an accessor fails with a ClassCastException. Only the plant row
 * carries selection metadata, built from a table descriptor that
 * MatdetcontrolModelDescriptorsFactory creates.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("unused")
public class ManagerMatDetControlRawEditForPlantModelDescriptor extends TableModelDescriptor {
    /**
     * Action identifier stored in the plant row's selection metadata; the price-list assignment
     * descriptor declares the same string for its own plant row.
     */
    public static final String SHOW_PLANT = "SHOW_PLANT";

/**
 * Runs once per descriptor; any declared reflective exception propagates to the caller, so
 * construction ends without a usable descriptor.
 */
public ManagerMatDetControlRawEditForPlantModelDescriptor (String instanceName)throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException{
        super(instanceName);
        // The sales org accessor overrides only getValue, so this row supplies no setter of its
        // own.
        AuGridObjectPair auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_SALESORG), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getSalesOrg();
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        // The rows above the flags pass five constraint values, step the second value from 0 to 5
        // (one per row) and repeat the 3,0,0 tail.
        auGridObjectPair.putConstraints(0,0,3,0,0);
        addColumn(auGridObjectPair);

        // Like sales org, rep code overrides only getValue, and this row sets no title or field
        // width, so it keeps whatever sizing AuGridObjectPair applies by default.
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_REPCODE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getRepCode();
            }
        });

        auGridObjectPair.putConstraints(0,1,3,0,0);
        addColumn(auGridObjectPair);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_GRDCODE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                ManagerMatDetControlRawEditForPlantModel model = (ManagerMatDetControlRawEditForPlantModel)_object;
                // Shows code and material name joined by " - ": grd code "A1" with material
                // "Steel" displays as "A1 - Steel"; a null part appears as "null" through Java
                // string concatenation.
                return model.getGrdCode() + " - " + model.getMaterialName();
            }
            // Writes only the grd code, so the combined "code - name" text shown by getValue is
            // not the shape this setter stores; the value must be a String or the cast throws.
            public void setValue(Object _object, Object _value) throws Exception {
                    ((ManagerMatDetControlRawEditForPlantModel)_object).setGrdCode((String)_value);
                }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.putConstraints(0,2,3,0,0);
        // The first three rows go through the one-argument addColumn; every row from the plant
        // onward uses the overload with true.
        addColumn(auGridObjectPair);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_PLANT), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getPlant();
            }

            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPlantModel)_object).setPlant((String)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.putConstraints(0,3,3,0,0);
        // action field: opens the plant selection list
        auGridObjectPair.setEditableControlType(3);
        // Metadata fields in order: action id SHOW_PLANT, list title, an empty string, the table
        // descriptor the factory creates for "PLANT_FILTER_SEARCH_LIST_DS", button text, and 0;
        // the factory runs inside this constructor, so an exception there aborts construction.
        auGridObjectPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT, "Список заводов","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"), "Открыть cписок заводов", 0));
        addColumn(auGridObjectPair, true);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_STARTDATE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getStartDate();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPlantModel)_object).setStartDate((AuDate)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        // Both date rows use control type 7 and cast written values to AuDate, so a value of any
        // other type throws from setValue.
        auGridObjectPair.setEditableControlType(7);
        auGridObjectPair.putConstraints(0,4,3,0,0);
        addColumn(auGridObjectPair,  true);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_FINISHDATE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getFinishDate();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPlantModel)_object).setFinishDate((AuDate)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.setEditableControlType(7);
        auGridObjectPair.putConstraints(0,5,3,0,0);
        addColumn(auGridObjectPair,  true);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_PALLETS), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getPallets();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPlantModel)_object).setPallets((Boolean)_value);
            }
        });
        // The three flag rows share a narrow 15 title and 50 field width, control type 4, and a
        // Boolean cast in setValue.
        auGridObjectPair.setTitleWidth(15);
        auGridObjectPair.setFieldWidth(50);
        auGridObjectPair.setEditableControlType(4);
        // Flags use the two-value constraint form: all share second value 6 and take first values
        // 0, 1 and 2 for pallets, layers and cases.
        auGridObjectPair.putConstraints(0,6);
        addColumn(auGridObjectPair,  true);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_LAYERS), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getLayers();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPlantModel)_object).setLayers((Boolean)_value);
            }
        });
        auGridObjectPair.setTitleWidth(15);
        auGridObjectPair.setFieldWidth(50);
        auGridObjectPair.setEditableControlType(4);
        auGridObjectPair.putConstraints(1,6);
        addColumn(auGridObjectPair,  true);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_CASES), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPlantModel)_object).getCases();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPlantModel)_object).setCases((Boolean)_value);
            }
        });
        auGridObjectPair.setTitleWidth(15);
        auGridObjectPair.setFieldWidth(50);
        auGridObjectPair.setEditableControlType(4);
        // Cases takes first value 2 and is the last column added in this constructor.
        auGridObjectPair.putConstraints(2,6);
        addColumn(auGridObjectPair,  true);
    }
}
