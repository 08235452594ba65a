/*
 * Builds a three-column descriptor over DiscountRequestHeaderModel rows. Each AuGridObjectPair
 * wraps an ObjectAccessor that casts the row and returns one reason getter, is configured, and is
 * then passed to addColumn in the order written. No accessor here defines setValue.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Описатель столбцов таблицы для DiscountRequestHeaderModel
 */
public class DiscountRequestReasonsDescriptor extends TableModelDescriptor {

    public DiscountRequestReasonsDescriptor(String descriptorName) {
        super(descriptorName);

        // The cast throws ClassCastException for a row that is not a DiscountRequestHeaderModel,
        // and a null row throws NullPointerException at the getter call.
        AuGridObjectPair freshnessClaim=new AuGridObjectPair("Freshness claim", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((DiscountRequestHeaderModel) object).getFreshnessClaim();

            }
        });
        freshnessClaim.setEditableControlType(4);
        freshnessClaim.putConstraints(0,0);
        addColumn(freshnessClaim);

        AuGridObjectPair packageDamageReason=new AuGridObjectPair("Package damage", new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((DiscountRequestHeaderModel) object).getPackageDamageReason();

            }
        });
        packageDamageReason.setEditableControlType(4);
        packageDamageReason.putConstraints(1,0);
        addColumn(packageDamageReason);

        AuGridObjectPair userReason=new AuGridObjectPair("Other reasons for request",new ObjectAccessor() {
            public Object getValue(Object object) throws Exception {
                return ((DiscountRequestHeaderModel) object).getUserReason();

            }
        });

        // This is the only column here with the five-argument putConstraints and a length limit,
        // and the only one with no setEditableControlType(4).
        userReason.putConstraints(0,1,2,65,0);
        userReason.setMaxLength(50);
        addColumn(userReason);


    }
}
