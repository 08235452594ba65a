/*
 * Keeps favourite lists in a map from field label to alias to list, stored as JSON in a local
 * file. makeDatasource loads the file and binds the map to a datasource for recognised
 * descriptors. reload inserts or replaces one entry, matching aliases case-insensitively, then
 * saves. refresh and removeItemFromFavourites also end in a save, and the datasource and the
 * getters share the same live map.
 */
package compass.aurora.client.newui.compass.search.data.impl;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import compass.aurora.client.newui.compass.search.FavouritesEntry;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.data.model.pojodescriptors.POJOSelectListModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SelectListDialogTransformer extends AbstractTransformer {
    
    private static final String FAVOURITES_LOCAL_DATA_FILENAME = "favourites_savedata.json";
    
    /**
     * Starts as an empty sorted map; a successful load replaces it with the parsed map.
     */
    private Map<String, Map<String, String>> data; 
    private final TableModelDescriptor favouritesDescriptor;

    
    public SelectListDialogTransformer(Application application) throws Exception {
        super(application);
        data = new TreeMap<>();
        // Every datasource this class creates uses this descriptor, whatever descriptor was passed
        // in.
        favouritesDescriptor = SelectListModelDescriptorFactory.createTableDescriptor("FAVOURITES_DS");
    }
    
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;
        
        // Descriptors the factory does not recognise yield null.
        if(SelectListModelDescriptorFactory.containsDescriptor(descriptor)){
            datasource = new GenericDatasource(null, favouritesDescriptor, this);
            
            //init wrapper
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOSelectListModelDescriptor());
            datasource.setWrapper(centerWrapper);
            
            // The file is loaded before binding, so the datasource receives its contents; if
            // loading fails, the map keeps whatever it held before.
            loadDataFromLocalStore();
            datasource.setData(data);
            
            // Registering lets reload find the datasource by name next time.
            putDatasource(datasource);
        }
        
        return datasource;
    }
    

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if(datasource == null){ // datasource is not initiated yet
            datasource = makeDatasource(SelectListModelDescriptorFactory.createTableDescriptor(dataSourceName));
        }
        // The parameter must be a FavouritesEntry; any other type fails the cast.
        FavouritesEntry entry = (FavouritesEntry)param;
        data.putIfAbsent(entry.getLabel(), new HashMap<String, String>());
        Map fieldFavourites = data.get(entry.getLabel());
        
        
        data.computeIfAbsent(entry.getLabel(), k-> new HashMap<>());
        String existingKey = "";
        
        // Example: an existing "Weekly" and a new alias "weekly" match, so "Weekly" is removed and
        // the list is stored under "weekly". The empty string marks no match.
        for(String key : (((Map<String, String>)fieldFavourites).keySet())){
            if( key.equalsIgnoreCase(entry.getAlias()) ){
                //found entry with same/similar alias 
                existingKey = key;
                break;
            }
            existingKey = "";
        }
        
        if(!existingKey.isEmpty()) {
            fieldFavourites.remove(existingKey);
        }
        fieldFavourites.put(entry.getAlias(), entry.getList());
        // Re-binds the map, since loading may have replaced the object the datasource held.
        datasource.setData(data); 
        saveDataToLocalStore();
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) {

    }

    @Override
    public void init(Object param) {

    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Ignores both arguments; its only effect is writing the current map to the file.
        saveDataToLocalStore();
    }
    
    
    
    public Map<String, Map<String, String>> getFavouritesMap(){
        return data;
    }
    
    
    public String getFavouriteListByAlias(String label, String favourite){
        // Throws if the label has no entry, because get returns null.
        return data.get(label).get(favourite);
    }
    
    public void removeItemFromFavourites(String label, String favourite) throws Exception
    {
        data.get(label).remove(favourite);
        // Since refresh ignores its arguments, the effect is only a save.
        refresh("MASTERDATACALENDARMODEL_MODEL_DS", null);
    }

    public Map<String, String> getFavouritesForLabel(String label) {
        return data.get(label);
    }
    
    



    /**
     * Builds one line per label, showing its alias map as text.
     */
    public String getDataInfo(){
        StringBuilder message = new StringBuilder();
        
        for(String label : data.keySet()){
            message.append("Label: " + label + " [" + data.get(label) + "]" + "\n");
        }
        return message.toString();
    }
    
    /**
     * Both paths are relative to the working directory. When config/ exists, its data/ child is
     * used, and mkdir is enough because its parent exists; otherwise target/config/data/ is
     * created with all its parents.
     */
    private String calculateSaveDataDirectory(){
        String launcherConfigPath = "config/";
        File configDir = new File(launcherConfigPath);
        if(configDir.exists()){ // app launched from launcher
            String launcherDataPath = launcherConfigPath + "data/";
            File dataDir = new File(launcherDataPath );
            dataDir.mkdir();
            return launcherDataPath;
        }else{
            String projectDataPath = "target/config/data/";
            File dataDir = new File(projectDataPath );
            dataDir.mkdirs();
            return projectDataPath ;
        }
    }
    
    private void saveDataToLocalStore()  throws IOException {
        File dataDir= new File(calculateSaveDataDirectory());
        dataDir.mkdirs();
        
        File dataFile = new File(dataDir.getPath(), FAVOURITES_LOCAL_DATA_FILENAME);
        // Does nothing if the file already exists; the write below then overwrites all of it.
        dataFile.createNewFile();
        if(dataFile.exists()){
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<Map> adapter = moshi.adapter(Map.class);

            String json = adapter.toJson(data);
            
            FileWriter writer = new FileWriter(dataFile);
            writer.write(json);
            writer.close();
            
        } else LoggerContainer.error("Error while saving data");
    }
    
    
    
    /**
     * Returns false and leaves the map unchanged when the file is missing or reading or parsing
     * throws.
     */
    private boolean loadDataFromLocalStore() 
    {
        File file = new File(calculateSaveDataDirectory(), FAVOURITES_LOCAL_DATA_FILENAME);
        
        if(!file.exists()){
            LoggerContainer.error("Error while loading data: file doesn't exist");
            return false;
        }
        
        try {
            FileReader reader = new FileReader(file);
            StringBuilder json = new StringBuilder();
            
            int chars;
            char[] buff = new char[30];
            // Reads in 30-character chunks while each read fills the buffer. For example, 60
            // characters take reads of 30, 30 and then -1, and 65 take 30, 30 and 5.
            do {
                chars = reader.read(buff);
                if (chars > 0) {
                    json.append(buff, 0, chars);
                }
            }while(chars == buff.length);
            
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<Map> adapter = moshi.adapter(Map.class);

            data = adapter.fromJson(json.toString());
            
            reader.close();
            return true;
        } catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }
}
