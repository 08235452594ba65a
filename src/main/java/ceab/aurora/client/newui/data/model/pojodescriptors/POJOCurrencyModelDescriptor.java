/*
 * Lists three attribute-name pairs for a currency; Name and SapCode keep their names, while Oid
 * maps to Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOCurrencyModelDescriptor extends POJODescriptor{
	public POJOCurrencyModelDescriptor() {
		super();
		this.add(new POJODescriptorEntry("Name","Name"));
		this.add(new POJODescriptorEntry("Oid","Id"));
		this.add(new POJODescriptorEntry("SapCode","SapCode"));

	}

}
