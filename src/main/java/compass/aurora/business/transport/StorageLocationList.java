/*
 * Collects the distinct plants behind the storage locations in this list into a new PlantList,
 * using each plant's SAP code as the key.
 */
package compass.aurora.business.transport;

import compass.aurora.business.Plant;
import compass.aurora.business.PlantList;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StorageLocationList extends BusinessObjectList {


    public StorageLocationList() {
    }

    public StorageLocationList(OID oid) {
        super(oid);
    }

    /**
     * Throws IllegalStateException as soon as it reaches a location without a plant. When two
     * plants share a code, the first one encountered is kept. The result follows HashMap iteration
     * order, not the order of the list.
     */
    public PlantList takePlantList() {
        Map<String, Plant> plantMap = new HashMap<String, Plant>();

        for (Iterator itr = iterator(); itr.hasNext();) {
            StorageLocation storageLocation = (StorageLocation)itr.next();
            Plant plant = storageLocation.getPlant();
            if(plant == null) {
                throw new IllegalStateException("StorageLocation's plant is null");
            }
            String plantSapCode = plant.getSapCode();
            if(!plantMap.containsKey(plantSapCode) ) {
                plantMap.put(plantSapCode, plant);
            }
        }

        PlantList plantList = new PlantList();
        Iterator itr = plantMap.values().iterator();
        while (itr.hasNext()) {
            Plant plant = (Plant)itr.next();
            plantList.addBO(plant);
        }
        return plantList;
    }
}
