/*
 * Builds a descriptor of twenty-one top-level string pairs plus one nested descriptor, named
 * Plant, with thirteen pairs. In the top-level pairs both strings are the same, except that Oid is
 * paired with Id. Inside Plant every second string carries the Plant prefix. So Name, Oid and
 * SapCode become PlantName, PlantId and PlantSapCode, which stay distinct from the top-level Name,
 * Id and SapCode.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOLegalAddressModelDescriptor extends POJODescriptor{
    public POJOLegalAddressModelDescriptor() {
        // GRDCode is registered first, ahead of an otherwise alphabetical list.
        add(new POJODescriptorEntry("GRDCode",				"GRDCode"));
        add(new POJODescriptorEntry("ActivateDate",			"ActivateDate"));
        add(new POJODescriptorEntry("AddressName",			"AddressName"));
        add(new POJODescriptorEntry("City",					"City"));
        add(new POJODescriptorEntry("ClassName",			"ClassName"));
        add(new POJODescriptorEntry("CreateDate",			"CreateDate"));
        add(new POJODescriptorEntry("Date",					"Date"));
        add(new POJODescriptorEntry("DistributorId",		"DistributorId"));
        add(new POJODescriptorEntry("FinishDate",			"FinishDate"));
        add(new POJODescriptorEntry("FireOnChange",			"FireOnChange"));
        add(new POJODescriptorEntry("Name",					"Name"));
        add(new POJODescriptorEntry("Oid",					"Id"));
        add(new POJODescriptorEntry("OidAsInt",				"OidAsInt"));
        add(new POJODescriptorEntry("PlanningWeek",			"PlanningWeek"));
        add(new POJODescriptorEntry("PositionNumber",		"PositionNumber"));
        add(new POJODescriptorEntry("SapCode",				"SapCode"));
        add(new POJODescriptorEntry("Street",				"Street"));
        add(new POJODescriptorEntry("TimeZoneShift",		"TimeZoneShift"));
        add(new POJODescriptorEntry("TransitTime",			"TransitTime"));
        add(new POJODescriptorEntry("Type",					"Type"));
        add(new POJODescriptorEntry("UtilDate",				"UtilDate"));
        
        // The nested descriptor is created, named and passed to addDescriptor before its pairs are
        // added, and the pairs go onto that same object.
        POJODescriptor plantDescriptor = new POJODescriptor();
        plantDescriptor.setObjectName("Plant");
        addDescriptor(plantDescriptor);
        // This pair uses Active rather than the IsActive form found in other descriptors here, so
        // its second string is PlantActive.
        plantDescriptor.add(new POJODescriptorEntry("Active",					"PlantActive"));
        plantDescriptor.add(new POJODescriptorEntry("ClassName",				"PlantClassName"));
        plantDescriptor.add(new POJODescriptorEntry("Date",						"PlantDate"));
        plantDescriptor.add(new POJODescriptorEntry("FireOnChange",				"PlantFireOnChange"));
        plantDescriptor.add(new POJODescriptorEntry("InternationalName",		"PlantInternationalName"));
        plantDescriptor.add(new POJODescriptorEntry("Name",						"PlantName"));
        plantDescriptor.add(new POJODescriptorEntry("NationalName",				"PlantNationalName"));
        // Oid becomes PlantId rather than PlantOid; this applies the top-level Oid-to-Id rule and
        // then adds the prefix.
        plantDescriptor.add(new POJODescriptorEntry("Oid",						"PlantId"));
        plantDescriptor.add(new POJODescriptorEntry("OidAsInt",					"PlantOidAsInt"));
        // PlantCode takes the prefix like every other pair in this block, which gives
        // PlantPlantCode.
        plantDescriptor.add(new POJODescriptorEntry("PlantCode",				"PlantPlantCode"));
        plantDescriptor.add(new POJODescriptorEntry("PositionNumber",			"PlantPositionNumber"));
        plantDescriptor.add(new POJODescriptorEntry("SapCode",					"PlantSapCode"));
        plantDescriptor.add(new POJODescriptorEntry("UtilDate",					"PlantUtilDate"));
    }
}
