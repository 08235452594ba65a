/*
 * Builds a header layout for a ManagerMatDetControlSalesOrgHeaderModel that shows sales org, rep
 * code, level code and level description. Each column's ObjectAccessor overrides only getValue,
 * casting the row object to the header model, so no setter is written in this descriptor. The
 * constraints arrange the four fields in two pairs. First index 0 holds sales org and rep code,
 * and first index 1 holds level code and level description.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlSalesOrgHeaderModelDescriptor extends TableModelDescriptor
{

    public ManagerMatDetControlSalesOrgHeaderModelDescriptor(String name)
    {
        super(name);

        AuGridObjectPair salesOrgCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGHEADERMODEL_SALESORG),
                new ObjectAccessor()
                {
                    // There is no @Override annotation, but the method still overrides
                    // ObjectAccessor.getValue because its signature matches the overridden ones
                    // elsewhere.
                    public Object getValue(Object object) throws Exception
                    {
                        return ((ManagerMatDetControlSalesOrgHeaderModel) object).getSalesOrg();
                    }
                });

        // Fields here are 300 wide, narrower than the 350 used by the assignment descriptor, while
        // the title width stays at 150.
        salesOrgCode.putConstraints(0, 0);
        salesOrgCode.setTitleWidth(150);
        salesOrgCode.setFieldWidth(300);
        // addColumn is called here without the true flag that other descriptors pass for some
        // columns.
        addColumn(salesOrgCode);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGHEADERMODEL_REPCODE), new ObjectAccessor()
        {
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlSalesOrgHeaderModel) object).getRepCode();
            }
        });

        repCode.putConstraints(0, 1);
        repCode.setTitleWidth(150);
        repCode.setFieldWidth(300);
        addColumn(repCode);

        AuGridObjectPair levelCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGHEADERMODEL_LEVELCODE), new ObjectAccessor()
        {
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlSalesOrgHeaderModel) object).getLevelCode();
            }
        });

        // First index 1 starts the second pair: levelCode at (1,0) and levelDescription at (1,1)
        // mirror salesOrg and repCode at (0,0) and (0,1).
        levelCode.putConstraints(1, 0);
        levelCode.setTitleWidth(150);
        levelCode.setFieldWidth(300);
        addColumn(levelCode);

        AuGridObjectPair levelDescription = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLSALESORGFORM_MANAGERMATDETCONTROLSALESORGHEADERMODEL_LEVELDESCRIPTION),
                new ObjectAccessor()
                {
                    public Object getValue(Object object) throws Exception
                    {
                        return ((ManagerMatDetControlSalesOrgHeaderModel) object).getLevelDescription();
                    }
                });

        levelDescription.putConstraints(1, 1);
        levelDescription.setTitleWidth(150);
        levelDescription.setFieldWidth(300);
        addColumn(levelDescription);
    }
}
