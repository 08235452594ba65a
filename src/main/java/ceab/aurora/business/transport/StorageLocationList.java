/*
 * List of StorageLocation objects that can derive the distinct plants they belong to.
 */
package ceab.aurora.business.transport;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StorageLocationList extends BusinessObjectList
{
    public StorageLocationList()
    {
    }

    public StorageLocationList(OID oid)
    {
        super(oid);
    }

    /**
     * Collects one Plant per SAP code, keeping the first plant met for each code, e.g. locations
     * with plants P1, P2, P1 give a list of two plants. Any location without a plant aborts with
     * IllegalStateException. Because plants pass through a HashMap, the order of the returned
     * PlantList is not tied to the order of the locations.
     */
    public PlantList takePlantList()
    {
        Map<String,Plant> plantMap = new HashMap<String, Plant>();
        final Iterator itr = iterator();
        while (itr.hasNext())
        {
            final StorageLocation storageLocation = (StorageLocation)itr.next();
            final Plant plant = storageLocation.getPlant();
            if (plant == null)
                throw new IllegalStateException("StorageLocation's plant is null");
            final String plantSapCode = plant.getSapCode();
            if (!plantMap.containsKey(plantSapCode))
            {
                plantMap.put(plantSapCode, plant);
            }
        }

        final PlantList plantList = new PlantList();
        for (Plant plant : plantMap.values())
        {
            plantList.addBO(plant);
        }
        return plantList;
    }
}
