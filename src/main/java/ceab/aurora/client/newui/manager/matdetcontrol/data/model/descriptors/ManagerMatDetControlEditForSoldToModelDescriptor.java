/*
 * Lays out and binds the editable fields for a ManagerMatDetControlEditForSoldToModel. The
 * constructor creates eight AuGridObjectPair entries, each a Glossary label plus an ObjectAccessor
 * that casts the row object to the model and reads one property. Six of the accessors also write
 * that property back. Every pair gets sizes, optionally an editable control type, and layout
 * constraints before addColumn registers it. The order is salesOrg, repCode, grdCode, the start
 * and finish dates, then the pallets, layers and cases flags. No accessor keeps state; each
 * touches only the object it receives.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForSoldToModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlEditForSoldToModelDescriptor extends TableModelDescriptor {

    /**
     * path is handed to TableModelDescriptor first, so the base exists before any pair is
     * registered.
     */
    public ManagerMatDetControlEditForSoldToModelDescriptor(String path) {
        super(path);

        // With only getValue overridden, nothing here can change salesOrg. Casting a non-model
        // object raises ClassCastException.
        AuGridObjectPair salesORG = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_SALESORG),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getSalesOrg();
            }
        }
        );
        salesORG.setTitleWidth(150);
        salesORG.setFieldWidth(350);
        // The five wide pairs end in 3, 0, 0 and take the second argument 0 through 4, following
        // the order in which they are built.
        salesORG.putConstraints(0, 0, 3, 0, 0);

        // The one-argument addColumn is used for the first three pairs, and true is added for the
        // remaining five.
        addColumn(salesORG);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_REPCODE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getRepCode();
            }
        }
        );
        // Without setTitleWidth or setFieldWidth, repCode falls back to AuGridObjectPair's
        // defaults rather than 150 and 350.
        repCode.putConstraints(0, 1, 3, 0, 0);

        addColumn(repCode);

        AuGridObjectPair grdCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_GRDCODE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlEditForSoldToModel item = (ManagerMatDetControlEditForSoldToModel) obj;
                // The value shown is code, " - ", then material name. For example, C7 and Crate
                // gives "C7 - Crate". A null from either getter prints as null through string
                // concatenation.
                return item.getGrdCode() + " - " + item.getMaterialName();
            }

            // setValue writes only the code, cast to String. The material name is untouched, and
            // the combined display string is not split back into parts.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForSoldToModel) obj).setGrdCode((String) value);
            }
        }
        );
        grdCode.setTitleWidth(150);
        grdCode.setFieldWidth(350);
        grdCode.putConstraints(0, 2, 3, 0, 0);

        // grdCode can be written through its accessor but has no editable control type and uses
        // plain addColumn.
        addColumn(grdCode);

        AuGridObjectPair startDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_STARTDATE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getStartDate();
            }

            // Control type 7 must yield an AuDate or null, because the cast here throws on any
            // other type before setStartDate runs.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForSoldToModel) obj).setStartDate((AuDate) value);
            }

        });
        startDate.setTitleWidth(150);
        startDate.setFieldWidth(350);
        startDate.setEditableControlType(7);
        startDate.putConstraints(0, 3, 3, 0, 0);

        // Passing true happens only for pairs that also set an editable control type, which are
        // the two dates and three flags.
        addColumn(startDate, true);

        AuGridObjectPair finishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_FINISHDATE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getFinishDate();
            }

            // The AuDate rule from the start date holds here too, for setFinishDate.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForSoldToModel) obj).setFinishDate((AuDate) value);
            }

        });
        finishDate.setTitleWidth(150);
        finishDate.setFieldWidth(350);
        finishDate.setEditableControlType(7);
        finishDate.putConstraints(0, 4, 3, 0, 0);

        addColumn(finishDate, true);

        AuGridObjectPair pallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_PALLETS),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getPallets();
            }

            // The Boolean cast fails with ClassCastException on any other value, so setPallets
            // gets only Boolean or null.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForSoldToModel) obj).setPallets((Boolean)value);
            }

        }
        );
        // Title 15 and field 50 keep the flags much narrower than the 150 and 350 pairs. Control
        // type 4 is shared by all three flags.
        pallets.setTitleWidth(15);
        pallets.setFieldWidth(50);
        pallets.setEditableControlType(4);
        // The flags keep the second argument at 5 and vary the first as 0, 1 and 2. The wide pairs
        // above do the reverse, fixing the first at 0.
        pallets.putConstraints(0, 5);

        addColumn(pallets, true);

        AuGridObjectPair layers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_LAYERS),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getLayers();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForSoldToModel) obj).setLayers((Boolean)value);
            }

        }
        );
        layers.setTitleWidth(15);
        layers.setFieldWidth(50);
        layers.setEditableControlType(4);
        layers.putConstraints(1, 5);

        addColumn(layers, true);

        AuGridObjectPair cases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORSOLDTOFORM_MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_CASES),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForSoldToModel) obj).getCases();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForSoldToModel) obj).setCases((Boolean)value);
            }

        }
        );
        // Widths and control type are repeated in each flag block rather than shared, so keeping
        // the flags alike means editing all three together.
        cases.setTitleWidth(15);
        cases.setFieldWidth(50);
        cases.setEditableControlType(4);
        cases.putConstraints(2, 5);

        addColumn(cases, true);
    }
}
