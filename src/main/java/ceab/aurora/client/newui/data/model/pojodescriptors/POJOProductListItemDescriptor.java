/*
 * Builds a descriptor of seventeen name pairs for a product list item, covering codes, names,
 * validity dates, weights and packing counts. Only Oid is paired with a different name, Id, and
 * every other entry uses its own name on both sides.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOProductListItemDescriptor extends POJODescriptor {

    public POJOProductListItemDescriptor() {
        super();
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("RepItemCode", "RepItemCode"));
        add(new POJODescriptorEntry("PriceRefMat", "PriceRefMat"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("InternationalName", "InternationalName"));
        add(new POJODescriptorEntry("NationalName", "NationalName"));
        add(new POJODescriptorEntry("StartDate", "StartDate"));
        add(new POJODescriptorEntry("FinishDate", "FinishDate"));
        // The weight and packing entries are grouped by topic rather than sorted, unlike the
        // alphabetical quota descriptors.
        add(new POJODescriptorEntry("WeightNetto", "WeightNetto"));
        add(new POJODescriptorEntry("WeightBrutto", "WeightBrutto"));
        add(new POJODescriptorEntry("ShowboxPerCase", "ShowboxPerCase"));
        add(new POJODescriptorEntry("PiecePerCase", "PiecePerCase"));
        add(new POJODescriptorEntry("CasePerLayer", "CasePerLayer"));
        add(new POJODescriptorEntry("CasePerPallet", "CasePerPallet"));
        add(new POJODescriptorEntry("LayerPerPallet", "LayerPerPallet"));
        add(new POJODescriptorEntry("PalletWeight", "PalletWeight"));
        add(new POJODescriptorEntry("DivisionId", "DivisionId"));
    }
}
