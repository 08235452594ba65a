/*
 * Lays out a read-only header of four labelled values read from a
 * ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel: sales organization, rep item
 * code, mat det level code and mat det level. Each AuGridObjectPair takes its label from Glossary
 * and an ObjectAccessor that overrides only getValue, so this descriptor gives no way to write the
 * values back. Placement comes from putConstraints, and every pair is registered with the
 * one-argument addColumn.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModelDescriptor extends TableModelDescriptor {

    public ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModelDescriptor(String name) {
        super(name);

        final AuGridObjectPair salesOrganizationColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_SALESORGANIZATION),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        // The row is cast to the header model on every read, so a row of any other
                        // type throws ClassCastException out of getValue.
                        return ((ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel) row).getSalesOrganization();
                    }
                });
        // Only this first pair uses the five-argument putConstraints, with 1 and 90 as its third
        // and fourth values; the other three use the two-argument form.
        salesOrganizationColumn.putConstraints(0,0,1,90,0);
        addColumn(salesOrganizationColumn);

        final AuGridObjectPair repItemCodeColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_REPITEMCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel) row).getRepItemCode();
                    }
                });
        // The two-argument constraints give (0,1), (1,0) and (1,1) in adding order, so the two
        // level pairs share a first argument of 1.
        repItemCodeColumn.putConstraints(0,1);
        addColumn(repItemCodeColumn);

        final AuGridObjectPair matDetLevelCodeColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_MATDETLEVELCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel) row).getMatDetLevelCode();
                    }
                });
        matDetLevelCodeColumn.putConstraints(1,0);
        addColumn(matDetLevelCodeColumn);

        final AuGridObjectPair matDetLevelColumn = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_MATDETLEVEL),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object row) throws Exception {
                        return ((ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel) row).getMatDetLevel();
                    }
                });
        matDetLevelColumn.putConstraints(1,1);
        addColumn(matDetLevelColumn);

    }
}
