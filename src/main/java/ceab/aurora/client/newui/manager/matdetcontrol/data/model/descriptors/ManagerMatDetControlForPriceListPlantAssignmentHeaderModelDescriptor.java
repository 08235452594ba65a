/*
 * Describes the four-entry header grid for the price-list plant-assignment header model, built the
 * same way as the plant-assignment header descriptor. Each AuGridObjectPair joins a Glossary label
 * from the MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM keys with an accessor that casts
 * the row to ManagerMatDetControlForPriceListPlantAssignmentHeaderModel. The entries read sales
 * organization, rep item code, mat det level code and mat det level. Each one gets a
 * putConstraints call and is then added through addColumn in that order.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForPriceListPlantAssignmentHeaderModelDescriptor extends TableModelDescriptor {

    public ManagerMatDetControlForPriceListPlantAssignmentHeaderModelDescriptor(String name) {
        super(name);

        final AuGridObjectPair id = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTHEADERMODEL_SALESORGANIZATION),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        // Passing an object of another class, including the plant-assignment
                        // header model, makes this cast throw ClassCastException, so this
                        // descriptor works only with its own model type.
                        return ((ManagerMatDetControlForPriceListPlantAssignmentHeaderModel) object).getSalesOrganization();
                    }
                });
        // Only this first entry receives the five-argument putConstraints. The leading argument
        // pairs are 0,0, 0,1, 1,0 and 1,1, one distinct pair for each of the four entries.
        id.putConstraints(0, 0, 1, 90, 0);
        addColumn(id);

        final AuGridObjectPair clientCode = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTHEADERMODEL_REPITEMCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentHeaderModel) object).getRepItemCode();
                    }
                });
        clientCode.putConstraints(0, 1);
        addColumn(clientCode);

        final AuGridObjectPair list = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTHEADERMODEL_MATDETLEVELCODE),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentHeaderModel) object).getMatDetLevelCode();
                    }
                });
        list.putConstraints(1, 0);
        addColumn(list);

        final AuGridObjectPair client = new AuGridObjectPair(
                Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTHEADERMODEL_MATDETLEVEL),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object object) throws Exception {
                        return ((ManagerMatDetControlForPriceListPlantAssignmentHeaderModel) object).getMatDetLevel();
                    }
                });
        // The local named client wraps getMatDetLevel, while id, clientCode and list wrap sales
        // organization, rep item code and mat det level code, so read each entry by its getter,
        // not its variable name.
        client.putConstraints(1, 1);
        addColumn(client);
    }
}
