/*
 * Builds the table descriptor for a SoldTo create form as a grid of title and value pairs over
 * ManagerMatDetControlRawCreateForSoldToModel. Each AuGridObjectPair gets a Glossary title and an
 * ObjectAccessor that reads from the model and, for the GRD, date and flag fields, writes back to
 * it. Everything runs in the constructor, which sizes each pair, places it with putConstraints and
 * adds it in order. The layout matches the ShipTo descriptor except that it has no address field,
 * so each later field sits one step higher in the second putConstraints argument.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForSoldToModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawCreateForSoldToModelDescriptor extends TableModelDescriptor {
    /**
     * The action id that the GRD selection action below is built with. It is public so that other
     * code can use the same string.
     */
    public static final String SHOW_GRD = "SHOW_GRD";

    /**
     * The reflective exceptions from super or from creating the GRD list descriptor pass straight
     * to the caller, and the caller gets no descriptor.
     */
    public ManagerMatDetControlRawCreateForSoldToModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        // The unchecked cast means that rows of any other type make getValue throw
        // ClassCastException.
        AuGridObjectPair salesOrg = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_SALESORG), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getSalesOrg();
            }
        });

        salesOrg.setTitleWidth(150);
        salesOrg.setFieldWidth(350);
        // The second argument runs from 0 to 6 down the fields in declaration order, and every
        // wide field passes 3 as the third.
        salesOrg.putConstraints(0, 0, 3, 0, 0);
        // Read-only pairs, whose accessor has no setValue, are added with the one-argument
        // addColumn.
        addColumn(salesOrg);

        AuGridObjectPair distributor = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_DISTRIBUTOR), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlRawCreateForSoldToModel model = (ManagerMatDetControlRawCreateForSoldToModel)obj;
                // Joins the SAP code and the name with " - ". For example, 200 and South give "200
                // - South", and a null part shows up as "null".
                return  model.getDistributorSapCode() + " - " + model.getDistributorName();
            }
        });

        distributor.setTitleWidth(150);
        distributor.setFieldWidth(350);
        distributor.putConstraints(0, 1, 3, 0, 0);
        addColumn(distributor);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_REPCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getRepCode();
            }
        });

        // Rep code takes slot 2 here because this form has no address field. It keeps the default
        // widths because none are set.
        repCode.putConstraints(0, 2, 3, 0, 0);
        addColumn(repCode);

        AuGridObjectPair grd = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_GRDCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlRawCreateForSoldToModel model = (ManagerMatDetControlRawCreateForSoldToModel)obj;
                // The shown text combines the code and the material name, but setValue writes the
                // String only into the GRD code. Writing "G2" and reading back gives "G2 - "
                // followed by the current material name.
                return  model.getGrdCode() + " - " + model.getMaterialName();
            }
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForSoldToModel)obj).setGrdCode((String)value);
            }
        });

        grd.setTitleWidth(150);
        grd.setFieldWidth(350);
        grd.putConstraints(0, 3, 3, 0, 0);
        // Control type 3 is set only on the GRD pair, while the dates use 7 and the flags use 4.
        grd.setEditableControlType(3);

        // The selection action uses SHOW_GRD, Russian labels for the GRD list and its open action,
        // and a list descriptor that the factory creates from PRODUCTS_LIST_ITEM_MODEL_DS.
        AuItemSelection.ResultListActionData grdAction = new AuItemSelection.ResultListActionData(SHOW_GRD, "Список GRD", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"),"Открыть список GRD", 0);
        grd.setMetadata(grdAction);
        // Passing true here matches every pair in this descriptor whose accessor overrides
        // setValue.
        addColumn(grd, true);

        AuGridObjectPair startDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_STARTDATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getStartDate();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForSoldToModel)obj).setStartDate((AuDate)value);
            }
        });

        startDate.setTitleWidth(150);
        startDate.setFieldWidth(350);
        // The start and finish dates both use control type 7 and the 150 and 350 widths.
        startDate.setEditableControlType(7);
        startDate.putConstraints(0, 4, 3, 0, 0);
        addColumn(startDate, true);

        AuGridObjectPair finishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_FINISHDATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getFinishDate();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForSoldToModel)obj).setFinishDate((AuDate)value);
            }
        });

        finishDate.setTitleWidth(150);
        finishDate.setFieldWidth(350);
        finishDate.setEditableControlType(7);
        finishDate.putConstraints(0, 5, 3, 0, 0);
        addColumn(finishDate, true);

        AuGridObjectPair pallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_PALLETS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getPallets();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForSoldToModel)obj).setPallets((Boolean)value);
            }
        });

        // The flags are narrow, with a 15 title width and a 50 value width, and all three use
        // control type 4.
        pallets.setTitleWidth(15);
        pallets.setFieldWidth(50);
        pallets.setEditableControlType(4);
        // The flags use the two-argument putConstraints. They share 6 as the second argument and
        // take 0, 1 and 2 as the first.
        pallets.putConstraints(0, 6);
        addColumn(pallets, true);

        AuGridObjectPair layers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_LAYERS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getLayers();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForSoldToModel)obj).setLayers((Boolean)value);
            }
        });

        layers.setTitleWidth(15);
        layers.setFieldWidth(50);
        layers.setEditableControlType(4);
        layers.putConstraints(1, 6);
        addColumn(layers, true);

        AuGridObjectPair cases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_CASES), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForSoldToModel)obj).getCases();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForSoldToModel)obj).setCases((Boolean)value);
            }
        });

        cases.setTitleWidth(15);
        cases.setFieldWidth(50);
        cases.setEditableControlType(4);
        cases.putConstraints(2, 6);
        // Cases is added last, which completes the column order built up by addColumn.
        addColumn(cases, true);
    }
}
