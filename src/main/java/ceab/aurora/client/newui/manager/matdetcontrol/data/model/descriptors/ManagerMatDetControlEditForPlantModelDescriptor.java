/*
 * Describes how a ManagerMatDetControlEditForPlantModel row is shown and edited. The constructor
 * builds eight AuGridObjectPair entries. Each pairs a Glossary label with an ObjectAccessor that
 * casts the row object to the model and reads one property; six of them also write it back. Each
 * pair gets sizes, sometimes an editable control type, and layout constraints before it goes to
 * addColumn. The pairs run salesOrg, repCode, grdCode, the start and finish dates, then the
 * pallets, layers and cases flags. The accessors keep no state of their own and work only on the
 * object passed to them.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForPlantModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlEditForPlantModelDescriptor extends TableModelDescriptor {

    /**
     * path goes to TableModelDescriptor before any pair is built, so the base is set up before the
     * first addColumn call.
     */
    public ManagerMatDetControlEditForPlantModelDescriptor(String path) {
        super(path);

        // Only getValue is overridden here, so this accessor never reaches a setter on the model.
        // An object of any other type fails the cast with a ClassCastException.
        AuGridObjectPair salesORG = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_SALESORG),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getSalesOrg();
            }
        }
        );
        salesORG.setTitleWidth(150);
        salesORG.setFieldWidth(350);
        // The first five pairs share the trailing 3, 0, 0 and step the second argument from 0 to
        // 4, one value per pair in the order they are registered.
        salesORG.putConstraints(0, 0, 3, 0, 0);

        // This uses the one-argument addColumn, while the date and flag pairs below pass true as
        // well.
        addColumn(salesORG);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_REPCODE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getRepCode();
            }
        }
        );
        // No title or field width is set here, so repCode keeps AuGridObjectPair's own defaults
        // instead of the 150 and 350 used around it.
        repCode.putConstraints(0, 1, 3, 0, 0);

        addColumn(repCode);

        AuGridObjectPair grdCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_GRDCODE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                ManagerMatDetControlEditForPlantModel item = (ManagerMatDetControlEditForPlantModel) obj;
                // The shown text joins two properties. A code of A100 and a material name of
                // Widget read back as "A100 - Widget". A null from either getter shows as the word
                // null, because Java string concatenation does that.
                return item.getGrdCode() + " - " + item.getMaterialName();
            }

            // Writing is narrower than reading. The value is cast to String and handed to
            // setGrdCode as is, so the material name is never touched and the joined display text
            // is not split apart.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForPlantModel) obj).setGrdCode((String) value);
            }
        }
        );
        grdCode.setTitleWidth(150);
        grdCode.setFieldWidth(350);
        grdCode.putConstraints(0, 2, 3, 0, 0);

        // grdCode has a setter but gets the one-argument addColumn and no editable control type.
        addColumn(grdCode);

        AuGridObjectPair startDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_STARTDATE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getStartDate();
            }

            // setStartDate gets the value cast to AuDate, so the editor picked by control type 7
            // must return an AuDate or null, or the cast throws.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForPlantModel) obj).setStartDate((AuDate) value);
            }

        });
        startDate.setTitleWidth(150);
        startDate.setFieldWidth(350);
        startDate.setEditableControlType(7);
        startDate.putConstraints(0, 3, 3, 0, 0);

        // Both dates and all three flags pass true to addColumn, and each of those five also sets
        // an editable control type.
        addColumn(startDate, true);

        AuGridObjectPair finishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_FINISHDATE),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getFinishDate();
            }

            // The finish date has the same rule as the start date: the value must be an AuDate or
            // null before setFinishDate runs.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForPlantModel) obj).setFinishDate((AuDate) value);
            }

        });
        finishDate.setTitleWidth(150);
        finishDate.setFieldWidth(350);
        finishDate.setEditableControlType(7);
        finishDate.putConstraints(0, 4, 3, 0, 0);

        addColumn(finishDate, true);

        AuGridObjectPair pallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_PALLETS),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getPallets();
            }

            // A value that is not a Boolean throws ClassCastException here, before setPallets is
            // called.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForPlantModel) obj).setPallets((Boolean)value);
            }

        }
        );
        // The flags use title 15 and field 50, against 150 and 350 for the wider pairs. All three
        // flags share control type 4.
        pallets.setTitleWidth(15);
        pallets.setFieldWidth(50);
        pallets.setEditableControlType(4);
        // The flags switch to the two-argument putConstraints. The second argument is fixed at 5
        // and the first is 0, 1 and 2 for pallets, layers and cases, the reverse of the pairs
        // above.
        pallets.putConstraints(0, 5);

        addColumn(pallets, true);

        AuGridObjectPair layers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_LAYERS),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getLayers();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForPlantModel) obj).setLayers((Boolean)value);
            }

        }
        );
        layers.setTitleWidth(15);
        layers.setFieldWidth(50);
        layers.setEditableControlType(4);
        layers.putConstraints(1, 5);

        addColumn(layers, true);

        AuGridObjectPair cases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORPLANTFORM_MANAGERMATDETCONTROLEDITFORPLANTMODEL_CASES),
        new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ManagerMatDetControlEditForPlantModel) obj).getCases();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ManagerMatDetControlEditForPlantModel) obj).setCases((Boolean)value);
            }

        }
        );
        // Widths 15 and 50 and control type 4 are written out in each flag block, so keeping the
        // three flags uniform means changing all three blocks together.
        cases.setTitleWidth(15);
        cases.setFieldWidth(50);
        cases.setEditableControlType(4);
        cases.putConstraints(2, 5);

        addColumn(cases, true);
    }    
}
