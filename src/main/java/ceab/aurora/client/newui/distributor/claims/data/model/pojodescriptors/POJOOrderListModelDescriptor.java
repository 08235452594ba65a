/*
 * Builds a descriptor nested two levels deep. A nested Inquiry descriptor comes first, pairing
 * Number and Oid with InquiryNumber and InquiryId, then flat entries Oid with Id, SapCode and
 * Remark, then a LastStatus descriptor that itself contains an Operation descriptor.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOOrderListModelDescriptor extends POJODescriptor {

    public POJOOrderListModelDescriptor() {

        POJODescriptor inquiryDescriptor = new POJODescriptor();
        inquiryDescriptor.setObjectName("Inquiry");
        inquiryDescriptor.add(new POJODescriptorEntry("Number", "InquiryNumber"));
        inquiryDescriptor.add(new POJODescriptorEntry("Oid", "InquiryId"));
        addDescriptor(inquiryDescriptor);

        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("Remark", "Remark"));

        // Operation is not attached to the outer descriptor; it is added inside LastStatus, so its
        // Name entry, paired with CurrentStatus, sits one level below LastStatus.
        POJODescriptor operationDescriptor = new POJODescriptor();
        operationDescriptor.setObjectName("Operation");
        operationDescriptor.add(new POJODescriptorEntry("Name", "CurrentStatus"));

        POJODescriptor orderStatusDescriptor = new POJODescriptor();
        orderStatusDescriptor.setObjectName("LastStatus");
        orderStatusDescriptor.addDescriptor(operationDescriptor);
        // LastStatus pairs its own Date with ChangeDate, added after the nested Operation
        // descriptor.
        orderStatusDescriptor.add(new POJODescriptorEntry("Date", "ChangeDate"));
        addDescriptor(orderStatusDescriptor);
    }
}
