/*
 * Builds the table descriptor that lays out a ShipTo create form as a grid of title and value
 * pairs, one AuGridObjectPair per field of ManagerMatDetControlRawCreateForShipToModel. Each pair
 * takes its title from Glossary and an ObjectAccessor that reads the value from the model object
 * it is given, and writes it back for the fields the user may change. All the work happens in the
 * constructor, where each pair is sized, placed with putConstraints and registered with addColumn
 * in declaration order. The GRD pair also carries a selection action built from a separate
 * product-list descriptor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForShipToModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawCreateForShipToModelDescriptor extends TableModelDescriptor {
    /**
     * Public so that code outside this descriptor can refer to the same id that the GRD selection
     * action is built with below.
     */
    public static final String SHOW_GRD = "SHOW_GRD";

    /**
     * Nothing here catches the declared reflective exceptions. A failure in super or in building
     * the GRD list descriptor ends construction, and the caller gets no descriptor.
     */
    public ManagerMatDetControlRawCreateForShipToModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        // The cast is unchecked, so any row object that is not a
        // ManagerMatDetControlRawCreateForShipToModel makes getValue throw ClassCastException.
        AuGridObjectPair salesOrg = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_SALESORG), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getSalesOrg();
            }
        });

        // The wide fields all use a 150 title width and a 350 value width. Keep these numbers when
        // adding a wide field so that the fields stay aligned.
        salesOrg.setTitleWidth(150);
        salesOrg.setFieldWidth(350);
        // The second argument counts down the fields from 0 to 7 in declaration order, and every
        // wide field passes 3 as the third argument.
        salesOrg.putConstraints(0, 0, 3, 0, 0);
        // Uses the one-argument addColumn, like every other pair here whose accessor does not
        // override setValue.
        addColumn(salesOrg);

        AuGridObjectPair distributor = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_DISTRIBUTOR), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlRawCreateForShipToModel model = (ManagerMatDetControlRawCreateForShipToModel)obj;
                // Plain string concatenation: code 100 with name North shows "100 - North". A null
                // part prints as the text "null" and does not throw.
                return  model.getDistributorSapCode() + " - " + model.getDistributorName();
            }
        });

        distributor.setTitleWidth(150);
        distributor.setFieldWidth(350);
        distributor.putConstraints(0, 1, 3, 0, 0);
        addColumn(distributor);

        // This address field takes slot 2 in the second putConstraints argument, which pushes
        // every later field one step further down.
        AuGridObjectPair address = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_ADDRESS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getAddress();
            }
        });

        address.setTitleWidth(150);
        address.setFieldWidth(350);
        address.putConstraints(0, 2, 3, 0, 0);
        addColumn(address);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_REPCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getRepCode();
            }
        });

        // No title or field width is set here, so the rep code pair keeps whatever widths
        // AuGridObjectPair starts with.
        repCode.putConstraints(0, 3, 3, 0, 0);
        addColumn(repCode);

        AuGridObjectPair grd = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_GRDCODE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlRawCreateForShipToModel model = (ManagerMatDetControlRawCreateForShipToModel)obj;
                // The displayed value joins the code and the material name, but setValue stores
                // the given String only as the GRD code. For example, writing "G1" sets the code,
                // and reading then shows "G1 - " followed by the existing material name.
                return  model.getGrdCode() + " - " + model.getMaterialName();
            }
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForShipToModel)obj).setGrdCode((String)value);
            }
        });

        grd.setTitleWidth(150);
        grd.setFieldWidth(350);
        grd.putConstraints(0, 4, 3, 0, 0);
        // Control type 3 is used only by this pair, while the dates use 7 and the flags use 4.
        grd.setEditableControlType(3);

        // The selection action gets the SHOW_GRD id, Russian labels for the GRD list and the
        // action that opens it, and a table descriptor that the factory creates under the key
        // PRODUCTS_LIST_ITEM_MODEL_DS.
        AuItemSelection.ResultListActionData grdAction = new AuItemSelection.ResultListActionData(SHOW_GRD, "Список GRD", "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"),"Открыть список GRD", 0);
        grd.setMetadata(grdAction);
        // The pairs whose accessor overrides setValue are the ones added with true.
        addColumn(grd, true);

        AuGridObjectPair startDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_STARTDATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getStartDate();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForShipToModel)obj).setStartDate((AuDate)value);
            }
        });

        startDate.setTitleWidth(150);
        startDate.setFieldWidth(350);
        // Both date pairs share control type 7 and the wide layout.
        startDate.setEditableControlType(7);
        startDate.putConstraints(0, 5, 3, 0, 0);
        addColumn(startDate, true);

        AuGridObjectPair finishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_FINISHDATE), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getFinishDate();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForShipToModel)obj).setFinishDate((AuDate)value);
            }
        });

        finishDate.setTitleWidth(150);
        finishDate.setFieldWidth(350);
        finishDate.setEditableControlType(7);
        finishDate.putConstraints(0, 6, 3, 0, 0);
        addColumn(finishDate, true);

        AuGridObjectPair pallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_PALLETS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getPallets();
            }

            // The flag value must be a Boolean, or the cast throws ClassCastException. A null
            // value passes the cast unchanged.
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForShipToModel)obj).setPallets((Boolean)value);
            }
        });

        // The three flag pairs use a narrow 15 title width and a 50 value width, unlike the 150
        // and 350 of the wide fields.
        pallets.setTitleWidth(15);
        pallets.setFieldWidth(50);
        pallets.setEditableControlType(4);
        // The two-argument putConstraints is used only for the flags. All three pass 7 as the
        // second argument and differ only in the first: 0, 1 and 2.
        pallets.putConstraints(0, 7);
        addColumn(pallets, true);

        AuGridObjectPair layers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_LAYERS), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getLayers();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForShipToModel)obj).setLayers((Boolean)value);
            }
        });

        layers.setTitleWidth(15);
        layers.setFieldWidth(50);
        layers.setEditableControlType(4);
        layers.putConstraints(1, 7);
        // Layers takes 1 as the first argument, between pallets at 0 and cases at 2.
        addColumn(layers, true);

        AuGridObjectPair cases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_CASES), new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlRawCreateForShipToModel)obj).getCases();
            }

            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlRawCreateForShipToModel)obj).setCases((Boolean)value);
            }
        });

        cases.setTitleWidth(15);
        cases.setFieldWidth(50);
        cases.setEditableControlType(4);
        cases.putConstraints(2, 7);
        // Cases is the last pair, so it ends the column order that addColumn builds up.
        addColumn(cases, true);
    }
}
