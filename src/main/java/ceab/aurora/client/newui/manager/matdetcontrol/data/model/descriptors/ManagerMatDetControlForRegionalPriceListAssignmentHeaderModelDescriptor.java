/*
 * Builds the four labelled fields of a header for
 * ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel objects. Each field is an
 * AuGridObjectPair that joins a Glossary label to an ObjectAccessor, which casts the object and
 * reads one getter. putConstraints is set on each pair before it is registered with addColumn;
 * unlike the table descriptors, addColumn takes no renderer here.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlForRegionalPriceListAssignmentHeaderModelDescriptor extends TableModelDescriptor {

    public ManagerMatDetControlForRegionalPriceListAssignmentHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);
        // The accessor cast raises ClassCastException for an object of another type. A null object
        // raises NullPointerException at the getter call.
        AuGridObjectPair salesOrganizationColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_SALESORGANIZATION),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel) obj).getSalesOrganization();
                    }
        });
        // Only this first pair uses the five-argument putConstraints. Its leading values 0, 0,
        // together with 0, 1 and 1, 0 and 1, 1 on the pairs below, cover each combination of 0 and
        // 1 in the first two arguments.
        salesOrganizationColumn.putConstraints(0, 0, 1, 90, 0);
        addColumn(salesOrganizationColumn);
        AuGridObjectPair repItemCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_REPITEMCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel) obj).getRepItemCode();
                    }
                });
        // The remaining pairs each pass just two arguments to putConstraints, always before their
        // addColumn call.
        repItemCodeColumn.putConstraints(0, 1);
        addColumn(repItemCodeColumn);
        AuGridObjectPair matDetLevelCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MATDETLEVELCODE),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel) obj).getMatDetLevelCode();
                    }
                });
        matDetLevelCodeColumn.putConstraints(1, 0);
        addColumn(matDetLevelCodeColumn);
        AuGridObjectPair matDetLevelColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MATDETLEVEL),
                new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        return ((ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel) obj).getMatDetLevel();
                    }
                });
        matDetLevelColumn.putConstraints(1, 1);
        addColumn(matDetLevelColumn);
    }
}
