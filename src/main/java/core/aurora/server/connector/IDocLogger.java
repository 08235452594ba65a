/*
 * Singleton that saves incoming and outgoing IDoc text as UTF-8 files under directories built from
 * ParamStorage parameters and returns each file's absolute path. Both writers build the target
 * path and refuse any path that resolves outside their base directory. When the file already
 * exists they log a debug note and then overwrite it.
 */
package core.aurora.server.connector;

import core.aurora.service.ParamStorage;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class IDocLogger {


    public static final String DATE_FULL_FORMAT_REVERSE = "yyyy-MM-dd_HH-mm-ss";
    public static final String DATE_ONLY_FORMATPREVERSE = "yyyy-MM-dd";
    private IDocLogger() {

    }

    private static final IDocLogger INSTANCE = new IDocLogger();

    public static IDocLogger getInstance() {
        return INSTANCE;
    }

    public String writeIN_IDOC_ToFile(String businessObjectType, String iDocNumber, String postDate, String fullIDocText)
            throws IOException {
        // Incoming files go to base/<first 10 characters of postDate>/<businessObjectType>/<name
        // from getFileName>; postDate must be at least 10 characters long or substring throws.
        File logFile = new File(getIDOC_IN_FileDirectory()+"/"+postDate.substring(0,10)+"/"+businessObjectType, getFileName(businessObjectType, iDocNumber, postDate));
        checkInsideDirectory(new File(getIDOC_IN_FileDirectory()), logFile);
        if (logFile.exists()) {
            LoggerContainer.debug("Find collisions in idoc logger!!!, iDocNumber=" + iDocNumber);
        }
        FileUtils.writeStringToFile(logFile, fullIDocText, "UTF-8");
        return logFile.getAbsolutePath();
    }

    public String writeOUT_IDOC_ToFile(String fileName, String fullIDocText)
            throws IOException {
        // Outgoing files are grouped in a folder named for the current date in yyyy-MM-dd form;
        // the aurora.out_idoc_dir parameter is used as it stands, with no {TIMESTAMP} expansion.
        File logFile = new File(getIDOC_OUT_FileDirectory()+"/"+AuDate.getCurrentDate(DATE_ONLY_FORMATPREVERSE), fileName);
        checkInsideDirectory(new File(getIDOC_OUT_FileDirectory()), logFile);
        if (logFile.exists()) {
            LoggerContainer.debug("Find collisions in idoc logger!!!, FileName=" + fileName);
        }
        FileUtils.writeStringToFile(logFile, fullIDocText, "UTF-8");
        return logFile.getAbsolutePath();
    }

    private static void checkInsideDirectory(File baseDir, File file) throws IOException {
        // Canonical paths resolve .. segments and links, and Path.startsWith compares whole name
        // elements, so a name whose ../ escapes the base, or a sibling folder that only shares a
        // name prefix, is rejected with IOException before anything is written.
        if (!file.getCanonicalFile().toPath().startsWith(baseDir.getCanonicalFile().toPath())) {
            throw new IOException("IDoc file path is outside of directory " + baseDir + ": " + file);
        }
    }

    public String getFileName(String businessObjectType, String iDocNumber, String postDate) {
        // For type A, number 7 and postDate D the name is A_D_7.xml.
        return businessObjectType+"_"+postDate+"_"+iDocNumber+".xml";
    }

    protected String getIDOC_IN_FileDirectory(){
        return ParamStorage.getParam("aurora.rel_log_dir") + "/" + ParamStorage.getParam("aurora.idoc.rel_log_dir");
    }

    protected String getIDOC_OUT_FileDirectory(){
        return ParamStorage.getParam("aurora.rel_log_dir") + "/" + ParamStorage.getParam("aurora.out_idoc_dir");
    }


}
