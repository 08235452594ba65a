/*
 * Subclass of PlantModel that adds no fields and gives SalesPlantModelList a distinct type to
 * accept.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

public class SalesPlantModel extends PlantModel {
    public SalesPlantModel(int id) {
        super(id);
    }
}
