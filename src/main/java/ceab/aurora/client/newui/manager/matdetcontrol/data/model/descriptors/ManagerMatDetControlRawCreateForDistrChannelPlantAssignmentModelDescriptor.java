/*
 * Builds the column layout for a table or form that edits one
 * ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel row: sales org, rep code, GRD
 * code, distribution channel, plant, start and finish dates, and pallets, layers and cases flags.
 * Each column pairs a Glossary-resolved title with an anonymous ObjectAccessor that casts the row
 * object to the model type and forwards reads and writes to its getters and setters. All the work
 * happens in the constructor, which configures each AuGridObjectPair (widths, constraints, editor
 * type, metadata) and then registers it with addColumn. The GRD, distribution channel and plant
 * columns also carry lookup metadata built from a SHOW_* action name and a table descriptor from
 * MatdetcontrolModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import static ceab.aurora.client.service.Glossary.*;

public class ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModelDescriptor extends TableModelDescriptor {

    /**
     * Action names passed as the first argument of each ResultListActionData below, one per lookup
     * column; each value is the same text as its constant name.
     */
    public static final String SHOW_GRD = "SHOW_GRD";
    public static final String SHOW_DISTRIBUTION_CHANNEL = "SHOW_DISTRIBUTION_CHANNEL";
    public static final String SHOW_PLANT = "SHOW_PLANT";

    /**
     * rowKeyColumnName goes to the superclass before any addColumn call, so the base descriptor is
     * set up before columns are registered. The checked reflection exceptions are not caught here
     * and pass straight to the caller, and a failure part way leaves no usable descriptor.
     */
    public ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModelDescriptor(String rowKeyColumnName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(rowKeyColumnName);

        // Сбытовая организация
        AuGridObjectPair salesOrgColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_SALESORG),
                new ObjectAccessor() {
                    // The row passed in must be a
                    // ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel; any other
                    // type makes this cast throw ClassCastException, and the same holds for every
                    // accessor in this constructor.
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getSalesOrg();
                    }

                    // The value is cast to String before it reaches the setter; a null value
                    // passes the cast unchanged, while a non-String value throws
                    // ClassCastException.
                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setSalesOrg((String) value);
                    }
                });

        salesOrgColumn.setTitleWidth(150);
        salesOrgColumn.setFieldWidth(350);
        // The second constraint argument is 0 here and rises by one for each following full-width
        // column, ending at 6 on the finish date; the three flag columns at the end use the
        // two-argument form with 7 instead.
        salesOrgColumn.putConstraints(0, 0, 3, 0, 0);

        // The first two columns use the one-argument addColumn, while every column after them
        // passes true as a second argument.
        addColumn(salesOrgColumn);

        // Код представителя
        AuGridObjectPair repCodeColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_REPCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getRepCode();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setRepCode((String) value);
                    }
                });

        repCodeColumn.setTitleWidth(150);
        repCodeColumn.setFieldWidth(350);
        repCodeColumn.putConstraints(0, 1, 3, 0, 0);

        addColumn(repCodeColumn);

        // Код Grd/Грд
        AuGridObjectPair grdCodeColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_GRDCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        // The displayed value joins two model fields: a GRD code "G100" and a
                        // material name "Milk" give "G100 - Milk". Java string concatenation turns
                        // a null field into the text "null", so a row with no code shows "null -
                        // Milk".
                        ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj;
                        return model.getGrdCode() + " - " + model.getMaterialName();
                    }

                    // Only the GRD code is written back, so the value read afterwards is not the
                    // value written: setting "G200" and reading again gives "G200 - " followed by
                    // the material name, which this accessor never changes.
                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setGrdCode((String) value);
                    }
                });

        grdCodeColumn.setTitleWidth(150);
        grdCodeColumn.setFieldWidth(350);
        grdCodeColumn.putConstraints(0, 2, 3, 0, 0);
        grdCodeColumn.setEditableControlType(3);
        // Links the column to the SHOW_GRD action and to the table descriptor the factory builds
        // for the key "PRODUCTS_LIST_ITEM_MODEL_DS"; the factory is called during construction, so
        // any exception it raises ends this constructor.
        grdCodeColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_GRD,"Список GRD","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"),"Открыть список GRD",0));
        addColumn(grdCodeColumn,true);

        // Канал сбыта
        AuGridObjectPair distributionChannelColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_DISTRIBUTIONCHANNEL),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getDistributionChannel();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setDistributionChannel((String) value);
                    }
                });

        distributionChannelColumn.setTitleWidth(150);
        distributionChannelColumn.setFieldWidth(350);
        distributionChannelColumn.putConstraints(0, 3, 3, 0, 0);
        distributionChannelColumn.setEditableControlType(3);
        // Same lookup setup as the GRD column, here with SHOW_DISTRIBUTION_CHANNEL and the
        // descriptor key "DISTR_CHANNEL_FILTER_SEARCH_LIST_DS".
        distributionChannelColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_DISTRIBUTION_CHANNEL,"Список каналов сбыта","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"),"Открыть список каналов сбыта",0));
        addColumn(distributionChannelColumn,true);


        // Завод
        AuGridObjectPair plantColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_PLANT),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getPlant();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setPlant((String) value);
                    }
                });

        plantColumn.setTitleWidth(150);
        plantColumn.setFieldWidth(350);
        plantColumn.putConstraints(0, 4, 3, 0, 0);
        plantColumn.setEditableControlType(3);
        // Same lookup setup again, with SHOW_PLANT and the descriptor key
        // "PLANT_FILTER_SEARCH_LIST_DS".
        plantColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT,"Список заводов","", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"),"Открыть заводов",0));
        addColumn(plantColumn,true);

        // Старт действия
        AuGridObjectPair startDateColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_STARTDATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getStartDate();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setStartDate((AuDate) value);
                    }
                });

        startDateColumn.setTitleWidth(150);
        startDateColumn.setFieldWidth(350);
        startDateColumn.putConstraints(0, 5, 3, 0, 0);
        startDateColumn.setEditableControlType(7);
        // The metadata for the date columns is a plain pattern string rather than a
        // ResultListActionData: two-digit day, two-digit month and four-digit year separated by
        // dots.
        startDateColumn.setMetadata("dd.MM.yyyy");
        addColumn(startDateColumn,true);

        // Финиш действия
        AuGridObjectPair finishDateColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_FINISHDATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getFinishDate();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setFinishDate((AuDate) value);
                    }
                });

        finishDateColumn.setTitleWidth(150);
        finishDateColumn.setFieldWidth(350);
        finishDateColumn.putConstraints(0, 6, 3, 0, 0);
        finishDateColumn.setEditableControlType(7);
        finishDateColumn.setMetadata("dd.MM.yyyy");
        addColumn(finishDateColumn,true);

        // Паллеты
        AuGridObjectPair palletsColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_PALLETS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getPallets();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setPallets((Boolean) value);
                    }
                });
        // The three flag columns use much narrower widths (30 and 40) than the 150 and 350 of the
        // columns above.
        palletsColumn.setTitleWidth(30);
        palletsColumn.setFieldWidth(40);
        palletsColumn.setEditableControlType(4);
        // The pallets, layers and cases columns share the second constraint argument 7 and take 0,
        // 1 and 2 as the first argument.
        palletsColumn.putConstraints(0, 7);
        addColumn(palletsColumn,true);

        // Слои
        AuGridObjectPair layersColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_LAYERS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getLayers();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setLayers((Boolean) value);
                    }
                });
        layersColumn.setTitleWidth(30);
        layersColumn.setFieldWidth(40);
        layersColumn.setEditableControlType(4);
        layersColumn.putConstraints(1, 7);
        addColumn(layersColumn,true);

        //Короба
        AuGridObjectPair casesColumn = new AuGridObjectPair(Glossary.get(DESCR_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_CASES),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).getCases();
                    }

                    @Override
                    public void setValue(Object obj, Object value) throws Exception {
                        ((ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel) obj).setCases((Boolean) value);
                    }
                });
        casesColumn.setTitleWidth(30);
        casesColumn.setFieldWidth(40);
        casesColumn.setEditableControlType(4);
        casesColumn.putConstraints(2,7);
        addColumn(casesColumn,true);



    }
}
