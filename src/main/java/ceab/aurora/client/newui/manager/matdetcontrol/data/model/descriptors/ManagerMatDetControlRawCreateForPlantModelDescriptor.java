/*
 * Builds the column layout for editing one ManagerMatDetControlRawCreateForPlantModel row: sales
 * org, rep code, GRD code, plant, start and finish dates, and pallets, layers and cases flags.
 * Each column pairs a Glossary-resolved title with an anonymous ObjectAccessor that casts the row
 * object to the model type and forwards to its getters and setters. The constructor configures
 * each AuGridObjectPair in turn and registers it with addColumn. The GRD and plant columns carry
 * lookup metadata built from a SHOW_* action name and a table descriptor from
 * MatdetcontrolModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForPlantModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import static ceab.aurora.client.service.Glossary.*;

public class ManagerMatDetControlRawCreateForPlantModelDescriptor extends TableModelDescriptor {

    /**
     * Action names handed to ResultListActionData for the plant and GRD lookup columns; each value
     * matches its constant name.
     */
    public static final String SHOW_PLANT = "SHOW_PLANT";
    public static final String SHOW_GRD = "SHOW_GRD";

    /**
     * The row key column name is passed to the superclass before any column is added. The
     * reflection exceptions declared here propagate to the caller uncaught.
     */
    public ManagerMatDetControlRawCreateForPlantModelDescriptor(String rowKeyColumnName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(rowKeyColumnName);

        // Сбытовая организация
        AuGridObjectPair salesOrgColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_SALESORG),
                new ObjectAccessor() {
                    // The sales org and rep code accessors override only getValue and define no
                    // setValue of their own.
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        // The row must be a ManagerMatDetControlRawCreateForPlantModel; any other
                        // object makes this cast, and every cast like it below, throw
                        // ClassCastException.
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getSalesOrg();
                    }
                });

        salesOrgColumn.setTitleWidth(150);
        salesOrgColumn.setFieldWidth(350);
        salesOrgColumn.putConstraints(0, 0, 3, 0, 0);

        addColumn(salesOrgColumn);

        // Код представителя
        AuGridObjectPair repCodeColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_REPCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getRepCode();
                    }
                });

        // The rep code column sets only its constraints, with no title or field width calls.
        repCodeColumn.putConstraints(0, 1, 3, 0, 0);

        addColumn(repCodeColumn);

        // Код Grd/Грд
        AuGridObjectPair grdCodeColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_GRDCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        ManagerMatDetControlRawCreateForPlantModel model = (ManagerMatDetControlRawCreateForPlantModel) obj;
                        // The displayed value is the GRD code and material name joined by " - ":
                        // "G100" and "Milk" give "G100 - Milk", and a null field appears as the
                        // text "null".
                        return model.getGrdCode() + " - " + model.getMaterialName();
                    }

                    // Writes only the GRD code, so reading after a write of "G200" gives "G200 - "
                    // followed by the unchanged material name.
                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setGrdCode((String) value);
                    }
                });

        grdCodeColumn.setTitleWidth(150);
        grdCodeColumn.setFieldWidth(350);
        grdCodeColumn.putConstraints(0, 2, 3, 0, 0);
        grdCodeColumn.setEditableControlType(3);
        // Ties the column to SHOW_GRD and to the factory-built descriptor for
        // "PRODUCTS_LIST_ITEM_MODEL_DS"; the factory runs during construction, so its exceptions
        // end this constructor.
        grdCodeColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_GRD, "Список GRD", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"), "Открыть список GRD", 0));
        addColumn(grdCodeColumn, true);

        // Завод
        AuGridObjectPair plantColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_PLANT),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getPlant();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setPlant((String) value);
                    }
                });

        plantColumn.setTitleWidth(150);
        plantColumn.setFieldWidth(350);
        plantColumn.putConstraints(0, 3, 3, 0, 0);
        plantColumn.setEditableControlType(3);
        // Same lookup setup as the GRD column, with SHOW_PLANT and the key
        // "PLANT_FILTER_SEARCH_LIST_DS".
        plantColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT, "Список заводов", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"), "Открыть заводов", 0));
        addColumn(plantColumn, true);

        // Старт действия
        AuGridObjectPair startDateColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_STARTDATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getStartDate();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setStartDate((AuDate) value);
                    }
                });

        startDateColumn.setTitleWidth(150);
        startDateColumn.setFieldWidth(350);
        // The date columns here set the editor type but call no setMetadata, so no pattern string
        // is attached to them.
        startDateColumn.setEditableControlType(7);
        startDateColumn.putConstraints(0, 4, 3, 0, 0);
        addColumn(startDateColumn, true);

        // Финиш действия
        AuGridObjectPair finishDateColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_FINISHDATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getFinishDate();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setFinishDate((AuDate) value);
                    }
                });

        finishDateColumn.setTitleWidth(150);
        finishDateColumn.setFieldWidth(350);
        finishDateColumn.setEditableControlType(7);
        finishDateColumn.putConstraints(0, 5, 3, 0, 0);
        addColumn(finishDateColumn, true);

        // Паллеты
        AuGridObjectPair palletsColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_PALLETS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getPallets();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setPallets((Boolean) value);
                    }
                });
        // The flag columns use widths of 15 and 50 instead of the 150 and 350 used by the columns
        // above.
        palletsColumn.setTitleWidth(15);
        palletsColumn.setFieldWidth(50);
        palletsColumn.setEditableControlType(4);
        // The pallets, layers and cases columns share the second constraint argument 6 and take 0,
        // 1 and 2 as the first; the full-width columns above run from 0 to 5.
        palletsColumn.putConstraints(0, 6);
        addColumn(palletsColumn, true);

        // Слои
        AuGridObjectPair layersColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_LAYERS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getLayers();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setLayers((Boolean) value);
                    }
                });
        layersColumn.setTitleWidth(15);
        layersColumn.setFieldWidth(50);
        layersColumn.setEditableControlType(4);
        layersColumn.putConstraints(1, 6);
        addColumn(layersColumn, true);

        //Короба
        AuGridObjectPair casesColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_CASES),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForPlantModel) obj).getCases();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForPlantModel) obj).setCases((Boolean) value);
                    }
                });
        casesColumn.setTitleWidth(15);
        casesColumn.setFieldWidth(50);
        casesColumn.setEditableControlType(4);
        casesColumn.putConstraints(2, 6);
        addColumn(casesColumn, true);
    }
}
