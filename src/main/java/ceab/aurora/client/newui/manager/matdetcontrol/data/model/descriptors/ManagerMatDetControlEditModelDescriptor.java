/*
 * Builds the edit form for one ManagerMatDetControlEditModel row out of eight labelled
 * AuGridObjectPair fields, each bound to the row through an ObjectAccessor. In each accessor,
 * getValue reads a row property and setValue casts the incoming value and writes it back. Five
 * pairs hold text and dates and share the same title and field widths; three hold Boolean flags
 * with narrow widths. Every label comes from Glossary, and each pair gets its own constraint
 * values before it is registered with addColumn on the TableModelDescriptor superclass.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlEditModelDescriptor extends TableModelDescriptor {

    /**
     * The name goes straight to the superclass, and every pair is then added inside this
     * constructor, so the descriptor is complete once construction returns.
     */
    public ManagerMatDetControlEditModelDescriptor(String name) {
        super(name);

        final AuGridObjectPair salesOrgColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_SALESORG),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        // Each accessor assumes the row is a ManagerMatDetControlEditModel; a row
                        // of any other type fails here with ClassCastException, which the declared
                        // throws Exception lets reach the caller.
                        return ((ManagerMatDetControlEditModel) row).getSalesOrg();
                    }

                    // setValue casts the incoming value to String, so a value of another type
                    // throws ClassCastException before the setter runs, while null passes the cast
                    // and reaches setSalesOrg unchanged.
                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setSalesOrg((String) value);
                    }
                });
        // The five text and date pairs all use title width 150 and field width 350, and the three
        // flag pairs all use 30 and 40, so a changed width should be changed across its whole
        // group.
        salesOrgColumn.setTitleWidth(150);
        salesOrgColumn.setFieldWidth(350);
        // Across the five wide pairs the first argument stays 0, the second counts 0, 1, 2, 3, 4
        // in the order the pairs are added, and the last three stay 3, 0, 0.
        salesOrgColumn.putConstraints(0, 0, 3, 0, 0);
        addColumn(salesOrgColumn);


        final AuGridObjectPair repCodeColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_REPCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlEditModel) row).getRepCode();
                    }

                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setRepCode((String) value);
                    }
                });
        repCodeColumn.setTitleWidth(150);
        repCodeColumn.setFieldWidth(350);
        repCodeColumn.putConstraints(0, 1, 3, 0, 0);
        addColumn(repCodeColumn);


        final AuGridObjectPair grdCodeColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_GRDCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        // This pair is labelled with the GRDCODE glossary entry but reads and
                        // writes the row's GrdString property.
                        return ((ManagerMatDetControlEditModel) row).getGrdString();
                    }

                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setGrdString((String) value);
                    }
                });
        grdCodeColumn.setTitleWidth(150);
        grdCodeColumn.setFieldWidth(350);
        grdCodeColumn.putConstraints(0, 2, 3, 0, 0);
        addColumn(grdCodeColumn);

        final AuGridObjectPair startDateColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_STARTDATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlEditModel) row).getStartDate();
                    }

                    // The date setter casts to AuDate, so the form must hand back an AuDate or
                    // null here, and the same holds for the finish date.
                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setStartDate((AuDate) value);
                    }
                });
        startDateColumn.setTitleWidth(150);
        startDateColumn.setFieldWidth(350);
        startDateColumn.putConstraints(0, 3, 3, 0, 0);
        // Both date pairs get editable control type 7 and the metadata dd.MM.yyyy, a day, month
        // and four-digit-year pattern with dot separators, so both values are entered in the same
        // format.
        startDateColumn.setEditableControlType(7);
        startDateColumn.setMetadata("dd.MM.yyyy");
        // Pairs with a non-default control type are registered through addColumn with true as a
        // second argument, while the three text pairs use the one-argument form.
        addColumn(startDateColumn, true);

        final AuGridObjectPair finishDateColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_FINISHDATE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlEditModel) row).getFinishDate();
                    }

                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setFinishDate((AuDate) value);
                    }
                });
        finishDateColumn.setTitleWidth(150);
        finishDateColumn.setFieldWidth(350);
        finishDateColumn.putConstraints(0, 4, 3, 0, 0);
        finishDateColumn.setEditableControlType(7);
        finishDateColumn.setMetadata("dd.MM.yyyy");
        addColumn(finishDateColumn, true);

        final AuGridObjectPair palletsColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_PALLETS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlEditModel) row).getPallets();
                    }

                    // setValue casts to Boolean, so the flag editor must supply a Boolean or null;
                    // layers and cases follow the same rule.
                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setPallets((Boolean) value);
                    }
                });
        palletsColumn.setTitleWidth(30);
        palletsColumn.setFieldWidth(40);
        // All three flags share editable control type 4, which sets them apart from the date
        // pairs' 7 and from the text pairs, which set no control type.
        palletsColumn.setEditableControlType(4);
        // Flags use the two-argument putConstraints with a second argument of 5, one past the last
        // wide pair's 4, and a first argument of 0 here.
        palletsColumn.putConstraints(0, 5);
        addColumn(palletsColumn, true);

        final AuGridObjectPair layersColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_LAYERS),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlEditModel) row).getLayers();
                    }

                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setLayers((Boolean) value);
                    }
                });
        layersColumn.setTitleWidth(30);
        layersColumn.setFieldWidth(40);
        layersColumn.setEditableControlType(4);
        // Layers takes first argument 1, between pallets at 0 and cases at 2, with the shared
        // second argument 5.
        layersColumn.putConstraints(1, 5);
        addColumn(layersColumn, true);

        final AuGridObjectPair casesColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLEDITFORM_MANAGERMATDETCONTROLEDITMODEL_CASES),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlEditModel) row).getCases();
                    }

                    @Override
                    public void setValue(Object row, Object value) throws Exception {
                        ((ManagerMatDetControlEditModel) row).setCases((Boolean) value);
                    }
                });
        casesColumn.setTitleWidth(30);
        casesColumn.setFieldWidth(40);
        casesColumn.setEditableControlType(4);
        casesColumn.putConstraints(2, 5);
        // Cases is the last pair added, and like the other flags it is registered with the true
        // argument.
        addColumn(casesColumn, true);
    }
}
