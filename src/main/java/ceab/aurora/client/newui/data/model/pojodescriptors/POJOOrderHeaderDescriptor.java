/*
 * Builds a descriptor with three flat name pairs and one nested chain: a LastStatus descriptor
 * holding an Operation descriptor whose single pair maps Name to CurrentStatus.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOOrderHeaderDescriptor extends POJODescriptor {

    public POJOOrderHeaderDescriptor() {

        super();

        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("Remark", "Remark"));

        // Nesting runs from this descriptor to LastStatus to Operation, so CurrentStatus sits two
        // levels below the root.
        POJODescriptor operationDescriptor = new POJODescriptor();
        operationDescriptor.setObjectName("Operation");

        operationDescriptor.add(new POJODescriptorEntry("Name", "CurrentStatus"));

        POJODescriptor orderStatusDescriptor = new POJODescriptor();
        orderStatusDescriptor.setObjectName("LastStatus");
        orderStatusDescriptor.addDescriptor(operationDescriptor);

        addDescriptor(orderStatusDescriptor);
    }
}
