/*
 * Describes a four-entry header grid for the plant-assignment header model. Each AuGridObjectPair
 * joins a Glossary label with an ObjectAccessor that casts the row object to
 * ManagerMatDetControlForPlantAssignmentHeaderModel and returns one getter's value. The four
 * getters read sales organization, rep item code, mat det level code and mat det level. Each entry
 * gets a putConstraints call and is then registered through addColumn in the order written.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForPlantAssignmentHeaderModelDescriptor extends TableModelDescriptor {

    /**
     * The name is passed unchanged to TableModelDescriptor, and every entry is built and added
     * inside this constructor, so the descriptor is complete once construction returns.
     */
    public ManagerMatDetControlForPlantAssignmentHeaderModelDescriptor(String name) {
        super(name);

        final AuGridObjectPair id = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_SALESORGANIZATION),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        // An object of any other class makes this cast throw ClassCastException,
                        // which the throws Exception clause of getValue lets propagate.
                        return ((ManagerMatDetControlForPlantAssignmentHeaderModel) object).getSalesOrganization();
                    }
                });
        // Only this first entry uses the five-argument putConstraints. The leading argument pairs
        // of the four entries are 0,0, then 0,1, 1,0 and 1,1, so no two entries share a pair.
        id.putConstraints(0, 0, 1, 90, 0);
        addColumn(id);

        final AuGridObjectPair clientCode = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_REPITEMCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        return ((ManagerMatDetControlForPlantAssignmentHeaderModel) object).getRepItemCode();
                    }
                });
        clientCode.putConstraints(0, 1);
        addColumn(clientCode);

        final AuGridObjectPair list = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MATDETLEVELCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        return ((ManagerMatDetControlForPlantAssignmentHeaderModel) object).getMatDetLevelCode();
                    }
                });
        list.putConstraints(1, 0);
        addColumn(list);

        final AuGridObjectPair client = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MATDETLEVEL),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        return ((ManagerMatDetControlForPlantAssignmentHeaderModel) object).getMatDetLevel();
                    }
                });
        // The local named client wraps getMatDetLevel, just as id, clientCode and list wrap sales
        // organization, rep item code and mat det level code, so go by the getter rather than the
        // variable name.
        client.putConstraints(1, 1);
        addColumn(client);
    }
}
