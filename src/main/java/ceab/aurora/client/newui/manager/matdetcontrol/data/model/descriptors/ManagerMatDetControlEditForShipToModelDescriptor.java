/*
 * Sets up how a ManagerMatDetControlEditForShipToModel row is displayed and edited. The
 * constructor builds eight AuGridObjectPair entries, each joining a Glossary label to an
 * ObjectAccessor that casts the row object to the model. Every accessor reads one property, and
 * six of them also write it. Each pair is sized, sometimes given an editable control type, and
 * given layout constraints, then passed to addColumn. The order is salesOrg, repCode, grdCode, the
 * two dates, then the pallets, layers and cases flags. The accessors hold no state and act only on
 * the object they are given.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForShipToModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlEditForShipToModelDescriptor extends TableModelDescriptor {

    /**
     * The base TableModelDescriptor gets path first, so it exists before any pair is added.
     */
    public ManagerMatDetControlEditForShipToModelDescriptor(String path) {
        super(path);

        // This accessor is read-only because it has no setValue override. Passing a non-model
        // object throws ClassCastException at the cast.
        AuGridObjectPair salesORG = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_SALESORG),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getSalesOrg();
            }
        }
        );
        salesORG.setTitleWidth(150);
        salesORG.setFieldWidth(350);
        // salesOrg, repCode, grdCode and the dates all end in 3, 0, 0, and their second argument
        // runs from 0 to 4 in the order they are built.
        salesORG.putConstraints(0, 0, 3, 0, 0);

        // Only the first three pairs use the one-argument addColumn. The rest add true.
        addColumn(salesORG);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_REPCODE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getRepCode();
            }
        }
        );
        // repCode sets no widths, so its sizing is whatever AuGridObjectPair starts with.
        repCode.putConstraints(0, 1, 3, 0, 0);

        addColumn(repCode);

        AuGridObjectPair grdCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_GRDCODE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlEditForShipToModel item = (ManagerMatDetControlEditForShipToModel) obj;
                // Reading builds the display from two getters. A code of B20 with the name Pallet
                // Wrap gives "B20 - Pallet Wrap", and a null getter result turns into the text
                // null.
                return item.getGrdCode() + " - " + item.getMaterialName();
            }

            // Only the code is written back, taken as a String. The material name stays as it was,
            // and the " - " joined form is not parsed.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForShipToModel) obj).setGrdCode((String) value);
            }
        }
        );
        grdCode.setTitleWidth(150);
        grdCode.setFieldWidth(350);
        grdCode.putConstraints(0, 2, 3, 0, 0);

        // This pair is writable through its accessor yet sets no editable control type and uses
        // plain addColumn.
        addColumn(grdCode);

        AuGridObjectPair startDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_STARTDATE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getStartDate();
            }

            // The cast requires an AuDate or null, so the editor for control type 7 must produce
            // that type or setStartDate is never reached.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForShipToModel) obj).setStartDate((AuDate) value);
            }

        });
        startDate.setTitleWidth(150);
        startDate.setFieldWidth(350);
        startDate.setEditableControlType(7);
        startDate.putConstraints(0, 3, 3, 0, 0);

        // The true argument appears only on pairs that also call setEditableControlType: both
        // dates and the three flags.
        addColumn(startDate, true);

        AuGridObjectPair finishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_FINISHDATE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getFinishDate();
            }

            // Same AuDate requirement as the start date. Anything else fails the cast before
            // setFinishDate.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForShipToModel) obj).setFinishDate((AuDate) value);
            }

        });
        finishDate.setTitleWidth(150);
        finishDate.setFieldWidth(350);
        finishDate.setEditableControlType(7);
        finishDate.putConstraints(0, 4, 3, 0, 0);

        addColumn(finishDate, true);

        AuGridObjectPair pallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_PALLETS),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getPallets();
            }

            // A non-Boolean value throws ClassCastException here, so setPallets only ever sees a
            // Boolean or null.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForShipToModel) obj).setPallets((Boolean)value);
            }

        }
        );
        // The narrow sizes, 15 for the title and 50 for the field, set the flags apart from the
        // 150 and 350 pairs. Control type 4 is used for every flag.
        pallets.setTitleWidth(15);
        pallets.setFieldWidth(50);
        pallets.setEditableControlType(4);
        // The three flags share 5 as the second argument and take 0, 1 and 2 as the first, the
        // opposite of the single-column pairs above.
        pallets.putConstraints(0, 5);

        addColumn(pallets, true);

        AuGridObjectPair layers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_LAYERS),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getLayers();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForShipToModel) obj).setLayers((Boolean)value);
            }

        }
        );
        layers.setTitleWidth(15);
        layers.setFieldWidth(50);
        layers.setEditableControlType(4);
        layers.putConstraints(1, 5);

        addColumn(layers, true);

        AuGridObjectPair cases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSHIPTOFORM_MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_CASES),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForShipToModel) obj).getCases();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForShipToModel) obj).setCases((Boolean)value);
            }

        }
        );
        // Sizing and control type are repeated in each flag block, so a change to one flag should
        // be made to all three.
        cases.setTitleWidth(15);
        cases.setFieldWidth(50);
        cases.setEditableControlType(4);
        cases.putConstraints(2, 5);

        addColumn(cases, true);
    }    
}
