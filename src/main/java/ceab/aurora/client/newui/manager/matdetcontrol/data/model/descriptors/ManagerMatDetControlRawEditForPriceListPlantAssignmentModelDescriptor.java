/*
 * Describes the fields shown for one ManagerMatDetControlRawEditForPriceListPlantAssignmentModel:
 * sales org, rep code, material, regional price list, plant, start and finish dates, and three
 * flags. The constructor creates each AuGridObjectPair in display order. Each pair gets a Glossary
 * label and an ObjectAccessor whose getValue and setValue cast the row to the model and call one
 * getter or setter. The constructor then sets sizes, control type and placement, and registers the
 * pair with the inherited addColumn. Two rows, price list and plant, carry selection metadata
 * tagged with the identifiers declared here, with table descriptors from
 * MatdetcontrolModelDescriptorsFactory. The layout matches the plant descriptor in this package,
 * but from the plant row on every row sits one position lower to make room for the price list.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForPriceListPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("unused")
public class ManagerMatDetControlRawEditForPriceListPlantAssignmentModelDescriptor extends TableModelDescriptor {
    /**
     * Action identifier placed in the price list row's selection metadata.
     */
    public static final String SHOW_PRICELIST_TYPE = "SHOW_PRICELIST_TYPE";
    /**
     * Action identifier for the plant row; it holds the same string as the plant descriptor's
     * constant, so both plant pickers carry the same id.
     */
    public static final String SHOW_PLANT = "SHOW_PLANT";

    /**
     * Runs once per descriptor; declared reflective exceptions propagate to the caller, and no
     * descriptor is produced.
     */
    public ManagerMatDetControlRawEditForPriceListPlantAssignmentModelDescriptor (String instanceName)throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException{
        super(instanceName);

        // Unlike the plant descriptor, the sales org and rep code accessors here also override
        // setValue, casting the written value to String.
        AuGridObjectPair auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_SALESORG), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getSalesOrg();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setSalesOrg((String)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        // In the five-value constraint form, the second value numbers the rows 0 to 6 down to the
        // finish date, with 3,0,0 repeated after it.
        auGridObjectPair.putConstraints(0,0,3,0,0);
        addColumn(auGridObjectPair);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_REPCODE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getRepCode();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setRepCode((String)_value);
            }
        });

        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.putConstraints(0,1,3,0,0);
        addColumn(auGridObjectPair);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_GRDCODE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                ManagerMatDetControlRawEditForPriceListPlantAssignmentModel model = (ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object;
                // Shows code and material name joined by " - ", e.g. "A1 - Steel" for grd code
                // "A1" and material "Steel"; a null part prints as "null".
                return model.getGrdCode() + " - " + model.getMaterialName();
            }
            // Stores only the grd code, not the combined text that getValue shows; a non-String
            // value makes the cast throw.
            public void setValue(Object _object, Object _value) throws Exception {
                    ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setGrdCode((String)_value);
                }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.putConstraints(0,2,3,0,0);
        // Sales org, rep code and material go through the one-argument addColumn; every row after
        // them passes true.
        addColumn(auGridObjectPair);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_PRICELIST), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getPriceList();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setPriceList((String)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.putConstraints(0,3,3,0,0);
        // action field: opens the regional price list selection
        auGridObjectPair.setEditableControlType(3);
        // Metadata fields in order: action id SHOW_PRICELIST_TYPE, list title, an empty string,
        // the table descriptor the factory builds for "PRICELIST_TYPE_FILTER_SEARCH_LIST_DS",
        // button text, and 0; an exception from the factory ends construction here.
        auGridObjectPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PRICELIST_TYPE, "Список региональных прайс-листов","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"), "Открыть список региональных прайс-листов", 0));
        addColumn(auGridObjectPair, true);


        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_PLANT), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getPlant();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setPlant((String)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.putConstraints(0,4,3,0,0);
        // Uses the same action control type 3 as the price list row, with SHOW_PLANT and the
        // "PLANT_FILTER_SEARCH_LIST_DS" descriptor, so this picker is set up like the plant
        // descriptor's except for its button text.
        auGridObjectPair.setEditableControlType(3);
        auGridObjectPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT, "Список заводов","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"), "Открыть заводов", 0));
        addColumn(auGridObjectPair, true);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_STARTDATE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getStartDate();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setStartDate((AuDate)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        // Start and finish date rows both use control type 7, and their setValue casts to AuDate,
        // throwing ClassCastException for any other value type.
        auGridObjectPair.setEditableControlType(7);
        auGridObjectPair.putConstraints(0,5,3,0,0);
        addColumn(auGridObjectPair, true);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_FINISHDATE), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getFinishDate();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setFinishDate((AuDate)_value);
            }
        });
        auGridObjectPair.setTitleWidth(150);
        auGridObjectPair.setFieldWidth(350);
        auGridObjectPair.setEditableControlType(7);
        // Finish date takes position 6, which leaves 7 for the flag rows below.
        auGridObjectPair.putConstraints(0,6,3,0,0);
        addColumn(auGridObjectPair,  true);

        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_PALLETS), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getPallets();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setPallets((Boolean)_value);
            }
        });
        // Pallets, layers and cases share a narrow 15 title and 50 field width, control type 4,
        // and a Boolean cast in setValue.
        auGridObjectPair.setTitleWidth(15);
        auGridObjectPair.setFieldWidth(50);
        auGridObjectPair.setEditableControlType(4);
        // Flags use the two-value constraint form: all three share second value 7 and take first
        // values 0, 1 and 2 for pallets, layers and cases.
        auGridObjectPair.putConstraints(0,7);
        addColumn(auGridObjectPair,  true);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_LAYERS), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getLayers();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setLayers((Boolean)_value);
            }
        });
        auGridObjectPair.setTitleWidth(15);
        auGridObjectPair.setFieldWidth(50);
        auGridObjectPair.setEditableControlType(4);
        auGridObjectPair.putConstraints(1,7);
        addColumn(auGridObjectPair,  true);
        auGridObjectPair = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_CASES), new ObjectAccessor(){
            public Object getValue(Object _object)throws Exception{
                return ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).getCases();
            }
            public void setValue(Object _object, Object _value) throws Exception {
                ((ManagerMatDetControlRawEditForPriceListPlantAssignmentModel)_object).setCases((Boolean)_value);
            }
        });
        auGridObjectPair.setTitleWidth(15);
        auGridObjectPair.setFieldWidth(50);
        auGridObjectPair.setEditableControlType(4);
        // Cases takes first value 2 and is the last column this constructor adds.
        auGridObjectPair.putConstraints(2,7);
        addColumn(auGridObjectPair,  true);
    }
}
